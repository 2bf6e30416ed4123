/*
 * Transaction monitor that prepares RMI exit points. It sets each configured exit point's backend
 * discovery to BackendDiscoveryDefaults.rmiAltOptions with the default discovery, gathers those
 * objects into a list and passes the list to RmiExitCall.configure. Its config key is a single
 * constant decoded once in the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AbstractTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfig;
import com.fenvetra.ee.controller.BackendDiscoveryDefaults;

import java.util.ArrayList;
import java.util.List;

public class RmiExitPointConfigurer extends AbstractTransactionMonitor {
    private static final String strings;

    // Decodes the encoded constant with a rotating five-value XOR key.
    static {
        char[] chars = "".toCharArray();
        // This uses the same cycling XOR as decode elsewhere, but with its own five keys: index 3
        // uses 56, and index 5 wraps back to 68.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 27;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        strings = new String(chars).intern();
    }

    @Override
    public void addExitPoints(TransactionMonitorConfig config, boolean allowStartTransaction) {
        // The flag is read once before the loop. When it is true, only the first exit point is
        // updated and passed on.
        boolean breakFlag = AbstractMethodInterceptor.breakFlag;
        // The list is sized to the config list because at most every entry is added.
        List<ExitPointConfig> rmiExitPoints = new ArrayList<ExitPointConfig>(config.getExitPointConfigs().size());
        for (ExitPointConfig exitPointConfig : config.getExitPointConfigs()) {
            // The setting is applied to each object returned by the config before that object is
            // added to the list.
            exitPointConfig.setBackendDiscovery(BackendDiscoveryDefaults.rmiAltOptions, ExitPointConfig.DEFAULT_DISCOVERY);
            rmiExitPoints.add(exitPointConfig);
            if (breakFlag)
                break;
        }

        // An empty config gives an empty list, which is still passed to configure together with
        // allowStartTransaction.
        RmiExitCall.configure(rmiExitPoints, allowStartTransaction);
    }

    @Override
    protected String getConfigKey() {
        // Returns the constant decoded at class load, so every call returns the same interned
        // instance.
        return strings;
    }

}
