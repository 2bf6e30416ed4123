/*
 * Listens for transaction events and writes each one to the exit-point configurator's logger,
 * using a format string built once at class load. It then records the transaction name, class name
 * and elapsed value in the hotspot table. The event type is not used, and the method name appears
 * only in the log line.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TransactionEventListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TransactionEventType;

class SnapshotEventLogger implements TransactionEventListener, AgentModule {

    private final HotspotTable transactionMonitor;
    private static final String logFormat;

    static {

        // Each character of the stored format is XORed with a key picked by its index mod 5, and
        // the result is interned.
        char[] ofuscatedChars = ("".toCharArray());
        int len2 = ofuscatedChars.length;
        for (int i2 = 0; (len2 = len2) > i2; i2++) {
            char ofuscatedChar = ofuscatedChars[i2];
            char key;
            switch (i2 % 5) {
                case 0: {
                    key = 0x1d;
                    break;
                }
                case 1: {
                    key = 'U';
                    break;
                }
                case 2: {
                    key = '`';
                    break;
                }
                case 3: {
                    key = 'R';
                    break;
                }
                default: {
                    key = 0x7f;
                }
            }
            ofuscatedChars[i2] = (char) (ofuscatedChar ^ key);
        }
        logFormat = new String(ofuscatedChars).intern();

    }


    public SnapshotEventLogger(HotspotTable transactionMonitor) {
        this.transactionMonitor = transactionMonitor;
    }

    /**
     * Logging runs before recording, so if String.format throws, the event is not recorded.
     */
    public void onTransactionEvent(TransactionEventType eventType, String txName, MethodContext ctx, int elapsed) {
        String format = logFormat;
        ExitPointConfigurator.getLogger()
                .info(String.format(format, txName, ctx.getClassName(), ctx.getMethodName(), elapsed));
        this.transactionMonitor.recordEvent(txName, ctx.getClassName(), elapsed);
    }
}
