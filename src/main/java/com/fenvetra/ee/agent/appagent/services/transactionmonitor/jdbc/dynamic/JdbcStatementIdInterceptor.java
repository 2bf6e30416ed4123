/*
 * Gives a JdbcInterceptorBase subclass its name, description and numeric id. The static
 * initializer builds the name once, and the id comes from a registry enum.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.dynamic;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.util.org.apache.log4j.Logger;

public class JdbcStatementIdInterceptor extends JdbcInterceptorBase
{
    static private final String label;
    private static final Logger logger;
    private static final int interceptorId;

    static
    {
        // decoded is the same array as raw, so the loop rewrites it in place; index 9 (9 % 5 = 4)
        // uses key 125 and index 10 wraps back to 112.
        char[] raw = "".toCharArray();
        char[] decoded = raw;
        // XOR with a repeating five-value key
        for (int i = 0, length = decoded.length; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 125;
                    break;
            }
            decoded[i] = (char) (decoded[i] ^ key);
        }
        label = new String(decoded).intern();

        logger = Logger.getLogger(label);
        // The id is the enum constant's ordinal, so reordering the constants of
        // FastInterceptorClassRegistry$Id changes the value returned by getInterceptorId.
        interceptorId = FastInterceptorClassRegistry$Id.JdbcStatementIdInterceptor.ordinal();
    }

    @Override
    public String getName()
    {
        // Name and description both return the interned label that also names the logger.
        return label;
    }

    @Override
    public String getDescription()
    {
        return label;
    }

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }
}
