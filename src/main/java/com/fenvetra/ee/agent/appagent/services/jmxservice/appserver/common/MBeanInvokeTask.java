/*
 * Looks in every MBeanServer known to MBeanServerFactory for the MBean named by encodedStrings[6].
 * On each server where it is found, the task invokes a no-argument operation on it and logs the
 * result. It then tells the JmxContext to disable its domain rules and asks the JmxMetricService
 * to refresh metrics, in that order. Every failure is caught and logged, so no exception leaves
 * run.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

public class MBeanInvokeTask implements JavaSpecificHook {
    /**
     * Computed when the class loads, using the same two-step decoding as encodedStrings.
     */
    private static final Logger LOG = Logger.getLogger(decode(toChars("")));

    private JmxContext store;
    private JmxMetricService monitor;

    public MBeanInvokeTask(JmxContext store, JmxMetricService monitor) {
        this.store = store;
        this.monitor = monitor;
    }

    public void run() {
        try {
            final ObjectName on = new ObjectName(encodedStrings[6]);

            // A null agent id asks for every MBeanServer created through MBeanServerFactory.
            // Servers created by other means are not listed.
            List mBeanServers = MBeanServerFactory.findMBeanServer(null);
            if (null != mBeanServers && !mBeanServers.isEmpty()) {
                for (int i = 0; i < mBeanServers.size(); i++) {

                    MBeanServer mBeanServer = (MBeanServer) mBeanServers.get(i);

                    // An empty result means nothing matching the name is registered on this
                    // server, so the server is skipped without invoking anything.
                    Set instances = mBeanServer.queryNames(on, null);
                    if (null == instances || instances.isEmpty()) {
                        continue;
                    }
                    LOG.info(encodedStrings[2]);
                    Object o = mBeanServer.invoke(on, encodedStrings[3], new Object[0], new String[0]);
                    LOG.info(encodedStrings[5] + o);

                    // Reached only after invoke returned. If invoke throws, the catch below skips
                    // disabling the rules and refreshing metrics for this server and all later
                    // ones.
                    store.disableDomainRules();

                    LOG.info(encodedStrings[4]);

                    monitor.refreshMetrics();
                }
            } else {
                // Reached only when no MBeanServer exists at all, not when servers exist but lack
                // the MBean.
                LOG.info(encodedStrings[0] + on + "");
            }
        } catch (Throwable t) {
            LOG.error(encodedStrings[1], t);
        }
    }

    private static final String[] encodedStrings = new String[]{
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))
    };

    // First step of reversing the string obfuscation; single characters get an extra XOR.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x21;
        }
        return chars;
    }

    // Second step of reversing the string obfuscation: a repeating five-key XOR.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
