/*
 * Gathers classes to be retransformed into a pending set and hands them to an
 * InstrumentationRegistry in one batch. A scheduler runs the batch a few seconds after the first
 * class is queued. queue adds keys under the lock and schedules a run when none is scheduled. run
 * swaps the set out, retransforms it, counts a use on each key the registry hands back, and puts
 * back those still under the retry limit. The lock guards the pending set and the flushScheduled
 * flag, which together keep one run scheduled at a time.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassKey;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.Retransformer;
import com.fenvetra.ee.agent.appagent.services.bciengine.SyncLock;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.AgentLogger;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.spi.AgentTimeUnit;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects classes queued for retransformation and processes them in batches on a scheduler,
 * re-queueing failed classes until a retry limit is reached.
 */
public class ClassFileBatcher implements JavaSpecificHook, Retransformer {

    /**
     * Cap on the pending set; once it holds 500 keys, queue refuses further classes and returns
     * false until a run empties it.
     */
    private static final int MAX_PENDING = 500;

    /**
     * A key the registry hands back is re-queued only while its use count stays below 5; after
     * that it is logged with the other status text and dropped.
     */
    private static final int RETRY_LIMIT = 5;

    /**
     * Delay between scheduling and the batch run, so classes queued within the next five seconds
     * join the same batch.
     */
    private static final long FLUSH_DELAY_SECONDS = 5L;

    /**
     * Performs the actual retransformation and decides whether the original class bytes are worth
     * keeping in each key.
     */
    private final InstrumentationRegistry delegate;

    private final SyncLock lock = new SyncLock(strings[0]);

    /**
     * Fetched lazily and may stay null; then no run is scheduled and flushScheduled stays false,
     * so the next queue call tries again.
     */
    private Scheduler scheduler;

    /**
     * Null between batches; run takes the whole set and nulls the field, so classes queued during
     * retransformation go into a fresh set.
     */
    private Set<ClassKey> pending;

    /**
     * True from the moment a run is scheduled until that run reaches its re-queue step; read and
     * written only under the lock.
     */
    private boolean flushScheduled;

    private final AgentLogger log;

    public ClassFileBatcher(Instrumentation inst, ClassFileTransformer xf, AgentLogger log, BciEngineContext ctx) {

        this.log = log;
        ensureScheduler();
        delegate = InstrumentationRegistry.create(inst, xf, ctx);
        new ClassKey();

    }

    /**
     * Returns true when the key was taken, also when an equal key was already in the set; returns
     * false when the set is full or the lock throws, in which case the exception is logged.
     */
    public boolean queue(String className, byte[] classData, ClassLoader loader) {
        boolean result = false;
        try {
            lock.acquire();
            try {
                if (pending == null) {
                    pending = newPendingSet();
                }
                if (pending.size() < MAX_PENDING) {
                    // Don't cache the original class bytes if the ClassFileTransformer does not need it
                    if (!delegate.needsOriginalBytes()) {
                        classData = null;
                    }
                    pending.add(new ClassKey(className, classData, loader));
                    if (!flushScheduled) {
                        // scheduleFlush takes the lock again while queue still holds it, and
                        // checks the flag once more before scheduling.
                        scheduleFlush();
                    }
                    result = true;
                }
            } finally {
                lock.release();
            }
        } catch (InstrumentationException instrumentationException2) {
            log.error(instrumentationException2);
        }
        return result;
    }

    private void scheduleFlush() throws InstrumentationException {
        lock.acquire();
        try {
            if (!flushScheduled) {
                ensureScheduler();
                if (scheduler != null) {
                    // Passes this object as the task, so the scheduler later calls run.
                    scheduler.schedule(this, FLUSH_DELAY_SECONDS, AgentTimeUnit.SECONDS);
                    flushScheduled = true;
                }
            }
        } finally {
            lock.release();
        }
    }

    public void run() {
        int opcodes = ControlFlags.flag;
        try {
            Set<ClassKey> toProcess;
            lock.lock();
            try {
                // Swap the set out under the lock, then retransform without holding it, so queue
                // is not blocked for the length of the batch.
                toProcess = pending;
                pending = null;
            } finally {
                lock.unlock();
            }
            final List<ClassKey> finalProcessingList = new ArrayList<ClassKey>();

            if (toProcess != null) {
                // The registry returns the keys that should be retried; a null result means there
                // are none.
                Collection<ClassKey> processed = transformPending(toProcess);
                if (processed != null) {
                    finalProcessingList.addAll(processed);
                }
            }

            for (ClassKey toFinish : finalProcessingList) {
                final String status;
                // Max retries reached?
                if (toFinish.incrementUseCount() < RETRY_LIMIT) {
                    status = strings[1];
                } else {
                    status = strings[3];
                }
                log.debug(strings[2] + toFinish.getName() + status);
                if (opcodes != 0) {
                    break;
                }
            }

            // failed classes that haven't hit the max retry get re-added
            // this will cause them to scheduled again
            lock.lock();
            try {
                // Cleared before rescheduling, otherwise scheduleFlush would see the old flag and
                // skip scheduling the next run.
                flushScheduled = false;
                if (finalProcessingList.size() > 0) {
                    if (pending == null) {
                        pending = newPendingSet();
                    }
                    for (ClassKey ck : finalProcessingList) {
                        // Reads the count already raised in the logging loop above, so a key whose
                        // raised count has reached RETRY_LIMIT is not put back.
                        if (ck.getUseCount() < RETRY_LIMIT) {
                            pending.add(ck);
                        }
                        if (opcodes != 0) {
                            break;
                        }
                    }
                }
                // Also catches classes queued by other threads while the batch ran, so they get
                // their own run.
                if (pending != null && pending.size() > 0) {
                    scheduleFlush();
                }
            } finally {
                lock.unlock();
            }
        } catch (InstrumentationException instrumentationException2) {
            log.error(instrumentationException2);
        }

    }

    /**
     * Called from the constructor and from every scheduleFlush, so a scheduler that was missing at
     * construction can still be picked up later.
     */
    private Scheduler ensureScheduler() {
        if (scheduler == null) {
            scheduler = AgentConfigFacade.getExecutor();
        }
        return scheduler;
    }

    private Collection<ClassKey> transformPending(Collection<ClassKey> toProcess) {
        return delegate.retransform(toProcess);
    }

    /**
     * A hash set, so equal keys are stored once per batch.
     */
    private static Set<ClassKey> newPendingSet() {
        return new HashSet<ClassKey>();
    }

    private static final String[] strings;
    static {
        // Builds the table used for the lock name and the debug message text, XORing each
        // character with a key that cycles through five values by position.
        String[] s = new String[4];
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; l > i; i++) {
                c[i] = (char) (c[i] ^ (i % 5 == 0 ? 65 : i % 5 == 1 ? 95 : i % 5 == 2 ? 28 : i % 5 == 3 ? 74 : 53));
            }
            s[0] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; l > i; i++) {
                c[i] = (char) (c[i] ^ (i % 5 == 0 ? 65 : i % 5 == 1 ? 95 : i % 5 == 2 ? 28 : i % 5 == 3 ? 74 : 53));
            }
            s[1] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; l > i; i++) {
                c[i] = (char) (c[i] ^ (i % 5 == 0 ? 65 : i % 5 == 1 ? 95 : i % 5 == 2 ? 28 : i % 5 == 3 ? 74 : 53));
            }
            s[2] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; l > i; i++) {
                c[i] = (char) (c[i] ^ (i % 5 == 0 ? 65 : i % 5 == 1 ? 95 : i % 5 == 2 ? 28 : i % 5 == 3 ? 74 : 53));
            }
            s[3] = new String(c).intern();
        }
        strings = s;
    }
}
