/*
 * Keeps a bounded set of ids and, on a fixed-rate schedule, applies a timeout and a maximum age to
 * each id through the observer's object store. The constructor registers for changes to three
 * settings and reads each as an int, falling back to 30 minutes, 60 seconds and 120 seconds.
 * Nothing is scheduled until setObserver supplies the observer, so run never sees a null observer.
 * A change to the interval setting cancels and reschedules a scheduled job. Changes to the timeout
 * and the age only update fields that the next run reads.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.MemoryObserver;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorListener;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionConstants;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.BoundedSet;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Periodically applies the configured timeout and maximum age to the tracked ids.
 */
public class MemoryCleanupTask implements ObjectMonitorListener, ServicePropertyListener, JavaSpecificHook {
    private static Logger LOG = Logger.getLogger(decode(encodeChars("")));

    /**
     * Shared between the add, remove and clear callers and the scheduled run; the BoundedSet is
     * built with a capacity of 500.
     */
    private final Set<Long> ids;
    private final ServiceContext agent;

    /**
     * The interval is in minutes and the two limits are in seconds; scheduleJob and updateAll
     * convert them to seconds and milliseconds.
     */
    private int cleanupMinutes;
    private int timeoutSeconds;
    private int maxAgeSeconds;
    /**
     * Stays null until setObserver runs; servicePropertyChanged uses that to reschedule only a job
     * that already exists.
     */
    private ScheduledHandle scheduledJob;
    private MemoryObserver monitor;
    private static final int DEFAULT_INTERVAL_MINUTES = 30;
    private static final int DEFAULT_TIMEOUT_SECONDS = 60;
    private static final int DEFAULT_MAX_AGE_SECONDS = 120;

    /**
     * The three keys registered here are the same keys that readConfig reads and
     * servicePropertyChanged matches.
     */
    public MemoryCleanupTask(ServiceContext agent, Map<String, String> config) {
        this.agent = agent;
        ids = new BoundedSet<Long>(500, encodedStrings[12], encodedStrings[13]);
        String[] names = new String[] {
            encodedStrings[5],
            encodedStrings[3],
            encodedStrings[2]
        };

        agent.getAgentKernel().getConfigManager().registerConfigPropertyChangeListener(encodedStrings[12], names, this);
        readConfig(config);
    }

    private void readConfig(Map<String, String> config) {
        this.cleanupMinutes = StringUtil.toIntOrDefault(config.get(encodedStrings[5]), DEFAULT_INTERVAL_MINUTES);
        this.timeoutSeconds = StringUtil.toIntOrDefault(config.get(encodedStrings[3]), DEFAULT_TIMEOUT_SECONDS);
        this.maxAgeSeconds = StringUtil.toIntOrDefault(config.get(encodedStrings[2]), DEFAULT_MAX_AGE_SECONDS);
    }

    /**
     * Each call schedules a job and keeps only the newest handle in scheduledJob.
     */
    public void setObserver(MemoryObserver monitor) {
        this.monitor = monitor;
        scheduleJob();
    }

    /**
     * With the default of 30 minutes, the period is 30 * 60 = 1800 seconds; the initial delay is
     * START_DELAY_MINUTES * 60 seconds.
     */
    private void scheduleJob() {
        // Runs this task every cleanupMinutes minutes after an initial delay.
        this.scheduledJob = AgentConfigFacade.getExecutor().scheduleAtFixedRate(this, CollectionConstants.START_DELAY_MINUTES * 60, cleanupMinutes * 60, AgentTimeUnit.SECONDS);
    }

    /**
     * Returns the result of Set.add, so a duplicate id gives false.
     */
    public boolean addId(long id) {
        return ids.add(Long.valueOf(id));
    }

    public boolean removeId(long id) {
        return ids.remove(Long.valueOf(id));
    }

    public void clearIds() {
        ids.clear();
    }

    /**
     * The current field value is the fallback, so a value that does not parse leaves the setting
     * as it was.
     */
    public void servicePropertyChanged(String path, String name, String value) {
        LOG.info(encodedStrings[4] + name + encodedStrings[1] + value + "");
        if (encodedStrings[5].equals(name)) {
            this.cleanupMinutes = StringUtil.toIntOrDefault(value, this.cleanupMinutes);
            // Before setObserver there is no job to replace; the first scheduleJob call then picks
            // up the new interval.
            if (scheduledJob != null) {
                LOG.info(encodedStrings[0] + this.cleanupMinutes);
                // Passing false lets a run that is already in progress finish before the new
                // schedule begins.
                scheduledJob.cancel(false);
                scheduleJob();
            }
        } else if (encodedStrings[3].equals(name)) {
            this.timeoutSeconds = StringUtil.toIntOrDefault(value, this.timeoutSeconds);
        } else if (encodedStrings[2].equals(name)) {
            this.maxAgeSeconds = StringUtil.toIntOrDefault(value, this.maxAgeSeconds);
        }
    }


    /**
     * Catching Throwable means a failure in one run is logged here instead of propagating out of
     * the scheduled call.
     */
    public void run() {
        try {
            updateAll();
        } catch (Throwable throwable) {
            LOG.error(encodedStrings[6], throwable);
        }
    }

    public void updateAll() {
        // The run is skipped while the config channel is uninitialized or the agent is disabled,
        // and the ids are kept.
        if (!agent.getAgentKernel().getConfigManager().getIConfigChannel().isInitializedAndAgentEnabled()) {
            return;
        }
        if (ids.size() > 0) {
            // The loop works on a copy, so concurrent addId or removeId calls do not change the
            // set while it is being walked; this local shadows the field.
            final Set<Long> ids = new HashSet<Long>(this.ids);
            LOG.info(encodedStrings[7] + ids + encodedStrings[10] + timeoutSeconds + encodedStrings[8] + maxAgeSeconds + "");

            for (Long id : ids) {
                // Seconds become milliseconds, so the default 60 gives 60000 here and the default
                // 120 gives 120000 on the next line.
                monitor.getObjectStore().applyTimeout(id, encodedStrings[11], timeoutSeconds * 1000, -1);
                monitor.getObjectStore().applyMaxAge(id, encodedStrings[9], maxAgeSeconds * 1000, -1);
            }
        }
    }

    /**
     * Static fields initialize in textual order, and this array comes after LOG; LOG calls decode
     * directly, so it never reads the array before the array exists.
     */
    private static final String[] encodedStrings = {
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
            decode(encodeChars("")),
    };

    /**
     * For a one-character input, this XOR with 31 and decode's XOR with 31 at position 0 cancel,
     * so that character comes back unchanged.
     */
    private static char[] encodeChars(String toBeEncoded) {
        char[] chars = toBeEncoded.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 31;
        }

        return chars;
    }

    // Reverses the per-position XOR applied to the string constants.
    private static String decode(char[] chars) {
        for (int i = 0, n = chars.length; i < n; i++) {
            // The key cycles every five positions, so positions 0, 5 and 10 use 31 and positions 1
            // and 6 use 125. XOR is its own inverse, so decoding twice restores the input.
            switch (i%5) {
                case 0:
                    chars[i] ^= 31;
                    break;
                case 1:
                    chars[i] ^= 125;
                    break;
                case 2:
                    chars[i] ^= 1;
                    break;
                case 3:
                    chars[i] ^= 109;
                    break;
                default:
                    chars[i] ^= 31;
            }
        }

        return new String(chars).intern();
    }
}
