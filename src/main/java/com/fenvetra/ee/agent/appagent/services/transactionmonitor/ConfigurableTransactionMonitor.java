/*
 * Turns an exit-point configuration set into the list given to the exit call factory. Each
 * configured exit point gets the default source and type filled in and is collected in order. The
 * collected list, the BCI flag and the default exit point configuration are then passed together
 * to the factory's update. The monitor's name is decoded once in the static initializer and
 * returned unchanged by getName.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ExitPointConfigSet;
import com.fenvetra.ee.controller.ControllerConstants;

import java.util.ArrayList;
import java.util.List;

public class ConfigurableTransactionMonitor extends AbstractTransactionMonitor {

    private static final String name;

    static {
        // String constants are stored XOR-masked with a five-value key.
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        name = new String(chars).intern();
    }

    @Override
    public void applyConfig(ExitPointConfigSet config, boolean isBci) {

        // The shared flag is read once before the loop, so a change during iteration does not
        // affect this call; a nonzero value stops collection after the first exit point.
        int skipFlag;
        skipFlag = AbstractThriftExitInterceptor.skipFlag;

        // The list is sized to the configured count, which is the most entries the loop can add.
        List<ExitPointConfig> newList = new ArrayList<ExitPointConfig>(config.getExitPoints().size());

        for (ExitPointConfig ec : config.getExitPoints()) {
            ec.setDefaults(ControllerConstants.DEFAULT_SOURCE, ExitPointConfig.DEFAULT_TYPE);
            newList.add(ec);
            if (skipFlag != 0) {
                break;
            }
        }

        // The update runs even when the set has no exit points, in which case it passes an empty
        // list.
        ExitCallFactory.getInstance().update(newList, isBci, ExitPointConfig.getDefaultConfig());


    }


    @Override
    protected String getName() {
        return name;
    }
}
