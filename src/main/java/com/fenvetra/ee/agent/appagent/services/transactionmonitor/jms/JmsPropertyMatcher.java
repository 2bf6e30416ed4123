/*
 * Decides whether a JMS message starts a transaction by reading one named string property.
 * matchesCustomRules casts the interceptor state to JmsMessage, reads that property and passes any
 * non-null value to processConfigString from the parent detector. Naming uses a JmsMessageMatcher
 * held by each detector instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.util.org.apache.log4j.Logger;

public class JmsPropertyMatcher extends AbstractJmsTransactionDetector
{
    /**
     * There is one matcher per detector, and every getNamingStrategy call returns the same
     * instance.
     */
    private ClassMatchRule matcher = new JmsMessageMatcher();

    private static final String[] LABELS = new String[]{decode(toKeyedChars("")),
            decode(toKeyedChars("")), decode(toKeyedChars(""))};

    private static final Logger LOG8 = Logger.getLogger(decode(toKeyedChars("")));

    public JmsPropertyMatcher(TransactionMonitor settings)
    {
        super(settings);
    }

    public JmsPropertyMatcher(TransactionMonitor settings, AgentRuntime agentRuntime)
    {
        super(settings, agentRuntime);
    }

    @Override
    protected ClassMatchRule getNamingStrategy()
    {
        return matcher;
    }

    @Override
    protected boolean matchesCustomRules(InterceptorState state)
    {
        // The cast throws ClassCastException for any state that is not a JmsMessage, so callers
        // must pass message state.
        JmsMessage jmsMessage = (JmsMessage) state;

        if (LOG8.isDebugEnabled())
        {
            LOG8.debug(LABELS[2]);
        }

        // A null result short-circuits the return to false without consulting processConfigString.
        final String propName = jmsMessage.getStringProperty(LABELS[0]);

        if (LOG8.isDebugEnabled())
        {
            // The debug guard avoids building the concatenated string when debug logging is off.
            LOG8.debug(LABELS[1] + propName + "");
        }

        return propName != null && processConfigString(propName);
    }

    /**
     * Prepares an encoded string constant for decoding.
     */
    private static char[] toKeyedChars(String value)
    {
        char[] chars = value.toCharArray();
        // This is the same one-character adjustment used elsewhere, but with 0x20.
        if (chars.length == 1)
        {
            chars[0] ^= 0x20;
        }
        return chars;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(char[] chars)
    {
        // The keys cycle through 70, 55, 79, 80 and 32 by index mod 5. For example, index 8 gives
        // 8 % 5 = 3 and uses 80.
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
