package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BTStringConverter$ConversionType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractHttpConstants;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CorrelationHeaderInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitPointStringConverter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.IndexedMapCodec;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationTimer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.SizedList;
import com.fenvetra.ee.util.string.Strings;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class TransactionLimits {
    /**
     * The logger name comes from the same string decoding used for the strings table below.
     */
    private static final Logger log =
            Logger.getLogger(decodeString(toXorChars("")));

    /**
     * Cached self service status of this agent.
     */
    private static TransactionCorrelator$SelfServiceStatus selfServiceStatus = TransactionCorrelator$SelfServiceStatus.UNDETERMINED;

    /**
     * Added to the summed rule lengths in exceedsLimit: a rule list is over the limit once its
     * length plus 51 is greater than the configured maximum correlation header size.
     */
    public static final int THRESHOLD = 51;

    /**
     * Header keys, log prefixes and format strings, all referred to by fixed index in this class;
     * each entry is decoded once when the class loads. Building and parsing use the same index for
     * the same key, so reordering or inserting an entry shifts every key on both sides.
     */
    private static final String[] strings = {
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars(""))
    };

    /**
     * Reads the self service flag from the configuration channel.
     */
    private static final TransactionCorrelator$SelfServiceStatus detectSelfServiceStatus() {
        // Starts as UNDETERMINED and stays so if reading the flag throws, which makes addNodeId
        // try detection again on its next call instead of caching a wrong answer.
        TransactionCorrelator$SelfServiceStatus status = TransactionCorrelator$SelfServiceStatus.UNDETERMINED;
        try {
            // Any Throwable from this chain of calls, including a null link anywhere in it, lands
            // in the catch below.
            status = JavaAgent.getInstance().getAgentKernel().getConfigManager().getIConfigChannel().isSelfService() ?
                    TransactionCorrelator$SelfServiceStatus.ENABLED : TransactionCorrelator$SelfServiceStatus.DISABLED;
        } catch (Throwable e) {
            // The strings entry at index 55 is used as the format, with the exception as its only
            // argument.
            log.error(String.format(strings[55], e), e);
        }
        return status;
    }

    /**
     * Builds the outgoing correlation header for the given exit call.
     */
    public static String buildHeader(TransactionContext trans, ExitCallInfo2 exitCallInfo) {
        // The exit call supplies the exit point type, method descriptor and add-method-name flag;
        // the sequence index is taken from the transaction in buildHeaderForExit.
        return buildHeaderForExit(trans, exitCallInfo.getExitPointType(), exitCallInfo.getMethodDescriptor(),
                exitCallInfo.isAddMethodName());
    }

    /**
     * @return the header that an outgoing call of the transaction carries: the header of its current exit call, or
     * the empty header when no exit call is in progress
     */
    public static String addCorrelationValue(TransactionContext trans, String correlationValue) {
        // The correlationValue argument plays no part in the result; only the transaction's
        // current exit call does.
        final ExitCallInfo2 exitCall = trans.getCurrentExitCall();
        // Without an exit call in progress nothing identifies the outgoing call, so the empty
        // header is sent.
        if (exitCall == null) {
            return emptyHeader();
        }
        return buildHeader(trans, exitCall);
    }

    /**
     * Uses the transaction's own sequence index as the index of the sequence id and delegates with
     * forced method identifier generation and the cleanup flag both off.
     */
    public static String buildHeaderForExit(TransactionContext trans, TransactionExitPointType tIdx, String methodName,
                                  boolean addMethodName) {
        return buildHeaderIndexed(trans, tIdx, methodName, trans.getSequenceIndex(),
                addMethodName);
    }

    /**
     * Builds the header with an explicit index, which is used for generating the sequence id.
     *
     * @param trans
     * @param tIdx
     * @param methodName
     * @param index
     * @param addMethodName
     * @return
     */
    public static String buildHeaderIndexed(TransactionContext trans, TransactionExitPointType tIdx, String methodName, int index,
                                  boolean addMethodName) {
        // forceGenerateGUID is fixed to false on this path.
        return buildHeaderFlagged(trans, tIdx, methodName, index, false,
                addMethodName);
    }

    /**
     * Builds the header; forceGenerateGUID forces the generation of a new method identifier.
     *
     * @param procTrans
     * @param exitPointType
     * @param methodDescriptor
     * @param sequenceId
     * @param forceGenerateGUID
     * @param addMethodName
     * @return
     */
    public static String buildHeaderFlagged(TransactionContext procTrans, TransactionExitPointType exitPointType, String methodDescriptor,
                                  int sequenceId, boolean forceGenerateGUID, boolean addMethodName) {
        // cleanupNullMethodDef is fixed to false; the exit name is derived from the exit point
        // type inside buildHeaderChecked.
        return buildHeaderChecked(procTrans, exitPointType, methodDescriptor, sequenceId, forceGenerateGUID, false,
                addMethodName);
    }

    /**
     * @param procTrans            transaction
     * @param exitPointType        Type of the exitpoint
     * @param methodDescriptor     the descriptor used to generate the matchmethod identifier
     * @param sequenceId           This parameter is used as index to generate a unique (within the current transaction)
     *                             SequenceId
     * @param forceGenerateGUID    forces generation of a new method identifier
     * @param cleanupNullMethodDef adds the cleanup flag to the header
     * @param addMethodName
     * @return
     */
    public static String buildHeaderChecked(TransactionContext procTrans, TransactionExitPointType exitPointType, String methodDescriptor,
                                  int sequenceId, boolean forceGenerateGUID, boolean cleanupNullMethodDef,
                                  boolean addMethodName) {
        String id = null;
        try {
            // The exit name is derived from the exit point type here, whereas buildHeaderFull
            // takes it from the caller.
            final String methodName = EnumUtils.nameOfOther(exitPointType, exitPointType);
            final TransactionMonitor originalTransactionMonitorService2 = TransactionMonitorService.getInstance();
            final IConfigurationChannel configurationChannel = originalTransactionMonitorService2.getConfigurationChannel();
            // The marker id becomes the last entry of the request id list built in
            // addMatchCriteria.
            final String nodeId = TransactionMonitorService.getMarkerId();
            return buildHeaderInternal(procTrans, exitPointType, methodName, methodDescriptor, sequenceId,
                    forceGenerateGUID, cleanupNullMethodDef, addMethodName, configurationChannel, nodeId);
        } catch (CorrelationException e) {
			// A CorrelationException raised while building is logged and replaced by the empty
			// header, so callers get a string rather than the exception.
			id = formatFailureForTransaction(e, procTrans);
        }
        return id;
    }

    /**
     * Like buildHeaderFlagged but with a caller-supplied exit name; the cleanup flag is off.
     */
    public static String buildHeaderNamed(TransactionContext procTrans, TransactionExitPointType exitPointType, String methodName,
                                  String methodDescriptor, int sequenceId, boolean forceGenerateGUID,
                                  boolean addMethodName) {
        return buildHeaderFull(procTrans, exitPointType, methodName, methodDescriptor, sequenceId, forceGenerateGUID,
                false, addMethodName);
    }

    /**
     * @param procTrans            transaction
     * @param exitPointType        Type of the exit point
     * @param methodName           the providing exit name
     * @param methodDescriptor     the descriptor used to generate the matchmethod identifier
     * @param sequenceId           This parameter is used as index to generate a unique (within the current transaction)
     *                             SequenceId
     * @param forceGenerateGUID    forces generation of a new method identifier
     * @param cleanupNullMethodDef adds the cleanup flag to the header
     * @param addMethodName
     * @return
     */
    public static String buildHeaderFull(TransactionContext procTrans, TransactionExitPointType exitPointType, String methodName,
                             String methodDescriptor,
                             int sequenceId, boolean forceGenerateGUID, boolean cleanupNullMethodDef,
                             boolean addMethodName) {
        String id = null;
        try {
            final TransactionMonitor originalTransactionMonitorService2 = TransactionMonitorService.getInstance();
            final IConfigurationChannel configurationChannel = originalTransactionMonitorService2.getConfigurationChannel();
            // Same lookups as buildHeaderChecked; only the source of methodName differs.
            final String nodeId = TransactionMonitorService.getMarkerId();
            return buildHeaderInternal(procTrans, exitPointType, methodName, methodDescriptor, sequenceId,
                    forceGenerateGUID, cleanupNullMethodDef, addMethodName, configurationChannel, nodeId);
        } catch (CorrelationException e) {
            // Same failure handling as buildHeaderChecked: the caller receives the empty header.
            id = formatFailureForTransaction(e, procTrans);
        }
        return id;
    }

    /**
     * Two paths produce the header. When the transaction already holds a CorrelationHeaderInfo,
     * its cached base is copied and only per-call values are added: sequence id, exit call id,
     * flags and the exit-point lists extended by this call. Otherwise the header is built from the
     * configuration channel and the transaction. If the transaction info has an id, the base part
     * is cached in a new CorrelationHeaderInfo so later calls take the first path. A
     * CorrelationException raised while building propagates to the caller.
     */
    protected static String buildHeaderInternal(TransactionContext procTrans, TransactionExitPointType exitPointType,
                                      String methodName,
                                      String methodDescriptor, int sequenceId, boolean forceGenerateGUID,
                                      boolean cleanupNullMethodDef,
                                      boolean addMethodName,
                                      final IConfigurationChannel configurationChannel, final String nodeId)
            throws CorrelationException {
        int s = AbstractExitCallHandler.flowMode;
        boolean linkTransaction = procTrans.isLinkTransaction();

        // An exit call with correlation disabled gets the empty header before any work, so no
        // header info is created or cached for it.
        if (procTrans.getCurrentExitCall() != null && procTrans.getCurrentExitCall().isCorrelationDisabled())
            return emptyHeader();

        // methodDescriptor must not be null when addMethodName is true, since startsWith is called
        // on it.
        if (addMethodName && !methodDescriptor.startsWith("")) {
            methodDescriptor = "" + methodDescriptor;
        }

        // tInfo is present once an earlier header build on this transaction stored it, either
        // below or in buildHeaderInternalWithId.
        CorrelationHeaderInfo tInfo = procTrans.getHeaderInfo();
        if (tInfo != null) {
            if (log.isDebugEnabled())
                log.debug(strings[14] + tInfo.toString());

            // build header
            StringBuilder transList = new StringBuilder(128);

            // The cached base goes into a new builder, so the keys this call adds land only in
            // this header.
            transList.append(tInfo.getHeader());

            AbstractHttpConstants header = new AbstractHttpConstants(transList);
            // The key at index 3 is the one processIncomingHeader reads as the forced method
            // identifier flag.
            if (cleanupNullMethodDef)
                header.put(strings[3], strings[18]);
            //set the sequence id
            header.put(strings[13], buildSequenceId(procTrans, sequenceId));

            // The exit call id comes from the current exit call; see getExitCallIdentifier.
            header.put(strings[8], getExitCallIdentifier(procTrans));

            // When the fresh path put the cross-app flag into the cached base, it also called
            // disableCache, so this check keeps the flag from being added twice. A cache that is
            // still enabled means the base lacks the flag, and it is added here for a cross-app,
            // unsuppressed transaction.
            if (!tInfo.isCacheDisabled() && procTrans.isCrossApp() && !procTrans.isCrossAppSuppressed()) {
                header.put(strings[9], Boolean.TRUE.toString());
            }
            // The receiver sets the link transaction flag on its new context when it reads this
            // key as true.
            if (linkTransaction) {
                header.put(strings[7], Boolean.TRUE.toString());
            }

            // The id, type, name and component lists stored by addMatchCriteria on the first build
            // are reused and extended by this exit call only. appendHeaderValues does not change
            // the stored lists, so each call adds just its own entry.
            appendHeaderValues(exitPointType, methodName, methodDescriptor,
                    tInfo.getIds(),
                    tInfo.getRequestIds(),
                    tInfo.getExitPointTypes(),
                    tInfo.getNames(),
                    tInfo.getComponents(),
                    header, forceGenerateGUID, tInfo.getIdMapping());

            if (log.isDebugEnabled())
                log.debug(strings[19] +
                        header.toHeaderString() + "");

            // The timer flag is added last on both paths and reflects the exit call record at the
            // time the header is built.
            addExitFlags(procTrans, header);

            return header.toHeaderString();
        }

        // Fresh path: there is no cached header info yet, or the earlier build had no transaction
        // info id and cached nothing.
        if (log.isDebugEnabled()) {
            log.debug(strings[6]);
        }

        AbstractHttpConstants header = new AbstractHttpConstants();

        // add application id
        String appName = configurationChannel.getApplicationID();
        // The receiver compares this application id with its own to tell same-application calls
        // from cross-application ones.
        header.put(strings[1], appName);
        // The controller and account GUIDs let the receiver decide whether cross-application
        // propagation is allowed.
        addChannelIdentifiers(header);
        // The node id is present only for a self service agent.
        addNodeId(header);

        // The business transaction id is sent unless the transaction suppresses it.
        if (!procTrans.isBtxnIdSuppressed() && procTrans.getBtxnId() != null) {
            if (log.isDebugEnabled())
                log.debug(strings[16] + procTrans.getBtxnId());

            // store the business transaction id
            header.put(strings[5], String.valueOf(procTrans.getBtxnId()));
        }

        // Only transaction info with an id creates and caches header info. The base stored below
        // holds everything put so far: app id, GUIDs, node id, btxn id, transaction id, remote or
        // cross-app flag, async flag and entry point.
        TransactionInfo bti = procTrans.getTransactionInfo();
        if (bti != null && bti.hasId()) {
            // The new info is stored on the transaction at once, so the next header for this
            // transaction takes the cached path.
            tInfo = new CorrelationHeaderInfo();
            procTrans.setHeaderInfo(tInfo);

            // business transaction id
            String id = ExitPointStringConverter.convert(bti, BTStringConverter$ConversionType.ID);
            // The receiver reads this key back as its context id.
            header.put(strings[12], id);

            // A remote request is marked by its own flag and keeps the cache enabled; a non-remote
            // cross-app transaction gets the cross-app flag and disables the cache.
            if (procTrans.isRemoteRequest()) {                  // remote request
                if (log.isDebugEnabled())
                    log.debug(strings[2] + procTrans.toString());
                header.put(strings[11], Boolean.TRUE.toString());
            } else {
                // disableCache records that the flag is already in the cached base, which is what
                // the cached path checks with isCacheDisabled.
                if (procTrans.isCrossApp()) {
                    header.put(strings[9], Boolean.TRUE.toString());
                    tInfo.disableCache(); // don't cache
                }
            }
            // The async entry flag is part of the cached base, so every later header of this
            // transaction repeats it.
            if (procTrans.isAsyncEntry()) {
                header.put(strings[17], Boolean.TRUE.toString());
            }
            // add current entry point
            header.put(strings[15], procTrans.getEntryPointName());

            // The snapshot is taken before the sequence id is put, so the cached base never holds
            // a per-call sequence id; the cached path adds a fresh one each time.
            tInfo.setHeader(header.toHeaderString());

            // The sequence id is built from the transaction's prefix and the index passed in; see
            // buildSequenceId.
            header.put(strings[13], buildSequenceId(procTrans, sequenceId));
        } else {
            // Transaction info without an id sends its name, component, type and match criteria
            // instead. Nothing is cached and tInfo stays null, so addMatchCriteria stores no
            // lists.
            if (bti != null && !bti.hasId()) {
                // propagate the BT infos
                addExitPointAttributes(header, bti);
            }
            // A cross-app transaction without a transaction info id still sends its entry point,
            // flag and sequence id. A non-cross-app one on this path sends no sequence id.
            if (procTrans.isCrossApp()) {
                // propagate the entry point information
                header.put(strings[15], procTrans.getEntryPointName());
                header.put(strings[9], Boolean.TRUE.toString());
                header.put(strings[13], buildSequenceId(procTrans, sequenceId));
            }
        }

        // force method def
        if (cleanupNullMethodDef)
            header.put(strings[3], strings[18]);

        // The exit call id is added after the cached snapshot, so it never becomes part of the
        // base.
        header.put(strings[8], getExitCallIdentifier(procTrans));

        // add method identifier of the exit call
        addMatchCriteria(procTrans, header, exitPointType, methodName,
                methodDescriptor,
                tInfo, forceGenerateGUID, nodeId);

        // Same link flag as on the cached path.
        if (linkTransaction) {
            header.put(strings[7], Boolean.TRUE.toString());
        }

        // Exit flags come after the match criteria, just before the header is rendered.
        addExitFlags(procTrans, header);

        // tInfo is null here when the transaction had no transaction info id.
        if (log.isDebugEnabled()) {
            log.debug(strings[4] +
                    (tInfo != null ? tInfo.toString() : null));
            log.debug(strings[10] +
                    header.toHeaderString() + "");
        }

        return header.toHeaderString();
    }

    /**
     * Marks the header only when the transaction's exit call record holds a timer that is active
     * and not yet finished. No record or no timer adds nothing.
     */
    private static void addExitFlags(TransactionContext procTrans, final AbstractHttpConstants header) throws CorrelationException {
        final ExitCallRecord record = procTrans.getExitCallRecord();
        if (null != record) {
            CorrelationTimer timer = record.getTimer();
            if (null != timer && timer.isActive() && !timer.isFinished()) {
                header.put(strings[48], Boolean.TRUE.toString());
            }
        }
    }

    /**
     * Add controller and account GUID information.
     */
    private static void addChannelIdentifiers(AbstractHttpConstants header) throws CorrelationException {
        // A null channel, or a null GUID, simply leaves that key out. processIncomingHeader
        // compares these two values with its own channel before it allows cross-application
        // propagation.
        IConfigurationChannel channel = TransactionMonitorService.getInstance().getConfigurationChannel();
        if (channel != null) {
            String controllerGUID = channel.getControllerGUID();
            if (controllerGUID != null) {
                header.put(strings[34], controllerGUID);
            }

            String accountGUID = channel.getAccountGUID();
            if (accountGUID != null) {
                header.put(strings[25], accountGUID);
            }
        }
    }

    /**
     * If the agent runs in a self service account add the node id.
     *
     */
    private static void addNodeId(AbstractHttpConstants header) throws CorrelationException {
        // Detection runs on the first call and its result is kept for every later header. Only a
        // failed detection, which leaves UNDETERMINED, is retried.
        if (TransactionLimits.selfServiceStatus == TransactionCorrelator$SelfServiceStatus.UNDETERMINED) {
            TransactionLimits.selfServiceStatus = detectSelfServiceStatus();
        }
        // A DISABLED status, and any other status than ENABLED, adds no node id.
        if (TransactionLimits.selfServiceStatus == TransactionCorrelator$SelfServiceStatus.ENABLED) {
            IConfigurationChannel channel = TransactionMonitorService.getInstance().getConfigurationChannel();
            if (channel != null) {
                String nodeID = channel.getNodeIDString();
                if (nodeID != null) {
                    header.put(strings[0], nodeID);
                }
            }
        }
    }

    /**
     * Returns the current exit call's id as text, or a fixed literal when no exit call is in
     * progress.
     */
    private static String getExitCallIdentifier(TransactionContext procTrans) {
        ExitCallInfo2 ec = procTrans.getCurrentExitCall();
        return ec != null ? String.valueOf(ec.getExitCallId()) :
                "";
    }

    /**
     * The transaction info is converted five ways, and each result is stored under its own key.
     * processIncomingHeader reads back the keys at indexes 41, 31, 49, 26 and 47.
     */
    private static void addExitPointAttributes(AbstractHttpConstants header, TransactionInfo bti) throws CorrelationException {
        String name = ExitPointStringConverter.convert(bti, BTStringConverter$ConversionType.NAME);
        String c = ExitPointStringConverter.convert(bti, BTStringConverter$ConversionType.COMPONENT);
        String type = ExitPointStringConverter.convert(bti, BTStringConverter$ConversionType.TYPE);
        String mct = ExitPointStringConverter.convert(bti, BTStringConverter$ConversionType.MATCH_CRITERIA_TYPE);
        String mcv = ExitPointStringConverter.convert(bti, BTStringConverter$ConversionType.MATCH_CRITERIA_VALUE);
        header.put(strings[41], name);
        header.put(strings[31], c);
        header.put(strings[49], type);
        header.put(strings[26], mct);
        header.put(strings[47], mcv);
    }

    /**
     * Flattens the transaction's backend rules into parallel id, type, name and component lists
     * and appends the marker id as the final id. The joined lists are stored in tInfo when there
     * is one, then passed with this exit call to appendHeaderValues. For example, rules with ids a
     * and b, where b carries app id x, give ids a,b,marker and an id map {2: x}.
     */
    private static void addMatchCriteria(final TransactionContext procTrans,
                                         final AbstractHttpConstants header,
                                         TransactionExitPointType tIdx, String methodName, String methodDescriptor,
                                         CorrelationHeaderInfo tInfo, boolean forceGenerateGUID, final String nodeId)
            throws CorrelationException {


        // iSize holds flowMode; it decides whether the loop below visits every rule.
        int iSize = AbstractExitCallHandler.flowMode;
        List<BackendRule> backendRules = procTrans.getBackendRules();
        // One extra slot leaves room for the marker id appended after the loop.
        int initSize = (procTrans.hasBackendRules() ? backendRules.size() + 1 : 1);
        List<String> ids = new ArrayList<String>(initSize);
        List<String> eps = new ArrayList<String>(initSize);
        List<String> names = new ArrayList<String>(initSize);
        List<String> components = new ArrayList<String>(initSize);

        Map<Integer, String> idMap = null;
        String appId = null;

        // add method identifiers of all exit calls up to now
        if (procTrans.getBackendRules() != null) {
            // The rule list is fetched again on each pass; the shown code does not change it while
            // this loop runs.
            for (int i = 0; i < procTrans.getBackendRules().size(); i++) {
                BackendRule rule = procTrans.getBackendRules().get(i);
                // An app-id entry adds nothing to the lists; it only supplies the app id passed to
                // the codec. When several such entries exist, the last one wins.
                if (rule.isAppIdEntry()) {   // APPID entry returns the appid
                    appId = rule.getAppId();
                } else {

                    // The id, type, name and component lists grow together, so their positions
                    // stay aligned.
                    ids.add(rule.getId());

                    String ep = EnumUtils.nameOfOther(rule.getExitPointType(), rule.getExitPointType());

                    // add type
                    eps.add(ep);

                    String compName = rule.getName();
                    // A rule without a name uses its exit point type name, the same fallback
                    // parseExitPoints applies on the receiving side.
                    if (compName == null) {
                        compName = ep;
                    }
                    names.add(compName);

                    components.add(rule.getComponent());

                    // add id map if available
                    if (rule.getAppId() != null) {
                        if (idMap == null) {
                            idMap = new HashMap<Integer, String>(4);
                        }
                        // Map keys are the rule's 1-based position in the rule list. That count
                        // includes app-id entries, which add no list entries.
                        idMap.put(i + 1, rule.getAppId());
                    }
                }
                // When flowMode is nonzero the loop stops after the first rule.
                if (iSize != 0) {
                    break;
                }
            }
        }

        // add the marker id for the current exit call
        ids.add(nodeId);

        // ids holds one more element than the other lists, because the marker id has no type, name
        // or component entry.
        String requestIds = Strings.joinStrings(ids, ',');
        String exitPointTypes = Strings.joinStrings(eps, ',');
        String names2 = Strings.joinStrings(names, ',');
        String components2 = Strings.joinStrings(components, ',');

        // add idMapping if new method identifiers were mapped
        if (idMap != null && !idMap.isEmpty() || appId != null) {
            // The && binds tighter than ||, so one app-id entry with no mapped rules is enough to
            // send a mapping. eps.size() + 1 counts the position of the exit call being added.
            String value = IndexedMapCodec.encode(idMap, eps.size() + 1, appId);

            header.put(strings[21], value);
            // The mapping is cached only when header info exists, meaning the transaction info had
            // an id.
            if (null != tInfo) {
                tInfo.setIdMapping(value);
            }
        }

        // The cached path of buildHeaderInternal reuses these stored lists on later calls instead
        // of walking the rules again.
        if (tInfo != null) {
            tInfo.setIds(ids, requestIds);
            tInfo.setExitPointTypes(exitPointTypes);
            tInfo.setNames(names2);
            tInfo.setComponents(components2);
        }

        // The id mapping is passed again only when it was cached in tInfo.
        appendHeaderValues(tIdx, methodName, methodDescriptor, ids, requestIds, exitPointTypes, names2, components2, header, forceGenerateGUID, null != tInfo ? tInfo.getIdMapping() : null);
    }

    /**
     * Writes the request id list plus the type, name and component lists, each extended by this
     * exit call: type from tIdx, name methodName, component methodDescriptor. For example, types
     * t1, names n1 and components c1 with a call of type t2, name n2 and descriptor d2 give t1,t2,
     * n1,n2 and c1,d2. With empty inputs no leading comma is written.
     */
    private static void appendHeaderValues(TransactionExitPointType tIdx, String methodName, String methodDescriptor,
                                           List<String> ids, String requestIds,
                                           String exitPointTypes, String names2, String components2,
                                           final AbstractHttpConstants header, boolean forceMethodIdentifierGeneration, String bIdsValues) throws CorrelationException {

        // ids must not be empty. Both callers pass lists that end with the marker id, which is
        // read here as the top-level request id.
        String toplevelRequestId = ids.get(ids.size() - 1);
        // The exit type name is derived the same way as the rule types in addMatchCriteria, so the
        // endsWith check below compares like with like.
        String exitType = EnumUtils.nameOfOther(tIdx, tIdx);

        // With forced generation, the current exit call may already be the last entry: the last id
        // equals the descriptor and the lists end with this type and descriptor. Then the lists
        // are written without appending it again.
        if ((forceMethodIdentifierGeneration) && toplevelRequestId.equals(methodDescriptor)
                && exitPointTypes.endsWith(exitType) && components2.endsWith(methodDescriptor)) {
            // the current exit call is already the last entry; leave the last two ids out
            String buf = Strings.joinRange(ids, 0, ids.size() - 2, ',');

            // Ids are joined over the range 0 to ids.size() - 2, dropping the last two entries as
            // the comment above says.
            header.put(strings[24], buf);
            header.put(strings[20], exitPointTypes);
            header.put(strings[23], names2);
            header.put(strings[22], components2);

            // Only when flowMode is zero does the forced case stop here; otherwise the puts below
            // run as well.
            if (AbstractExitCallHandler.flowMode == 0)
                return;
        }

        // The complete request id list, marker id included, is written.
        header.put(strings[24], requestIds);

        // Each list is built in a new builder, so the cached strings passed in stay unchanged.
        StringBuilder exitPointTypeBuffer = new StringBuilder(exitPointTypes);
        // The length check keeps an empty list from starting with a comma.
        if (exitPointTypeBuffer.length() > 0) {
            exitPointTypeBuffer.append(',');
        }
        exitPointTypeBuffer.append(exitType);
        header.putBuffer(strings[20], exitPointTypeBuffer);

        StringBuilder nameBuffer = new StringBuilder(names2);
        if (nameBuffer.length() > 0) {
            nameBuffer.append(',');
        }
        nameBuffer.append(methodName);
        header.putBuffer(strings[23], nameBuffer);

        StringBuilder buffer = new StringBuilder(components2);
        if (buffer.length() > 0) {
            buffer.append(',');
        }
        buffer.append(methodDescriptor);
        header.putBuffer(strings[22], buffer);

        // A mapping cached by an earlier call is added when present, so cached-path headers still
        // carry the app-id positions.
        if (StringUtil.isNotEmpty(bIdsValues)) {
            header.put(strings[21], bIdsValues);
        }
    }


    /**
     * Builds the sequence id from the transaction's sequence id prefix, if any, and the given index.
     *
     * @param procTrans
     * @param index
     * @return
     */
    private static String buildSequenceId(TransactionContext procTrans, int index) {
        // For example, a null prefix and index 3 give "3"; with a prefix, the index follows the
        // prefix.
        String seqIdPrefix = procTrans.getSequenceIdPrefix();
        return (seqIdPrefix == null ? String.valueOf(index) : seqIdPrefix + "" + index);
    }

    /**
     * The value that disabled-correlation and failure paths return in place of a real header.
     */
    public static String emptyHeader() {
        if (log.isDebugEnabled())
            log.debug(strings[59]);
        return strings[58];
    }

    /**
     * Builds the correlation header for a recorded exit call.
     *
     * @param record
     * @return
     */
    public static String buildExitHeader(ExitCallRecord record) {
        // A recorded exit call is used instead of a live transaction, and nothing is cached.
        String result;
        try {
            result = buildExitHeaderInternal(record);
        } catch (CorrelationException e) {
            // A CorrelationException becomes the empty header after logging.
            result = formatFailureForRecord(e, record);
        }
        return result;
    }

    /**
     * Builds the header from an exit call record. The application id comes from the channel; the
     * transaction id, cross-app flag, entry point and sequence id come from the record; then its
     * backend rules are written as id, type and name lists. Unlike addMatchCriteria, it appends no
     * marker id for a new exit call and adds no GUIDs, node id or exit call id.
     */
    private static String buildExitHeaderInternal(ExitCallRecord exitCallRec) throws CorrelationException {
        int s = AbstractExitCallHandler.flowMode;
        StringBuilder headerBuf = new StringBuilder();
        AbstractHttpConstants header = new AbstractHttpConstants(headerBuf);

        // The configuration channel must be present here; this path does not check it for null.
        header.put(strings[1],
                TransactionMonitorService.getInstance().getConfigurationChannel().getApplicationID()
        );
        header.put(strings[12], String.valueOf(exitCallRec.getBusinessTransactionId()));
        // For a cross-app record the flag is put as true, then put again as false when flowMode is
        // nonzero.
        if (exitCallRec.isCrossApp()) {
            header.put(strings[9], Boolean.TRUE.toString());
            if (s != 0) {
                header.put(strings[9], Boolean.FALSE.toString());
            }
        } else {
            header.put(strings[9], Boolean.FALSE.toString());
        }
        header.put(strings[15], exitCallRec.getEntryPointName());
        header.put(strings[13], exitCallRec.getSequenceId());

        // The record's rule list must not be null, since its size is read at once.
        final List<BackendRule> rules = exitCallRec.getBackendRules();
        int initSize = rules.size();
        List<String> ids = new ArrayList<String>(initSize);
        List<String> eps = new ArrayList<String>(initSize);
        List<String> names = new ArrayList<String>(initSize);

        Map<Integer, String> idMap = null;
        // Every rule contributes entries unless flowMode stops the loop after the first.
        for (int i = 0; i < rules.size(); i++) {
            final BackendRule rule = rules.get(i);
            // An app-id entry is written as the marker id with the CUSTOM_ASYNC type name and the
            // marker as its name. When flowMode is nonzero, the rule's own id, type and component
            // follow it.
            if (rule.isAppIdEntry()) {
                ids.add(TransactionMonitorService.getMarkerId());
                eps.add(EnumUtils.nameOf(TransactionExitPointType.CUSTOM_ASYNC, TransactionExitPointType.CUSTOM_ASYNC));
                names.add(TransactionMonitorService.getMarkerId());
                if (s != 0) {
                    ids.add(rule.getId());
                    String ep = EnumUtils.nameOfOther(rule.getExitPointType(), rule.getExitPointType());
                    eps.add(ep);
                    names.add(rule.getComponent());
                }
            } else {
                ids.add(rule.getId());
                String ep = EnumUtils.nameOfOther(rule.getExitPointType(), rule.getExitPointType());
                eps.add(ep);
                names.add(rule.getComponent());
            }

            // add id map if available
            if (rule.getAppId() != null) {
                // Positions count every rule, app-id entries included, matching the 1-based keys
                // parseExitPoints looks up.
                if (idMap == null) {
                    idMap = new HashMap<Integer, String>(4);
                }
                idMap.put(i + 1, rule.getAppId());
            }
            // A nonzero flowMode stops after the first rule, as in the other loops.
            if (s != 0) {
                break;
            }
        }

        String requestIds = Strings.joinStrings(ids, ',');
        String exitPointTypes = Strings.joinStrings(eps, ',');
        String names2 = Strings.joinStrings(names, ',');

        // add idMapping if new method identifiers were mapped
        if (idMap != null && !idMap.isEmpty()) {
            // No app id is passed to the codec here, unlike addMatchCriteria.
            String value = IndexedMapCodec.encode(idMap, eps.size() + 1, null);
            header.put(strings[21], value);
        }

        // The joined lists are written after the mapping; each key is put once.
        header.put(strings[24], requestIds);
        header.put(strings[20], exitPointTypes);
        header.put(strings[22], names2);

        // The btxn id is sent only when the record has one.
        if (exitCallRec.getBtxnId() != null) {
            header.put(strings[5], exitCallRec.getBtxnId());
        }

        return header.toHeaderString();
    }

    /**
     * Builds a header carrying an explicit correlation value and turns a CorrelationException into
     * the empty header.
     */
    public static String buildHeaderWithCorrelation(TransactionContext procTrans, int sequenceId, Long correlationId) {
        String result;
        try {
            result = buildHeaderInternalWithId(procTrans, sequenceId, correlationId);
        } catch (CorrelationException e) {
            result = formatFailureForTransaction(e, procTrans);
        }
        return result;
    }

    /**
     * The record's text goes into the failure message.
     */
    private static String formatFailureForRecord(CorrelationException e, ExitCallRecord record) {
        return formatFailureMessage(e, record.toString());
    }

    private static String formatFailureForTransaction(CorrelationException e, TransactionContext procTrans) {
        return formatFailureMessage(e, procTrans.toString());
    }

    /**
     * Warns with full detail until the service reports that its warning limit was hit, and each
     * warning is recorded through setCorrelationErrorLogged. After that, failures appear only at
     * debug level. Every branch returns the empty header.
     */
    private static String formatFailureMessage(CorrelationException e, final String objRepr) {
        TransactionMonitor transactionMonitorService2 = TransactionMonitorService.getInstance();
        // The warning is counted before returning, so the limit check sees it on the next failure.
        if (!transactionMonitorService2.isNumMaxCorrelationHeaderSizeWarningsHit()) {
            final int size = transactionMonitorService2.getMaxCorrelationHeaderSize();
            String msg1 = formatFailureDetail(e, size, objRepr);
            log.warn(msg1);
            transactionMonitorService2.setCorrelationErrorLogged();
            // When flowMode is nonzero the warning branch falls through, and the debug message is
            // also written.
            if (AbstractExitCallHandler.flowMode == 0)
                return emptyHeader();
        }

        if (log.isDebugEnabled()) {
            final int size = transactionMonitorService2.getMaxCorrelationHeaderSize();
            String msg1 = formatFailureDetail(e, size, objRepr);
            log.debug(msg1);
        }
        return emptyHeader();
    }

    /**
     * Fills the failure format with the header text, its length, the configured maximum size, the
     * reason and the transaction or record text.
     */
    private static String formatFailureDetail(CorrelationException e, int size, String objStr) {
        // The exception must carry a header, since its length is read.
        String str = e.getHeader();
        return String.format(strings[60],
                str,
                str.length(),
                size,
                e.getReason(),
                objStr
        );
    }

    /**
     * A variant of buildHeaderInternal for callers that supply a correlation id. It adds no exit
     * call id, match criteria or exit flags, and writes the correlation value under the key at
     * index 39, which processIncomingHeader reads as its correlation value.
     */
    private static String buildHeaderInternalWithId(TransactionContext procTrans, int sequenceId, Long correlationId)
            throws CorrelationException {
        int s = AbstractExitCallHandler.flowMode;
        boolean linkTransaction = procTrans.isLinkTransaction();
        String headerString = null;

        CorrelationHeaderInfo tInfo = procTrans.getHeaderInfo();
        // The sequence id is computed once and used on both paths.
        String sequenceIdStr = buildSequenceId(procTrans, sequenceId);

        // On the cached path the base comes from tInfo, which either header builder may have
        // stored.
        if (tInfo != null) {
            // build header
            StringBuilder transList = new StringBuilder(128);

            if (log.isDebugEnabled())
                log.debug(strings[64] + tInfo.toString() +
                        strings[62] + procTrans.toString() +
                        strings[63] + (tInfo.getHeader() != null ? tInfo.getHeader() :
                        strings[61]));

            // The base is copied into a new builder, so the cached text stays as it was.
            transList.append(tInfo.getHeader());

            AbstractHttpConstants header = new AbstractHttpConstants(transList);

            // set the sequence id
            header.put(strings[13], sequenceIdStr);

            // Same cross-app rule as in buildHeaderInternal.
            if (!tInfo.isCacheDisabled() && procTrans.isCrossApp() && !procTrans.isCrossAppSuppressed()) {
                header.put(strings[9], Boolean.TRUE.toString());
            }
            if (linkTransaction) {
                header.put(strings[7], Boolean.TRUE.toString());
            }

            // get correlation value
            String correlationValue = null;
            // The backend rule list must not be null here, since isEmpty is called on it.
            final List rules = procTrans.getBackendRules();
            if (!rules.isEmpty()) {
                // Only a trailing app-id entry supplies a value; an app-id entry at any earlier
                // position is ignored on this path.
                BackendRule rule = (BackendRule) rules.get(rules.size() - 1);
                if (rule.isAppIdEntry()) {
                    correlationValue = rule.getAppId();
                }
            }

            // An explicit id overrides the app id. For example, a trailing entry with app id x and
            // correlationId 42 give "42".
            if (null != correlationId) {
                correlationValue = String.valueOf(correlationId);
            }
            // With neither source, the correlation key is left out.
            if (null != correlationValue) {
                header.put(strings[39], correlationValue);
            }

            // GUIDs and the node id are added on every cached build. The fresh path below adds
            // GUIDs only and never a node id.
            addChannelIdentifiers(header);
            addNodeId(header);

            if (log.isDebugEnabled()) {
                log.debug(strings[19]
                        + header.toHeaderString() + "");
            }

            headerString = header.toHeaderString();
            return headerString;
        }

        // Fresh path: nothing is cached yet for this transaction.
        AbstractHttpConstants header = new AbstractHttpConstants();

        // add application id
        String appName = TransactionMonitorService.getInstance().getConfigurationChannel().getApplicationID();
        header.put(strings[1], appName);
        addChannelIdentifiers(header);

        // Unlike buildHeaderInternal, header info is created and cached whether or not the
        // transaction info has an id.
        TransactionInfo bti = procTrans.getTransactionInfo();
        // Storing it at once makes every later header for this transaction, from either builder,
        // take the cached path.
        tInfo = new CorrelationHeaderInfo();
        procTrans.setHeaderInfo(tInfo);

        // business transaction id
        String id = ExitPointStringConverter.convert(bti, BTStringConverter$ConversionType.ID);
        // The transaction info is converted to its id without the hasId check that
        // buildHeaderInternal makes.
        header.put(strings[12], id);

        // Cross-app sets the flag in the base and disables the cache, as in buildHeaderInternal.
        if (procTrans.isCrossApp()) {
            header.put(strings[9], Boolean.TRUE.toString());
            tInfo.disableCache(); // don't cache
        }
        // add current entry point
        header.put(strings[15], procTrans.getEntryPointName());

        // The btxn id is sent here even when the transaction suppresses it, since this path has no
        // suppression check.
        if (procTrans.getBtxnId() != null) {
            // store the business transaction id
            if (log.isDebugEnabled())
                log.debug(strings[16] + procTrans.getBtxnId());
            header.put(strings[5], String.valueOf(procTrans.getBtxnId()));
        }
        // The snapshot is taken before the sequence id, as in buildHeaderInternal, so the base
        // carries no per-call value.
        tInfo.setHeader(header.toHeaderString());

        // The sequence id is added after the snapshot.
        header.put(strings[13], sequenceIdStr);

        // add method identification information of the previous exit calls
        String correlationsValue = null;
        // Rule flattening follows addMatchCriteria, but no marker id is appended, and app-id
        // entries feed the correlation value instead of the codec.
        if (!procTrans.getBackendRules().isEmpty()) {
            int initSize = 2;
            List<String> ids = new ArrayList<String>(initSize);
            List<String> eps = new ArrayList<String>(initSize);
            List<String> names = new ArrayList<String>(initSize);
            List<String> components = new ArrayList<String>(initSize);

            Map<Integer, String> idMap = null;
            // The same 1-based positions are used as in addMatchCriteria.
            for (int i = 0; i < procTrans.getBackendRules().size(); i++) {

                BackendRule rule = procTrans.getBackendRules().get(i);
                // The last app-id entry in the list wins, unless correlationId is given.
                if (rule.isAppIdEntry()) {   // APPID entry returns the appid
                    correlationsValue = rule.getAppId();
                } else {

                    ids.add(rule.getId());

                    String ep = EnumUtils.nameOfOther(rule.getExitPointType(), rule.getExitPointType());

                    // add type
                    eps.add(ep);

                    String compName = rule.getName();
                    if (compName == null) {
                        compName = ep;
                    }
                    names.add(compName);

                    components.add(rule.getComponent());

                    // add id map if available
                    if (rule.getAppId() != null) {
                        if (idMap == null) {
                            idMap = new HashMap<Integer, String>(4);
                        }
                        idMap.put(i + 1, rule.getAppId());
                    }
                }
                // A nonzero flowMode stops after the first rule.
                if (s != 0) {
                    break;
                }
            }
            // These four lists have equal length, since there is no marker entry.
            String requestIds = Strings.joinStrings(ids, ',');
            String exitPointTypes = Strings.joinStrings(eps, ',');
            String componentNames = Strings.joinStrings(names, ',');
            String componentTypes = Strings.joinStrings(components, ',');

            header.put(strings[24], requestIds);
            header.put(strings[20], exitPointTypes);
            header.put(strings[23], componentNames);
            header.put(strings[22], componentTypes);

            // add idMapping if new method identifiers were mapped
            if (idMap != null && !idMap.isEmpty()) {
                // The codec gets no app id on this path.
                String value = IndexedMapCodec.encode(idMap, eps.size() + 1, null);
                header.put(strings[21], value);
            }
            // store txInfo
            tInfo.setIds(ids, requestIds);
            // These stored lists are what buildHeaderInternal's cached path extends at its next
            // exit call.
            tInfo.setExitPointTypes(exitPointTypes);
            tInfo.setNames(componentNames);
            tInfo.setComponents(componentTypes);
        }

        // An explicit id overrides any app id taken from the rules.
        if (null != correlationId) {
            correlationsValue = String.valueOf(correlationId);
        }

        // The key is the one processIncomingHeader uses to accept headers without backend rules.
        if (null != correlationsValue) {
            header.put(strings[39], correlationsValue);
        }

        // The link flag is set when the sending transaction is a link transaction.
        if (linkTransaction) {
            header.put(strings[7], Boolean.TRUE.toString());
        }

        if (log.isDebugEnabled()) {
            log.debug(strings[10] +
                    header.toHeaderString() + "");
        }

        headerString = header.toHeaderString();
        return headerString;
    }

    /**
     * Sums getLength() over the rules and reports whether the sum plus THRESHOLD is greater than
     * the maximum header size. For example, lengths 300 and 400 with a maximum of 750 give 700 +
     * 51 = 751 > 750, so the result is true.
     */
    public static boolean exceedsLimit(final List<BackendRule> rules) {
        int s = AbstractExitCallHandler.flowMode;
        // A null list is never over the limit.
        if (rules != null) {
            int length = 0;
            for (BackendRule rule : rules) {
                length += rule.getLength();
                // When flowMode is nonzero only the first rule's length is counted.
                if (s != 0) {
                    break;
                }
            }

            if (log.isTraceEnabled()) {
                log.trace(strings[53] +
                        CollectionUtil.describe(rules) + strings[54] +
                        length + "");
            }
            // The maximum comes from the transaction monitor service and is read at each check.
            return (length + THRESHOLD) >
                    TransactionMonitorService.getInstance().getMaxCorrelationHeaderSize();
        } else {
            return false;
        }
    }

    /**
     * Returns the context that processIncomingHeader installed as current, or null when no
     * transaction was created.
     */
    public static TransactionContext resolveTransaction(final String rawHeader) {
        return processIncomingHeader(rawHeader) ?
                TransactionMonitorService.getInstance().getCurrentTransaction() : null;
    }

    /**
     * Evaluates the incoming correlation header. Returns true if a transaction was created from it.
     *
     * @param rawHeader
     * @return
     */
    public static boolean processIncomingHeader(final String rawHeader) {
        // guard statements
        TransactionMonitor transactionMonitorService2 = TransactionMonitorService.getInstance();
        // An empty header stops processing before any logging or parsing.
        if (StringUtil.isEmpty(rawHeader))
            return false;

        if (log.isDebugEnabled())
            log.debug(strings[46] + rawHeader);

        // With correlation disabled, the header is ignored.
        if (!transactionMonitorService2.isCorrelationEnabled()) {    // DISABLED
            log.debug(strings[42]);
            return false;
        }


        // The raw text is parsed into key/value pairs read throughout the rest of this method.
        AbstractHttpConstants header = new AbstractHttpConstants(rawHeader);

        // The sender can ask that correlation be skipped. The POJO entry point is then ignored and
        // no transaction is created.
        String disabledFlag = header.get(strings[32]);
        // A missing value counts as false, so only an explicit true stops correlation here.
        if (parseBooleanSafe(strings[32], disabledFlag, false, log)) {
            log.debug(strings[40]);
            transactionMonitorService2.ignoreEntryPoint(TransactionEntryPointType.POJO, BusinessTransactionType.POJO);
            return false;
        }

        // read key/value pairs from the header
        String incomingAppId = header.get(strings[1]);
        // This application's id is compared with the sender's below.
        String thisAppId = transactionMonitorService2.getConfigurationChannel().getApplicationID();
        // The correlation value written by buildHeaderInternalWithId. Its presence alone lets a
        // header with no backend rules go on.
        String sequenceId = header.get(strings[39]);
        // An empty value counts as not given.
        boolean correlationIdGiven = !StringUtil.isEmpty(sequenceId);

        final String entryPointText = header.get(strings[31]);

        // parseExitPoints returns an empty list when the header's lists do not pair up.
        List<BackendRule> reqRules = parseExitPoints(header);

        final String contextId = header.get(strings[12]);

        // With no rules and no correlation value there is nothing to correlate with, so the POJO
        // entry point is ignored.
        if (reqRules.size() == 0 && !correlationIdGiven) {
            log.info(strings[29] + rawHeader + strings[45]);
            transactionMonitorService2.ignoreEntryPoint(TransactionEntryPointType.POJO, BusinessTransactionType.POJO);
            return false;
        }
        // The last parsed rule describes the hop that called this application.
        final BackendRule topBackendRule = reqRules.get(reqRules.size() - 1);

        // This flag is the one the sender sets when cleanupNullMethodDef is true.
        boolean forceMethodIdentifierGeneration =
                StringUtil.toBoolean(header.get(strings[3]), false);

        // check if we originate from another application (cross-application propagation)
        if (incomingAppId != null && thisAppId != null) {
            // A header from another application never creates a transaction here. Only when
            // controller and account GUIDs both match this channel, and cross-app is enabled, is a
            // breadcrumb recorded and the counter raised.
            if (!incomingAppId.equals(thisAppId)) {
                // other appname -> check for cross-app propagation
                log.debug(strings[44] + thisAppId + strings[50]
                        + incomingAppId + "");

                IConfigurationChannel channel = transactionMonitorService2.getConfigurationChannel();
                String accountGUID = channel.getAccountGUID();
                String controllerGUID = channel.getControllerGUID();

                String targetAccountGUID = header.get(strings[25]);
                String targetControllerGUID = header.get(strings[34]);

                // Both local GUIDs must be non-null, so an agent without them never records
                // cross-app breadcrumbs.
                if (null != controllerGUID && StringUtil.equalsNullSafe(targetControllerGUID, controllerGUID) &&
                        null != accountGUID && StringUtil.equalsNullSafe(targetAccountGUID, accountGUID) ) {

                    // activate cross-application transaction
                     if (TransactionMonitorService.isCrossAppEnabled()) {
                        // The top rule and the parsed header are passed along for the breadcrumb;
                        // no context is created.
                        AbstractTransactionDetector.recordCrossAppBreadCrumb(incomingAppId,
                                topBackendRule, header, channel,
                                forceMethodIdentifierGeneration);
                        transactionMonitorService2.getCrossAppCounter().increment();
                    }
                }
                // Returns false whether or not the breadcrumb was recorded.
                return false;
            }
        } else {
            // A missing application id on either side is logged as an error, but processing
            // continues as if it were the same application.
            log.error(strings[38] + rawHeader + strings[36]
                    + strings[28] + thisAppId + strings[50]
                    + incomingAppId + "");
        }


        // These keys are the ones addExitPointAttributes writes when the sender's transaction info
        // has no id.
        String methodIdentifiers = header.get(strings[41]);
        String exitPointTypes = header.get(strings[49]);
        String components = header.get(strings[26]);
        String names = header.get(strings[47]);
        String transaction = header.get(strings[7]);


        // Each value is split into a list; the lists go to createTransactionContext in this order.
        List<String> requestIds = splitList(methodIdentifiers);
        List<String> exitPointTypeTextList = splitList(exitPointTypes);
        List<String> correlationIds = splitList(entryPointText);
        List<String> namesTextList = splitList(components);
        List<String> componentTextList = splitList(names);
        List<String> contextIds = splitList(contextId);

        // Repeats the earlier check with the same outcome.
        if (reqRules.size() == 0 && !correlationIdGiven) {
            log.info(strings[29] + rawHeader + strings[45]);
            transactionMonitorService2.ignoreEntryPoint(TransactionEntryPointType.POJO, BusinessTransactionType.POJO);
            return false;
        }

        // The incoming rules are registered unless the last hop is JMS, method identifiers are forced
        // or a correlation id was given.
        if ((topBackendRule.getExitPointType() == TransactionExitPointType.JMS ||
                forceMethodIdentifierGeneration || correlationIdGiven)) {
            ;
        } else {
            // Incoming rules are registered only for a non-JMS last hop without forced identifiers
            // or a correlation value.
            transactionMonitorService2.registerExitPoints(reqRules);
        }

        // A header whose rules already exceed the size limit is not continued, so the chain stops
        // growing at this hop.
        if (exceedsLimit(reqRules)) {
            if (log.isDebugEnabled())
                log.debug(strings[33] + CollectionUtil.describe(reqRules));

            // Registration above has already happened even when the limit stops processing here.
            return false;
        }

        // The POJO business transaction and entry point types are used for every transaction
        // created from a header.
        TransactionContext procTrans =
                transactionMonitorService2.createTransactionContext(requestIds, exitPointTypeTextList, correlationIds, namesTextList, componentTextList, contextIds, BusinessTransactionType.POJO, TransactionEntryPointType.POJO, reqRules);
        // A null context means the service declined to create one, and the caller sees false.
        if (procTrans == null) {
            return false;
        }
        // The flag is kept on the context so its own outgoing headers know identifiers were
        // forced.
        procTrans.setForceMethodIdentifier(forceMethodIdentifierGeneration);

        // Only the exact text of Boolean.TRUE marks a link transaction; any other value leaves the
        // flag alone.
        if (transaction != null && Boolean.TRUE.toString().equals(transaction)) {
            procTrans.setLinkTransaction(true);
        }

        // This flag is the one addExitFlags writes for an active, unfinished timer. The timer flag
        // is set only when the key is present.
        String flagText = header.get(strings[48]);
        if (flagText != null) {
            procTrans.setTimerFlag(StringUtil.toBoolean(flagText, false));
        }

        // extract entry point name and cross-app flag
        String filterText = header.get(strings[15]);
        // The entry point name and cross-app flag are read from the keys the sender's base header
        // carries.
        String crossPropagationText = header.get(strings[9]);

        // A missing or unparsable value means not cross-app.
        boolean crossAppPropagation = parseBooleanSafe(strings[9], crossPropagationText, false, log);

        // store the incoming values in the transaction
        procTrans.setEntryPointName(filterText);
        // The sender's sequence id is kept as received.
        procTrans.setIncomingSequenceId(header.get(strings[13]));
        procTrans.setIncomingHeader(rawHeader);

        // The entry point registry is used only when id mapping is not supported.
        if (!TransactionMonitorService.idMappingSupported) {
            TransactionMonitorService.getEntryPointRegistry().register(procTrans, filterText);
        }

        if (log.isDebugEnabled())
            log.debug(strings[30] + header.get(strings[5]));

        // The btxn id is copied only when the sender included it.
        String btText = header.get(strings[5]);
        if (btText != null) {
            procTrans.setBtxnId(btText);
        }
        // The cross-app flag is carried forward, so this transaction's own headers mark it as
        // cross-app.
        if (crossAppPropagation) {
            // set as crossAppTransaction
            procTrans.setCrossApp(true);
        }
        // The correlation value is recorded as a rule on the new context; see addSequenceRule.
        addSequenceRule(procTrans, sequenceId);

        // Installing the context makes it what resolveTransaction and later header builds see.
        transactionMonitorService2.setCurrentContext(procTrans);

        if (log.isDebugEnabled()) {
            log.debug(strings[37] + methodIdentifiers + "" + contextId + "");
            log.debug(strings[43] + BackendRule.describe(reqRules));
            log.debug(strings[27] + filterText + "");
            log.debug(strings[35] + crossAppPropagation + "");
        }
        return true;
    }

    /**
     * Parses the backend rules from the header.
     *
     * @param header
     * @return
     */
    private static List<BackendRule> parseExitPoints(final AbstractHttpConstants header) {
        // flowMode here limits the loop below to the first entry when it is nonzero.
        int s = AbstractExitCallHandler.flowMode;
        // A SizedList holds the parsed rules.
        List<BackendRule> reqRules = new SizedList<BackendRule>();

        // parse to List for each key value
        List<String> backendIds = splitList(header.get(strings[24]));
        // The type, name and component keys are the same ones addMatchCriteria and
        // appendHeaderValues write.
        List<String> backendTypeList = splitList(header.get(strings[20]));
        List<String> backendNameList = splitList(header.get(strings[23]));
        List<String> backendComponentList = splitList(header.get(strings[22]));
        Map<Integer, String> ratios = null;
        // Read once, so the mapping decision and the per-rule lookups agree.
        final boolean appIdMappingSupported = TransactionMonitorService.idMappingSupported;
        // Without id mapping support, ratios stays null and no rule gets an app id.
        if (appIdMappingSupported) {
            ratios = parseIdMap(header.get(strings[21]));
        }

        // Ids and components must pair up. On a mismatch the problem is logged and an empty list
        // is returned, which processIncomingHeader treats as no rules.
        if (backendIds.size() != backendComponentList.size()) {
            final String logMessage = strings[57] +
                    StringUtil.join(backendIds) + strings[56] +
                    StringUtil.join(backendComponentList);
            log.warn(logMessage);
            return reqRules;
        }

        // A header without names uses the type names as names, matching the sender's fallback in
        // addMatchCriteria.
        if (backendNameList.size() == 0) {
            backendNameList = new ArrayList<String>();
            CollectionUtil.addAll(backendNameList, backendTypeList);
        }

        // Types and names must also pair up, or the empty list is returned.
        if (backendTypeList.size() != backendNameList.size()) {
            final String logMessage = strings[57] +
                    StringUtil.join(backendTypeList) + strings[56] +
                    StringUtil.join(backendNameList);

            log.warn(logMessage);
            return reqRules;
        }

        // The loop runs over the id list, whose size was checked against components only.
        for (int i = 0; i < backendIds.size(); i++) {
            TransactionExitPointType backendType = EnumUtils.enumValueOf(
                    TransactionExitPointType.class, backendTypeList.get(i));


            String backendName = backendNameList.get(i);

            // Each rule pairs the id, component, type and name found at the same position.
            BackendRule r = new BackendRule(backendIds.get(i),
                    backendComponentList.get(i), backendType, backendName);

            // Set a specified appId name from a previous hop to the rule.
            if (appIdMappingSupported && ratios != null) {
                // The lookup uses the 1-based position the sender used as its map key. A position
                // without an entry gives a null app id.
                r.setAppId(ratios.get(Integer.valueOf(i + 1)));
            }
            reqRules.add(r);

            // When flowMode is nonzero only the first rule is built.
            if (s != 0) {
                break;
            }

        }

        // The forced flag is read again here, independently of processIncomingHeader.
        boolean forceedMethodIdentifierGeneration =
                StringUtil.toBoolean(header.get(strings[3]), false);

        // The last type in the header decides whether an extra rule is added.
        TransactionExitPointType secondTransactionExitPointType = EnumUtils.enumValueOf(
                TransactionExitPointType.class, backendTypeList.get(backendTypeList.size() - 1));

        // For forced identifiers or a JMS last hop, a rule is added built from the last component,
        // this node's marker id, the last type and the last name. processIncomingHeader skips
        // registration for these same cases.
        if ((forceedMethodIdentifierGeneration || secondTransactionExitPointType == TransactionExitPointType.JMS)) {
            String backendName = backendNameList.get(backendNameList.size() - 1);
            reqRules.add(new BackendRule(backendComponentList.get(backendComponentList.size() - 1),
                    TransactionMonitorService.getMarkerId(), secondTransactionExitPointType, backendName));
        }
        // The list may be empty, partial under a nonzero flowMode, or one longer than the header's
        // id list.
        return reqRules;
    }

    /**
     * Obtain index mapping.
     *
     * @param mappingText
     * @return
     */
    private static Map<Integer, String> parseIdMap(final String mappingText) {
        // The codec that addMatchCriteria and the other builders use for encoding is used here for
        // decoding.
        return IndexedMapCodec.decode(mappingText);
    }


    /**
     * Splits the raw value into a list.
     *
     * @param rawValue
     * @return
     */
    private static List<String> splitList(String rawValue) {
        // Every header list goes through this one splitter, so all lists use the same separator
        // rules.
        return StringUtil.split(rawValue);
    }

    /**
     * Records the incoming correlation value in the new transaction's rules. An empty list gets a
     * marker rule carrying the value, and a trailing app-id entry receives the value as its app
     * id. Otherwise a marker rule is appended. When flowMode is nonzero, the first two cases fall
     * through to the later steps as well.
     */
    private static void addSequenceRule(final TransactionContext procTrans, String sequenceId) {
        int s = AbstractExitCallHandler.flowMode;
        // Without a correlation value the rules are left unchanged.
        if (!StringUtil.isEmpty(sequenceId)) {
            List<BackendRule> rules = procTrans.getBackendRules();
            // On an empty list, a new rule stands in for the hop that sent the value.
            if (rules.isEmpty()) {
                rules.add(new BackendRule(TransactionMonitorService.getMarkerId(), sequenceId, (String) null, (TransactionExitPointType) null));
                if (s == 0)
                    return;
            }
            BackendRule rule = rules.get(rules.size() - 1);
            // A trailing app-id entry takes the value in place, so no rule is added.
            if (rule.isAppIdEntry()) {
                rule.setAppId(sequenceId);
                if (s == 0)
                    return;
            }
            // In every other case the value is appended as a new rule after the existing ones.
            rules.add(new BackendRule(TransactionMonitorService.getMarkerId(), sequenceId, (String) null, (TransactionExitPointType) null));
        }
    }

    /**
     * Parse a String value to a boolean representation. If parsing fails the default value is returned and a warning
     * with the property name is written.
     *
     * @param incomingName - Property name. Used for general logging purpose.
     * @param value        - Value to be parsed to a boolean.
     * @param defaultValue - Default value
     * @param loggAdapter  - Logger for the warning
     */
    private static boolean parseBooleanSafe(final String incomingName, final String value, final boolean defaultValue,
                                            final Logger loggAdapter) {
        // An empty value gives the default without logging.
        if (StringUtil.isEmpty(value)) {
            return defaultValue;
        } else {
            try {
                // Boolean.parseBoolean gives true only for the text true, ignoring case; any other
                // non-empty text gives false, not the default.
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                final String logMessage = strings[52] +
                        incomingName + strings[51] + value;
                loggAdapter.warn(logMessage);
                return defaultValue;
            }
        }
    }

    /**
     * Only a one-character input gets an extra XOR on its single character; any other length is
     * returned as its plain char array.
     */
    private static char[] toXorChars(String enc) {
        char[] decode = enc.toCharArray();
        if (decode.length > 0 && decode.length < 2) {
            decode[0] ^= 0x4B;
        }

        return decode;

    }

    /**
     * Applies a repeating five-position XOR key to the array in place, then builds and interns the
     * string, so equal entries share one instance.
     */
    private static String decodeString(char[] decode) {
        for (int i = 0, j = decode.length; i < j; i++) {
            switch (i % 5) {
                case 0:
                    decode[i] ^= 0x2B;
                    break;
                case 1:
                    decode[i] ^= 0x34;
                    break;
                case 2:
                    decode[i] ^= 0x2E;
                    break;
                case 3:
                    decode[i] ^= 0x34;
                    break;
                default:
                    decode[i] ^= 0x4B;
                    break;
            }
        }

        // The array passed in is modified and must not be reused by the caller.
        return new String(decode).intern();
    }

}
