/*
 * Decides when the agent Scheduler runs an MBeanInvokeTask, using three volatile flags: started
 * (set by start), ready, and configured (set by reconfigure). start schedules a refresh once ready
 * is true. setReady schedules one whenever configured and ready both hold, using
 * JmxConstants.REFRESH_DELAY_SECONDS after start and 600 seconds before it. Each scheduling
 * cancels and replaces the previous pending task.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentStartListener;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConstants;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ScheduledJmxRefresher implements AgentStartListener {
    private static final Logger LOG = Logger.getLogger(decode(toChars("")));

    /**
     * Volatile so each flag change is seen by other threads without locking. The flags are still
     * read and written separately, not together as one atomic step.
     */
    private volatile boolean ready = false;
    private volatile boolean started = false;

    private final JmxContext agent;
    private final JmxMetricService sink;
    private final Scheduler scheduler;

    private volatile ScheduledHandle pendingTask;
    private volatile boolean autoRefresh;
    private volatile boolean configured = false;

    public ScheduledJmxRefresher(JmxContext agent, JmxMetricService sink, Scheduler scheduler, boolean autoRefresh) {
        this.agent = agent;
        this.sink = sink;
        this.scheduler = scheduler;
        this.autoRefresh = autoRefresh;
    }

    @Override
    public void start() {
        // Set before the readiness check, so a setReady that runs afterwards sees started and uses
        // the configured delay.
        started = true;
        LOG.info(encodedStrings[2]);
        if (isReady()) {
            LOG.info(encodedStrings[3] + JmxConstants.REFRESH_DELAY_SECONDS + encodedStrings[0]);
            scheduleRefresh(JmxConstants.REFRESH_DELAY_SECONDS);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        // Until reconfigure has run, this only records the flag and schedules nothing, and
        // reconfigure replays it later. For example, setReady(true) followed by reconfigure(false)
        // schedules once, during reconfigure.
        if (configured && ready) {
            if (started) {
                LOG.info(encodedStrings[1] + JmxConstants.REFRESH_DELAY_SECONDS + encodedStrings[0]);
                scheduleRefresh(JmxConstants.REFRESH_DELAY_SECONDS);
            } else {
                // 600 seconds applies when readiness arrives before start. A later start sees
                // ready, schedules again with REFRESH_DELAY_SECONDS and cancels this task.
                long delay = 600L;
                LOG.info(encodedStrings[1] + delay + encodedStrings[0]);
                scheduleRefresh(delay);
            }
        }
    }

    private void scheduleRefresh(long delay) {
        if (pendingTask != null) {
            // cancel(true) asks for interruption if the previous task is already running. The
            // handle is replaced whether or not cancellation succeeded.
            pendingTask.cancel(true);
        }
        pendingTask = scheduler.schedule(new MBeanInvokeTask(agent, sink),
                delay, AgentTimeUnit.SECONDS);
    }

    /**
     * Marks configuration as received and re-runs setReady with the current flag. Calling it while
     * ready and started therefore reschedules with REFRESH_DELAY_SECONDS, even if a refresh was
     * already pending.
     */
    public void reconfigure(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        this.configured = true;
        setReady(this.ready);
    }

    private static final String[] encodedStrings = new String[]{
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))
    };

    // First step of reversing the string obfuscation; single characters get an extra XOR.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 4;
        }
        return chars;
    }

    // Second step of reversing the string obfuscation: a repeating five-key XOR.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
