/*
 * Registers a class name with a shared JdbcClassRegistry and, when the registry accepts it, binds
 * three interceptor types to that class, each through its own list of method rules. The
 * constructor first hands one instance of each of those interceptor types to
 * FastInterceptorClassRegistryBoot, and instrument then adds the three bindings between begin()
 * and commit(). The log message fragments and the logger name are built once, in the static
 * initializer, by XORing character arrays with a positional key.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.dynamic;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationBase;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcStatementInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcAddBatchInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcUpdateBatchInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Handles the instrumentation necessary to notify us when JDBC work is occurring.
 *
 */
public class ConnectionInstrumenter extends InstrumentationBase
{
    private static final Logger logger;

    /**
     * Registry shared with other instrumenters; its addStatementClassName result decides whether a
     * class gets any bindings here.
     */
    private final JdbcClassRegistry connectionFilter;

    private static final String[] encodedStrings;

    public ConnectionInstrumenter(BciEngineContext context, JdbcClassRegistry statementFilterParam)
    {
        // The static logger is already set at this point, because the static initializer runs
        // before any constructor.
        super(logger, context, false);

        connectionFilter = statementFilterParam;

        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcStatementInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcAddBatchInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcUpdateBatchInterceptor());
    }

    /*
    * If className is not a JDBC class, nothing will be done.
    */
    public boolean instrument(String className)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(encodedStrings[0] + className + "");
        }

        // Only a true result leads to bindings; a false one goes straight to the closing debug
        // message and is returned unchanged.
        boolean added = connectionFilter.addStatementClassName(className);
        if (added)
        {
            try
            {
                // If begin, any addBinding or commit throws InstrumentationException, the
                // remaining steps, commit and the info message are skipped and control moves to
                // the catch block.
                begin();
                ClassMatchRule classMatcher;
                classMatcher = new ClassMatchRule(className, getConnectionRules());
                addBinding(new InterceptorBinding(classMatcher, JdbcStatementInterceptor.class));
                classMatcher = new ClassMatchRule(className, getStatementRules());
                addBinding(new InterceptorBinding(classMatcher, JdbcAddBatchInterceptor.class));
                classMatcher = new ClassMatchRule(className, getPreparedStatementRules());
                addBinding(new InterceptorBinding(classMatcher, JdbcUpdateBatchInterceptor.class));

                commit();
                logger.info(encodedStrings[4] + className + "");
                return added;
            }
            catch (InstrumentationException e)
            {
                e.log(logger, getClass().getSimpleName() + encodedStrings[2]);
                // With ignoreErrors false the method returns here; with it true it falls through
                // to the closing debug message. Either way the result is the true value from the
                // registry, so the flag changes only the logging.
                if (!JdbcInterceptorBase.ignoreErrors)
                {
                    return added;
                }
            }
        }
        if (logger.isDebugEnabled())
        {
            logger.debug(encodedStrings[3] + className + encodedStrings[1]);
        }
        return added;
    }

    /**
     * Despite its name, supplies the statement method rules that drive the
     * JdbcStatementInterceptor binding.
     */
    List<InstrumentationRule> getConnectionRules()
    {
        return JdbcMethodRules.statementRules().getRules();
    }

    /**
     * Supplies the addBatch rules used for the JdbcAddBatchInterceptor binding.
     */
    List<InstrumentationRule> getStatementRules()
    {
        return JdbcMethodRules.addBatchRules().getRules();
    }

    /**
     * Supplies the updateBatch rules used for the JdbcUpdateBatchInterceptor binding.
     */
    List<InstrumentationRule> getPreparedStatementRules()
    {
        return JdbcMethodRules.updateBatchRules().getRules();
    }

    /**
     * Only a one-character input is XORed with the fixed value here; empty or longer inputs come
     * back unchanged, and decodeString then applies the positional key.
     */
    private static char[] decodeChars(String encoded)
    {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1)
        {
            chars[0] = (char) (chars[0] ^ 0x32);
        }

        return chars;
    }

    private static String decodeString(char[] chars)
    {
        // XOR with a repeating five-value key
        for (int i = 0, length = chars.length; i < length; i++)
        {
            int key;
            // The key is picked by position modulo 5; index 7 gives 7 % 5 = 2, so key 94, and
            // index 10 wraps back to key 41.
            switch (i % 5)
            {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    static
    {
        // Index 0 opens the start debug line, 4 the success info line, 2 follows the simple class
        // name in the error log, and 3 and 1 wrap the class name in the closing debug line.
        encodedStrings = new String[] {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};
        logger = Logger.getLogger(decodeString(decodeChars("")));
    }
}
