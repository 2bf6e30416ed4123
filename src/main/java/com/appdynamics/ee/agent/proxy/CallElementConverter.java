/*
 * Turns protobuf call elements and exit calls sent by the PHP agent into the controller's
 * CallElement and SnapshotExitCall objects. toCallElements and toCallElement build the call graph
 * from the list given at construction, while processExitCalls handles the snapshot's own exit
 * calls through toExitCall. Both paths resolve each exit call's backend through AgentProxyService,
 * drop calls whose backend does not resolve, and fill in bind values according to the
 * bound-parameter type. The ExitCallCollector created per instance gathers the exit calls meant
 * for the snapshot and is read back through getSnapshotService. HealthMonitor.breakFlag, read at
 * the start of each method, cuts each loop short after its first element.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs$BackendIdentifier;
import appdynamics.pb.PHPAgentProtobufs$BackendIdentifier$Type;
import appdynamics.pb.PHPAgentProtobufs$BoundParameters;
import appdynamics.pb.PHPAgentProtobufs$BoundParameters$OCINamedParameter;
import appdynamics.pb.PHPAgentProtobufs$CallElement;
import appdynamics.pb.PHPAgentProtobufs$CallElement$Type;
import appdynamics.pb.PHPAgentProtobufs$ProcCallElemBTData;
import appdynamics.pb.PHPAgentProtobufs$Snapshot;
import appdynamics.pb.PHPAgentProtobufs$SnapshotExitCall;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.ExitCallCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.DbCamConfigListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ExitCallPopulator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.OciSqlDenormalizer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElementPool;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcCallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcCallElementBTData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.LinkedElementDeque;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;

public class CallElementConverter {

    /**
     * Created in the static block from a decoded name, so the logger exists before any instance
     * method runs.
     */
    static final Logger logger;
    /**
     * Four log and formatting fragments: slots 0 and 1 prefix error messages, slots 2 and 3 are
     * separators used by describeCallElement.
     */
    private static final String[] strings;

    // decode the string table
    static {
        // Works like a small state machine: the first pass goes to the default branch and fills
        // slot 0, then states 0, 1 and 2 fill slots 1, 2 and 3 before breaking.
        String[] all = new String[4];
        String[] target = all;
        int index = 0;
        String encoded = "";
        int state = -1;
        while (true) {
            String decoded = xorDecode(toXorChars(encoded));
            switch (state) {
                case 0:
                    target[index] = decoded;
                    target = all;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target[index] = decoded;
                    target = all;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    target[index] = decoded;
                    break;
                default:
                    target[index] = decoded;
                    target = all;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
        strings = all;
        // The logger name passes through the same two decoding helpers as the table entries.
        logger = Logger.getLogger(xorDecode(toXorChars("")));
    }

    /**
     * The raw protobuf elements that toCallElements converts, kept in the order they were given.
     */
    private final List<PHPAgentProtobufs$CallElement> callElements;
    /**
     * A new collector for each converter, so exit calls gathered for one conversion never mix with
     * another's.
     */
    private final ExitCallCollector snapshotService;
    private final TransactionContext transactionMonitor;

    CallElementConverter(
            List<PHPAgentProtobufs$CallElement> callElements,
            TransactionContext transactionMonitor2) {
        this.callElements = callElements;
        this.snapshotService = new ExitCallCollector();
        this.transactionMonitor = transactionMonitor2;
    }

    public ExitCallCollector getSnapshotService() {
        return this.snapshotService;
    }

    /**
     * Each exit call is converted on its own, so one that throws is logged and the rest still run;
     * the returned SnapshotExitCall is discarded because toExitCall already adds it to
     * snapshotService.
     */
    public void processExitCalls(PHPAgentProtobufs$Snapshot snapshot) {
        boolean bool = HealthMonitor.breakFlag;
        for (PHPAgentProtobufs$SnapshotExitCall bex :
                snapshot.getExitCallsList()) {
            try {
                toExitCall(bex);
            } catch (Exception ex) {
                StringBuilder error = new StringBuilder();
                error.append(strings[1]);
                if (bex != null && bex.getDetailString() != null) {
                    String temp = bex.getDetailString().toStringUtf8();
                    // Only a prefix of the detail string goes into the log: a 30-character string
                    // is kept whole, while any string of 50 characters or more is cut to its first
                    // 49.
                    error.append(
                            temp.substring(
                                    0,
                                    temp.length() < 50 ? temp.length() : 49));
                }
                logger.error(error.toString(), ex);
            }
            if (bool) {
                break;
            }
        }
    }

    /**
     * Returns one CallElement per protobuf element in list order; procCall is passed through, so
     * it decides the element class for the whole list.
     */
    public LinkedElementDeque<CallElement> toCallElements(boolean procCall) {
        boolean bool = HealthMonitor.breakFlag;
        LinkedElementDeque<CallElement> result = new LinkedElementDeque<>();
        for (PHPAgentProtobufs$CallElement element :
                this.callElements) {
            result.add(this.toCallElement(element, procCall));
            if (bool) {
                break;
            }
        }
        return result;
    }

    /**
     * Goes through callTypeMap rather than switching on the protobuf enum itself; an ordinal with
     * no mapped case number (0) returns CallType.UNDEFINED.
     */
    private CallType toCallType(PHPAgentProtobufs$CallElement$Type type) {
        switch (EnumSwitchMaps2.callTypeMap[type.ordinal()]) {
            case 1:
                return CallType.PHP_INTERNAL;
            case 2:
                return CallType.POPO;
            case 3:
                return CallType.SYMFONY;
            case 4:
                return CallType.DRUPAL;
            case 5:
                return CallType.ZEND;
            case 6:
                return CallType.CAKEPHP;
            case 7:
                return CallType.PHP_HTTP;
            case 8:
                return CallType.WORDPRESS;
            case 9:
                return CallType.CODEIGNITER;
            case 10:
                return CallType.FUELPHP;
            case 11:
                return CallType.JS;
            case 12:
                return CallType.PY;
        }
        return CallType.UNDEFINED;
    }

    /**
     * Fills a call element from the protobuf element, attaches the per-business-transaction data
     * and the resolved exit calls, and then flattens it.
     */
    public CallElement toCallElement(
            PHPAgentProtobufs$CallElement callElement,
            boolean procCall) {
        boolean bool = HealthMonitor.breakFlag;
        CallElement ce = null;

        // Proc call elements are created fresh, while others come from CallElementPool.
        if (procCall)
            ce = new ProcCallElement();
        else ce = CallElementPool.acquire();

        ce.setClassName(callElement.getKlass().toStringUtf8());
        ce.setLineNumber(callElement.getLineNumber());
        ce.setMethodName(callElement.getMethod().toStringUtf8());
        ce.setType(this.toCallType(callElement.getType()));

        ce.setTimeSpentInMilliSec(callElement.getTimeTaken());
        // The same caller description serves as the element's single name and as the calling
        // method on every exit call built below.
        String callingMethod = describeCallElement(callElement);
        ce.setNames(new String[] { callingMethod });
        // Children are left null and only their count is copied from the protobuf element.
        ce.setChildren(null);
        ce.setNumOfChildren(callElement.getNumChildren());
        if (callElement.getProcCallElemBTDataCount() > 0) {
            ProcCallElementBTData[] btDataArr =
                    new ProcCallElementBTData[callElement
                            .getProcCallElemBTDataCount()];
            // i advances only after a successful conversion, so a failed entry leaves no gap: with
            // three entries where the second throws, the array ends up holding the first, the
            // third and a trailing null.
            int i = 0;
            for (PHPAgentProtobufs$ProcCallElemBTData procCallElemBTData :
                    callElement.getProcCallElemBTDataList()) {
                try {
                    ProcCallElementBTData data =
                            new ProcCallElementBTData();
                    data.setBtID(procCallElemBTData.getBtID());
                    data.setBtSnapGUID(procCallElemBTData.getBtSnapGUID());
                    data.setCount(procCallElemBTData.getCount());
                    data.setTotalTime(procCallElemBTData
                            .getTotalTimeTaken());
                    btDataArr[i++] = data;
                } catch (Exception ex) {
                    CallElementConverter.logger.error(
                            strings[0]
                                    + procCallElemBTData,
                            ex);
                }
                if (bool) {
                    break;
                }
            }
            ((ProcCallElement) ce).setProcCallElementBTDataArr(btDataArr);
        }
        // Exit calls whose backend cannot be resolved are skipped without a log entry; an
        // exception anywhere in building one is logged with the detail-string prefix and the loop
        // moves on.
        for (PHPAgentProtobufs$SnapshotExitCall bex :
                callElement.getExitCallsList()) {
            try {
                FormattableName backend =
                        this.resolveBackend(bex.getBackendIdentifier());
                if (backend != null || bool) {
                    SnapshotExitCall ec = new SnapshotExitCall();
                    TransactionExitPointType type =
                            ProtoMapper.backendIdentifierToExitPointType(
                                    bex.getBackendIdentifier());
                    ec.setType(type);
                    ec.setExitPointName(EnumUtils.nameOfOther(type, type));
                    ec.setToComponentId(backend.format());
                    ec.setDetailString(bex.getDetailString()
                            .toStringUtf8());
                    String errorDetails =
                            bex.getErrorDetails().toStringUtf8();
                    // An exit call counts as one error only when the agent sent non-empty error
                    // details.
                    if (errorDetails != null
                            && errorDetails.length() != 0) {
                        ec.setErrorCount(1);
                        ec.setErrorDetails(errorDetails);
                    }
                    ec.setTimeTakenInMillis(bex.getTimeTaken());
                    ec.setProperties(ProtoMapper
                            .toNameValuePairs(bex
                                    .getPropertiesList()));
                    ec.setSnapshotSequenceCounter(bex.getSequenceInfo());
                    // Call-graph exit calls always count as one call and are marked as added to
                    // the call graph, unlike the snapshot exit calls built in toExitCall.
                    ec.setCount(1);
                    ec.setCallingMethod(callingMethod);
                    ec.setAddedToCG(true);
                    // Database exit calls get their bind values and then pass through
                    // ExitCallPopulator; with breakFlag clear they are attached only to the call
                    // element, while every other exit type also goes into snapshotService.
                    if (ec.getType() == TransactionExitPointType.DB) {
                        if (bex.getBoundParameters() != null) {
                            PHPAgentProtobufs$BoundParameters pBoundParameters =
                                    bex.getBoundParameters();
                            // With breakFlag clear, SUBSTITUTED only marks the values as
                            // substituted, POSITIONAL adds the positional values only when
                            // DbCamConfigListener is enabled, and each case then stops.
                            switch (EnumSwitchMaps2.boundTypeMap[pBoundParameters.getType()
                                    .ordinal()]) {
                                case 1:
                                    ec.setPrepStmtValuesSubstituted(true);
                                    if (!bool) {
                                        break;
                                    }
                                case 2: // POSITIONAL
                                    if (DbCamConfigListener.isEnabled()
                                            || bool) {
                                        ec.addBindVariables(ProtoMapper
                                                .toStringArray(pBoundParameters
                                                        .getPosParametersList()));
                                        if (!bool) {
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                case 3: // OCI_NAMED
                                    if (DbCamConfigListener.isEnabled()) {
                                        // OCI named parameters are not substituted for call graph exit calls
                                    }
                                    break;
                            }
                        }
                        ExitCallPopulator.populate(ec, true);
                        if (bool)
                            this.snapshotService.addExitCall(ec);
                    } else {
                        this.snapshotService.addExitCall(ec);
                    }
                    // Every exit call built here is attached to the call element, whether or not
                    // it also went into the collector.
                    ce.addExitCall(ec);
                }
            } catch (Exception e) {
                StringBuilder error = new StringBuilder();
                error.append(strings[1]);
                if (bex != null && bex.getDetailString() != null) {
                    String temp = bex.getDetailString().toStringUtf8();
                    error.append(
                            temp.substring(
                                    0,
                                    temp.length() < 50 ? temp.length() : 49));
                }
                logger.error(error.toString(), e);
            }
            if (bool) {
                break;
            }
        }
        // Flattening happens only after all exit calls are attached, so they are part of the
        // flattened element.
        ce.flatten();
        // When AFastMethodInterceptor.toggleFlag is set, breakFlag is left as the opposite of the
        // value this method read on entry.
        if (AFastMethodInterceptor.toggleFlag) {
            HealthMonitor.breakFlag = !bool;
        }
        return ce;
    }

    /**
     * Builds a snapshot-level exit call, applies any bind values to it, populates it and adds it
     * to snapshotService; returns null without touching the collector when the backend does not
     * resolve.
     */
    private SnapshotExitCall toExitCall(
            PHPAgentProtobufs$SnapshotExitCall bex) {
        boolean bool = HealthMonitor.breakFlag;
        SnapshotExitCall exitCall = null;
        FormattableName backend =
                this.resolveBackend(bex.getBackendIdentifier());
        if (backend != null) {
            exitCall = new SnapshotExitCall();
            TransactionExitPointType type =
                    ProtoMapper.backendIdentifierToExitPointType(
                            bex.getBackendIdentifier());
            exitCall.setType(type);
            exitCall.setExitPointName(EnumUtils.nameOfOther(type, type));
            exitCall.setToComponentId(backend.format());
            exitCall.setDetailString(bex.getDetailString()
                    .toStringUtf8());
            exitCall.setTimeTakenInMillis(bex.getTimeTaken());
            exitCall.setSnapshotSequenceCounter(bex.getSequenceInfo());
            // Unlike call-graph exit calls, the count comes from the protobuf message and the call
            // is marked as not added to the call graph.
            exitCall.setCount(bex.getCount());
            exitCall.setAddedToCG(false);
            if (bex.getBoundParameters() != null) {
                PHPAgentProtobufs$BoundParameters pBoundParameters =
                        bex.getBoundParameters();
                switch (EnumSwitchMaps2.boundTypeMap[pBoundParameters.getType()
                        .ordinal()]) {
                    case 1:
                        exitCall.setPrepStmtValuesSubstituted(true);
                        if (!bool)
                            break;
                    case 2: // POSITIONAL
                        if (DbCamConfigListener.isEnabled() || bool) {
                            exitCall.addBindVariables(ProtoMapper
                                    .toStringArray(pBoundParameters
                                            .getPosParametersList()));
                            if (!bool)
                                break;
                        } else break;
                    // Named OCI parameters are gathered into a name-to-value map and handed to
                    // OciSqlDenormalizer with the SQL text, and the result replaces the detail
                    // string.
                    case 3:  // OCI_NAMED
                        if (DbCamConfigListener.isEnabled() || bool) {
                            HashMap<String, String> bindParamMap = new HashMap<String, String>();
                            for (PHPAgentProtobufs$BoundParameters$OCINamedParameter namedParam : pBoundParameters.getOciNamedParametersList()) {
                                // A name that appears twice keeps the value of its last
                                // occurrence, because HashMap.put overwrites.
                                bindParamMap.put(namedParam.getName().toStringUtf8(), namedParam.getValue().toStringUtf8());
                                if (bool)
                                    break;
                            }
                            String tempString = bex.getDetailString().toStringUtf8();
                            String modifiedSQL = OciSqlDenormalizer.denormalize(tempString, bindParamMap);
                            exitCall.setDetailString(modifiedSQL);
                            exitCall.setPrepStmtValuesSubstituted(true);
                        }
                        break;
                }
            }
            // Population runs after the detail string and bind values are final, so it sees the
            // substituted SQL.
            ExitCallPopulator.populate(exitCall, true);
            this.snapshotService.addExitCall(exitCall);
        }
        return exitCall;
    }

    /**
     * Registered backends are looked up by identifier alone; unregistered ones also pass their
     * converted ExitCallInfo, so ecInfo is null only for registered backends.
     */
    private FormattableName resolveBackend(
            PHPAgentProtobufs$BackendIdentifier bi) {
        boolean isRegistered = bi.getType()
                == PHPAgentProtobufs$BackendIdentifier$Type.REGISTERED;
        ExitCallInfo ecInfo = null;
        if (!isRegistered)
            ecInfo = ProtoMapper.toExitCallInfo(bi
                    .getUnregisteredBackend().getExitCallInfo());
        return AgentProxyService
                .resolveBackend(isRegistered, bi, false, ecInfo);
    }

    /**
     * Builds the caller text from optional parts: the class plus separator slot 2, the method,
     * separator slot 3 and the truncated file name; with only a class present the result is the
     * class, slot 2 and slot 3.
     */
    private String describeCallElement(
            PHPAgentProtobufs$CallElement ce) {
        StringBuilder sb = new StringBuilder();
        if (ce.hasKlass()) {
            sb.append(ce.getKlass().toStringUtf8()).append(strings[2]);
        }
        if (ce.hasMethod())
            sb.append(ce.getMethod().toStringUtf8());
        // Slot 3 is appended whatever parts are present, so even an element with no class, method
        // or file yields that separator.
        sb.append(strings[3]);
        if (ce.hasFileName()) {
            sb.append(ProtoMapper.truncateString(ce.getFileName()
                    .toStringUtf8()));
        }
        return sb.toString();
    }

    /**
     * A one-character input gets an extra XOR on its only character before xorDecode runs, so such
     * a string is XORed twice at position 0; longer inputs pass through unchanged.
     */
    private static char[] toXorChars(String in) {
        char[] buf = in.toCharArray();
        if (buf.length == 1)
            buf[0] ^= 105;
        return buf;
    }

    /**
     * XORs each character with one of five keys chosen by position modulo 5, in place on the given
     * buffer, then interns the result so equal strings share one instance.
     */
    private static String xorDecode(char[] buf) {
        char x;
        String decoded;
        char c;
        int length = buf.length;
        for (int pos = 0; pos < length; pos++) {
            x = buf[pos];
            switch (pos % 5) {
                case 0:
                    c = '\016';
                    break;
                case 1:
                    c = '\005';
                    break;
                case 2:
                    c = 'M';
                    break;
                case 3:
                    c = '\017';
                    break;
                default:
                    c = 'i';
                    break;
            }
            buf[pos] = (char) (x ^ c);
        }
        decoded = new String(buf).intern();
        return decoded;
    }
}
