/*
 * Answers the servlet-side end-user-monitoring hooks using the global EUM settings and the
 * per-request EUM context held by TransactionMonitorService. filterStart and filterEnd bracket a
 * request by opening and clearing that context. doInjectHeader and doInjectFooter decide from the
 * context's flags, so the header must be marked reported before the footer can pass, and the
 * footer keeps passing only until the context is marked completed. getHeader and getFooter produce
 * the injected text, and getFooter also ends the current transaction. Log texts are built at class
 * load by decodeChars followed by decodeString.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.appdynamics.apm.appagent.api.IEndUserMonitoringDelegate;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.util.org.apache.log4j.Logger;

public class EUMDelegate implements IEndUserMonitoringDelegate {
    private static final String[] strings = {decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars(""))};
    private static final Logger logger = Logger.getLogger(decodeString(decodeChars("")));

    public boolean doInjectHeader() {
        // All three global conditions must hold. When any of them fails the method returns false
        // without touching the context, so onHeaderNotInjected is not called in that case.
        if (!(EumSettingsManager.getInstance().isEumActive() && EumSettingsManager.getInstance().isConfigured() && TransactionMonitorService.getInstance().getConfigurationChannel().isAgentEnabled())) {
            return false;
        }
        EUMContextApi eumContext = TransactionMonitorService.getInstance().getEumContext();
        // A header is due only for a sampled request whose context is initialized and has not yet
        // reported its header.
        if (eumContext.isSampled() && !eumContext.isReported() && eumContext.isInitialized()) {
            if (logger.isDebugEnabled()) {
                logger.debug(strings[8]);
            }
            return true;
        }
        // Tells the context that a header was skipped; this is reached only after the global
        // checks passed.
        eumContext.onHeaderNotInjected();
        if (logger.isDebugEnabled()) {
            logger.debug(strings[10] + eumContext.isSampled() + strings[7] + (!eumContext.isReported()) + strings[9] + eumContext.isInitialized());
        }
        return false;
    }

    public void filterStart() {
        // Passes no init type, whereas EUMInterceptor passes SERVLET when it opens the context.
        TransactionMonitorService.getInstance().getEumContext().beginFilterRequest(null);
    }

    public void filterEnd() {
        TransactionMonitorService.getInstance().getEumContext().clearContext();
    }

    public boolean doInjectFooter() {
        if (!(EumSettingsManager.getInstance().isEumActive() && EumSettingsManager.getInstance().isConfigured() && TransactionMonitorService.getInstance().getConfigurationChannel().isAgentEnabled())) {
            return false;
        }
        EUMContextApi eumContext = TransactionMonitorService.getInstance().getEumContext();
        // Unlike the header test, this requires isReported to be true and isCompleted to be false.
        // The footer therefore follows a reported header and is offered only until markCompleted
        // is called.
        if (eumContext.isSampled() && eumContext.isReported() && !eumContext.isCompleted() && eumContext.isInitialized()) {
            if (logger.isDebugEnabled()) {
                logger.debug(strings[4]);
            }
            return true;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(strings[2] + eumContext.isSampled() + strings[3] + eumContext.isReported() + strings[0] + (!eumContext.isCompleted()) + strings[1] + eumContext.isInitialized());
        }
        return false;
    }

    public boolean isValidTransaction() {
        return TransactionMonitorService.getInstance().getEumContext().isInitialized();
    }

    public String getHeader() {
        // Only EUM activity is checked here, not configuration or agent enablement. An inactive
        // EUM yields an empty string rather than null.
        if (!EumSettingsManager.getInstance().isEumActive()) {
            if (logger.isDebugEnabled()) {
                logger.debug(strings[12]);
            }
            return "";
        }
        String header = TransactionMonitorService.getInstance().getEumContext().getHeader();
        if (logger.isDebugEnabled()) {
            logger.debug(strings[11] + header);
        }
        return header;
    }

    public String getFooter() {
        if (EumSettingsManager.getInstance().isEumActive()) {
            StringBuilder sb = new StringBuilder();
            EUMContextApi eumContext = TransactionMonitorService.getInstance().getEumContext();
            // Ends the current transaction first, then appends its metadata into the builder that
            // becomes the footer text. HeaderFooterInjector.injectFooter uses the same call order.
            eumContext.endCurrentTransaction();
            eumContext.appendMetadata(sb);
            if (logger.isDebugEnabled()) {
                logger.debug(strings[5] + sb.toString());
            }
            return sb.toString();
        }
        if (logger.isDebugEnabled()) {
            logger.debug(strings[6]);
        }
        return "";
    }

    /**
     * A one-character input has that character XORed with 81 before decodeString applies its own
     * key; longer inputs pass through unchanged.
     */
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 81);
        }
        return chars;
    }

    /**
     * XORs each character in place with a key that cycles every five positions (112, 16, 57, 67,
     * 81), then interns the result. The array passed in is overwritten.
     */
    private static String decodeString(char[] chars) {
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            int key;
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        return new String(chars).intern();
    }
}
