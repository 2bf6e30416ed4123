/*
 * Registers entries that are waiting for a backend id and records the ids handed back. A cycle
 * runs only when the config channel reports initialized-and-enabled and either pending entries or
 * tracked-object requests exist. Monitored entries are sent first, when values are waiting;
 * tracked-object requests follow when instance counting is enabled. Each step builds a list of
 * diagnostic descriptors, resolves them through the monitor's reporter, and for each returned name
 * moves the pending data into the id-keyed maps that ObjectDiagnosticCollector reads on its
 * passes.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFactory;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.ExitCallSupport;
import com.fenvetra.ee.util.collections.ObjectSet;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.javaspecific.TimeSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers pending monitored entries and tracked objects with the controller.
 */
class ObjectMonitorRegistrationTask implements JavaSpecificHook {

    /**
     * The monitor whose pending maps, id maps and reporter both registration steps use.
     */
    private final MemoryMonitor context;
    final MemoryMonitor outerContext;
    /**
     * Log texts, built once at class load through decode and picked by index below.
     */
    private static final String[] MESSAGES = {
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    public ObjectMonitorRegistrationTask(final MemoryMonitor outer, MemoryMonitor memoryMonitor) {
        this.outerContext = outer;
        this.context = memoryMonitor;
    }

    // Decodes an XOR-obfuscated message.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Uses the same position-keyed XOR as the collector's decoder, but with its own five keys.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public void run() {

        try {
            // Any Throwable from the cycle is logged under MESSAGES[2] rather than propagated to
            // the caller.
            runMonitoringCycle();
        } catch (Throwable e) {
            MemoryMonitor.getLogger().error(MESSAGES[2], e);
        }
    }

    public void runMonitoringCycle() {
        if (!MemoryMonitor.getConfigChannel(context).isInitializedAndAgentEnabled()) {
            return;
        }

        // Returns early when neither the pending-data map nor the request map holds anything, so
        // no reporter call is made.
        if ((MemoryMonitor.getPendingDataByKey(context).size() == 0 && MemoryMonitor.getRequestsByKey(context).size() == 0)) {
            return;
        }

        // Monitored entries are registered only when the values-by-key map is non-empty; pending
        // data alone does not trigger this step.
        if (MemoryMonitor.getValuesByKey(context).size() > 0) {
            registerMonitoredEntries();
        }

        if (ObjectMonitorSettings.isInstanceCountEnabled() && MemoryMonitor.getRequestsByKey(context).size() > 0) {
            registerTrackedObjects();
        }
    }

    private void registerTrackedObjects() {
        // Read once per step. At 0 every eligible key is processed; any other value stops each
        // loop after its first item.
        int flowFlag = MemoryMonitor.flowControl;
        MemoryMonitor.getLogger().info(MESSAGES[3] + MemoryMonitor.getRequestsByKey(context).keys());
        List finds = new ArrayList(MemoryMonitor.getRequestsByKey(context).size());
        // Requests are collected under the pending-overflow lock, the same lock held below while
        // requests are removed, so collecting and removing do not interleave.
        synchronized (MemoryMonitor.getPendingOverflow(context)) {
            for (String key : MemoryMonitor.getRequestsByKey(context).keys()) {
                // With flowFlag 0, names that already have an id are skipped, so they are not
                // registered twice.
                if (MemoryMonitor.getIdByName(context).get(key) == null || flowFlag != 0) {
                    RecordTracker request = MemoryMonitor.getRequestsByKey(context).get(key);
                    if (null != request) {
                        // The request name is used as the descriptor's class, display and field
                        // name.
                        finds.add(DiagnosticDataFactory.create(request.name, request.name, request.name, ApplicationDiagnosticDataType.TRACKED_OBJECT, request.metadata));
                    }
                    if (flowFlag != 0) {
                        break;
                    }
                }
            }
        }

        Map<String, Long> id = MemoryMonitor.getReporter(context).resolve(finds, MemoryMonitor.getLogger()).getRegisteredIds();
        // If the reporter returns no id map, the step ends and the requests stay pending for a
        // later cycle.
        if (id == null) {
            return;
        }

        for (String ur : id.keySet()) {
            RecordTracker request;
            synchronized (MemoryMonitor.getPendingOverflow(context)) {
                // The request and its overflow entry are removed together under the lock used
                // while collecting.
                request = MemoryMonitor.getRequestsByKey(context).remove(ur);
                MemoryMonitor.getPendingOverflow(context).remove(ur);
            }
            if (null != request) {
                Long warmId = id.get(ur);

                synchronized (MemoryMonitor.getPendingKeys(context)) {
                    // A placeholder is queued in the pending keys only when this name received its
                    // first id, so a name that is already mapped is not queued again.
                    if (null == MemoryMonitor.getIdByName(context).putIfAbsent(ur, new BackendRef(warmId))) {
                        MemoryMonitor.getPendingKeys(context).put(ur, MemoryMonitor.getPlaceholder(context));
                    }
                }

                // If a request is already stored under this id, that stored request wins and
                // supplies the primary and secondary values.
                RecordTracker winner = MemoryMonitor.getRequestsById(context).putIfAbsent(warmId, request);
                if (winner != null) {
                    request = winner;
                }

                MemoryMonitor.getMetrics(context).setPrimaryValue(ApplicationDiagnosticDataType.TRACKED_OBJECT, warmId.longValue(), request.primaryValue);
                MemoryMonitor.getMetrics(context).setSecondaryValue(ApplicationDiagnosticDataType.TRACKED_OBJECT, warmId.longValue(), request.secondaryValue);
            }
            if (flowFlag != 0) {
                break;
            }
        }
    }

    private void registerMonitoredEntries() {
        int flowFlag = MemoryMonitor.flowControl;
        MemoryMonitor.getLogger().info(MESSAGES[1] + MemoryMonitor.getPendingDataByKey(context));
        // The list is sized from the values map, while the loop walks the pending-data map.
        List finds = new ArrayList(MemoryMonitor.getValuesByKey(context).size());
        for (String ur : MemoryMonitor.getPendingDataByKey(context).keys()) {
            MonitoredEntry metaData = MemoryMonitor.getPendingDataByKey(context).get(ur);
            // An entry whose reference is null is dropped from both pending maps; with flowFlag 0,
            // it is also not sent.
            if (metaData.getReference() == null) {
                MemoryMonitor.getPendingDataByKey(context).remove(ur);
                MemoryMonitor.getValuesByKey(context).remove(ur);
                if (flowFlag == 0) {
                    continue;
                }
            }
            finds.add(DiagnosticDataFactory.create(metaData.getClassName(), metaData.getDisplayName(), metaData.getFieldName(), metaData.getType(), metaData.getMetadata()));
            if (flowFlag != 0) {
                break;
            }
        }

        Map<String, Long> id = MemoryMonitor.getReporter(context).resolve(finds, MemoryMonitor.getLogger()).getRegisteredIds();
        // If the reporter returns no id map, registration stops and the remaining entries stay
        // pending for a later cycle.
        if (null == id) {
            return;
        }

        MemoryMonitor.getLogger().info(MESSAGES[0] + id);
        for (String ur : id.keySet()) {

            Long warmId = id.get(ur);
            // Removing the entry here moves it out of the pending map; it is re-homed under its id
            // further down.
            MonitoredEntry metadata = MemoryMonitor.getPendingDataByKey(context).remove(ur);

            // A MEMORY entry gets a collector built with 30; a COLLECTIONS entry gets one built
            // with 0 and seeded with the current collection size. putIfAbsent keeps any collector
            // that already exists for the id, and the label skips the COLLECTIONS check after the
            // MEMORY case.
            collectors:
            {
                if (metadata.getType() == ApplicationDiagnosticDataType.MEMORY) {
                    MemoryMonitor.getMemoryCollectors(context).putIfAbsent(warmId, new ExitCallSupport(metadata.getDisplayName() + "" + warmId + "", 30, MemoryMonitor.getSharedLog()));

                    if (flowFlag == 0) {
                        break collectors;
                    }
                }

                if (metadata.getType() == ApplicationDiagnosticDataType.COLLECTIONS) {
                    MemoryMonitor.getMemoryCollectors(context).putIfAbsent(warmId, new ExitCallSupport(metadata.getDisplayName() + "" + warmId + "", 0, MemoryMonitor.getSharedLog()));
                    MemoryMonitor.getMemoryCollectors(context).get(warmId).record(Clock.now(), metadata.getCollectionSize());
                }
            }

            // The config id is stored under the new id because shouldMonitor looks up the registry
            // entry through this map for MEMORY data.
            if (null != metadata.getConfigId()) {
                MemoryMonitor.getIdsByHash(context).put(warmId, new BackendRef(metadata.getConfigId()));
            }

            MemoryMonitor.getTimestamps(context).put(warmId, new TimeSource(0L));

            // The listener receives its id before it is registered with the memory provider.
            if (metadata.getListener() != null) {
                metadata.getListener().setId(warmId.longValue());
                MemoryMonitor.getMemoryProvider(context).register(metadata.getListener());
            }

            // An existing object set for the id is reused, so objects registered earlier stay with
            // it.
            ObjectSet objectSet = MemoryMonitor.getReferencedObjects(context).get(warmId);
            if (objectSet == null) {
                objectSet = new ObjectSet();
                MemoryMonitor.getReferencedObjects(context).put(warmId, objectSet);
            }

            // The data and key mappings use putIfAbsent, so an id or key that is already
            // registered keeps its first mapping.
            MemoryMonitor.getDataById(context).putIfAbsent(warmId, metadata);
            MemoryMonitor.getIdByKey(context).putIfAbsent(ur, new BackendRef(warmId));
            // The key's values are consumed here: each non-null object joins the id's set and is
            // mapped back to the key, which makes it visible to the collector's next pass.
            for (Object o : MemoryMonitor.getValuesByKey(context).remove(ur).values()) {
                if (o == null && flowFlag == 0) {
                    continue;
                }
                objectSet.add(o);
                MemoryMonitor.getObjectKeys(context).putIfAbsent(o, ur);
                if (flowFlag != 0) {
                    break;
                }
            }

            if (flowFlag != 0) {
                break;
            }
        }
    }
}
