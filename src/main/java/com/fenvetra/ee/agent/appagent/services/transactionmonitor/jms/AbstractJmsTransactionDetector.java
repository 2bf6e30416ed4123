/*
 * Specializes the inherited transaction detector for JMS by reporting JMS as both the business
 * transaction type and the entry point type. It also extends the inherited exit point list with
 * one JMS backend rule, unless a boolean setting keeps only the inherited rules. The backend rule
 * is named from the last entry of a list split from one settings value and is tagged with the
 * local component id. Label strings are computed once at class load by XOR-ing each character with
 * a key chosen by its position.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractHttpConstants;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.List;

public abstract class AbstractJmsTransactionDetector extends AbstractTransactionDetector
{
    /**
     * Two settings keys indexed by position: slot 1 is read as the boolean that skips the JMS
     * rule, and slot 0 as the list of backends.
     */
    private static final String[] LABELS = new String[]{decode(""), decode("")};

    public AbstractJmsTransactionDetector(TransactionMonitor settings)
    {
        super(settings);
    }

    public AbstractJmsTransactionDetector(TransactionMonitor settings, AgentRuntime agentRuntime)
    {
        super(settings, agentRuntime);
    }

    @Override
    protected List<BackendRule> parseExitPoints(final AbstractHttpConstants systemSettings)
    {
        // The inherited rules come first, and the returned list is then changed in place, so any
        // JMS rule is appended after them.
        final List<BackendRule> potentialBackends = super.parseExitPoints(systemSettings);


        // The default of false means the JMS rule is considered unless this setting is explicitly
        // true.
        if(StringUtil.toBoolean(systemSettings.get(LABELS[1]), false))
        {
            return potentialBackends;
        }

        final List<String> backends = splitList(systemSettings.get(LABELS[0]));
        // A null or empty split result adds nothing. With three listed entries, only the third
        // becomes a backend rule and the first two are ignored.
        if (backends != null && backends.size() > 0)
        {
            final String lastDest = backends.get(backends.size() - 1);

            potentialBackends.add(new BackendRule(lastDest, getExitPointIdentifier(), TransactionExitPointType.JMS));
        }

        return potentialBackends;
    }

    /**
     * Subclasses can override this to mark the exit point differently. The default is the local
     * component id from the monitor service.
     */
    protected String getExitPointIdentifier()
    {
        return TransactionMonitorService.getLocalComponentId();
    }

    @Override
    protected BusinessTransactionType getTransactionType()
    {
        return BusinessTransactionType.JMS;
    }

    @Override
    protected TransactionEntryPointType getEntryPointType()
    {
        return TransactionEntryPointType.JMS;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(String value)
    {
        // Each character is XOR-ed with one of five keys cycling by index. For example, index 7
        // uses the key for 7 % 5 = 2, which is 17, and index 10 wraps back to 100.
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 100;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
