/*
 * Keeps the end-user-monitoring state of one web request as it passes through one or more
 * business-transaction entry points, and pushes that state to the browser-facing reporter as
 * metadata. A request starts either from beginFilterRequest or from the first enabled entry point,
 * which sets the state and a new guid. handleEvent then binds the request and response once and
 * replays all metadata gathered so far. startTransaction and the endTransaction methods add the bt
 * id, estimates and durations, with each metric tagged by the entry count. The snapshot methods
 * write the server snapshot type at most once, and reset returns everything to NO_REQUEST.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.EumUrlFactory;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestConfigurator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestDataReader;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.SegmentUriNaming;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.RandomIds;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EUMRequestContext implements EUMContextApi {
    private static final Logger logger;
    private static final String emptyString = "";
    private static final String emptyStringAlt = "";
    /**
     * Compiled once in the static block; each instance makes its own matcher from it.
     */
    static final Pattern pattern;
    private static final int MAX_NESTING = 5;

    /**
     * Created with empty input and handed to the reporter in handleEvent, so each context has its
     * own matcher state.
     */
    final Matcher matcher;
    private final EumSettingsManager agentState;
    private final TransactionMonitor transactionMonitor;
    private final RequestDataReader requestSource;
    private final EumUrlFactory agentConfig;
    private final EUMEventReporter eumReporter;
    private final SegmentUriNaming namingScheme;

    /**
     * While NO_REQUEST, putMetadata drops everything, so metrics recorded before a request starts
     * are lost.
     */
    EUMContext$State state;
    /**
     * Counts entry points started in this request; recordMetric appends it to the tag and stops
     * storing metrics once it passes 5.
     */
    int entryCount;
    String guid;
    /**
     * LinkedHashMap keeps insertion order, so sendMetadata and appendMetadata emit keys in the
     * order first recorded; a repeated key replaces its value but keeps its first position.
     */
    Map<EUMMetadataKey, Object> metadata;
    final EUMMetadataBuilder eumData;
    CurrentEntryPoint currentEntry;
    TransactionEntryPointType entryPointType;
    /**
     * Guards recordBtId so the bt id and estimate are written once per entry point;
     * endTransactionWith clears it for the next entry.
     */
    boolean btIdRecorded;
    private volatile boolean snapshotRecorded;
    private boolean entryErrorsRecorded;
    /**
     * Holds a deferred inflight slow-session snapshot; markSnapshot consumes it with
     * compareAndSet, so only one caller writes it.
     */
    private final com.fenvetra.ee.util.spi.IAtomicBoolean snapshotFlag;
    private boolean sampled;
    private boolean reported;
    private boolean completed;

    /**
     * When non-zero, the constructor toggles the shared guard flag, sendMetadata sends only the
     * first key, and recordMetric also logs after storing.
     */
    public static int flipCount;

    static {
        logger = Logger.getLogger(EUMRequestContext.xorDecode(EUMRequestContext.toXorChars("")));
        pattern = Pattern.compile(EUMRequestContext.xorDecode(EUMRequestContext.toXorChars("")));
    }

    public EUMRequestContext(EumSettingsManager eumSettingsManager, TransactionMonitor serviceInstance,
                             RequestDataReader requestDataReader, EumUrlFactory eumUrlFactory,
                             SegmentUriNaming segmentUriNaming, EUMMetadataBuilder eumMetadataBuilder,
                             EUMEventReporter eumEventReporter) {
        // Read once, so a change during construction does not affect this instance's toggle.
        int flips = flipCount;
        this.matcher = pattern.matcher("");
        this.state = EUMContext$State.NO_REQUEST;
        this.entryCount = 0;
        this.metadata = new LinkedHashMap();
        this.btIdRecorded = false;
        this.snapshotRecorded = false;
        this.entryErrorsRecorded = false;
        this.snapshotFlag = new com.fenvetra.ee.util.javaspecific.AtomicBooleanHolder(false);
        this.agentState = eumSettingsManager;
        this.transactionMonitor = serviceInstance;
        this.requestSource = requestDataReader;
        this.agentConfig = eumUrlFactory;
        this.namingScheme = segmentUriNaming;
        this.eumReporter = eumEventReporter;
        this.eumData = eumMetadataBuilder;
        // Each construction while flipCount is non-zero flips a process-wide static, so two such
        // constructions cancel each other out.
        if(flips != 0) {
            AFastMethodInterceptor.guardFlag = !AFastMethodInterceptor.guardFlag;
        }

    }

    /**
     * The metadata builder and the reporter are built over the same request reader, so both read
     * the request the same way.
     */
    public EUMRequestContext(EumSettingsManager eumSettingsManager, TransactionMonitor serviceInstance,
                             RequestDataReader requestDataReader, RequestConfigurator requestConfigurator,
                             EumUrlFactory eumUrlFactory, SegmentUriNaming segmentUriNaming) {
       this(eumSettingsManager, serviceInstance, requestDataReader, eumUrlFactory, segmentUriNaming,
            new EUMMetadataBuilder(requestDataReader), new EUMEventReporter(eumSettingsManager,
            requestDataReader, requestConfigurator, serviceInstance));
    }

    /**
     * Wires the context to the process singletons, with a fresh URI naming helper per context.
     */
    public EUMRequestContext() {
        this(EumSettingsManager.getInstance(), TransactionMonitorService.getService(), RequestDataReader.getInstance(),
             RequestConfigurator.getInstance(), EumUrlFactory.getInstance(), new SegmentUriNaming());
    }

    /**
     * Precondition, checked only with assertions enabled: a filter request must not already be
     * running. The state is set before the GUID is written because putMetadata ignores keys while
     * the state is NO_REQUEST.
     */
    void startRequest(EUMContext$State eumContextState) {
        assert !this.isFilterRequest();

        this.state = eumContextState;
        this.guid = RandomIds.newGuid();
        this.putMetadata(EUMMetadataKey.GUID, this.guid, messages[2]);
    }

    /**
     * Besides the fields, this clears the metadata builder's bound request, so a later handleEvent
     * can bind a new one.
     */
    private void reset() {
        this.state = EUMContext$State.NO_REQUEST;
        this.entryCount = 0;
        this.sampled = false;
        this.guid = null;
        this.eumData.reset();
        this.metadata.clear();
        this.eumReporter.reset();
        this.reported = false;
        this.completed = false;
        this.entryPointType = null;
        this.snapshotRecorded = false;
        this.entryErrorsRecorded = false;
        this.snapshotFlag.set(false);
    }

    /**
     * Binds the request only once per started request; after that, eumData.request is non-null and
     * later calls do nothing. The assertion requires request and response to be bound together.
     */
    public void handleEvent(Object requestObject, Object responseObject) {
        assert (this.eumData.request == null) == (this.eumData.response == null);

        if(this.state != EUMContext$State.NO_REQUEST && this.eumData.request == null) {
            // An ignored URI discards the whole context, including the GUID and any metadata
            // already collected.
            if(this.namingScheme.isIgnoredUri(this.requestSource.getUri(requestObject))) {
                this.reset();
            } else {
                this.eumData.setRequestResponse(requestObject, responseObject);
                this.eumReporter.init(requestObject, responseObject, this.matcher, this.eumData.reportOptions);
                // Replays metadata put before the request was bound, so it reaches the reporter
                // with the real request and response.
                this.sendMetadata();
                this.eumReporter.reportEntryPoint(this.entryPointType, requestObject, this.guid);
            }
        }
    }

    public void beginFilterRequest(EUMConstants$ContextInitType eumConstants$ContextInitType) {
        if(this.agentState.isEnabled()) {
            this.startRequest(EUMContext$State.IN_FILTER_REQUEST);
        }

    }

    public void clearContext() {
        if(this.agentState.isEnabled()) {
            this.reset();
        }
    }

    /**
     * If no transaction context is current, currentEntry becomes null and startTransaction does
     * nothing.
     */
    public void beginEntryPoint(TransactionEntryPointType entryPointType) {
        TransactionContext transactionContext = this.transactionMonitor.getCurrentContext();
        this.currentEntry = transactionContext != null?new CurrentEntryPoint(transactionContext):null;
        this.startTransaction(this.currentEntry, entryPointType);
    }

    /**
     * Null or disabled entry points are skipped entirely, and entryCount is not incremented.
     */
    void startTransaction(EntryPointMetrics entryPointMetrics, TransactionEntryPointType entryPointType) {
        if(entryPointMetrics != null && !entryPointMetrics.isDisabled()) {
            long btId = entryPointMetrics.getBtId();
            if(EUMRequestContext.logger.isDebugEnabled()) {
                EUMRequestContext.logger.debug(messages[7] + btId + "");
            }

            TransactionContext5 transactionInfo = this.getTransactionInfo();
            if(transactionInfo != null) {
                Object requestObject = transactionInfo.getRequest();
                Object responseObject = transactionInfo.getResponse();
                if(requestObject != null && responseObject != null) {
                    // With no request yet, the request is scoped to this single entry, and
                    // endTransactionWith resets it when the entry ends. A filter request instead
                    // survives across entries.
                    if(this.state == EUMContext$State.NO_REQUEST) {
                        this.startRequest(EUMContext$State.IN_SINGLE_BT_REQUEST);
                    }

                    this.handleEvent(requestObject, responseObject);
                }
            }

            // Links the entry point to this context; endTransactionWith unlinks it again.
            entryPointMetrics.setEumContext(this);
            this.sampled = this.shouldSample(transactionInfo, btId);
            this.entryPointType = entryPointType;
            // Incremented before recordBtId, so the first entry's metrics are tagged 1, and a
            // sixth nested entry (count 6) has its metrics only logged.
            ++this.entryCount;
            this.recordBtId(entryPointMetrics);
            this.eumReporter.reportEntryPoint(entryPointType, this.eumData.request, this.guid);
        }
    }

    /**
     * All four checks must pass. The last asks the id tracker whether this bt id is tracked;
     * completeEntry later releases the same id.
     */
    boolean shouldSample(TransactionContext5 transactionContext, long btId) {
        return this.agentState.isRequestEligible(this.transactionMonitor.getCurrentTransaction()) && this.agentState.isEnabled() && this.agentState.isJsEnabled() && this.agentState.getIdTracker().isTracked(btId);
    }

    public void endTransaction(int duration) {
        this.endTransactionWith(duration, this.getCurrentEntry());
        // Cleared after ending, so a later completeEntry sees null, gets bt id 0 and releases
        // nothing.
        this.currentEntry = null;
    }

    /**
     * The duration is stored as an Integer, whereas endTransaction(EntryPointMetrics) stores the
     * entry's own duration as a Long.
     */
    void endTransactionWith(int duration, EntryPointMetrics entryPointMetrics) {
        if(entryPointMetrics != null && !entryPointMetrics.isDisabled()) {
            if(EUMRequestContext.logger.isDebugEnabled()) {
                EUMRequestContext.logger.debug(messages[1] + entryPointMetrics.getBtId() + "");
            }

            this.recordBtId(entryPointMetrics);
            this.recordMetric(EUMMetadataKey.BT_DURATION, Integer.valueOf(duration));
            // The metrics above are reported before the reset, so a single-BT request still
            // delivers its last values.
            if(this.state == EUMContext$State.IN_SINGLE_BT_REQUEST) {
                this.reset();
            }

            entryPointMetrics.setEumContext(null);
            this.entryPointType = null;
            // Re-armed here, so the next entry point records its own bt id.
            this.btIdRecorded = false;
        }
    }

    public void endCurrentTransaction() {
        this.endTransaction(this.getCurrentEntry());
    }

    /**
     * Unlike endTransactionWith, this leaves the state, the entry link and btIdRecorded untouched,
     * so the request keeps going.
     */
    void endTransaction(EntryPointMetrics entryPointMetrics) {
        if(entryPointMetrics != null) {
            this.recordBtId(entryPointMetrics);
            this.recordMetric(EUMMetadataKey.BT_DURATION, Long.valueOf(entryPointMetrics.getDuration()));
        }

    }

    /**
     * A bt id of 0, which getBtId returns for a null entry, counts as absent. The response-time
     * estimate is written only together with the first bt id.
     */
    private void recordBtId(EntryPointMetrics entryPointMetrics) {
        long btId = this.getBtId(entryPointMetrics);
        if(btId != 0L && !this.btIdRecorded) {
            this.btIdRecorded = true;
            this.recordMetric(EUMMetadataKey.BT_ID, Long.valueOf(btId));
            Long estimatedResponseTime = entryPointMetrics.getEstimatedResponseTime();
            if(estimatedResponseTime != null) {
                this.recordMetric(EUMMetadataKey.BT_ESTIMATE_RESPONSE_TIME, estimatedResponseTime);
            }
        }

    }

    /**
     * Written at most once between resets.
     */
    public void recordEntryPointErrors() {
        if(!this.entryErrorsRecorded) {
            this.putMetadata(EUMMetadataKey.HAS_ENTRY_POINT_ERRORS, "", messages[3]);
            this.entryErrorsRecorded = true;
        }
    }

    /**
     * Nothing happens once a snapshot is recorded. The policy string is compared with the names
     * EnumUtils gives for the SnapshotPolicy constants.
     */
    public void setSnapshotPolicy(String policy, boolean markSnapshot) {
        if(!this.snapshotRecorded) {
            if(EnumUtils.nameOf(SnapshotPolicy.HOTSPOT, SnapshotPolicy.HOTSPOT).equals(policy)) {
                return;
            }

            // An inflight slow-session policy without markSnapshot is deferred: markSnapshot
            // writes it later if the flag is still set.
            if(!markSnapshot && EnumUtils.nameOf(SnapshotPolicy.INFLIGHT_SLOW_SESSION, SnapshotPolicy.INFLIGHT_SLOW_SESSION).equals(policy)) {
                this.snapshotFlag.set(true);
            } else {
                String snapshotPolicyValue = "";
                if(EnumUtils.nameOf(SnapshotPolicy.INFLIGHT_SLOW_SESSION, SnapshotPolicy.INFLIGHT_SLOW_SESSION).equals(policy)) {
                    snapshotPolicyValue = "";
                }

                // Any other policy is written at once and closes further snapshot writes.
                this.putMetadata(EUMMetadataKey.SERVER_SNAPSHOT_TYPE, snapshotPolicyValue, messages[0]);
                this.snapshotRecorded = true;
            }
        }
    }

    /**
     * Gives the browser the guid of the server snapshot that the request took; the snapshot is marked recorded.
     */
    public void attachSnapshot(String snapshotGuid, boolean markSnapshot) {
        // With markSnapshot false, the guid is written but later snapshot calls can still
        // overwrite SERVER_SNAPSHOT_TYPE.
        if(!this.snapshotRecorded) {
            this.putMetadata(EUMMetadataKey.SERVER_SNAPSHOT_TYPE, snapshotGuid, messages[0]);
            this.snapshotRecorded = markSnapshot;
        }
    }

    public void markSnapshot() {
        if(!this.snapshotRecorded) {
            // compareAndSet means only one of several racing callers consumes the deferred flag
            // and writes the type.
            if(this.snapshotFlag.compareAndSet(true, false)) {
                this.putMetadata(EUMMetadataKey.SERVER_SNAPSHOT_TYPE, "", messages[0]);
                this.snapshotRecorded = true;
            }

        }
    }

    /**
     * Static entry point for code that holds only the transaction context; it acts only when
     * snapshots are enabled there and a context is attached.
     */
    public static void flushSnapshot(TransactionContext transactionContext) {
        if(transactionContext != null && transactionContext.isSnapshotEnabled()) {
            EUMRequestContext eumRequestContext = transactionContext.getEumContext();
            if(eumRequestContext != null) {
                eumRequestContext.markSnapshot();
            }
        }

    }

    public void completeEntry() {
        this.endCurrentTransaction2(this.getCurrentEntry());
    }

    /**
     * For a null entry, getBtId gives 0, so the short-circuit skips the isDisabled call. Only
     * positive ids are released.
     */
    void endCurrentTransaction2(EntryPointMetrics entryPointMetrics) {
        long btId = this.getBtId(entryPointMetrics);
        if(btId > 0L && !entryPointMetrics.isDisabled()) {
            this.agentState.getIdTracker().release(btId);
        }

    }

    public String getCorrelationId() {
        return this.agentState.getCorrelationId();
    }

    /**
     * A null builder is replaced by a new one. All stored metadata is formatted in insertion
     * order, and the URL factory does the appending.
     */
    public StringBuilder appendMetadata(StringBuilder metadataBuilder) {
        if (metadataBuilder == null) {
            metadataBuilder = new StringBuilder();
        }
        return this.agentConfig.append(metadataBuilder, EUMMetadataFormatter.formatAll(this.metadata, this.eumData.formatOptions));
    }

    private void sendMetadata() {
        // When flipCount is non-zero, only the first stored key is replayed.
        boolean stopAfterFirst = EUMRequestContext.flipCount != 0;
        Iterator<EUMMetadataKey> keys = this.metadata.keySet().iterator();

        while(keys.hasNext()) {
            EUMMetadataKey key = keys.next();
            Object value = this.metadata.get(key);
            String encodedMetadata = EUMMetadataFormatter.format(key, value, this.eumData.formatOptions);
            this.eumReporter.report(encodedMetadata, this.eumData.request, this.eumData.response, this.eumData.responseAdapter, this.eumData.reportOptions, messages[6]);
            if(stopAfterFirst) {
                break;
            }
        }

    }

    /**
     * Example: with entryCount 3, the key is stored with tag messages[5] followed by 3. With
     * entryCount 6, nothing is stored and only a debug line is written.
     */
    void recordMetric(EUMMetadataKey key, Object value) {
        if(this.entryCount <= 5) {
            this.putMetadata(key, value, messages[5] + this.entryCount);
            if(EUMRequestContext.flipCount == 0) {
                return;
            }
        }

        if(EUMRequestContext.logger.isDebugEnabled()) {
            EUMRequestContext.logger.debug(String.format(messages[4], new Object[]{key, value, Integer.valueOf(this.entryCount), Integer.valueOf(5)}));
        }

    }

    /**
     * The value is stored and reported at once. If the request is not bound yet, the map copy lets
     * handleEvent replay it after binding.
     */
    void putMetadata(EUMMetadataKey key, Object value, String tag) {
        if(this.state != EUMContext$State.NO_REQUEST) {
            this.metadata.put(key, value);
            String encodedMetadata = EUMMetadataFormatter.format(key, value, this.eumData.formatOptions);
            this.eumReporter.report(encodedMetadata, this.eumData.request, this.eumData.response, this.eumData.responseAdapter, this.eumData.reportOptions, tag);
        }

    }

    public String getGuid() {
        return this.guid;
    }

    public boolean isSampled() {
        return this.sampled;
    }

    public void markReported() {
        this.reported = true;
    }

    public boolean isReported() {
        return this.reported;
    }

    public void markCompleted() {
        this.completed = true;
    }

    public boolean isCompleted() {
        return this.completed;
    }

    public boolean isInitialized() {
        return this.state != EUMContext$State.NO_REQUEST;
    }

    /**
     * A missing template gives an empty header rather than null.
     */
    public String getHeader() {
        String template = this.agentState.getInjectedJsTemplate();
        return template != null ? template : "";
    }

    /**
     * Once a context has been reported, a missing header does not mark it completed.
     */
    public void onHeaderNotInjected() {
        if (!this.reported) {
            this.markCompleted();
        }
    }

    /**
     * Sets both flags, so both isReported and isCompleted return true.
     */
    public void markConsumed() {
        this.markReported();
        this.markCompleted();
    }

    public boolean isFilterRequest() {
        assert this.state != null;

        return this.state == EUMContext$State.IN_FILTER_REQUEST;
    }

    private TransactionContext5 getTransactionInfo() {
        return this.transactionMonitor.getCurrentTransaction();
    }

    public EntryPointMetrics getCurrentEntry() {
        return this.currentEntry;
    }

    /**
     * Maps a null entry to 0, which recordBtId and endCurrentTransaction2 both treat as having no
     * bt id.
     */
    public long getBtId(EntryPointMetrics entryPointContext) {
        return entryPointContext == null ? 0 : entryPointContext.getBtId();
    }

    /**
     * Decoded once when the class loads. The indexes serve as reporter tags and log formats
     * elsewhere in the class.
     */
    private static final String[] messages = {xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars(""))};

    /**
     * Only a one-character input gets this extra XOR step; longer input is returned unchanged.
     */
    private static char [] toXorChars(String s){
        char [] chars = s.toCharArray();

        //this will not change s value
        if(chars.length == 1){
            chars[0] = (char) (chars[0] ^ 111);
        }

        return chars;
    }

    // Decodes a string obfuscated with a rotating five-key XOR.
    private static String xorDecode(char [] chars){
        char key;
        // The key cycles with the index modulo 5, so positions 0, 5 and 10 use the same key.
        // Applying XOR twice with one key restores the original character.
        for (int i = 0, len = chars.length; i < len; i++){
            switch(i%5){
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 111;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        // Interning makes equal results share one String instance.
        return new String(chars).intern();

    }
}
