/*
 * Polls the owning service's JmxMetricCollector once. JmxMetricService.update queues this task
 * after a METRICS_UPDATED notification, and any Throwable from the poll is logged rather than
 * allowed to escape.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class JmxPollTask implements JavaSpecificHook {

    /**
     * Decoded once, when the class loads, and logged along with any failure.
     */
    private static final String errorMessage =
            decode("");

    final JmxMetricService owner;

    JmxPollTask(JmxMetricService o) {
        owner = o;
    }

    public void run(){

        try {
            // The collector is read when the task runs; update() checked that it was non-null
            // before scheduling the task.
            JmxMetricService.getCollector(owner).poll();
        } catch (Throwable t) {
            JmxMetricService.getLogger().error(errorMessage, t);
        }
    }

    // strings are stored XOR-encoded
    private static String decode(String s) {
        // Uses the same five-position XOR cycle as the other tasks, with its own keys, and interns
        // the result.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
