/*
 * Builds a name suffix for a servlet request URI from a scheme and an argument held in a
 * properties map. rewrite parses the scheme and takes the suffix from the request: its method,
 * header names, cookies as CSV, URI segments, token replacement, or looked-up parameter, header,
 * cookie and auto-assigned ID values. It then appends that suffix to the current URI. Looked-up
 * values go through collectValues, which splits a comma list of keys and asks collectSchemeValues
 * for each key. For the cookie and token-replacement schemes, when isRuleApplicable holds,
 * applyServletRule registers a servlet match rule instead, and rewrite returns null after marking
 * the match points handled.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpUriUtils;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletEntryPointMonitor;
import com.fenvetra.ee.agent.util.MatchPointTarget;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.spi.TokenIterator;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ServletUriNamer
{
  private static final Logger LOG = Logger.getLogger(decodeChars(toXorChars("")));

  /**
   * Key in the properties map whose value names the suffix scheme given to UriSuffixSchemeParser.
   */
  public static final String SCHEME_KEY = decodeChars(toXorChars(""));

  /**
   * Key for the scheme's argument: a key name or comma list of names, a segment count, segment
   * numbers or a token template.
   */
  public static final String VALUE_KEY = decodeChars(toXorChars(""));

  /**
   * Key for the separator passed to HttpUriUtils.getSegments when a list of segment numbers is
   * asked for.
   */
  private static final String SEPARATOR_KEY = decodeChars(toXorChars(""));

  /**
   * Splits a value holding several keys; collectValues detects such a list by character code 44,
   * which is this same comma.
   */
  private static final char LIST_SEPARATOR = ',';

  /**
   * Both affixes are empty, so a suffix is appended directly to the URI and joined values are
   * concatenated with nothing between them.
   */
  private static final String EMPTY_PREFIX = "";
  private static final String EMPTY_SUFFIX = "";
  /**
   * Element placed into NO_MATCH by the static block.
   */
  private static final String SENTINEL_VALUE = decodeChars(toXorChars(""));

  // Returned by collectSchemeValues when a servlet rule was registered instead of naming the request
  private static final List<String> NO_MATCH = new ArrayList();

  /**
   * Monitor passed to rule registration and checked for being disabled; collectSchemeValues fills
   * it from TransactionMonitorService when it is null.
   */
  private TransactionMonitor transactionMonitorConfig;

  public ServletUriNamer(TransactionMonitor transactionMonitor)
  {
    this.transactionMonitorConfig = transactionMonitor;
  }

  /**
   * Returns currentUri unchanged when properties is null, the scheme is empty or the request is
   * null; otherwise the scheme picks a suffix, which is appended when non-empty. For example, with
   * currentUri "/cart" and the HTTP_METHOD scheme on a GET request, the result is "/cartGET". For
   * the cookie and token-replacement schemes, a null return means a servlet rule was registered
   * and the caller's match points were marked handled.
   */
  public String rewrite(HttpRequest httpRequest, String currentUri, boolean isPrefix, Map<String, String> properties, MatchPointTarget cachedMatchPoints)
  {
    String retVal = currentUri;
    if (properties == null) {
      return currentUri;
    }

    String scheme = properties.get(SCHEME_KEY);
    String value = properties.get(VALUE_KEY);
    if ((!StringUtil.isEmpty(scheme)) && (httpRequest != null)) {
      URISuffixScheme appendScheme = UriSuffixSchemeParser.parse(scheme);
      String tmpUri = null;
      switch (appendScheme) {
      case NO_SUFFIX:
      case HTTP_TRACE_AUTO_ASSIGNED_ID:
      case HTTP_PARAM_VALUE:
        // These lookup schemes share collectValues, which reads each key from the source the
        // scheme names.
        tmpUri = collectValues(httpRequest, currentUri, properties, appendScheme, value);
        break;
      case HTTP_HEADER_VALUE:
        tmpUri = collectValues(httpRequest, currentUri, properties, appendScheme, value);
        break;
      case HTTP_METHOD:
        tmpUri = httpRequest.getMethod();
        break;
      case HTTP_OBJVALUE_COOKIE:
        tmpUri = collectValues(httpRequest, currentUri, properties, appendScheme, value);
        // collectValues returns null when a key produced NO_MATCH, meaning a servlet rule was
        // registered, so no name is produced.
        if (tmpUri == null) {
          if (cachedMatchPoints != null) {
            cachedMatchPoints.setHandled(true);
          }
          return null;
        }break;
      case REQ_COOKIES_TO_CSV:
        tmpUri = httpRequest.getCookiesAsCsv();
        break;
      case REQ_QS_PARAM_NAMES:
        tmpUri = httpRequest.getQueryParamNames();
        break;
      case REQ_HEADER_NAMES:
        // Header names are joined with commas; a null header-name collection leaves the URI as it
        // is.
        tmpUri = httpRequest.getHeaderNames() == null ? null : String.join(",", httpRequest.getHeaderNames());
        break;
      case FIRST_N_SEGMENTS:
        // 0 is the fallback given to parseInt for the segment count.
        int numSegments0 = StringUtil.parseInt(value, 0);
        tmpUri = StringUtil.firstSegments(httpRequest.getUri(), numSegments0);
        break;
      case LAST_N_SEGMENTS:
        int numSegments1 = StringUtil.parseInt(value, 0);
        tmpUri = StringUtil.lastSegments(httpRequest.getUri(), numSegments1);
        break;
      case SEGMENT_NUMBERS:
        // A comma anywhere in value means a list of segment numbers; a single number is read by
        // parseInt instead.
        boolean isList = false;
        for (char c : value.toCharArray()) {
          if (c == ',') {
            isList = true;
          }
          if (NamingStrategy.flowGuard != 0) break;
        }
        if (isList) {
          tmpUri = HttpUriUtils.getSegments(httpRequest.getUri(), value, properties.get(SEPARATOR_KEY));
        } else {
          int segmentNum = StringUtil.parseInt(value, 0);
          // Segment number 0, which is also the parse fallback, yields no suffix here.
          if (segmentNum == 0) {
            tmpUri = null;
            if (NamingStrategy.flowGuard != 0) {
              tmpUri = HttpUriUtils.getSegment(httpRequest.getUri(), segmentNum, '/');
            }
          } else {
            tmpUri = HttpUriUtils.getSegment(httpRequest.getUri(), segmentNum, '/');
          }

        }

        // Outside prefix mode the segment alone is returned rather than appended to currentUri,
        // and it may be null.
        if (!isPrefix) {
          return tmpUri;
        }
        break;
      case REQUEST_TOKEN_REPLACE:
        // When value holds a particular marker and the rule applies, a servlet rule is registered
        // in place of naming, as in the cookie scheme.
        if ((value.contains(DECODED_STRINGS[0])) && 
          (isRuleApplicable(httpRequest, this.transactionMonitorConfig))) {
          applyServletRule(properties, currentUri);
          if (cachedMatchPoints != null) {
            cachedMatchPoints.setHandled(true);
          }
          return null;
        }

        // Otherwise tokens in value are filled in from the request by RequestTokenResolver.
        tmpUri = new RequestTokenResolver(httpRequest).replaceTokens(value);
        break;
      default:
        // An unhandled scheme is logged and leaves tmpUri null, so the URI is returned unchanged.
        LOG.warn(DECODED_STRINGS[1] + scheme);
      }

      // Null or empty suffixes are not appended.
      if (!StringUtil.isEmpty(tmpUri)) {
        retVal = currentUri + EMPTY_PREFIX + tmpUri + EMPTY_SUFFIX;
      }
    } else {
      return currentUri;
    }

    return retVal;
  }

  /**
   * Evaluates exp against bean through ReflectionUtility and returns its string form;
   * String.valueOf turns a null result into "null". On ReflectionException it logs a warning
   * unless the exception is marked suppressed, then returns a fixed fallback string.
   */
  protected static String getReflectiveValue(Object bean, String exp)
  {
    try {
      Object fieldVal = ReflectionUtility.evaluate(bean, exp);
      return String.valueOf(fieldVal);
    } catch (ReflectionException e) {
      if (!e.isSuppressed()) {
        LOG.warn(DECODED_STRINGS[4] + exp + DECODED_STRINGS[2]);
      }
    }return DECODED_STRINGS[3];
  }

  /**
   * Splits value into keys, collects each key's values and concatenates them with no separator:
   * for value "a,b" whose parameters hold "1" and "2", the result is "12". Returns null as soon as
   * one key yields NO_MATCH.
   */
  private String collectValues(HttpRequest httpRequest, String currentUri, Map<String, String> properties, URISuffixScheme appendScheme, String value)
  {
    boolean isList = value.indexOf(44) != -1;

    List<String> keysList = new ArrayList<>();
    List listVals = new ArrayList();
    if (!isList) {
      keysList.add(value);
    } else {
      TokenIterator valueIterator = StringUtil.tokenize(value, String.valueOf(LIST_SEPARATOR));
      while (valueIterator.hasNext()) {
        keysList.add(valueIterator.next());
        if (NamingStrategy.flowGuard != 0) break;
      }
    }

    for (String key : keysList) {
      List listVal = collectSchemeValues(httpRequest, currentUri, properties, appendScheme, key);
      // NO_MATCH is tested by reference, so only that shared list stops the loop, never an
      // ordinary result list.
      if (listVal == NO_MATCH) {
        return null;
      }
      CollectionUtil.addAll(listVals, listVal);
      if (NamingStrategy.flowGuard != 0) break;
    }

    return StringUtil.join((Collection<String>) listVals, EMPTY_SUFFIX);
  }

  private List<String> collectSchemeValues(HttpRequest httpRequest, String currentUri, Map<String, String> properties, URISuffixScheme appendScheme, String value) {
    // Lazily filled when the namer was built with a null monitor, since isRuleApplicable and rule
    // registration both need one.
    if (this.transactionMonitorConfig == null) {
      this.transactionMonitorConfig = TransactionMonitorService.getInstance();
    }
    List out = new ArrayList();

    switch (appendScheme) {
    // Each lookup case adds the key's value from its own request source when that value is
    // non-null.
    case NO_SUFFIX:
      String val = httpRequest.getRequestValue(value);
      if (val == null) break;
      out.add(val);
      if (NamingStrategy.flowGuard == 0) break;

    case HTTP_TRACE_AUTO_ASSIGNED_ID:
      if (httpRequest.getAutoAssignedId(value) == null) break;
      out.add(httpRequest.getAutoAssignedId(value));
      if (NamingStrategy.flowGuard == 0) break;

    case HTTP_PARAM_VALUE:
      if (httpRequest.getParameterValue(value) == null) break;
      out.add(httpRequest.getParameterValue(value));
      if (NamingStrategy.flowGuard == 0) break;

    case HTTP_HEADER_VALUE:
      if (httpRequest.getHeaderValue(value) == null) break;
      out.add(httpRequest.getHeaderValue(value));
      if (NamingStrategy.flowGuard == 0) break;

    case HTTP_OBJVALUE_COOKIE:
      // Cookie values are gathered only while the rule does not apply; when it does, a servlet
      // rule is registered and the shared NO_MATCH marker is returned.
      if (!isRuleApplicable(httpRequest, this.transactionMonitorConfig)) {
        String[] cookies = httpRequest.getCookieValues(value);
        if (cookies != null) {
          CollectionUtil.addAll(out, cookies);
        }
        if (NamingStrategy.flowGuard == 0) break;
      }
      applyServletRule(properties, currentUri);
      return NO_MATCH;

    }

    return out;
  }

  public boolean isRuleApplicable(HttpRequest httpRequest, TransactionMonitor transactionMonitor)
  {
    // The rule applies only to one particular request method, on a request not yet processed, with
    // a monitor that is not disabled.
    return (httpRequest.getMethod().equals(DECODED_STRINGS[5])) && 
      (!httpRequest.isProcessed()) && (!transactionMonitor.isDisabled());
  }

  private void applyServletRule(Map<String, String> properties, String currentUri) {
    // The rule carries the whole properties map as name/value pairs and is registered against
    // currentUri.
    ServletMatchRule servletRule = new ServletMatchRule();
    servletRule.setRuleProperties(NameValuePair.convertMap(properties));
    ServletEntryPointMonitor.registerServletRule(this.transactionMonitorConfig, servletRule, currentUri, true);
  }

  /**
   * A one-character string has its character XORed with 0x5f before decodeChars; longer strings
   * pass through unchanged.
   */
  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x5f;
    }
    return chars;
  }

  /**
   * XORs each character in place with one of five keys chosen by its index modulo 5, then returns
   * the interned string; the input array is overwritten.
   */
  private static String decodeChars(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 12;
        break;
      case 1:
        key = 100;
        break;
      case 2:
        key = 103;
        break;
      case 3:
        key = 56;
        break;
      default:
        key = 95;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Indices 1, 2 and 4 build log messages, 3 is the reflection fallback, 0 is the marker tested in
   * token-replacement values, and 5 is the method compared in isRuleApplicable.
   */
  private static final String[] DECODED_STRINGS = new String[6];

  static
  {
    DECODED_STRINGS[0] = decodeChars(toXorChars(""));

    DECODED_STRINGS[1] = decodeChars(toXorChars(""));

    DECODED_STRINGS[2] = decodeChars(toXorChars(""));

    DECODED_STRINGS[3] = decodeChars(toXorChars(""));

    DECODED_STRINGS[4] = decodeChars(toXorChars(""));

    DECODED_STRINGS[5] = decodeChars(toXorChars(""));

    // NO_MATCH gets one element so it is not empty; callers still recognise it by identity.
    NO_MATCH.add(SENTINEL_VALUE);
  }
}
