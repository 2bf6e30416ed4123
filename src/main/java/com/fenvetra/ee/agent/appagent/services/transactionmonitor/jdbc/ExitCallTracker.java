/*
 * Tracks in-flight JDBC exit calls using records borrowed from a per-instance ObjectPool.
 * addRecord and addExitCall store a record only while fewer than maxRecords are held. finishRecord
 * removes the record, reports its time and target through the transaction's ExitCallReporter, and
 * writes its count and time into any attached snapshot exit calls. It then returns the record to
 * the pool. logRecords writes the details of the held records to the log under the current
 * component's id.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Holds up to {@link #maxRecords} exit call records keyed by an arbitrary object. Finished records are reported,
 * have their exit calls updated and are returned to the pool.
 */
public class ExitCallTracker
{
    private static final Logger logger = Logger.getLogger(decode(""));
    private ObjectPool recordPool = new ObjectPool();
    /**
     * This is a mutable static, so it sets the capacity of every tracker at once. When a tracker
     * is full, further adds are dropped without notice. For example, with 10 records held, an 11th
     * key is not stored, and finishRecord for that key does nothing.
     */
    public static int maxRecords = 10;
    // records keyed by the caller's object, bounded by maxRecords
    private Map<Object, ExitCallRecord> records = ExitCallRecordMaps.newMap();

    public void addRecord(final Object key, final String detailString, final String toComponentId)
    {
        // The limit is checked before put, so a key already present is not updated once the map is
        // full. Below the limit, a repeated key replaces the earlier mapping.
        if (records.size() < maxRecords)
        {
            // Only detail and component id are set here. Any other fields are as the pool hands
            // them over.
            final ExitCallRecord record = recordPool.acquire();
            record.setDetail(detailString);
            record.setToComponentId(toComponentId);
            records.put(key, record);
        }
    }

    public void addExitCall(final Object key, final SnapshotExitCall exitCall)
    {
        if (records.size() < maxRecords)
        {
            final ExitCallRecord record = recordPool.acquire();
            record.setExitCall(exitCall);
            records.put(key, record);
        }
    }

    public ExitCallRecord getRecord(final Object key)
    {
        return records.get(key);
    }

    public void finishRecord(final Object key, final boolean success)
    {
        // The record is removed first, so a second finishRecord for the same key finds nothing and
        // returns without reporting.
        final ExitCallRecord record = records.remove(key);
        if (record != null)
        {
            // record information for different status
            reportRecord(record, success);
            SnapshotExitCall exitCall = record.getExitCall();
            if(null != exitCall){
                // Adds a count-and-time summary property to the primary exit call.
                appendProperties(record, exitCall);
            }

            exitCall = record.getSecondaryExitCall();
            if(null != exitCall)
            {
                // The secondary exit call gets the raw count and time directly instead of a text
                // property. endTime is cast to int, so values beyond the int range are truncated.
                exitCall.setCount(record.getCount());
                exitCall.setTimeTakenInMillis((int) record.getEndTime());
            }


            // recycle the object within this instance
            recordPool.release(record);
        }
    }

    private void reportRecord(final ExitCallRecord record, final boolean success)
    {
        // The reporter comes from the service singleton, and a report is sent only when a current
        // context exists. The elapsed time is endTime cast to int, and the exit point type is
        // always JDBC. success is passed through, while the other three flags are constants.
        final TransactionMonitor txService = TransactionMonitorService.getInstance();
        final ExitCallReporter proxy = txService.getExitCallReporter();
        final TransactionContext ctx = TransactionMonitorService.getInstance().getCurrentContext();
        if (ctx != null)
        {
            proxy.reportExitCall(ctx.getCurrentComponent(), (int) record.getEndTime(), record.getToComponentId(),
                    TransactionExitPointType.JDBC, ctx.getReportingContext(), success, true, false);
        }
    }

    private void appendProperties(ExitCallRecord record, SnapshotExitCall exitCall)
    {
        // Builds one text from textParts[4], the count, textParts[6], the end time and
        // textParts[5]. It is stored under key textParts[7], replacing any existing value for that
        // key in the exit call's properties.
        StringBuilder sb = new StringBuilder();
        sb.append(textParts[4]).append(record.getCount()).append(" ");
        sb.append(textParts[6]).append(record.getEndTime()).append(textParts[5]);

        // The properties are turned into a map so the put can replace an existing key, and then
        // converted back into an array for setProperties.
        Map<String, String> nvMap = NameValuePair.convertNameValuePairsToMap(exitCall.getProperties());
        nvMap.put(textParts[7], sb.toString());
        exitCall.setProperties(NameValuePair.convertMap(nvMap));
    }

    public void logRecords()
    {
        // Nothing is logged when no records are held or when there is no current context.
        if (records.size() > 0)
        {
            StringBuilder sb = new StringBuilder();
            boolean shouldBreak = (DbCamSupport.loopGuard);
            final TransactionContext ctx = TransactionMonitorService.getInstance().getCurrentContext();

            if (ctx != null)
            {
                // The message is textParts[2], then the component id, then textParts[0], followed
                // by each record's detail wrapped in textParts[1] and textParts[3].
                sb.append(textParts[2]).
                        append(ctx.getCurrentComponent().getComponentId()).
                        append(textParts[0]);
                for (ExitCallRecord record : records.values())
                {
                    sb.append(textParts[1]).append(record.getDetail()).append(textParts[3]);
                    if (shouldBreak)
                    {
                        break;
                    }
                }
                logger.info(sb.toString());
            }
        }
    }

    /**
     * Same scheme as the other decoders, with keys 53, 41, 32, 29 and 16 by position mod 5. A
     * one-char input is first XORed with 0x10.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0x10;
        for (int charIndex = 0, length = chars.length; charIndex < length; charIndex++) {
            switch(charIndex % 5) {
                case 0:
                    chars[charIndex] ^= 53;
                    break;
                case 1:
                    chars[charIndex] ^= 41;
                    break;
                case 2:
                    chars[charIndex] ^= 32;
                    break;
                case 3:
                    chars[charIndex] ^= 29;
                    break;
                default:
                    chars[charIndex] ^= 16;
                    break;
            }
        }
        return new String(chars).intern();
    }

    /**
     * These eight texts are indexed 0 to 7 by appendProperties and logRecords. They are static
     * finals built through decode when the class loads.
     */
    private static final String[] textParts = new String[]{
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
    };
}
