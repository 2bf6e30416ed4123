/*
 * Periodic task that logs the product-name hit count and the URL resolution count from
 * ConnectionProviderDetector, then resets both to zero.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

final class ProviderStatsReporter
implements JavaSpecificHook {
    private static final String[] strings = new String[]{decode(""), decode("")};

    ProviderStatsReporter() {
    }

    public void run() {
        // When either counter is zero, nothing is logged and neither counter is reset, so the
        // non-zero one keeps adding into the next period.
        if (ConnectionProviderDetector.getProductNameHits() != 0 && ConnectionProviderDetector.getUrlResolutions() != 0) {
            ConnectionProviderDetector.getLog().info(strings[1] + ConnectionProviderDetector.getProductNameHits() + strings[0] + ConnectionProviderDetector.getUrlResolutions() + "");
            ConnectionProviderDetector.setProductNameHits(0);
            ConnectionProviderDetector.setUrlResolutions(0);
        }
    }

    // Reverses the XOR scrambling applied to the string constants.
    private static String decode(String s) {
        // Same scheme as ConnectionProviderDetector.decode, but with keys 55, 34, 81, 44 and 47
        // chosen by index modulo 5; index 3, for example, uses 44.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
