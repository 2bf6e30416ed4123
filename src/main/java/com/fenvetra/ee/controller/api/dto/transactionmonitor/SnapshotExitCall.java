/*
 * Holds one outgoing call recorded in a transaction snapshot: which exit point it went through,
 * where it went, how long it took, how often it ran and how often it failed. Counters and time
 * totals are built up by the add and increment methods when repeated calls are merged into one
 * record. Min and max times are tracked beside the running total. Parallel hotspot arrays grow
 * five slots at a time. Properties can be turned into a single string and parsed back.
 * getExitPointCall picks the key from the exit point name, then the deprecated type, then the
 * custom id. The copy constructor gives the copy its own hotspot arrays but shares the properties
 * array.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionKey;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.string.GuidParser;

import java.util.ArrayList;
import java.util.List;

@ConfigObjectType(fileName = "TransactionMonitor.proto")
public class SnapshotExitCall implements SingularitySerializable {
    /**
     * A fixed value, so objects written with Java serialization can still be read back while the
     * class stays compatible.
     */
    @Persisted
    private static final long serialVersionUID = 1l;
    /**
     * A zero-length array can never be changed, so one shared instance can be handed out instead
     * of allocating a new empty array each time.
     */
    @Persisted
    public static final SnapshotExitCall[] EMPTY = new SnapshotExitCall[0];

    /**
     * Still read by getExitPointCall, as the second choice after a non-blank exitPointName.
     */
    @Deprecated
    @FieldIndex(2)
    private TransactionExitPointType type;

    /**
     * The no-arg constructor sets this to -1 and the type-based constructor leaves it at 0;
     * getExitPointCall uses it only when both exitPointName and type give nothing.
     */
    @FieldIndex(3)
    private long customExitPointId;

    @FieldIndex(4)
    private String detailString;

    @FieldIndex(5)
    private NameValuePair[] properties;

    @FieldIndex(6)
    private String toComponentId;

    @FieldIndex(7)
    private int timeTakenInMillis;

    @FieldIndex(8)
    private int count;

    @FieldIndex(9)
    private int errorCount;

    @FieldIndex(10)
    private String errorDetails;

    @FieldIndex(11)
    private String snapshotSequenceCounter;

    @FieldIndex(12)
    private String callingMethod;

    @FieldIndex(13)
    private String exitPointName;

    @FieldIndex(14)
    private long timestamp;

    /**
     * This and the other transient fields are left out by Java's default serialization, so they
     * only live in memory. Their initializers run only through a constructor.
     */
    @Persisted
    private transient int resultSetRows = 0;

    @Persisted
    private transient long iterationTime = 0;

    @Persisted
    private transient long base = 0;

    @Persisted
    private boolean customActivity;

    @Persisted
    private transient boolean prepStmtValuesSubstituted = false;

    @Persisted
    private transient boolean cloned;

    /**
     * Parallel to hotspotIndicesTimeTaken and hotspotIndicesErrorDetails: slot i of each array
     * describes the same hotspot. All three stay null until the first addHotspotIndex call.
     */
    @Persisted
    private short[] hotspotIndices = null;

    @Persisted
    private int[] hotspotIndicesTimeTaken = null;

    @Persisted
    private String[] hotspotIndicesErrorDetails = null;

    /**
     * The number of slots in use, which is also the position the next addHotspotIndex writes to;
     * slots at or beyond it hold -1 or null.
     */
    @Persisted
    private transient short nextHotspotIndex = 0;

    /**
     * Only raised by updateMaxTimeTakenInMs, and its partner below is only lowered by
     * updateMinTimeTakenInMs, so each moves in one direction from its starting value.
     */
    @Persisted
    private transient int maxTimeTakenInMs = CallLimits.maxInt();

    @Persisted
    private transient int minTimeTakenInMs = CallLimits.minInt();

    /**
     * Created on demand by addBindVariables, so it is null until the first bind values are added.
     */
    @Persisted
    private transient List<Object[]> listOfBindVariables;

    @Persisted
    private transient int queryDroppedCount;

    @Persisted
    private transient boolean preparedStmtBatch = false;

    @Persisted
    private transient int addBatchCountForPS = 0;

    /**
     * Volatile, so a write from one thread is seen by other threads reading hasBeenAddedToCG.
     */
    @Persisted
    private transient volatile boolean addedToCG = false;

    @Persisted
    public static final String ASYNC_EXITCALL_PROPERTY_NAME = decode("");
    @Persisted
    public static final String ASYNC_EXITCALL_PROPERTY_VALUE_YES = decode("");
    @Persisted
    public static final String ASYNC_CONTINUATION_PROPERTY_NAME = decode("");

    /**
     * Stays -1 until setTimeTakenInNanos is called. Nothing else in this class updates it,
     * including addTimeTaken.
     */
    @Persisted
    private int timeTakenInNanos = -1;

    @Persisted
    private transient CallElement callElement;

    @Persisted
    private transient boolean valid = true;

    /**
     * Null until set; hasNestedAsyncCalls treats null and an empty list the same.
     */
    @Persisted
    private transient List<SnapshotExitCall> nestedAsyncCalls = null;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public CallElement getCallElement() {
        return callElement;
    }

    public void setCallElement(CallElement callElement) {
        this.callElement = callElement;
    }

    public List<SnapshotExitCall> getNestedAsyncCalls() {
        return nestedAsyncCalls;
    }

    public void setNestedAsyncCalls(List<SnapshotExitCall> nestedAsyncCalls) {
        this.nestedAsyncCalls = nestedAsyncCalls;
    }

    public boolean hasNestedAsyncCalls() {
        // False for both a null list and an empty list, so callers need only this one check.
        return null != nestedAsyncCalls && nestedAsyncCalls.size() > 0;
    }

    public int getTimeTakenInNanos() {
        return timeTakenInNanos;
    }

    public void setTimeTakenInNanos(int timeTakenInNanos) {
        this.timeTakenInNanos = timeTakenInNanos;
    }

    public boolean isCustomActivity() {
        return customActivity;
    }

    public void setCustomActivity(boolean customActivity) {
        this.customActivity = customActivity;
    }

    public boolean hasBeenAddedToCG() {
        return addedToCG;
    }

    public void setAddedToCG(boolean gotAddedToCG) {
        this.addedToCG = gotAddedToCG;
    }

    public boolean isPreparedStmtBatch() {
        return preparedStmtBatch;
    }

    public void setPreparedStmtBatch(boolean prepBatch) {
        preparedStmtBatch = prepBatch;
    }

    public List<Object[]> getListOfBindVariables() {
        return listOfBindVariables;
    }

    public void setListOfBindVariables(List<Object[]> listOfBindVariables) {
        this.listOfBindVariables = listOfBindVariables;
    }

    public void addBindVariables(Object[] bindVars) {
        // Create the list on first use, so callers never have to set it up first.
        if (null == listOfBindVariables) {
            listOfBindVariables = new ArrayList<Object[]>();
        }
        ((ArrayList<Object[]>) listOfBindVariables).add(bindVars);
    }

    /**
     * objs must not be null, because ArrayList.addAll throws NullPointerException on a null
     * collection. The elements are added in the order they come.
     */
    public void addBindVariables(List<Object[]> objs) {
        if (null == listOfBindVariables) {
            listOfBindVariables = new ArrayList<Object[]>();
        }
        ((ArrayList<Object[]>) listOfBindVariables).addAll(objs);
    }

    public boolean hasBindVariables() {
        return null != listOfBindVariables && listOfBindVariables.size() > 0;
    }

    public int getQueryDroppedCount() {
        return queryDroppedCount;
    }

    public void setQueryDroppedCount(int queryDroppedCount) {
        this.queryDroppedCount = queryDroppedCount;
    }

    @Persisted
    public static final String QUERY_TYPE = decode("");
    @Persisted
    public static final String QUERY_STMT_TYPE = decode("");
    @Persisted
    public static final String QUERY_DELIMITER = "";
    /**
     * A single-character form of the delimiter, for code that splits or scans by char.
     */
    @Persisted
    public static final char QUERY_DELIMITER_CHAR = '|';
    @Persisted
    public static final String QUERY_STMT_TYPE_PREPARED = decode("");
    @Persisted
    public static final String QUERY_STMT_TYPE_STRING = decode("");
    @Persisted
    public static final String NUM_SOCKET_READS = decode("");
    @Persisted
    public static final String NUM_SOCKET_BYTES_READS = decode("");
    @Persisted
    public static final String SOCKET_READ_TIME = decode("");
    @Persisted
    public static final String NUM_SOCKET_WRITES = decode("");
    @Persisted
    public static final String NUM_SOCKET_BYTES_WRITTEN = decode("");
    @Persisted
    public static final String SOCKET_WRITE_TIME = decode("");
    @Persisted
    public static final String SESSION_ID = decode("");
    @Persisted
    public static final String DB2_SSID = decode("");

    /**
     * Appends each pair's name and value, with their separators, in array order. A null properties
     * array gives the empty string, and so does an empty one, because the loop never runs. A null
     * name or value is added as the text null.
     */
    public String getPropertiesAsString() {
        String propertiesAsString = "";
        if (getProperties() != null) {
            NameValuePair[] pairs = getProperties();
            int length = pairs.length;
            for (int i = 0; i < length; ++i) {
                NameValuePair prop = pairs[i];
                propertiesAsString = propertiesAsString + prop.getName() + "" + prop.getValue() + "";
            }
        }
        return propertiesAsString;
    }

    /**
     * Reads the format written by getPropertiesAsString. A null or blank input gives an empty
     * array, not null, so getProperties can be looped over safely afterwards.
     */
    public void setPropertiesFromString(String propertiesAsString) {
        List<NameValuePair> props;
        if (propertiesAsString != null && propertiesAsString.trim().length() != 0) {
            props = new ArrayList<NameValuePair>();
            String[] nameValueStrArr = GuidParser.split(propertiesAsString, "");
            String[] entries = nameValueStrArr;
            int length = nameValueStrArr.length;
            for (int i = 0; i < length; ++i) {
                String nameValStr = entries[i];
                // Each entry is split again into name and value. Only the first two parts are
                // used; any further parts are dropped.
                String[] nameAndValueStrs = GuidParser.split(nameValStr, "");
                NameValuePair nameAndValue = new NameValuePair();
                nameAndValue.setName(nameAndValueStrs[0]);
                // An entry with no value part gets an empty value instead of null, which keeps
                // containsProperty's null checks from skipping it.
                if (nameAndValueStrs.length == 1) {
                    nameAndValue.setValue("");
                } else {
                    nameAndValue.setValue(nameAndValueStrs[1]);
                }
                props.add(nameAndValue);
            }
            this.properties = CollectionUtil.toArray(props, new NameValuePair[props.size()]);
        } else {
            this.properties = new NameValuePair[0];
        }
    }

    /**
     * Builds a call keyed by the deprecated type. customExitPointId stays 0 and exitPointName
     * stays null, so getExitPointCall falls through to the type. Detail, error details and
     * properties start empty instead of null.
     */
    public SnapshotExitCall(TransactionExitPointType type, String toComponentId, int timeTakenInMillis, int count, int errorCount) {
        this.type = type;
        this.detailString = "";
        this.properties = new NameValuePair[0];
        this.toComponentId = toComponentId;
        this.timeTakenInMillis = timeTakenInMillis;
        this.errorDetails = "";
        this.count = count;
        this.errorCount = errorCount;
    }

    /**
     * Same as the type-based constructor, but keyed by a custom exit point id. type stays null, so
     * getExitPointCall uses the id unless an exit point name is set later.
     */
    public SnapshotExitCall(long customExitPointId, String toComponentId, int timeTakenInMillis, int count, int errorCount) {
        this.customExitPointId = customExitPointId;
        this.detailString = "";
        this.properties = new NameValuePair[0];
        this.toComponentId = toComponentId;
        this.timeTakenInMillis = timeTakenInMillis;
        this.errorDetails = "";
        this.count = count;
        this.errorCount = errorCount;
    }

    /**
     * One call by default. The -1 id marks that no custom exit point was given. detailString,
     * errorDetails and properties stay null here, unlike in the other constructors.
     */
    public SnapshotExitCall() {
        this.count = 1;
        this.customExitPointId = -1L;
    }

    public TransactionExitPointType getType() {
        return this.type;
    }

    public void setType(TransactionExitPointType type) {
        this.type = type;
    }

    public String getDetailString() {
        return this.detailString;
    }

    public void setDetailString(String detailString) {
        this.detailString = detailString;
    }

    public NameValuePair[] getProperties() {
        return this.properties;
    }

    public void setProperties(NameValuePair[] properties) {
        this.properties = properties;
    }

    public String getToComponentId() {
        return this.toComponentId;
    }

    public void setToComponentId(String toComponentId) {
        this.toComponentId = toComponentId;
    }

    public int getTimeTakenInMillis() {
        return this.timeTakenInMillis;
    }

    /**
     * Replaces the total and feeds the same value to the min and max trackers, so the value is
     * treated as one call's time.
     */
    public void setTimeTakenInMillis(int timeTakenInMillis) {
        this.timeTakenInMillis = timeTakenInMillis;
        this.updateMaxTimeTakenInMs(timeTakenInMillis);
        this.updateMinTimeTakenInMs(timeTakenInMillis);
    }

    /**
     * Adds to the total, but the min and max see only this call's time. For example, a total of 30
     * plus 20 gives 50, while max is compared with 20, not 50.
     */
    public void addTimeTaken(int timeTakenInMillis) {
        this.timeTakenInMillis += timeTakenInMillis;
        this.updateMaxTimeTakenInMs(timeTakenInMillis);
        this.updateMinTimeTakenInMs(timeTakenInMillis);
    }

    /**
     * Keeps the larger of the stored value and the argument; equal values change nothing.
     */
    public void updateMaxTimeTakenInMs(int maxTimeTakenInMs) {
        if (maxTimeTakenInMs > this.maxTimeTakenInMs) {
            this.maxTimeTakenInMs = maxTimeTakenInMs;
        }
    }

    /**
     * Keeps the smaller of the stored value and the argument; equal values change nothing.
     */
    public void updateMinTimeTakenInMs(int minTimeTakenInMs) {
        if (minTimeTakenInMs < this.minTimeTakenInMs) {
            this.minTimeTakenInMs = minTimeTakenInMs;
        }
    }

    public int getMaxTimeTakenInMs() {
        return maxTimeTakenInMs;
    }

    public int getMinTimeTakenInMs() {
        return minTimeTakenInMs;
    }

    public String getSnapshotSequenceCounter() {
        return this.snapshotSequenceCounter;
    }

    public void setSnapshotSequenceCounter(String snapshotSequenceCounter) {
        this.snapshotSequenceCounter = snapshotSequenceCounter;
    }

    public String getErrorDetails() {
        return this.errorDetails;
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    public String getCallingMethod() {
        return this.callingMethod;
    }

    public void setCallingMethod(String callingMethod) {
        this.callingMethod = callingMethod;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Adds to the merged call count. A negative increment lowers it, and nothing stops it going
     * below zero.
     */
    public void incrementCount(int increment) {
        this.count += increment;
    }

    public int getErrorCount() {
        return this.errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    /**
     * Adds to the error count the same way incrementCount adds to count, without checking it
     * against count.
     */
    public void incrementErrorCount(int errorCountIncrement) {
        this.errorCount += errorCountIncrement;
    }

    public boolean isCloned() {
        return cloned;
    }

    public void setCloned(boolean cloned) {
        this.cloned = cloned;
    }

    public long getCustomExitPointId() {
        return customExitPointId;
    }

    public void setCustomExitPointId(long customExitPointId) {
        this.customExitPointId = customExitPointId;
    }

    /**
     * Builds the lookup key in priority order. First comes a non-blank exitPointName, then the
     * deprecated type, then customExitPointId. A name made only of spaces is skipped.
     */
    public TransactionKey getExitPointCall() {
        if (exitPointName != null && exitPointName.trim().length() != 0) {
            return new TransactionKey(exitPointName);
        }
        TransactionExitPointType type = getType();        
        if(type!=null){
            return new TransactionKey(EnumUtils.nameOfOther(type, type)); // falls back to the deprecated type field
        }
        return new TransactionKey(customExitPointId);
    }

    /**
     * True only when some pair matches both name and value exactly, case included. Pairs with a
     * null name or value never match, and a null or empty properties array gives false.
     */
    public boolean containsProperty(String name, String value) {
        if (this.properties != null && this.properties.length > 0) {
            NameValuePair[] pairs = this.properties;
            int length = pairs.length;

            for(int i = 0; i < length; ++i) {
                NameValuePair nameValuePair = pairs[i];
                if (nameValuePair.getName() != null && nameValuePair.getValue() != null && nameValuePair.getName().equals(name) && nameValuePair.getValue().equals(value)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public String toString() {
        // Joins the exit point key, time, count, error count, target component, sequence counter
        // and detail string, each after its own label, in that order.
        return decode("") + this.getExitPointCall() + decode("") + this.timeTakenInMillis + decode("") + this.count + decode("") + this.errorCount + decode("") + this.toComponentId + decode("") + this.snapshotSequenceCounter + decode("") + this.detailString;
    }

    public String getExitPointName() {
        return exitPointName;
    }

    public void setExitPointName(String exitPointName) {
        this.exitPointName = exitPointName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Adds a batch of result set rows to the running total; incrementResultSetRowCount adds one
     * row at a time to the same total.
     */
    public void addResultSetRowsCount(int rsRows) {
        this.resultSetRows += rsRows;
    }

    public void incrementResultSetRowCount() {
        this.resultSetRows += 1;
    }

    /**
     * Adds iteration time to the running total. Nothing in this class resets it except the copy
     * constructor, which copies the source's total.
     */
    public void addResultSetIterationTime(long iterTime) {
        this.iterationTime += iterTime;
    }

    public void setBase(long baseTime) {
        this.base = baseTime;
    }

    public long getBase() {
        return base;
    }

    public int getResultSetRows() {
        return resultSetRows;
    }

    public long getIterationTime() {
        return iterationTime;
    }

    public short[] getHotspotIndices() {
        return hotspotIndices;
    }

    public int[] getHotspotIndicesTimeTaken() {
        return hotspotIndicesTimeTaken;
    }

    public void setHotspotIndicesTimeTaken(int[] hotspotIndicesTimeTaken) {
        this.hotspotIndicesTimeTaken = hotspotIndicesTimeTaken;
    }

    public String[] getHotspotIndicesErrorDetails() {
        return hotspotIndicesErrorDetails;
    }

    public void setHotspotIndicesErrorDetails(String[] hotspotIndicesErrorDetails) {
        this.hotspotIndicesErrorDetails = hotspotIndicesErrorDetails;
    }

    public void setHotspotIndices(short[] activityIndices) {
        this.hotspotIndices = activityIndices;
    }

    public short getNextHotspotIndex() {
        return nextHotspotIndex;
    }

    public void setNextHotspotIndex(short nextActivityIndex) {
        this.nextHotspotIndex = nextActivityIndex;
    }

    public int getAddBatchCountForPS() {
        return addBatchCountForPS;
    }

    public void setAddBatchCountForPS(int pSAddBatchCount) {
        this.addBatchCountForPS = pSAddBatchCount;
    }

    /**
     * Appends one hotspot to the three parallel arrays. They start at five slots filled with -1 or
     * null, and when full they grow by five. For example, after five adds nextHotspotIndex is 5,
     * equal to the length. New arrays of length 10 get slots 0 to 4 copied, slots 6 to 9 filled
     * with -1 or null, and slot 5 is written right away.
     */
    public void addHotspotIndex(short activityIndex, int timeTakenInMillis, String errorDetail) {
        if (hotspotIndices == null) {
            hotspotIndices = new short[]{-1,-1,-1,-1,-1};
            hotspotIndicesTimeTaken = new int[]{-1,-1,-1,-1,-1};
            hotspotIndicesErrorDetails = new String[]{null,null,null,null,null};
        } else if (nextHotspotIndex == hotspotIndices.length) {
            short[] newActivityIndices = new short[nextHotspotIndex + 5];
            System.arraycopy(hotspotIndices, 0, newActivityIndices, 0, nextHotspotIndex);
            // Slot nextHotspotIndex is left out of the fill because the lines after the if block
            // write it straight away.
            CollectionUtils.fill(newActivityIndices, nextHotspotIndex + 1, newActivityIndices.length, (short)-1);
            hotspotIndices = newActivityIndices;

            int[] newTimeTakenInMillis = new int[nextHotspotIndex + 5];
            System.arraycopy(hotspotIndicesTimeTaken, 0, newTimeTakenInMillis, 0, nextHotspotIndex);
            CollectionUtils.fill(newTimeTakenInMillis, nextHotspotIndex + 1, newTimeTakenInMillis.length, -1);
            hotspotIndicesTimeTaken = newTimeTakenInMillis;

            String[] newErrorDetails = new String[nextHotspotIndex + 5];
            System.arraycopy(hotspotIndicesErrorDetails, 0, newErrorDetails, 0, nextHotspotIndex);
            CollectionUtils.fill(newErrorDetails, nextHotspotIndex + 1, newErrorDetails.length, null);
            hotspotIndicesErrorDetails = newErrorDetails;
        }
        // All three arrays are written at the same position, so they stay in step;
        // nextHotspotIndex then moves past the slot just filled.
        hotspotIndices[nextHotspotIndex] = activityIndex;
        hotspotIndicesTimeTaken[nextHotspotIndex] = timeTakenInMillis;
        hotspotIndicesErrorDetails[nextHotspotIndex] = errorDetail;
        nextHotspotIndex++;
    }

    public boolean isPrepStmtValuesSubstituted() {
        return prepStmtValuesSubstituted;
    }

    public void setPrepStmtValuesSubstituted(boolean prepStmtValuesSubstituted) {
        this.prepStmtValuesSubstituted = prepStmtValuesSubstituted;
    }

    /**
     * Copies the listed fields from exitCall. The properties array is shared by reference, so a
     * change to an element shows in both. Fields not listed, such as timestamp, timeTakenInNanos,
     * type data for min and max times, bind variables and nested calls, start from their declared
     * defaults.
     */
    public SnapshotExitCall(SnapshotExitCall exitCall) {
        this.type = exitCall.type;
        this.detailString = exitCall.detailString;
        this.properties = exitCall.properties;
        this.toComponentId = exitCall.toComponentId;
        this.timeTakenInMillis = exitCall.timeTakenInMillis;
        this.count = exitCall.count;
        this.errorCount = exitCall.errorCount;
        this.errorDetails = exitCall.errorDetails;
        this.snapshotSequenceCounter = exitCall.snapshotSequenceCounter;
        this.callingMethod = exitCall.callingMethod;
        this.cloned = exitCall.cloned;
        this.resultSetRows = exitCall.resultSetRows;
        this.iterationTime = exitCall.iterationTime;
        this.addBatchCountForPS = exitCall.addBatchCountForPS;
        this.hotspotIndices = exitCall.hotspotIndices;
        this.nextHotspotIndex = exitCall.nextHotspotIndex;
        this.customActivity = exitCall.customActivity;
        this.customExitPointId = exitCall.customExitPointId;
        this.exitPointName = exitCall.exitPointName;

        // Deep copy the hotspot arrays
        this.hotspotIndices = exitCall.hotspotIndices != null ? new short[exitCall.hotspotIndices.length] : null;
        if (this.hotspotIndices != null) {
            System.arraycopy(exitCall.hotspotIndices, 0, this.hotspotIndices, 0, this.hotspotIndices.length);
        }
        this.hotspotIndicesErrorDetails = exitCall.hotspotIndicesErrorDetails != null ? new String[exitCall.hotspotIndicesErrorDetails.length] : null;
        if (this.hotspotIndicesErrorDetails != null) {
            System.arraycopy(exitCall.hotspotIndicesErrorDetails, 0, this.hotspotIndicesErrorDetails, 0, this.hotspotIndicesErrorDetails.length);
        }
        this.hotspotIndicesTimeTaken = exitCall.hotspotIndicesTimeTaken != null ? new int[exitCall.hotspotIndicesTimeTaken.length] : null;
        if (this.hotspotIndicesTimeTaken != null) {
            System.arraycopy(exitCall.hotspotIndicesTimeTaken, 0, this.hotspotIndicesTimeTaken, 0, this.hotspotIndicesTimeTaken.length);
        }
    }

    // Unmasks a stored string by XOR with a repeating five-value key
    private static String decode(String masked) {
        // Works on a copy of the characters, so the argument string is left as it is.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key is chosen by position modulo 5, so the same five values repeat along the
            // whole string.
            switch (i % 5) {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 111;
                    break;
            }
            // XOR with the same key undoes itself, so running the result through this loop again
            // gives back the input.
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns one shared instance for equal text, so constants decoded from the same
        // input are the same object.
        return new String(chars).intern();
    }
}
