/*
 * Tracks diagnostic snapshot sessions per transaction id. startSnapshot registers a session with
 * its limits. checkSnapshots ends sessions that reach their snapshot count or duration and moves
 * their ids into a cooldown table stamped with the current time. releaseCooldowns drops cooldowns
 * older than the configured limit. activeCount counts registrations minus finishes and feeds
 * isOverThreshold; when debug listeners exist, starting and finishing also publish
 * AgentDebugSnapshotEvents.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugSnapshotEvent;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DurationFormat;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SnapshotSessions
{
    private static final Logger log;
    /**
     * Supplies the cooldown length in minutes through getLimit.
     */
    private final CallStackSettings callStack;
    private final SafeMap<Long, ActiveSnapshot> activeSnapshots;
    /**
     * Maps a transaction id to the time its session ended; the presence of the key alone marks the
     * id as cooling down.
     */
    private final SafeMap<Long, BackendRef> cooldowns;
    /**
     * Counts registrations minus finishes rather than reading the map size, so registering an id
     * that is already active still raises it.
     */
    private volatile int activeCount;
    public static int generation = 0;
    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars(""))};

public SnapshotSessions(final CallStackSettings callStack) {
        this.activeSnapshots = new SafeMap<Long, ActiveSnapshot>();
        this.cooldowns = new SafeMap<Long, BackendRef>();
        this.activeCount = 0;
        this.callStack = callStack;
}

/**
 * The comparison is strict: with retryCount 3, four active sessions return true and three return
 * false.
 */
public boolean isOverThreshold() {
        return this.activeCount > SnapshotService2.retryCount;
}

public boolean hasSnapshot(final long transactionId) {
        final SafeMap<Long, ActiveSnapshot> activeSnapshots = this.activeSnapshots;
        return activeSnapshots.containsKey(transactionId);
}

public ActiveSnapshot getSnapshot(final long transactionId) {
        return this.activeSnapshots.get(transactionId);
}

/**
 * True from the moment checkSnapshots ends the id's session until releaseCooldowns removes the id.
 */
public boolean hasCooldown(final long transactionId) {
        final SafeMap<Long, BackendRef> cooldowns = this.cooldowns;
        return cooldowns.containsKey(transactionId);
}

public void startSnapshot(final SnapshotPolicy snapshotPolicy, final TransactionInfo transactionInfo, final String source, final SnapshotSettings snapshotSettings, final String sessionGuid) {
        // Captured before registering, so the generation bump below is based on the value seen at
        // entry.
        final int flag = generation;
        final ActiveSnapshot activeSnapshot = new ActiveSnapshot(snapshotPolicy, transactionInfo, snapshotSettings.getMaxSize(), sessionGuid);
        // getMinSize is taken as minutes, so 5 gives 5 * 60 * 1000 = 300000 ms. The product uses
        // int arithmetic, so values above 35791 overflow.
        activeSnapshot.setDurationMillis(snapshotSettings.getMinSize() * 60 * 1000);
        activeSnapshot.setInterval(snapshotSettings.getInterval());
        activeSnapshot.setThreshold(snapshotSettings.getThreshold());
        activeSnapshot.setPolicy(snapshotPolicy);
        activeSnapshot.setSource(source);
        activeSnapshot.setCaptureLevel(snapshotSettings.getMaxDepth());
        activeSnapshot.setSessionGuid(sessionGuid);
        this.register(transactionInfo, activeSnapshot);
        // The generation advances only when the interceptor's toggleFlag is set.
        if (AFastMethodInterceptor.toggleFlag) {
            SnapshotSessions.generation = flag + 1;
        }
}

private void register(final TransactionInfo transactionInfo, final ActiveSnapshot activeSnapshot) {
        this.activeSnapshots.put(transactionInfo.getId(), activeSnapshot);
        ++this.activeCount;
        // The debug event is built only when listeners exist. Any failure while building or
        // sending it is logged and does not undo the registration or the count.
        if (AgentDebugEventSender.hasSnapshotListeners) {
            try {
                final AgentDebugSnapshotEvent event = new AgentDebugSnapshotEvent(SnapshotSessions.strings[8]);
                event.setBusinessTransaction(transactionInfo.getBusinessTransaction());
                event.setDiagSessionGuid(activeSnapshot.getSessionGuid());
                AgentDebugEventSender.getInstance().onEvent(event);
            }
            catch (Exception e) {
                SnapshotSessions.log.error(e.toString(), e);
            }
        }
}

/**
 * A session ends when either limit is reached; otherwise it is refreshed. Example: a session
 * started at 1000000 with a 300000 ms duration gives elapsed 300000 at now 1300000 and ends, and
 * it also ends earlier if snapshotCount reaches maxSnapshots. Keys whose lookup returns null are
 * skipped, and a non-zero generation at the start limits the scan to its first key.
 */
public void checkSnapshots() {
        final int flag = generation;
        final long now = Clock.now();
        final ValueIterator iterator = this.activeSnapshots.keyIterator();
        while (iterator.hasNext()) {
            final long transactionId = (Long) iterator.next();
            final ActiveSnapshot snapshot = this.activeSnapshots.get(transactionId);
            if (snapshot != null) {
                final long elapsed = now - snapshot.getStartTime();
                if (snapshot.getSnapshotCount() >= snapshot.getMaxSnapshots() || elapsed >= snapshot.getDurationMillis()) {
                    if (SnapshotSessions.log.isDebugEnabled()) {
                        SnapshotSessions.log.debug(SnapshotSessions.strings[1] + transactionId + SnapshotSessions.strings[0] + DurationFormat.format(now) + "");
                    }
                    this.finishSnapshot(transactionId);
                    if (SnapshotSessions.log.isDebugEnabled()) {
                        SnapshotSessions.log.debug(SnapshotSessions.strings[4] + transactionId + SnapshotSessions.strings[3] + DurationFormat.format(now) + "");
                    }
                    // The cooldown is stamped with the same now used for the elapsed test, not
                    // with the time finishSnapshot returns.
                    this.cooldowns.put(transactionId, new BackendRef(now));
                    if (SnapshotSessions.log.isDebugEnabled()) {
                        SnapshotSessions.log.debug(SnapshotSessions.strings[2] + DurationFormat.format(now) + "" + transactionId);
                        // A finished session is refreshed only on this path, when debug logging is
                        // on and generation was non-zero at the start of the scan.
                        if (flag != 0) {
                            snapshot.refresh();
                        }
                    }
                } else {
                    snapshot.refresh();
                }
            }
            if (flag != 0) {
                break;
            }
        }
}

/**
 * Called only by checkSnapshots, with an id it has just looked up. The count drops before the
 * optional debug event, which reports the snapshots taken against the maximum, and failures while
 * sending that event are only logged.
 */
private void finishSnapshot(final long transactionId) {
        final ActiveSnapshot activeSnapshot = this.activeSnapshots.remove(Long.valueOf(transactionId));
        --this.activeCount;
        if (AgentDebugEventSender.hasSnapshotListeners) {
            try {
                final AgentDebugSnapshotEvent event = new AgentDebugSnapshotEvent(SnapshotSessions.strings[6]);
                event.setBusinessTransaction(activeSnapshot.getTransaction().getBusinessTransaction());
                event.setDiagSessionGuid(activeSnapshot.getSessionGuid());
                event.setEventObject(SnapshotSessions.strings[5] + activeSnapshot.getSnapshotCount() + SnapshotSessions.strings[7] + activeSnapshot.getMaxSnapshots());
                AgentDebugEventSender.getInstance().onEvent(event);
            }
            catch (Exception e) {
                SnapshotSessions.log.error(e.toString(), e);
            }
        }
}

public void releaseCooldowns() {
        final int flag = generation;
        final long now = Clock.now();
        final ValueIterator iterator = this.cooldowns.keyIterator();
        while (iterator.hasNext()) {
            final long transactionId = (Long) iterator.next();
            // The limit is in minutes and the test is strict: with limit 2 (120000 ms), a cooldown
            // stamped at 0 survives at now 120000 and is removed at 120001.
            if (now - this.cooldowns.get(transactionId).getTime() > this.callStack.getLimit() * 60 * 1000) {
                this.cooldowns.remove(Long.valueOf(transactionId));
            }
            if (flag != 0) {
                break;
            }
        }
}

public boolean hasActiveSnapshot(final long transactionId) {
        return this.activeSnapshots.get(transactionId) != null;
}

    static {
        log = Logger.getLogger(decode(toChars("")));
    }

    private static char[] toChars(final String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x2b;
        }
        return chars;
    }

    // Decodes an obfuscated string constant.
    private static String decode(final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 44 : i % 5 == 1 ? 23 : i % 5 == 2 ? 44 : i % 5 == 3 ? 77 : 43));
        }
        return new String(chars).intern();
    }

}
