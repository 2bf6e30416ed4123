/*
 * Decides whether an intercepted servlet request satisfies a servlet match rule, and builds a
 * custom transaction name for it. matchesRequest first drops URIs the exclusion filter ignores,
 * then runs a fixed chain of checks: class name, servlet name, URI, HTTP method, host, port,
 * parameters, cookies and headers. Each check returns false to reject, and sets the shared
 * MatchPointTarget when its criterion is configured and passes. A criterion left null or empty in
 * the rule is skipped and leaves the target untouched, so a rule with no criteria never matches.
 * When parameter-based naming or a transaction split applies, the rule is registered with
 * ServletEntryPointMonitor and the call reports no match.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HeaderEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.SegmentUriNaming;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.ServletUriNamer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.UriSuffixSchemeParser;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.URISuffixScheme;
import com.fenvetra.ee.agent.util.MatchPointTarget;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.CookieMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.HTTPParameterMatchData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ParameterMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServletMatchRuleMatcher
  implements ClassMatchRule, MethodMatchRule
{
  /**
   * Table of log and comparison texts, built once at class load by passing each literal through
   * toXorChars and then decodeString. Call sites refer to entries by index, so reordering or
   * inserting entries changes the text every later index points to.
   */
  private static final String[] encodedStrings = { decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")) };
  /**
   * The logger name is produced by the same two-stage decoding as the string table.
   */
  private static final Logger log = Logger.getLogger(decodeString(toXorChars("")));
  /**
   * Static, so all instances share these level flags; matchesRequest refreshes both at the start
   * of each pass so the helpers it calls see the current log level.
   */
  private static boolean debugEnabled = log.isDebugEnabled();
  private static boolean traceEnabled = log.isTraceEnabled();

  /**
   * Consulted before any rule criterion; a URI it reports as ignored is rejected outright.
   */
  private final SegmentUriNaming uriExclusionFilter;
  /**
   * Used only by buildName.
   */
  private final ServletUriNamer customNameResolver;
  /**
   * Not final because matchesParamValueScheme and isSplitApplicable replace a null value with the
   * service's global context on first use.
   */
  private TransactionMonitor agentContext;

  /**
   * Both naming helpers are built from the same context this matcher keeps.
   */
  public ServletMatchRuleMatcher(TransactionMonitor agentContext)
  {
    this.agentContext = agentContext;
    this.uriExclusionFilter = new SegmentUriNaming(agentContext);
    this.customNameResolver = new ServletUriNamer(agentContext);
  }

  /**
   * Interface entry point that only casts and delegates. A context that is not an HttpRequest, or
   * a rule that is not a ServletMatchRule, throws ClassCastException here, outside
   * matchesRequest's try. callOnEntry is not used.
   */
  public boolean matches(InterceptorState context, IMatchPointRule rule, String endpointId, boolean callOnEntry)
  {
    return matchesRequest((HttpRequest)context, (ServletMatchRule)rule, endpointId);
  }

  /**
   * Returns true only when three things hold: every configured criterion passes, at least one
   * criterion ran and marked the target, and neither parameter-value naming nor a split applies.
   * Any exception thrown inside the chain is logged at debug level and becomes false.
   */
  public boolean matchesRequest(HttpRequest httpRequest, ServletMatchRule servletMatchRule, String endpointId)
  {
    debugEnabled = log.isDebugEnabled();
    traceEnabled = log.isTraceEnabled();
    // Starts unmatched; only a configured criterion that passes can flip it.
    MatchPointTarget target = new MatchPointTarget(false);
    try {
      if (this.uriExclusionFilter.isIgnoredUri(httpRequest.getUri()))
      {
        return false;
      }

      // Each check short-circuits the rest. matchClassName also registers the entry point as a
      // side effect, so that registration happens before the later checks and is not undone when
      // one of them rejects.
      if (!matchClassName(httpRequest, servletMatchRule, target)) {
        return false;
      }

      if (!matchServletName(httpRequest, servletMatchRule, target)) {
        return false;
      }

      if (!matchUri(httpRequest, servletMatchRule, target)) {
        return false;
      }

      if (!matchHttpMethod(httpRequest, servletMatchRule, target)) {
        return false;
      }

      if (!matchHost(httpRequest, servletMatchRule, target)) {
        return false;
      }

      if (!matchPort(httpRequest, servletMatchRule, target)) {
        return false;
      }

      if (!matchParameters(httpRequest, servletMatchRule, target)) {
        return false;
      }

      if (!matchCookies(httpRequest, servletMatchRule, target)) {
        return false;
      }

      if (!matchHeaders(httpRequest, servletMatchRule, target)) {
        return false;
      }

      // All checks can pass without any of them marking the target, because every unconfigured
      // criterion returns true. For a rule whose criteria are all null, this is where it is
      // rejected. A rule with only a matching URI pattern gets past here with the target set.
      if (!target.isMatched()) {
        return false;
      }

      // Both are always evaluated. matchesParamValueScheme can also mark the request's parameter
      // naming as disabled.
      boolean hasParameterBasedScheme = matchesParamValueScheme(httpRequest, servletMatchRule);
      boolean isSplit = isSplitApplicable(servletMatchRule);
      // Once either applies, the rule is registered for later handling by ServletEntryPointMonitor
      // rather than reported as a match here.
      if ((hasParameterBasedScheme) || (isSplit)) {
        // Request-scoped requests register the rule against this request. In that branch the
        // global registration is added only while HttpRequest.controlFlag is set.
        if (httpRequest.isRequestScoped()) {
          ServletEntryPointMonitor.registerServletRuleForRequest(this.agentContext, servletMatchRule, endpointId, hasParameterBasedScheme, httpRequest);

          if (HttpRequest.controlFlag) {
            ServletEntryPointMonitor.registerServletRule(this.agentContext, servletMatchRule, endpointId, hasParameterBasedScheme);
          }
        }
        else {
          ServletEntryPointMonitor.registerServletRule(this.agentContext, servletMatchRule, endpointId, hasParameterBasedScheme);
        }

        if (debugEnabled) {
          if (servletMatchRule.getXmlJavaBindingConfig() != null) {
            log.debug(encodedStrings[28] + servletMatchRule.getXmlJavaBindingConfig());
          }
          if (servletMatchRule.getXpathExpressionConfig() != null) {
            log.debug(encodedStrings[31] + CollectionUtil.toDisplayString(servletMatchRule.getXpathExpressionConfig()));
          }
          if (servletMatchRule.getMethodSplitConfig() != null) {
            log.debug(encodedStrings[29] + servletMatchRule.getMethodSplitConfig());
          }
        }

        // Deliberately false even though every criterion matched, since handling moves to the
        // registered rule.
        return false;
      }
    } catch (Exception exception) {
      // Any failure in a criterion, such as a null request method reaching
      // matchesParamValueScheme, ends here as a non-match.
      if (debugEnabled) {
        log.debug(encodedStrings[30], exception);
      }
      return false;
    }

    // Only reached when target.isMatched() already passed the check above, so this returns true.
    return target.isMatched();
  }

  /**
   * Applies the class-name pattern to the request's class. On a match it marks the target and
   * registers that class in the global entry-point registry as a SERVLET call. The registered name
   * is a table prefix followed by the servlet name, and registration repeats on every matching
   * call.
   */
  private boolean matchClassName(HttpRequest httpRequest, ServletMatchRule servletMatchRule, MatchPointTarget target)
  {
    if (servletMatchRule.getClassName() != null) {
      if (!servletMatchRule.getClassName().matchString(httpRequest.getClassName())) {
        if (traceEnabled) {
          log.trace(encodedStrings[9] + servletMatchRule.getClassName() + encodedStrings[8] + httpRequest.getClassName());
        }
        return false;
      }

      target.setMatched(true);
      if (traceEnabled) {
        log.trace(encodedStrings[11] + httpRequest.getClassName());
      }
      TransactionMonitorService.getContext().getEntryPointRegistry().register(httpRequest.getClassName(), CallType.SERVLET, encodedStrings[10] + httpRequest.getServletName());
    }

    return true;
  }

  /**
   * Applies the servlet-name pattern. The debug lines log the pattern's raw text, not the
   * StringMatch object.
   */
  private boolean matchServletName(HttpRequest httpRequest, ServletMatchRule servletMatchRule, MatchPointTarget target)
  {
    if (servletMatchRule.getServletName() != null) {
      if (debugEnabled) {
        log.debug(encodedStrings[16] + servletMatchRule.getServletName().getMatchPattern() + encodedStrings[15] + httpRequest.getServletName());
      }

      if (!servletMatchRule.getServletName().matchString(httpRequest.getServletName())) {
        if (debugEnabled) {
          log.debug(encodedStrings[13] + servletMatchRule.getServletName().getMatchPattern());
        }
        return false;
      }

      target.setMatched(true);
      if (debugEnabled) {
        log.debug(encodedStrings[14] + httpRequest.getServletName());
      }
    }

    return true;
  }

  /**
   * Applies the URI pattern to the request URI, marking the target on a match.
   */
  private boolean matchUri(HttpRequest httpRequest, ServletMatchRule servletMatchRule, MatchPointTarget target)
  {
    if (servletMatchRule.getUri() != null) {
      if (debugEnabled) {
        log.debug(encodedStrings[27] + servletMatchRule.getUri().getMatchPattern() + encodedStrings[15] + httpRequest.getUri());
      }

      if (!servletMatchRule.getUri().matchString(httpRequest.getUri())) {
        if (debugEnabled) {
          log.debug(encodedStrings[26] + servletMatchRule.getUri().getMatchPattern());
        }
        return false;
      }

      target.setMatched(true);
      if (debugEnabled) {
        log.debug(encodedStrings[25] + httpRequest.getUri());
      }
    }

    return true;
  }

  /**
   * Runs the request method through StringUtil.parentName, then requires the result to equal the
   * rule method's toString exactly. This is plain case-sensitive String.equals, not a pattern
   * match.
   */
  private boolean matchHttpMethod(HttpRequest httpRequest, ServletMatchRule servletMatchRule, MatchPointTarget target)
  {
    if (servletMatchRule.getHttpMethod() != null) {
      String httpRequestMethod = StringUtil.parentName(httpRequest.getHttpMethod());
      if (!servletMatchRule.getHttpMethod().toString().equals(httpRequestMethod)) {
        if (debugEnabled) {
          log.debug(encodedStrings[19] + httpRequestMethod);
        }
        return false;
      }

      target.setMatched(true);
      if (debugEnabled) {
        log.debug(encodedStrings[20] + httpRequestMethod);
      }
    }

    return true;
  }

  /**
   * Host pattern check; unlike the URI check, a mismatch returns without logging.
   */
  private boolean matchHost(HttpRequest httpRequest, ServletMatchRule servletMatchRule, MatchPointTarget target)
  {
    if (servletMatchRule.getHost() != null) {
      if (debugEnabled) {
        log.debug(encodedStrings[12] + httpRequest.getHost() + "" + servletMatchRule.getHost());
      }

      if (!servletMatchRule.getHost().matchString(httpRequest.getHost())) {
        return false;
      }

      target.setMatched(true);
    }
    return true;
  }

  private boolean matchPort(HttpRequest httpRequest, ServletMatchRule servletMatchRule, MatchPointTarget target)
  {
    if (servletMatchRule.getPort() != null) {
      if (debugEnabled) {
        log.debug(encodedStrings[21] + httpRequest.getPort() + "" + servletMatchRule.getPort());
      }

      // The numeric port is turned into its decimal text before matching, so the pattern sees for
      // example "8080".
      if (!servletMatchRule.getPort().matchString(String.valueOf(httpRequest.getPort()))) {
        return false;
      }

      target.setMatched(true);
    }
    return true;
  }

  /**
   * Every configured parameter entry must pass, so the entries are combined with AND. Each entry's
   * raw name pattern is used as the literal parameter name to look up. EXISTENCE needs the values
   * to be non-null, NON_EXISTENCE rejects when they are non-null, and COMPARE_VALUE needs any one
   * value to match. Example: COMPARE_VALUE on id with pattern 42 and request values [7, 42] passes
   * through matchesAnyValue.
   */
  private boolean matchParameters(HttpRequest httpRequest, ServletMatchRule servletMatchRule, MatchPointTarget target)
  {
    // Read once so the whole loop sees a single value of the shared flag.
    boolean controlFlag = HttpRequest.controlFlag;
    if ((servletMatchRule.getParameters() != null) && (servletMatchRule.getParameters().length > 0)) {
      for (HTTPParameterMatchData param : servletMatchRule.getParameters()) {
        // Reset for each entry, so one entry's outcome never carries into the next.
        boolean doesParamExist = false;
        if (debugEnabled) {
          log.debug(encodedStrings[3] + param.getMatchType()); } String[] paramValues = httpRequest.getParameterValues(param.getName().getMatchPattern());
        ParameterMatchType matchType;
        // Cases fall through to the next one only while controlFlag is set
        switch (matchType = param.getMatchType()) {
        case CHECK_FOR_EXISTENCE:
          if (paramValues == null) break;
          if (debugEnabled) {
            log.debug(encodedStrings[34] + param.getName() + encodedStrings[5] + param.getName().getMatchPattern());
          }
          doesParamExist = true;
          if (!controlFlag) break;
        case CHECK_FOR_NON_EXISTENCE:
          if (paramValues == null) break;
          if (debugEnabled) {
            log.debug(encodedStrings[32] + param.getName() + encodedStrings[5] + param.getName().getMatchPattern());
          }
          doesParamExist = true;
          if (!controlFlag) break;
        case COMPARE_VALUE:
          if ((paramValues == null) || (!matchesAnyValue(param.getValue(), paramValues))) break;
          if (debugEnabled) {
            log.debug(encodedStrings[33] + param.getName() + encodedStrings[2] + param.getName().getMatchPattern() + "" + param.getValue() + encodedStrings[1] + paramValues);
          }

          doesParamExist = true;
        }

        // The switch only records whether the entry was found or matched; this block turns that
        // into accept or reject according to the entry's match type.
        if ((param.getMatchType() == ParameterMatchType.CHECK_FOR_NON_EXISTENCE) && (doesParamExist))
        {
          return false;
        }
        if (((param.getMatchType() == ParameterMatchType.CHECK_FOR_EXISTENCE) || (param.getMatchType() == ParameterMatchType.COMPARE_VALUE)) && (!doesParamExist))
        {
          return false;
        }
        // With the flag set, only the first entry is evaluated.
        if (controlFlag) {
          break;
        }
      }
      // Reached only when no entry rejected, so a configured parameter list marks the target.
      target.setMatched(true);
      return true;
    }
    return true;
  }

  /**
   * Same rules as matchParameters, but each header yields a single value from getHeader and is
   * compared with matchesValue.
   */
  private boolean matchHeaders(HttpRequest httpRequest, ServletMatchRule servletMatchRule, MatchPointTarget target)
  {
    boolean controlFlag = HttpRequest.controlFlag;
    if ((servletMatchRule.getHeaders() != null) && (servletMatchRule.getHeaders().length > 0)) {
      for (HTTPParameterMatchData header : servletMatchRule.getHeaders()) {
        boolean doesHeaderExist = false;
        if (debugEnabled) {
          log.debug(encodedStrings[3] + header.getMatchType()); } String headerValue = httpRequest.getHeader(header.getName().getMatchPattern());
        ParameterMatchType matchType;
        // Cases fall through to the next one only while controlFlag is set
        switch (matchType = header.getMatchType()) {
        case CHECK_FOR_EXISTENCE:
          if (headerValue == null) break;
          if (debugEnabled) {
            log.debug(encodedStrings[4] + header.getName() + encodedStrings[5] + header.getName().getMatchPattern());
          }
          doesHeaderExist = true;
          if (!controlFlag) break;
        case CHECK_FOR_NON_EXISTENCE:
          if (headerValue == null) break;
          if (debugEnabled) {
            log.debug(encodedStrings[7] + header.getName() + encodedStrings[5] + header.getName().getMatchPattern());
          }
          doesHeaderExist = true;
          if (!controlFlag) break;
        case COMPARE_VALUE:
          if ((headerValue == null) || (!matchesValue(header.getValue(), headerValue))) break;
          if (debugEnabled) {
            log.debug(encodedStrings[6] + header.getName() + encodedStrings[2] + header.getName().getMatchPattern() + "" + header.getValue() + encodedStrings[1] + headerValue);
          }

          doesHeaderExist = true;
        }

        if ((header.getMatchType() == ParameterMatchType.CHECK_FOR_NON_EXISTENCE) && (doesHeaderExist))
        {
          return false;
        }
        if (((header.getMatchType() == ParameterMatchType.CHECK_FOR_EXISTENCE) || (header.getMatchType() == ParameterMatchType.COMPARE_VALUE)) && (!doesHeaderExist))
        {
          return false;
        }
        if (controlFlag) {
          break;
        }
      }
      target.setMatched(true);
      return true;
    }
    return true;
  }

  /**
   * Cookie rules are checked against the request's header entries. If there are fewer entries than
   * cookie rules, the request is rejected at once, even for NON_EXISTENCE rules; for example, two
   * rules and one entry gives false. For each rule the entries are scanned until one matches, and
   * the final type test then decides whether the rule accepts or rejects.
   */
  public boolean matchCookies(HttpRequest httpRequest, ServletMatchRule servletMatchRule, MatchPointTarget target)
  {
    boolean controlFlag = HttpRequest.controlFlag;
    CookieMatchData[] cookieMatchDataArr = servletMatchRule.getCookies();
    if ((cookieMatchDataArr != null) && (cookieMatchDataArr.length > 0)) {
      List cookies = httpRequest.getHeaderEntries();
      if ((cookies == null) || (cookies.size() < cookieMatchDataArr.length)) {
        return false;
      }
      for (CookieMatchData cookieMatchData : cookieMatchDataArr) {
        boolean matchedCookie = false;
        // Stops scanning entries as soon as this rule has found a matching cookie.
        for (Iterator iterator = cookies.iterator(); (!matchedCookie) && (iterator.hasNext()); ) {
          HeaderEntry cookie = (HeaderEntry)iterator.next();
          // Cases fall through to the next one only while controlFlag is set
          switch (cookieMatchData.getMatchType()) {
          case CHECK_FOR_EXISTENCE:
            if (!matchesSingleValue(cookieMatchData.getName(), cookie.getName())) break;
            matchedCookie = true;
            if (!controlFlag) break;
          case CHECK_FOR_NON_EXISTENCE:
            if (!matchesSingleValue(cookieMatchData.getName(), cookie.getName())) break;
            matchedCookie = true;
            if (!controlFlag) break;
          case COMPARE_VALUE:
            // COMPARE_VALUE requires the cookie name to equal the pattern's raw text exactly,
            // while the existence cases run the name pattern through matchString.
            if (cookieMatchData.getName().getMatchPattern().equals(cookie.getName()))
              if (matchesSingleValue(cookieMatchData.getValue(), cookie.getValue()))
                matchedCookie = true;
            break;
          }

          if (controlFlag) {
            break;
          }
        }
        if (((cookieMatchData.getMatchType() == ParameterMatchType.CHECK_FOR_EXISTENCE) || (cookieMatchData.getMatchType() == ParameterMatchType.COMPARE_VALUE)) && (!matchedCookie))
        {
          return false;
        }
        if ((cookieMatchData.getMatchType() == ParameterMatchType.CHECK_FOR_NON_EXISTENCE) && (matchedCookie))
        {
          return false;
        }
        if (controlFlag) {
          break;
        }
      }
      // With the flag set, the method reports a mismatch after the loop whatever the entries held.
      if (controlFlag) {
        return false;
      }
      target.setMatched(true);
      return true;
    }

    return true;
  }

  /**
   * A rule with no pattern never matches, regardless of the value.
   */
  private boolean matchesSingleValue(StringMatch match, String val)
  {
    if ((match != null) && (match.matchString(val))) {
      return true;
    }
    return false;
  }

  /**
   * Returns true at the first value the expression matches, and false for a null expression.
   * Callers pass only a non-null array, because the length is read without a check.
   */
  private boolean matchesAnyValue(StringMatch conditionExpression, String[] values)
  {
    boolean controlFlag = HttpRequest.controlFlag;
    if (conditionExpression == null)
      return false;
    String[] valueArray;
    int count = (valueArray = values).length; for (int i = 0; i < count; i++) {
      String value = valueArray[i];
      if (conditionExpression.matchString(value)) {
        if (debugEnabled) {
          log.debug(encodedStrings[18] + value + encodedStrings[17] + StringUtil.join(values));
        }
        return true;
      }
      if (controlFlag)
        break;
    }
    return false;
  }

  /**
   * Single-value form used for headers; a null expression is treated as no match.
   */
  private boolean matchesValue(StringMatch conditionExpression, String val)
  {
    if (conditionExpression == null) {
      return false;
    }
    if (conditionExpression.matchString(val)) {
      if (debugEnabled) {
        log.debug(encodedStrings[18] + val + encodedStrings[17] + val);
      }
      return true;
    }
    return false;
  }

  /**
   * Returns null, meaning no custom name, when the rule has no properties. Otherwise the
   * name/value pairs become a map and ServletUriNamer.rewrite produces the name from the request
   * and endpoint.
   */
  public String buildName(InterceptorState context, IMatchPointRule rule, String endpointId, MatchPointTarget target)
  {
    HttpRequest httpRequest = (HttpRequest)context;
    ServletMatchRule servletMatchRule = (ServletMatchRule)rule;

    if ((servletMatchRule.getRuleProperties() == null) || (servletMatchRule.getRuleProperties().length == 0))
    {
      return null;
    }
    Map ruleProperties = NameValuePair.convertNameValuePairsToMap(servletMatchRule.getRuleProperties());
    return this.customNameResolver.rewrite(httpRequest, endpointId, true, ruleProperties, target);
  }

  /**
   * Returns true only when every one of these holds: parameter naming is not disabled agent-wide,
   * the request method equals table entry 24, and the rule properties hold both the segment
   * property (entry 22) and the parameter-name property (entry 23). In addition, the segment value
   * must parse to PARAM_VALUE, the named parameter must be absent, and the request parameters must
   * not be parsed yet.
   */
  private boolean matchesParamValueScheme(HttpRequest httpRequest, ServletMatchRule servletMatchRule)
  {
    boolean controlFlag = HttpRequest.controlFlag;
    if (this.agentContext == null) {
      this.agentContext = TransactionMonitorService.getContext();
    }
    boolean appliedCustom = false;
    // Agent-wide disabling is copied onto the request before returning false.
    if (this.agentContext.isParameterNamingDisabled())
    {
      httpRequest.setParameterNamingDisabled(true);
      return appliedCustom;
    }

    // equals is called on the request method, so a null method throws here.
    if (!httpRequest.getHttpMethod().equals(encodedStrings[24])) {
      return appliedCustom;
    }

    NameValuePair[] ruleProps = servletMatchRule.getRuleProperties();
    if (ruleProps != null) {
      String matchSeg = null;
      String paramName = null;
      // The two properties may appear in either order; the test below runs once both have been
      // seen.
      for (NameValuePair nameValuePair : ruleProps) {
        boolean isSegmentProperty = nameValuePair.getName().equals(encodedStrings[22]);
        if (isSegmentProperty) {
          matchSeg = nameValuePair.getValue();
        }

        if ((!isSegmentProperty || controlFlag) && nameValuePair.getName().equals(encodedStrings[23])) {
          paramName = nameValuePair.getValue();
        }

        if ((matchSeg != null) && (paramName != null)) {
          // Leaves the loop without applying when the scheme is not PARAM_VALUE, the parameter is
          // already present, or parameters were already parsed.
          if ((UriSuffixSchemeParser.parse(matchSeg) != URISuffixScheme.PARAM_VALUE) ||
            (httpRequest.getParameter(paramName) != null) ||
            (httpRequest.isParametersParsed())) break;
          appliedCustom = true;

          if (!controlFlag) {
            break;
          }
        }
        if (controlFlag) {
          break;
        }
      }
    }
    // With the flag set, parameter naming is marked disabled on the request whatever the loop
    // found.
    if (controlFlag) {
      httpRequest.setParameterNamingDisabled(true);
    }

    return appliedCustom;
  }

  /**
   * Only rules with a URI pattern can split. A method split config applies unconditionally unless
   * its class name equals table entry 0, in which case the agent's method-split setting decides.
   * Without one, an XPath or XML binding config defers to the agent's XML-split setting.
   */
  protected boolean isSplitApplicable(ServletMatchRule servletMatchRule)
  {
    if (this.agentContext == null) {
      this.agentContext = TransactionMonitorService.getContext();
    }
    MethodTransactionSplitConfig methodSplittingConfig;
    if (servletMatchRule.getUri() != null) {
      if (servletMatchRule.getMethodSplitConfig() != null) {
        methodSplittingConfig = servletMatchRule.getMethodSplitConfig();
        if (encodedStrings[0].equals(methodSplittingConfig.getClassName())) {
          return this.agentContext.isMethodSplitEnabled();
        }

        return true;
      }
      if ((servletMatchRule.getXpathExpressionConfig() != null) || (servletMatchRule.getXmlJavaBindingConfig() != null))
      {
        return this.agentContext.isXmlSplitEnabled();
      }
    }
    return false;
  }

  // First stage of decoding a string table entry: single-character strings get an extra XOR
  private static char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length == 1) {
      // Only single-character input gets this extra step; longer input is returned unchanged for
      // the second stage.
      chars[0] ^= ')';
    }
    return chars;
  }

  // Second stage: XOR every character with a five-value repeating key
  private static String decodeString(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key = 0;
      // The key is chosen by position modulo five, so position 7 uses the same key as position 2.
      // Because the step is an XOR, running it twice restores the input.
      switch (i % 5) {
      case 0:
        key = 49;
        break;
      case 1:
        key = 62;
        break;
      case 2:
        key = 63;
        break;
      case 3:
        key = 109;
        break;
      default:
        key = 41;
      }

      chars[i] = (char)(chars[i] ^ key);
    }
    // Interned so equal decoded texts share one String instance.
    return new String(chars).intern();
  }
}
