/*
 * Registers a class name as a prepared-statement class in a shared JdbcClassRegistry and, if the
 * registry accepts it, binds four method-rule lists to interceptors. A fifth, bind-parameter
 * binding is added when DbCamConfigListener reports it is enabled. Prepared-statement and
 * callable-statement rules both go to PreparedStatementInterceptor, while the addBatch and
 * updateBatch rules go to the batch interceptors. The constructor hands interceptor instances to
 * FastInterceptorClassRegistryBoot before any instrument call, and the static initializer builds
 * the logger name and log fragments by positional XOR.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.dynamic;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationBase;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.DbCamConfigListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcAddBatchInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcInstrumentationRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcUpdateBatchInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.PreparedStatementBindInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.PreparedStatementInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Handles the instrumentation necessary to notify us when JDBC work is occurring.
 *
 */
public class JdbcInstrumenter extends InstrumentationBase
{
    private static final Logger logger;

    /**
     * Shared registry; its addPreparedStatementClassName result decides whether this instrumenter
     * binds anything for a class.
     */
    private final JdbcClassRegistry statementFilter;

    private static final String[] encodedStrings;

    public JdbcInstrumenter(BciEngineContext context, JdbcClassRegistry statementFilterParam)
    {
        super(logger, context, false);

        statementFilter = statementFilterParam;

        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new PreparedStatementInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new PreparedStatementBindInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new PreparedStatementInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new PreparedStatementBindInterceptor());
    }

    /*
    * If className is not a JDBC class, nothing will be done.
    */
    public boolean instrument(String className)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(encodedStrings[3] + className + "");
        }

        // A false result means no bindings are added, and false is returned after the closing
        // debug line.
        boolean added = statementFilter.addPreparedStatementClassName(className);
        if (added)
        {
            try
            {
                begin();
                ClassMatchRule classMatcher = new ClassMatchRule(className, getPreparedStatementRules());
                addBinding(new InterceptorBinding(classMatcher, PreparedStatementInterceptor.class));
                // The callable-statement rules returned by getStatementRules are bound to the same
                // PreparedStatementInterceptor as the prepared-statement rules above.
                classMatcher = new ClassMatchRule(className, getStatementRules());
                addBinding(new InterceptorBinding(classMatcher, PreparedStatementInterceptor.class));
                classMatcher = new ClassMatchRule(className, getCallableStatementRules());
                addBinding(new InterceptorBinding(classMatcher, JdbcAddBatchInterceptor.class));
                classMatcher = new ClassMatchRule(className, getResultSetRules());
                addBinding(new InterceptorBinding(classMatcher, JdbcUpdateBatchInterceptor.class));

                // The flag is read on each call, so only classes instrumented while it is enabled
                // get the bind-parameter binding; that binding is built from a String array rather
                // than an InstrumentationRule list.
                if (DbCamConfigListener.isEnabled())
                {
                        String[] bindParamRules = JdbcInstrumentationRules.getStrings();
                        classMatcher = new ClassMatchRule(className, bindParamRules);
                        addBinding(new InterceptorBinding(classMatcher, PreparedStatementBindInterceptor.class));
                }
                // Reached only if every addBinding succeeded; an InstrumentationException skips
                // commit and the info line.
                commit();
                logger.info(encodedStrings[4] + className + "");
                return added;
            }
            catch (InstrumentationException e)
            {
                e.log(logger, getClass().getSimpleName() + encodedStrings[1]);
                // Returns true here when ignoreErrors is false; when the flag is true, execution
                // falls through to the closing debug line and still returns true.
                if (!JdbcInterceptorBase.ignoreErrors)
                {
                    return added;
                }
            }
        }
        if (logger.isDebugEnabled())
        {
            logger.debug(encodedStrings[0] + className + encodedStrings[2]);
        }
        return added;
    }

    List<InstrumentationRule> getPreparedStatementRules()
    {
        return JdbcMethodRules.preparedStatementRules().getRules();
    }

    /**
     * Whatever the name says, returns the callable-statement rules.
     */
    List<InstrumentationRule> getStatementRules()
    {
        return JdbcMethodRules.callableStatementRules().getRules();
    }

    /**
     * Whatever the name says, returns the addBatch rules for JdbcAddBatchInterceptor.
     */
    List<InstrumentationRule> getCallableStatementRules()
    {
        return JdbcMethodRules.addBatchRules().getRules();
    }

    /**
     * Whatever the name says, returns the updateBatch rules for JdbcUpdateBatchInterceptor.
     */
    List<InstrumentationRule> getResultSetRules()
    {
        return JdbcMethodRules.updateBatchRules().getRules();
    }

    /**
     * Only a one-character input is XORed with the fixed value; empty or longer inputs pass to
     * decodeString unchanged.
     */
    private static char[] decodeChars(String encoded)
    {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1)
        {
            chars[0] = (char) (chars[0] ^ 0x57);
        }

        return chars;
    }

    private static String decodeString(char[] chars)
    {
        // XOR with a repeating five-value key
        for (int i = 0, length = chars.length; i < length; i++)
        {
            int key;
            // Positions 1 and 3 share key 24, so index 8 (8 % 5 = 3) uses the same key as index 6
            // (6 % 5 = 1).
            switch (i % 5)
            {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    static
    {
        // Index 3 opens the start debug line, 4 the success info line, 1 follows the simple class
        // name in the error log, and 0 and 2 wrap the class name in the closing debug line.
        encodedStrings = new String[] {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};
        logger = Logger.getLogger(decodeString(decodeChars("")));
    }
}
