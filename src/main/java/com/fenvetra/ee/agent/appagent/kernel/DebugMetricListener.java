/*
 * A MetricListener that only writes fixed debug messages through its own Logger: one when it is
 * built, one on each send and one on each registration. It reports that reporting is disabled. The
 * logger name and all messages come from the STRINGS table filled at class load.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricListener;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricRegistrationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricRegistrationItem;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class DebugMetricListener implements MetricListener
{
    /**
     * This reads a static field declared below it, which works because class initialization fills
     * STRINGS before any instance field initializer runs.
     */
    Logger log = Logger.getLogger(DebugMetricListener.STRINGS[1]);
    private static final String[] STRINGS ={ 
        xorString("".toCharArray()),
        xorString("".toCharArray()),
        xorString("".toCharArray()),
        xorString("".toCharArray())
    };
    @Override
    public void onSend(MetricBatch metricBatch)
    {
        log.debug(STRINGS[0]);
    }

    @Override
    public void onRegister(List<MetricRegistrationItem> metricRegistrationItems, AggregationContext aggregationContext) throws MetricRegistrationException
    {
        log.debug(STRINGS[3]);
    }

    @Override
    public boolean isReportingEnabled()
    {
        // Always false, whatever batches or registrations this listener has seen.
        return false;
    }

    public DebugMetricListener()
    {
        log.debug(STRINGS[2]);
    }

    // Decodes the obfuscated string constants
    private static String xorString(char[] chars)
    {
        for (int idx = 0; idx < chars.length; idx++)
        {
            int key;
            switch (idx % 5)
            {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ key);
        }
        return new String(chars).intern();
    }
}
