/*
 * Logs how many milliseconds JMX collection has spent since the last report, then sets that total
 * back to zero. JmxMetricService schedules this task at a fixed 60-second rate. The service also
 * supplies the timing flag, the logger and the elapsed counter through package-level static
 * accessors.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConstants;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class JmxCounterReportTask implements JavaSpecificHook {

    /**
     * Decoded once, when the class loads. Entry 0 comes before the service name and entry 1 comes
     * before the elapsed millisecond count.
     */
    private static final String[] messages = {
            decode(""),
            decode("")};

    final JmxMetricService owner;

    JmxCounterReportTask(JmxMetricService o){
        owner = o;
    }

    public void run() {

        // The flag is read on every tick, so a change made through updateConfig takes effect at
        // the next report. While timing is off, collect adds nothing, and the counter is neither
        // logged nor reset.
        if (JmxMetricService.isTimingEnabled(owner)) {
            JmxMetricService.getLogger().info(messages[0]
                    + JmxConstants.serviceName + messages[1]
                    + JmxMetricService.getElapsedCounter(owner).get() + "");

            // Zeroing here makes each report cover only the time since the previous one.
            JmxMetricService.getElapsedCounter(owner).set(0);
        }
    }

    // strings are stored XOR-encoded
    private static String decode(String s) {
        // Each character is XORed with a key chosen by its position modulo 5, so the keys repeat
        // every five characters; index 7, for example, uses the case 2 key. XOR undoes itself, so
        // this same routine also encodes. The result is interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
