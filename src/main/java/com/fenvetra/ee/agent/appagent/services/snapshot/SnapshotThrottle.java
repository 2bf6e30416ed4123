/*
 * Turns snapshot collection off when a bounded cache fills and back on once the cache has drained
 * well below its limit. SnapshotServiceBase calls onFull and onDrained with the cache, and both
 * act on the SnapshotContext given at construction. The static initializer builds the component
 * name, description, log messages and logger once, before any constructor passes them to the base
 * class.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.SnapshotServiceBase;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.util.collections.bounded.BoundedCache;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SnapshotThrottle extends SnapshotServiceBase {
    private SnapshotContext controller;

	private static final String componentDescription;

    private static final String componentName;

    private static final Logger logger;

    private static final String[] messages;

    /**
     * Fraction of the cache limit below which collection is turned back on. Because it is lower
     * than full, one freed slot is not enough to re-enable collection.
     */
    private static final double loadThreshold = 0.80;

    private final String prefix;

    @Override
    protected Logger getLogger() {
        return logger;
    }

    public SnapshotThrottle(String prefix, Scheduler scheduler, AgentServices agentServices, IConfigManager cfgManager, SnapshotContext controller) {
        super(agentServices, scheduler, cfgManager, componentName, componentDescription);
        this.prefix = prefix;
        this.controller = controller;
    }

    @Override
    public void onFull(BoundedCache cache) {
        controller.setEnabled(false);
        if (getLogger().isDebugEnabled()) {
            getLogger().debug(messages[0]);
        }
    }

    @Override
    public void onDrained(BoundedCache cache) {
        int count = cache.size();
        // Example: a limit of 100 gives 80.0, so a size of 79 re-enables collection and a size of
        // 80 leaves it off until a later drain.
        double threshold = cache.getManager().getLimit() * loadThreshold;
        if (count < threshold) {
            if (getLogger().isDebugEnabled()) {
                getLogger().debug(prefix + messages[1]);
            }
            controller.setEnabled(true);
        }
    }

    static private char[] toXorChars(String s) {
        char[] chars = s.toCharArray();

        // Strings shorter than two characters get an extra XOR on the first one.
        if (chars.length == 1) {
            // A one-character string is XORed with 6 here and again with 49 in xorDecode.
            chars[0] ^= 6;
        }
        return chars;
    }

	static private String xorDecode(char[] chars) {
		// Keys cycle by index mod 5: 49, 112, 29, 6, 6.
		for (int i = 0, len = chars.length; i < len; i = i + 1) {
			switch (i % 5) {
				case 0:
					chars[i] = (char) (chars[i] ^ 49);
					break;
				case 1:
					chars[i] = (char) (chars[i] ^ 112);
					break;
				case 2:
					chars[i] = (char) (chars[i] ^ 29);
					break;
				case 3:
					chars[i] = (char) (chars[i] ^ 6);
					break;
				default:
					chars[i] = (char) (chars[i] ^ 6);
					break;
			}
		}
		return new String(chars).intern();
	}

	static {
		componentDescription = xorDecode(toXorChars(""));
		componentName = xorDecode(toXorChars(""));
		messages = new String[]{
			xorDecode(toXorChars("")),
			xorDecode(toXorChars(""))
		};
        logger = Logger.getLogger(xorDecode(toXorChars("")));
	}
}
