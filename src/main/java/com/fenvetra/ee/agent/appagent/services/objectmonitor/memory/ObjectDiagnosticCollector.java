/*
 * Runs one sampling pass over the objects a MemoryMonitor tracks, reporting a measured size or
 * only a timestamp for each one, then a memory report. A pass runs only while the monitor's config
 * channel reports initialized-and-enabled and monitoring is not suspended. A shared counter makes
 * one pass out of every context.getState() passes collect values; the other passes only refresh
 * timestamps. Each object is resolved from object to key to BackendRef to MonitoredEntry through
 * the monitor's maps, and shouldMonitor filters it by data type and configuration. run wraps each
 * pass so that any Throwable is logged instead of propagated.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheConfigRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheEntryConfig;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.memory.SizeMeasurer;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.Collection;
import java.util.Map;

class ObjectDiagnosticCollector implements JavaSpecificHook {

    /**
     * The monitor whose maps, counters and reporting methods this pass reads and writes.
     */
    private final MemoryMonitor context;
    final MemoryMonitor outerContext;
    /**
     * Log texts, built once at class load through decode and picked by index in the log calls
     * below.
     */
    private static final String[] MESSAGES = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    public ObjectDiagnosticCollector(final MemoryMonitor outer, MemoryMonitor memoryMonitor) {
        this.outerContext = outer;
        this.context = memoryMonitor;
    }

    // Decodes an XOR-obfuscated message.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Each char is XORed with a key chosen by its position modulo 5, so the key pattern
        // repeats every five chars. The result is interned, so equal texts share one instance.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public void run() {
        // Catches Throwable, so a failing pass is logged under MESSAGES[0] and does not propagate
        // to the caller of run.
        try {

            processMonitoredObjects();
        } catch (Throwable e) {
            MemoryMonitor.getLogger().error(MESSAGES[0], e);
        }
    }

    public void processMonitoredObjects() {
        // Read once, so the whole pass uses one value. At 0 the loop visits each tracked object;
        // any other value stops the loop after the first object that passes shouldMonitor.
        int flowFlag = MemoryMonitor.flowControl;

        if ((MemoryMonitor.getConfigChannel(context).isInitializedAndAgentEnabled() && !MemoryMonitor.isSuspended(context))) {
            boolean collectValues = false;
            // The count is read before the increment below. With a state of 3, counts 0, 3 and 6
            // collect values, while counts 1, 2, 4 and 5 only refresh timestamps.
            if ((MemoryMonitor.getCounterSink(context).getCount() % context.getState()) == 0) {
                collectValues = true;
            }
            MemoryMonitor.getCounterSink(context).add(1);

            SizeMeasurer measurer = MemoryMonitor.getMemoryManager(context).getSizeMeasurer();
            for (Object object : MemoryMonitor.getObjectKeys(context).keySet()) {
                String key = MemoryMonitor.getObjectKeys(context).get(object);
                // A null ref means the object's key has no registered id yet, and such an object
                // falls through to the warning at the end of the loop.
                BackendRef ref = MemoryMonitor.getIdByKey(context).get(key);
                if (ref != null) {
                    MonitoredEntry metadataEntry = MemoryMonitor.getDataById(context).get(ref.getId());
                    // With flowFlag 0, an object whose id has no MonitoredEntry is logged and
                    // skipped.
                    if (metadataEntry == null) {
                        MemoryMonitor.getLogger().info(MESSAGES[2]);
                        if (flowFlag == 0) {
                            continue;
                        }
                    }
                    if (shouldMonitor(ref.getId().longValue(), metadataEntry.getType())) {
                        // The label lets the MEMORY branch leave after reporting without also
                        // reaching the COLLECTIONS check.
                        measured:
                        {
                            if (collectValues) {

                                // -1 marks "not measured" until the reflective measurement
                                // replaces it.
                                long sizeViaReflection = -1;
                                if (metadataEntry.getType() == ApplicationDiagnosticDataType.MEMORY) {

                                    MemoryMonitor.getOperationListener(context).onMeasureStart(ref.getId().longValue(), measurer);
                                    sizeViaReflection = measurer.measure(object, key, ref.getId().longValue());
                                    MemoryMonitor.getOperationListener(context).onMeasureEnd(ref.getId().longValue(), sizeViaReflection, measurer);
                                    // With flowFlag 0, a measured size of 0 counts as nothing to
                                    // report: the object is skipped and gets neither a diagnostic
                                    // nor a timestamp.
                                    if (sizeViaReflection == 0L && flowFlag == 0) {
                                        continue;
                                    }

                                    context.reportDiagnostic(metadataEntry.getType(), ref.getId().longValue(), sizeViaReflection);
                                    if (flowFlag == 0) {
                                        break measured;
                                    }
                                }
                                if (metadataEntry.getType() == ApplicationDiagnosticDataType.COLLECTIONS) {
                                    int size = -1;
                                    counted:
                                    {
                                        // An entry flagged as a collection is sized with
                                        // Collection.size(), and breaking out of the block stops
                                        // the Map check from overwriting that count. If neither
                                        // flag is set, size stays -1 and the warning below is
                                        // logged instead of a report.
                                        if (metadataEntry.isCollection()) {
                                            size = ((Collection) object).size();
                                            if (flowFlag == 0) {
                                                break counted;
                                            }
                                        }
                                        if (metadataEntry.isMap()) {
                                            size = ((Map) object).size();
                                        }
                                    }
                                    if (size > -1) {
                                        // A full measurement runs only when the listener says the
                                        // element count changed, and its result is only logged;
                                        // the report below uses the element count.
                                        if (MemoryMonitor.getOperationListener(context).isSizeChanged(ref.getId().longValue(), size, measurer)) {
                                            long actualSize = measurer.measure(object, key, ref.getId().longValue());
                                            MemoryMonitor.getLogger().info(MESSAGES[1] + key + "" + ref + MESSAGES[5] + StringUtil.formatWithCommas(actualSize) + "");
                                        }
                                        MemoryMonitor.getOperationListener(context).onCountEnd(ref.getId().longValue(), measurer);

                                        // The element count is recorded in the metrics and
                                        // reported as COLLECTIONS whether or not the change check
                                        // fired.
                                        MemoryMonitor.getMetrics(context).recordSize(metadataEntry.getType(), ref.getId().longValue(), size);

                                        if (MemoryMonitor.getLogger().isDebugEnabled()) {
                                            MemoryMonitor.getLogger().debug(MESSAGES[7] + ref + MESSAGES[6] + size + "");
                                        }

                                        context.reportSize(ApplicationDiagnosticDataType.COLLECTIONS, ref.getId().longValue(), size);
                                        if (flowFlag != 0) {
                                            MemoryMonitor.getLogger().warn(MESSAGES[3]);
                                        }
                                    } else {
                                        MemoryMonitor.getLogger().warn(MESSAGES[3]);
                                    }
                                    if (flowFlag != 0) {
                                        context.reportTimestamp(metadataEntry.getType(), ref.getId().longValue());
                                    }
                                }
                            } else {
                                // On a pass that doesn't collect values, each monitored object
                                // only has its timestamp refreshed.
                                context.reportTimestamp(metadataEntry.getType(), ref.getId().longValue());
                            }
                        }
                        if (flowFlag != 0) {
                            break;
                        }

                        continue;
                    }
                    if (flowFlag == 0) {
                        continue;
                    }
                }
                // With flowFlag 0, this warning is reached only by objects whose key has no
                // registered ref.
                MemoryMonitor.getLogger().warn(MESSAGES[8] + ref + MESSAGES[4]);
            }

            // Sent once per enabled pass, after the loop, whether or not the pass collected
            // values.
            context.reportMemory();

        }
    }

    /**
     * COLLECTIONS depends only on the global collection setting. MEMORY needs all three: a
     * BackendRef for the id in the hash map, a registry entry for that ref's config id with the
     * secondary flag set, and custom memory monitoring enabled. Any other type yields false.
     */
    boolean shouldMonitor(long warmId, ApplicationDiagnosticDataType applicationDiagnosticDataType) {
        if (applicationDiagnosticDataType == ApplicationDiagnosticDataType.COLLECTIONS) {
            return ObjectMonitorSettings.isCollectionMonitoringEnabled();
        } else if (applicationDiagnosticDataType == ApplicationDiagnosticDataType.MEMORY) {
            BackendRef ref = MemoryMonitor.getIdsByHash(context).get(warmId);
            if (null != ref) {
                CacheEntryConfig entryConfig = CacheConfigRegistry.getEntry(ref.getId().longValue());
                if (null != entryConfig) {
                    if (entryConfig.isSecondaryFlag() && ObjectMonitorSettings.isCustomMemoryEnabled()) {
                        return true;
                    }
                } else {
                    // When the registry has no entry for the config id, the id is passed to
                    // removeFrom for this type and the method returns false.
                    MemoryMonitor.removeFrom(context, applicationDiagnosticDataType, Long.valueOf(warmId));
                }
            }
        }
        return false;
    }

}
