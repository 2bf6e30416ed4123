/*
 * Decides whether an intercepted servlet request may start a servlet business transaction, and
 * registers servlet match rules with a transaction monitor. Discovery first rejects requests whose
 * URI is in a fixed exclusion set, then defers to the base detector, and on success passes the
 * current transaction context's key to the service's tracker. Custom matching reads one request
 * header and hands its value to processConfigString. The static registration helpers fall back to
 * the TransactionMonitorService singleton when given a null monitor, and every string constant is
 * built once at class load by the two private decoding helpers.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.RequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Set;

public class ServletEntryPointMonitor
        extends AbstractTransactionDetector {
    private static Logger logger = Logger.getLogger(decryptString(decryptChars("")));

    /**
     * Index 0 is the header name read in matchesCustomRules, index 1 the prefix of its debug
     * message, and indexes 2 and 3 its trace and no-header debug messages.
     */
    private static final String[] encodedStrings = new String[]{
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars(""))};

    /**
     * Sized for the single entry added below; lookups use exact string equality against
     * getRequestUri, so any other spelling of the same path is not excluded.
     */
    private static final Set<String> excludedPaths = new HashSet<String>(1);

    static {
        excludedPaths.add(decryptString(decryptChars("")));
    }

    private final ClassMatchRule detector;

    public ServletEntryPointMonitor(final TransactionMonitor agentContext) {
        super(agentContext);
        // Each instance builds its own naming matcher from the same monitor it passes to the base
        // class.
        detector = new ServletMatchRuleMatcher(agentContext);
    }

    @Override
    public boolean isEligibleForDiscovery(final InterceptorState interceptorState, final int flags,
                                          final RequestContext requestContext) {
        // The cast assumes every interceptor state reaching this detector is an HttpRequest; any
        // other type throws ClassCastException here.
        final HttpRequest httpRequest = (HttpRequest) interceptorState;
        // Checked before the base class so an excluded URI never reaches discovery or tracking.
        if (isExcludedRequest(httpRequest)) {
            return false;
        }
        final boolean eligibleForDiscovery = super.isEligibleForDiscovery(interceptorState, flags, requestContext);
        if (eligibleForDiscovery) {
            final TransactionContext5 context5 = TransactionMonitorService.getInstance().getCurrentTransactionContext();
            // With no current transaction context, tracking is skipped but the base result is
            // still returned.
            if (context5 != null) {
                TransactionMonitorService.getInstance().getTransactionTracker().track(context5.getTransactionKey());
            }
        }
        return eligibleForDiscovery;
    }

    private boolean isExcludedRequest(final HttpRequest httpRequest) {
        String url = httpRequest.getRequestUri();
        return excludedPaths.contains(url);
    }

    @Override
    protected BusinessTransactionType getTransactionType() {
        return BusinessTransactionType.SERVLET;
    }

    @Override
    protected TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.SERVLET;
    }

    @Override
    protected ClassMatchRule getNamingStrategy() {
        return detector;
    }

    @Override
    protected boolean matchesCustomRules(final InterceptorState xe) {
        if (logger.isTraceEnabled()) {
            logger.trace(encodedStrings[2]);
        }
        // A null result means the header is absent, which always yields no match.
        final String requestActivityId = ((HttpRequest) xe).getHeader(encodedStrings[0]);
        if (requestActivityId != null) {
            if (logger.isDebugEnabled()) {
                logger.debug(encodedStrings[1] + requestActivityId + "");
            }
            // The match outcome depends only on how processConfigString judges the header value.
            return processConfigString(requestActivityId);

        }
        if (logger.isDebugEnabled()) {
            logger.debug(encodedStrings[3]);
        }
        return false;
    }

    public static void registerServletRule(final TransactionMonitor transactionMonitorService2,
                                           final ServletMatchRule servletMatchRule, final String businessTransaction,
                                           final boolean discovered) {
        // A null monitor argument means the shared service singleton is used.
        TransactionMonitor tmToPass = transactionMonitorService2 == null
                ? TransactionMonitorService.getInstance()
                : transactionMonitorService2;

        // The entry point is registered as SERVLET under the HTTP business transaction type.
        tmToPass.registerEntryPoint(TransactionEntryPointType.SERVLET,
                BusinessTransactionType.HTTP, servletMatchRule, businessTransaction);

        final InvocationContext invocationContext = tmToPass.getInvocationContext();
        // The invocation context is enabled before its transaction context is changed.
        invocationContext.setEnabled(true);
        final TransactionContext5 txContext = invocationContext.getTransactionContext();
        txContext.setDiscovered(discovered);
        // The rule is stored only for discovered transactions; otherwise any rule already on the
        // context is left unchanged.
        if (discovered) {
            txContext.setMatchRule(servletMatchRule);
        }
    }

    public static void registerServletRuleForRequest(final TransactionMonitor transactionMonitorService2,
                                                     final ServletMatchRule servletMatchRule, final String busTx,
                                                     final boolean discovered, final HttpRequest httpRequest) {
        TransactionMonitor tmToPass = transactionMonitorService2 == null
                ? TransactionMonitorService.getInstance()
                : transactionMonitorService2;

        // All per-request rule handling is delegated to the invocation context of the chosen
        // monitor.
        tmToPass.getInvocationContext().applyServletRule(servletMatchRule, busTx, discovered, httpRequest);
    }


    // Decodes an obfuscated string literal
    private static char[] decryptChars(String enc) {
        char[] chs = enc.toCharArray();
        // Only a one-character input is altered here; longer arrays pass through unchanged to
        // decryptString.
        if (chs.length == 1) chs[0] ^= 0x27;
        return chs;
    }

    private static String decryptString(char[] chs) {
        int len = chs.length;
        // Each character is XORed in place with a key picked by its index modulo 5, so index 7
        // uses the case 2 key; the input array is mutated.
        for (int i = 0; i < len; i++) {
            char c = chs[i];
            int m;
            switch (i % 5){
                case 0:
                    m = 0x55;
                    break;
                case 1:
                    m = 0x23;
                    break;
                case 2:
                    m = 0x36;
                    break;
                case 3:
                    m = 0x7f;
                    break;
                case 4:
                default:
                    m = 0x27;
            }
            chs[i] = (char)(c ^ m);
        }
        // Interning makes equal decoded constants share one String instance.
        return new String(chs).intern();
    }

}
