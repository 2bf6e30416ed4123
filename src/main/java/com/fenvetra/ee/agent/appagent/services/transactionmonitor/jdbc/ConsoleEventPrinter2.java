/*
 * Prints a line naming each class that is about to be transformed by the instrumentation engine,
 * using a prefix built once when the class loads. afterTransform prints nothing. The constructor
 * is private, so instances can only be made from inside this class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.EnhancementListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.EnhancementResult;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;

/**
 * Enhancement listener that prints events to the console.
 */
class ConsoleEventPrinter2 implements EnhancementListener {
    /**
     * Built once at class load by decode and reused for every printed line.
     */
    private final static String messagePrefix = decode("");

    private ConsoleEventPrinter2() {
    }

    /**
     * {@inheritDoc}
     */
    public void beforeTransform(ClassRequest cr, InstrumentationPoint ip) {
        // Runs before each transformation and writes to standard out rather than to the agent's
        // logger.
        System.out.println(messagePrefix + cr.getClassName() + "");
    }

    /**
     * {@inheritDoc}
     */
    public void afterTransform(ClassRequest cr, ClassBytesHolder cbh, EnhancementResult result, InstrumentationPoint ip) {
    }

    // Decodes an encoded string constant.
    private static String decode(String value) {
        // toCharArray returns a fresh array, so decoding it in place leaves the argument
        // untouched.
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Keys cycle every five chars (85, 37, 109, 115, 15). For example, index 6 gives 6 % 5
            // = 1 and so key 37.
            switch (i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // The result is interned, so equal decoded constants are the same String instance.
        return new String(chars).intern();
    }
}
