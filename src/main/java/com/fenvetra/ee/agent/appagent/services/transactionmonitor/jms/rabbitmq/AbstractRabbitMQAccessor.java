/*
 * Hands an object to a per-thread RabbitMQAccessor. handleObject asks the subclass's getByPath for
 * a target, fetches this thread's accessor and lets the accessor handle that target.
 * invokeAccessor lets subclasses call a named method on a container through the same accessor. The
 * accessor is created lazily and kept in a ThreadLocal, so each thread reuses one instance for
 * each handler object. Debug messages are built only when debug logging is enabled.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import com.fenvetra.util.org.apache.log4j.Logger;

abstract class AbstractRabbitMQAccessor implements RabbitMQObjectHandler
{

    private static final Logger logger;

    /**
     * Holds one accessor per thread for each handler instance. getAccessor fills it and nothing
     * here clears it, so it stays bound to the class it was first built from.
     */
    private final ThreadLocal<RabbitMQAccessor> perThreadCache = new ThreadLocal<RabbitMQAccessor>();

    private static final String[] encodedStrings = {decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars(""))};

    static {
        logger = Logger.getLogger(decodeString(decodeChars("")));
    }

    public void handleObject(Object obj)
            throws Exception
    {
        int i = RabbitMQExitCallHandler.flag;
        // A null target skips the accessor entirely and falls through to the last debug message,
        // which includes the input object.
        Object target = getByPath(obj);

        if (target != null) {
            RabbitMQAccessor accessor = getAccessor(target);
            if (accessor != null) {
                accessor.handle(target);

                if (logger.isDebugEnabled()) {
                    logger.debug(encodedStrings[4]);

                    if ( i == 0 )
                        return;
                }
            }

            if (logger.isDebugEnabled()) {
                logger.debug(encodedStrings[2]);
            }
            if ( i == 0 )
                return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(encodedStrings[1] + obj + encodedStrings[3]);
        }
    }

    protected Object invokeAccessor(Object container, String methodName)
            throws Exception
    {
        RabbitMQAccessor rabbitAccessor = getAccessor(container);

        if (rabbitAccessor != null) {
            return rabbitAccessor.invoke(container, methodName);
        }

        if (logger.isDebugEnabled()) {
            logger.debug(encodedStrings[0]);
        }

        return null;
    }

    protected abstract Object getByPath(Object obj) throws Exception;

    /**
     * Returns this thread's cached accessor and builds one from o's class only when none exists
     * yet. Later calls on the same thread return that first accessor whatever o's class is. On the
     * first call o must be non-null, or getClass throws.
     */
    private RabbitMQAccessor getAccessor(Object o)
            throws Exception
    {
        RabbitMQAccessor rabbitAccessor = this.perThreadCache.get();

        if (rabbitAccessor == null) {
            rabbitAccessor = new RabbitMQAccessor(o.getClass());
            this.perThreadCache.set(rabbitAccessor);
        }

        return rabbitAccessor;
    }

    // XOR-decodes a string constant
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only one-character inputs get this extra XOR, and it is applied before the cyclic XOR in
        // decodeString.
        if (chars.length == 1) {
            chars[0] ^= 0xc;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        // Each char is XORed with one of five fixed keys, chosen by its index modulo 5, so index 7
        // uses the key for case 2. The result is interned, so equal results share one String
        // instance.
        for (int idx = 0; idx < chars.length; idx++) {
            int key;
            switch (idx % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 12;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ key);
        }
        return new String(chars).intern();
    }
}
