/*
 * Translates between protobuf messages from a language agent (PHP, Python, Node.js) and the
 * controller's Java DTOs and enums, in both directions. Inbound, it maps entry and exit point
 * enums, backend identifiers, component links, exit calls, BT call statistics, name/value
 * properties and exception trees with stack traces into domain objects. Outbound, it fills
 * protobuf builders for registered and foreign backends, registered and excluded BTs, error
 * detection settings, call graph settings and data gatherers. Every method is static and the only
 * shared state is the read-only messages table, which the static initializer fills before any
 * method can run. Most loops read the static flag HealthMonitor.breakLoops once on entry and stop
 * after their first element when it is set.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.Common;
import appdynamics.pb.EPType;
import appdynamics.pb.Instrumentation$MethodDataGathererConfig;
import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$BTCall;
import appdynamics.pb.PHPAgentProtobufs$BTInfo;
import appdynamics.pb.PHPAgentProtobufs$BackendInfo;
import appdynamics.pb.PHPAgentProtobufs$CallgraphConfig;
import appdynamics.pb.PHPAgentProtobufs$ComponentLink;
import appdynamics.pb.PHPAgentProtobufs$Correlation;
import appdynamics.pb.PHPAgentProtobufs$DataGatherer;
import appdynamics.pb.PHPAgentProtobufs$DataGathererBTConfig;
import appdynamics.pb.PHPAgentProtobufs$ErrorConfig;
import appdynamics.pb.PHPAgentProtobufs$ErrorDetection;
import appdynamics.pb.PHPAgentProtobufs$ExceptionInfo;
import appdynamics.pb.PHPAgentProtobufs$HTTPDataGathererConfig;
import appdynamics.pb.PHPAgentProtobufs$HttpStatusCode;
import appdynamics.pb.PHPAgentProtobufs$IgnoredException;
import appdynamics.pb.PHPAgentProtobufs$IgnoredMessage;
import appdynamics.pb.PHPAgentProtobufs$PHPErrorThreshold;
import appdynamics.pb.PHPAgentProtobufs$PythonErrorThreshold;
import appdynamics.pb.PHPAgentProtobufs$RegisteredBT;
import appdynamics.pb.PHPAgentProtobufs$RegisteredBackend;
import appdynamics.pb.PHPAgentProtobufs$RegisteredBackendInfo;
import appdynamics.pb.PHPAgentProtobufs$RootException;
import appdynamics.pb.Common$NameValuePair;
import appdynamics.pb.EPType$EntryPointType;
import appdynamics.pb.EPType$ExitPointType;
import appdynamics.pb.PHPAgentProtobufs$BTInfo$Builder;
import appdynamics.pb.PHPAgentProtobufs$BackendIdentifier;
import appdynamics.pb.PHPAgentProtobufs$BackendInfo$Builder;
import appdynamics.pb.PHPAgentProtobufs$CallgraphConfig$Builder;
import appdynamics.pb.PHPAgentProtobufs$DataGatherer$Builder;
import appdynamics.pb.PHPAgentProtobufs$DataGatherer$Type;
import appdynamics.pb.PHPAgentProtobufs$DataGathererBTConfig$Builder;
import appdynamics.pb.PHPAgentProtobufs$DataGathererBTConfig$Entry;
import appdynamics.pb.PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder;
import appdynamics.pb.PHPAgentProtobufs$ErrorConfig$Builder;
import appdynamics.pb.PHPAgentProtobufs$ErrorDetection$Builder;
import appdynamics.pb.PHPAgentProtobufs$Exception;
import appdynamics.pb.PHPAgentProtobufs$ExitCallInfo;
import appdynamics.pb.PHPAgentProtobufs$ExitCallInfo$Builder;
import appdynamics.pb.PHPAgentProtobufs$ForeignRegisteredBackend;
import appdynamics.pb.PHPAgentProtobufs$ForeignRegisteredBackend$Builder;
import appdynamics.pb.PHPAgentProtobufs$HTTPDataGathererConfig$Builder;
import appdynamics.pb.PHPAgentProtobufs$HTTPRequestParameter;
import appdynamics.pb.PHPAgentProtobufs$HTTPRequestParameter$Builder;
import appdynamics.pb.PHPAgentProtobufs$HttpStatusCode$Builder;
import appdynamics.pb.PHPAgentProtobufs$IgnoredException$Builder;
import appdynamics.pb.PHPAgentProtobufs$IgnoredMessage$Builder;
import appdynamics.pb.PHPAgentProtobufs$RegisteredBT$Builder;
import appdynamics.pb.PHPAgentProtobufs$RegisteredBackend$Builder;
import appdynamics.pb.PHPAgentProtobufs$RegisteredBackendInfo$Builder;
import appdynamics.pb.PHPAgentProtobufs$StackTrace;
import appdynamics.pb.PHPAgentProtobufs$StackTraceElement;
import appdynamics.pb.PHPAgentProtobufs$TransactionInfo$Builder;

import com.appdynamics.agent.NameValuePairConverter;
import com.appdynamics.agent.ProtoConverter;
import com.google.protobuf.ByteString;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.TaggedException;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.controller.api.constants.PhpErrorLevel;
import com.fenvetra.ee.controller.api.constants.PythonErrorLevel;
import com.fenvetra.ee.controller.api.dto.CallGraphConfiguration;
import com.fenvetra.ee.controller.api.dto.HttpErrorReturnCode;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeJsErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.PhpErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.PythonErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotBTCalls;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ADataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPRequestDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPRequestParameter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.SizedList;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods plus one static message table, so it is used without an instance and
 * its methods can be called in any order.
 */
public class ProtoMapper {
    /**
     * Maps each supported protobuf entry point constant to the controller constant of the same
     * name; any other constant ends in the default branch and throws, and a null argument fails in
     * the switch itself with a NullPointerException.
     */
    public static TransactionEntryPointType toTransactionEntryPointType(EPType$EntryPointType entryPointType) {
        TransactionEntryPointType type = null;
        switch (entryPointType) {
            case WEB:
                type = TransactionEntryPointType.WEB;
                break;
            case PHP_WEB:
                type = TransactionEntryPointType.PHP_WEB;
                break;
            case PHP_CLI:
                type = TransactionEntryPointType.PHP_CLI;
                break;
            case PHP_DRUPAL:
                type = TransactionEntryPointType.PHP_DRUPAL;
                break;
            case PHP_WORDPRESS:
                type = TransactionEntryPointType.PHP_WORDPRESS;
                break;
            case PHP_MVC:
                type = TransactionEntryPointType.PHP_MVC;
                break;
            case PHP_WEB_SERVICE:
                type = TransactionEntryPointType.PHP_WEB_SERVICE;
                break;
            case NODEJS_WEB:
                type = TransactionEntryPointType.NODEJS_WEB;
                break;
            case PYTHON_WEB:
                type = TransactionEntryPointType.PYTHON_WEB;
                break;
            default:
                // The exception text comes from slot 0 of the messages table, which the static
                // initializer has already filled by the time any caller gets here.
                throw new RuntimeException(messages[0]);
        }
        return type;
    }

    //CACHE, DB, HTTP, RABBITMQ, WEB_SERVICE, CUSTOM,
    public static TransactionExitPointType toTransactionExitPointType(EPType$ExitPointType type) {
        TransactionExitPointType exitPointType = null;
        switch (type) {
            case EXIT_HTTP:
                exitPointType = TransactionExitPointType.HTTP;
                break;
            case EXIT_DB:
                exitPointType = TransactionExitPointType.DB;
                break;
            case EXIT_CACHE:
                exitPointType = TransactionExitPointType.CACHE;
                break;
            case EXIT_RABBITMQ:
                exitPointType = TransactionExitPointType.RABBITMQ;
                break;
            case EXIT_WEBSERVICE:
                exitPointType = TransactionExitPointType.WEB_SERVICE;
                break;
            case EXIT_CUSTOM:
                exitPointType = TransactionExitPointType.CUSTOM;
                break;
            default:
                // Uses slot 2 of the messages table, unlike the entry point mapping above, which
                // uses slot 0.
                throw new RuntimeException(messages[2]);
        }
        return exitPointType;
    }

    /**
     * Inverse of toTransactionExitPointType, but an unmapped constant gives null rather than an
     * exception; addRegisteredBackend and toExitCallInfoBuilder read that null as their signal to
     * take a fallback path.
     */
    private static EPType$ExitPointType toExitPointType(TransactionExitPointType exitPointType) {
        switch (exitPointType) {
            case HTTP:
                return EPType$ExitPointType.EXIT_HTTP;
            case DB:
                return EPType$ExitPointType.EXIT_DB;
            case CACHE:
                return EPType$ExitPointType.EXIT_CACHE;
            case RABBITMQ:
                return EPType$ExitPointType.EXIT_RABBITMQ;
            case WEB_SERVICE:
                return EPType$ExitPointType.EXIT_WEBSERVICE;
            case CUSTOM:
                return EPType$ExitPointType.EXIT_CUSTOM;
            default:
                return null;
        }
    }

    /**
     * Reads the exit point type from wherever the identifier holds it: from the registered backend
     * for REGISTERED, or from the exit call info nested in the unregistered backend for
     * UNREGISTERED. Any other identifier type throws with slot 1 of the messages table.
     */
    public static TransactionExitPointType backendIdentifierToExitPointType(PHPAgentProtobufs$BackendIdentifier backendID) {
        switch (backendID.getType()) {
            case REGISTERED:
                return ProtoMapper.toTransactionExitPointType(backendID.getRegisteredBackend().getExitPointType());
            case UNREGISTERED:
                return ProtoMapper.toTransactionExitPointType(backendID.getUnregisteredBackend().getExitCallInfo().getExitPointType());
            default:
                throw new RuntimeException(messages[1]);
        }
    }

    /**
     * Builds one BackendRule per component link, keeping the link order, with source and
     * destination component IDs copied as strings and the exit point name resolved by EnumUtils
     * against TransactionExitPointType.
     */
    public static SizedList<BackendRule> toComponentLinks(PHPAgentProtobufs$Correlation corr) {
        boolean tools = HealthMonitor.breakLoops;
        // Presized to the link count, so the list is filled without growing.
        SizedList<BackendRule> rules = new SizedList<BackendRule>(corr.getComponentLinksCount());
        for (int i = 0; i < corr.getComponentLinksCount(); i++) {
            PHPAgentProtobufs$ComponentLink link = corr.getComponentLinks(i);
            String sourceComponentId = link.getFromComponentID();
            String destComponentId = link.getToComponentID();
            String exitPointStr = link.getExitPointType();
            TransactionExitPointType exitPoint = EnumUtils.enumValueOf(TransactionExitPointType.class, exitPointStr);
            rules.add(new BackendRule(sourceComponentId, destComponentId, exitPoint));
            if (tools)
                break;
        }
        return rules;
    }

    /**
     * Null input gives null, so callers can pass an absent message straight through; otherwise an
     * unmapped exit point type throws from toTransactionExitPointType before any property is read.
     */
    public static ExitCallInfo toExitCallInfo(PHPAgentProtobufs$ExitCallInfo info) {
        if (info == null) {
            return null;
        }
        TransactionExitPointType exitPoint = toTransactionExitPointType(info.getExitPointType());
        // When the message has no subtype, the exit point name stands in for it; for example, an
        // EXIT_DB call with no subtype gets the subtype "DB".
        String subType = info.hasExitPointSubtype() ? info.getExitPointSubtype() : exitPoint.name();
        // Both property lists are turned into maps by toPropertyMap, so for a repeated property
        // name the last pair in the list wins.
        Map<String, String> identifyingProperties = toPropertyMap(info.getIdentifyingPropertiesList());
        Map<String, String> optionalProperties = toPropertyMap(info.getOptionalPropertiesList());

        ExitCallInfo exitCallInfo = new ExitCallInfo(exitPoint, subType, identifyingProperties,
                optionalProperties);
        // The display name arrives as bytes and is decoded as UTF-8 here; the ExitCallInfo
        // constructor does not receive it.
        exitCallInfo.setDisplayName(info.getDisplayName().toStringUtf8());
        return exitCallInfo;
    }

    /**
     * Records only the backend ID and its component for exit point types that have no protobuf
     * constant; with a null componentID nothing at all is added to the builder.
     */
    private static void addForeignRegisteredBackend(PHPAgentProtobufs$BackendInfo$Builder b, BackendRef backend, String componentID, boolean isForeignAppID2) {
        if (componentID == null) {
            return;
        }
        PHPAgentProtobufs$ForeignRegisteredBackend$Builder builder = PHPAgentProtobufs$ForeignRegisteredBackend.newBuilder();
        builder.setBackendID(backend.getId());
        if (componentID != null) {
            // The component ID must be a decimal long; any other text makes Long.parseLong throw
            // NumberFormatException and nothing is added.
            builder.setComponentID(Long.parseLong(componentID));
            builder.setComponentIsForeignAppID(isForeignAppID2);
        }
        b.addForeignRegisteredBackends(builder);
    }

    /**
     * Appends one registered backend entry to b, made of the exit call details (type, optional
     * subtype, identifying and optional properties) and the backend reference with its optional
     * component. Exit point types without a protobuf constant are sent as a foreign registered
     * backend instead.
     */
    public static void addRegisteredBackend(PHPAgentProtobufs$BackendInfo$Builder b, ExitCallInfo exitCallInfo, BackendRef backend, String componentID, boolean isForeignAppID) {
        EPType$ExitPointType exitPointType = toExitPointType(exitCallInfo.getExitPointType());
        if (exitPointType == null) {
            addForeignRegisteredBackend(b, backend, componentID, isForeignAppID);
            return;
        }
        PHPAgentProtobufs$ExitCallInfo$Builder exitCall = PHPAgentProtobufs$ExitCallInfo.newBuilder();
        exitCall.setExitPointType(exitPointType);
        // The subtype is set only when present, because protobuf builder setters reject null with
        // a NullPointerException.
        if(exitCallInfo.getExitPointSubtype() != null) {
            exitCall.setExitPointSubtype(exitCallInfo.getExitPointSubtype());
        }
        exitCall.addAllIdentifyingProperties(ProtoConverter.toNameValuePairs(exitCallInfo.getIdentifyingProperties()));
        exitCall.addAllOptionalProperties(ProtoConverter.toNameValuePairs(exitCallInfo.getOptionalProperties()));
        PHPAgentProtobufs$RegisteredBackend$Builder reg = PHPAgentProtobufs$RegisteredBackend.newBuilder();
        reg.setBackendID(backend.getId());
        // A null componentID leaves both the component ID and the foreign-app flag unset, so the
        // flag is sent only together with an ID.
        if (componentID != null) {
            reg.setComponentID(Long.parseLong(componentID));
            reg.setComponentIsForeignAppID(isForeignAppID);
        }
        // The same exit point type is written both into the exit call and into the registered
        // backend, so the two parts of the entry always agree.
        reg.setExitPointType(exitPointType);
        PHPAgentProtobufs$RegisteredBackendInfo$Builder info = PHPAgentProtobufs$RegisteredBackendInfo.newBuilder();
        info.setExitCallInfo(exitCall);
        info.setRegisteredBackend(reg);
        b.addRegisteredBackends(info);
    }

    /**
     * Converts BT call statistics into an array of the same length as the input, in list order,
     * each element built by toBTCall.
     */
    public static ProcessSnapshotBTCalls[] toBTCalls(List<PHPAgentProtobufs$BTCall> calls) {
        boolean tools = HealthMonitor.breakLoops;
        ProcessSnapshotBTCalls[] btCalls = new ProcessSnapshotBTCalls[calls.size()];
        int i = 0;
        for (PHPAgentProtobufs$BTCall call : calls) {
            btCalls[i++] = ProtoMapper.toBTCall(call);
            if (tools)
                break;
        }
        return btCalls;
    }

    private static ProcessSnapshotBTCalls toBTCall(PHPAgentProtobufs$BTCall call) {
        ProcessSnapshotBTCalls btCall = new ProcessSnapshotBTCalls();
        // A zero count gives an average of 0 instead of dividing by zero; otherwise total time is
        // divided by count, so 300 ms over 3 calls gives 100.
        btCall.setAvgRespTime(call.getCount() > 0 ? call.getTotalTimeTakenMS()
                / call.getCount() : 0);
        btCall.setBtID(call.getBtID());
        btCall.setCount(call.getCount());
        btCall.setTotalTime(call.getTotalTimeTakenMS());
        return btCall;
    }

    /**
     * Adds the BT under its ID with its name encoded as UTF-8 bytes; when ProtoConverter finds no
     * protobuf entry point type for it, the BT is skipped silently.
     */
    public static void addRegisteredBT(PHPAgentProtobufs$TransactionInfo$Builder b, TransactionInfo info) {
        EPType$EntryPointType type = ProtoConverter.toEntryPointType(info.getEntryPointType());
        if (type == null) {
            return;
        }
        PHPAgentProtobufs$BTInfo$Builder btInfoBuilder = PHPAgentProtobufs$BTInfo.newBuilder();
        btInfoBuilder.setInternalName(ByteString.copyFromUtf8(info.getName()));
        btInfoBuilder.setEntryPointType(type);
        PHPAgentProtobufs$RegisteredBT$Builder btBuilder = PHPAgentProtobufs$RegisteredBT.newBuilder();
        btBuilder.setId(info.getId());
        btBuilder.setBtInfo(btInfoBuilder);
        b.addRegisteredBTs(btBuilder);
    }

    /**
     * Adds a name and entry point pair to the excluded BT list. No ID is sent, and entry point
     * types that ProtoConverter cannot map are dropped without notice.
     */
    public static void addBlackListedBT(PHPAgentProtobufs$TransactionInfo$Builder b, String name, TransactionEntryPointType type) {
        EPType$EntryPointType ept = ProtoConverter.toEntryPointType(type);
        if (ept == null) {
            return;
        }
        PHPAgentProtobufs$BTInfo$Builder builder = PHPAgentProtobufs$BTInfo.newBuilder();
        builder.setEntryPointType(ept);
        builder.setInternalName(ByteString.copyFromUtf8(name));
        b.addBlackListedAndExcludedBTs(builder);
    }

    /**
     * Builds the same exit call message that addRegisteredBackend builds, returning null for exit
     * point types with no protobuf constant, so callers must check for null before calling
     * build().
     */
    public static PHPAgentProtobufs$ExitCallInfo$Builder toExitCallInfoBuilder(ExitCallInfo info) {
        EPType$ExitPointType exitPoint = toExitPointType(info.getExitPointType());
        if (exitPoint == null) {
            return null;
        }
        PHPAgentProtobufs$ExitCallInfo$Builder builder = PHPAgentProtobufs$ExitCallInfo.newBuilder();
        builder.setExitPointType(exitPoint);
        if(info.getExitPointSubtype() != null) {
            builder.setExitPointSubtype(info.getExitPointSubtype());
        }
        builder.addAllIdentifyingProperties(ProtoConverter.toNameValuePairs(info.getIdentifyingProperties()));
        builder.addAllOptionalProperties(ProtoConverter.toNameValuePairs(info.getOptionalProperties()));
        return builder;
    }

    /**
     * Collects pairs into a HashMap, so order is lost and a later pair with a repeated name
     * overwrites the earlier one; a null list throws on iteration.
     */
    public static Map<String, String> toPropertyMap(List<Common$NameValuePair> nameValuePairList) {
        boolean build = HealthMonitor.breakLoops;
        Map<String, String> props = new HashMap<String, String>();
        for (Common$NameValuePair pair : nameValuePairList) {
            String value = pair.getValue();
            props.put(pair.getName(), value);
            if (build)
                break;
        }
        return props;
    }

    /**
     * Null input gives a zero-length array; otherwise each pair is converted by
     * NameValuePairConverter in list order.
     */
    public static NameValuePair[] toNameValuePairs(List<Common$NameValuePair> nameValuePairList) {
        boolean build = HealthMonitor.breakLoops;
        if (nameValuePairList == null) {
            return new NameValuePair[0];
        }
        List<NameValuePair> result = new ArrayList<NameValuePair> (nameValuePairList.size());
        for (Common$NameValuePair pair : nameValuePairList) {
            result.add(NameValuePairConverter.toDto(pair));
            if (build)
                break;
        }
        return result.toArray(new NameValuePair[result.size()]);
    }

    /**
     * Builds the PHP error settings: detection switch, threshold, and marking transactions as
     * errors on logged error messages, followed by ignored exceptions and ignored logger message
     * patterns. HTTP status codes are not added here, unlike in the Python and Node.js versions.
     */
    public static PHPAgentProtobufs$ErrorConfig$Builder toPhpErrorConfig(PhpErrorConfiguration errorConfig) {
        boolean tools = HealthMonitor.breakLoops;
        PHPAgentProtobufs$ErrorDetection$Builder errorDetection = PHPAgentProtobufs$ErrorDetection.newBuilder();
        errorDetection.setDetectErrors(errorConfig.isDetectPhpErrors());
        // The threshold must be ERROR, NOTICE or WARNING; any other level turns into null in
        // toPHPErrorThreshold, and the protobuf setter rejects that with a NullPointerException.
        errorDetection.setPhpErrorThreshold(toPHPErrorThreshold(errorConfig.getErrorThreshold()));
        errorDetection.setMarkTransactionAsError(errorConfig.isMarkTransactionAsErrorOnErrorMessageLog());

        PHPAgentProtobufs$ErrorConfig$Builder errorConfigBuilder = PHPAgentProtobufs$ErrorConfig.newBuilder();
        errorConfigBuilder.setErrorDetection(errorDetection);

        String[] ignoredExceptionList = errorConfig.getIgnoreExceptions();
        // The exception names and their message patterns are parallel arrays: entry i of one pairs
        // with entry i of the other, so the pattern array must be at least as long as the name
        // array or indexing throws ArrayIndexOutOfBoundsException.
        int numExceptions = ignoredExceptionList.length;
        StringMatch[] exceptionMatches = errorConfig.getIgnoreExceptionMsgPatterns();

        for (int i = 0; i != numExceptions; i++) {
            String ignoredException = ignoredExceptionList[i];
            StringMatch exceptionMatch = exceptionMatches[i];

            PHPAgentProtobufs$IgnoredException$Builder ignoredExceptionBuilder = PHPAgentProtobufs$IgnoredException.newBuilder();
            // One ignored-exception entry can hold several class names, split from a single string
            // by StringUtil.splitToArray, and each piece becomes its own classNames value in the
            // same entry.
            String[] classNames = StringUtil.splitToArray(ignoredException, "");
            for (String className : classNames) {
                ignoredExceptionBuilder.addClassNames(className);
                if (tools)
                    break;
            }
            // The message pattern for entry i becomes the match condition shared by all class
            // names of that entry.
            ignoredExceptionBuilder.setMatchCondition(StringMatchConverter.toCondition(exceptionMatch));
            errorConfigBuilder.addIgnoredExceptions(ignoredExceptionBuilder);
            if (tools)
                break;
        }

        // Logger message patterns are independent of the exception list, and each pattern becomes
        // its own IgnoredMessage entry.
        StringMatch[] ignoredMessageList = errorConfig.getIgnoreLoggerMsgPatterns();
        for (StringMatch ignoredMessage : ignoredMessageList) {
            PHPAgentProtobufs$IgnoredMessage$Builder b = PHPAgentProtobufs$IgnoredMessage.newBuilder();
            b.setMatchCondition(StringMatchConverter.toCondition(ignoredMessage));
            errorConfigBuilder.addIgnoredMessages(b);
            if (tools)
                break;
        }

        return errorConfigBuilder;
    }

    /**
     * Same build steps as toPhpErrorConfig, with the Python detection switch and threshold, then
     * also appends the configured HTTP error status code ranges.
     */
    public static PHPAgentProtobufs$ErrorConfig$Builder toPythonErrorConfig(PythonErrorConfiguration pErrorConfig) {
        boolean tools = HealthMonitor.breakLoops;
        PHPAgentProtobufs$ErrorDetection$Builder errorDetection = PHPAgentProtobufs$ErrorDetection.newBuilder();
        errorDetection.setDetectErrors(pErrorConfig.isDetectPythonErrors());
        // Only ERROR, WARNING and INFO map to a Python threshold; any other level gives null,
        // which the protobuf setter rejects.
        errorDetection.setPythonErrorThreshold(toPythonErrorThreshold(pErrorConfig.getErrorThreshold()));
        errorDetection.setMarkTransactionAsError(pErrorConfig.isMarkTransactionAsErrorOnErrorMessageLog());

        PHPAgentProtobufs$ErrorConfig$Builder errorConfigBuilder = PHPAgentProtobufs$ErrorConfig.newBuilder();
        errorConfigBuilder.setErrorDetection(errorDetection);

        String[] ignoredExceptionList = pErrorConfig.getIgnoreExceptions();
        int numExceptions = ignoredExceptionList.length;
        StringMatch[] exceptionMatches = pErrorConfig.getIgnoreExceptionMsgPatterns();

        for (int i = 0; i != numExceptions; i++) {
            String ignoredException = ignoredExceptionList[i];
            StringMatch exceptionMatch = exceptionMatches[i];

            PHPAgentProtobufs$IgnoredException$Builder ignoredExceptionBuilder = PHPAgentProtobufs$IgnoredException.newBuilder();
            String[] classNames = StringUtil.splitToArray(ignoredException, "");
            for (String className : classNames) {
                ignoredExceptionBuilder.addClassNames(className);
                if (tools)
                    break;
            }
            ignoredExceptionBuilder.setMatchCondition(StringMatchConverter.toCondition(exceptionMatch));
            errorConfigBuilder.addIgnoredExceptions(ignoredExceptionBuilder);
            if (tools)
                break;
        }

        StringMatch[] ignoredMessageList = pErrorConfig.getIgnoreLoggerMsgPatterns();
        for (StringMatch ignoredMessage : ignoredMessageList) {
            PHPAgentProtobufs$IgnoredMessage$Builder b = PHPAgentProtobufs$IgnoredMessage.newBuilder();
            b.setMatchCondition(StringMatchConverter.toCondition(ignoredMessage));
            errorConfigBuilder.addIgnoredMessages(b);

            if (tools)
                break;
        }
        // Status codes are appended after the ignored messages, and an empty code array adds
        // nothing.
        addHttpStatusCodes(pErrorConfig.getHttpErrorReturnCodes(), errorConfigBuilder);

        return errorConfigBuilder;

    }

    /**
     * Unlike the PHP and Python versions, this sets no ErrorDetection and no ignored logger
     * messages; it carries only ignored exceptions and HTTP status code ranges.
     */
    public static PHPAgentProtobufs$ErrorConfig$Builder toNodeJsErrorConfig(NodeJsErrorConfiguration nodeJsErrorConfig) {
        boolean build = HealthMonitor.breakLoops;
        PHPAgentProtobufs$ErrorConfig$Builder errorConfigBuilder = PHPAgentProtobufs$ErrorConfig.newBuilder();
        String[] ignoredExceptionList = nodeJsErrorConfig.getIgnoreExceptions();
        int numExceptions = ignoredExceptionList.length;
        // The same parallel-array rule applies: the pattern array must be at least as long as the
        // exception name array.
        StringMatch[] exceptionMatches = nodeJsErrorConfig.getIgnoreExceptionMsgPatterns();

        for (int i = 0; i != numExceptions; i++) {
            String ignoredException = ignoredExceptionList[i];
            StringMatch exceptionMatch = exceptionMatches[i];

            PHPAgentProtobufs$IgnoredException$Builder ignoredExceptionBuilder = PHPAgentProtobufs$IgnoredException.newBuilder();
            String[] classNames = StringUtil.splitToArray(ignoredException, "");
            for (String className : classNames) {
                ignoredExceptionBuilder.addClassNames(className);
                if (build)
                    break;
            }
            ignoredExceptionBuilder.setMatchCondition(StringMatchConverter.toCondition(exceptionMatch));
            errorConfigBuilder.addIgnoredExceptions(ignoredExceptionBuilder);
            if (build)
                break;
        }
        addHttpStatusCodes(nodeJsErrorConfig.getHttpErrorReturnCodes(), errorConfigBuilder);

        return errorConfigBuilder;
    }

    /**
     * Copies the call graph settings into a protobuf builder; every setting is read from the
     * configuration, so a null configuration throws.
     */
    public static PHPAgentProtobufs$CallgraphConfig$Builder toCallgraphConfig(CallGraphConfiguration callGraphConfiguration) {
        PHPAgentProtobufs$CallgraphConfig$Builder builder = PHPAgentProtobufs$CallgraphConfig.newBuilder();

        builder.setCaptureRawSQL(callGraphConfiguration.isRawSQL());
        // Only whether any excluded packages exist is sent, as a flag; the package names
        // themselves are not passed on, and a null or empty array both give false.
        builder.setExcludeInternalFunctions(callGraphConfiguration.getExcludedPackages() != null && callGraphConfiguration.getExcludedPackages().length > 0);
        // The sampling rate in milliseconds is sent as the minimum method execution time, and the
        // minimum JDBC call duration as the minimum SQL time.
        builder.setMinMethodExecTime(callGraphConfiguration.getSamplingRateInMilliSeconds());
        builder.setMinSQLExecTime(callGraphConfiguration.getMinDurationForJDBCCallsInMilliSeconds());

        return builder;
    }

    /**
     * Returns HTTP request gatherers first, then method gatherers, each with its gatherer ID; the
     * method configs are already protobuf messages and are embedded unchanged.
     */
    public static List<PHPAgentProtobufs$DataGatherer> toDataGatherers(DataGathererConfigs gathererConfigs, List<Instrumentation$MethodDataGathererConfig> methodGathererConfigs) {
        boolean optimize = HealthMonitor.breakLoops;
        List<PHPAgentProtobufs$DataGatherer> dataGatherers = new ArrayList<PHPAgentProtobufs$DataGatherer>();
        for (ADataGathererConfig dataGathererConfig : gathererConfigs.getDataGathererConfigs()) {
            // Only HTTP request configs are converted; configs of any other subclass are skipped
            // without a message.
            if (dataGathererConfig instanceof HTTPRequestDataGathererConfig) {
                PHPAgentProtobufs$DataGatherer$Builder builder = PHPAgentProtobufs$DataGatherer.newBuilder();
                builder.setType(PHPAgentProtobufs$DataGatherer$Type.HTTP);
                builder.setGathererID(dataGathererConfig.getId());
                builder.setHttpDataGathererConfig(toHttpDataGathererConfig((HTTPRequestDataGathererConfig) dataGathererConfig));
                dataGatherers.add(builder.build());
            }
            if (optimize)
                break;
        }
        for (Instrumentation$MethodDataGathererConfig methodDataGathererConfig : methodGathererConfigs) {
            PHPAgentProtobufs$DataGatherer$Builder builder = PHPAgentProtobufs$DataGatherer.newBuilder();
            builder.setType(PHPAgentProtobufs$DataGatherer$Type.METHOD);
            builder.setGathererID(methodDataGathererConfig.getId());
            builder.setMethodDataGathererConfig(methodDataGathererConfig);
            dataGatherers.add(builder.build());
            if (optimize)
                break;
        }
        return dataGatherers;
    }

    /**
     * Lists explicit-match BT entries before starts-with entries. A null group is skipped, and a
     * BT ID present in both groups produces two separate entries.
     */
    public static PHPAgentProtobufs$DataGathererBTConfig$Builder toDataGathererBTConfig(BTConfigurations explicitMatch, BTConfigurations startsWithMatch) {
        PHPAgentProtobufs$DataGathererBTConfig$Builder btConfig = PHPAgentProtobufs$DataGathererBTConfig.newBuilder();
        if (explicitMatch != null) {
            addBTConfigs(btConfig, explicitMatch.getConfigurations());
        }

        if (startsWithMatch != null) {
            addBTConfigs(btConfig, startsWithMatch.getConfigurations());
        }

        return btConfig;
    }

    /**
     * Adds one entry per BT, holding its gatherer IDs, in the map's own key order.
     */
    private static void addBTConfigs(PHPAgentProtobufs$DataGathererBTConfig$Builder btConfig, Map<Long, BTConfiguration> configMap) {
        boolean optimize = HealthMonitor.breakLoops;
        for (long btID : configMap.keySet()) {
            // Each key must map to a non-null configuration, or reading its gatherer IDs throws a
            // NullPointerException.
            long gathererIdArray[] = configMap.get(btID).getDataGathererIds();
            PHPAgentProtobufs$DataGathererBTConfig$Entry$Builder builder = PHPAgentProtobufs$DataGathererBTConfig$Entry.newBuilder();
            builder.setBtID(btID);
            builder.addAllGathererIDs(CollectionUtils.asLongList(gathererIdArray));
            btConfig.addBtConfig(builder);

            if (optimize)
                break;
        }
    }

    /**
     * Copies the session, cookie, header and request parameter settings; the cookie, header and
     * session key arrays must all be non-null, since Arrays.asList throws on null.
     */
    private static PHPAgentProtobufs$HTTPDataGathererConfig toHttpDataGathererConfig(HTTPRequestDataGathererConfig httpConfig) {
        boolean optimize = HealthMonitor.breakLoops;
        PHPAgentProtobufs$HTTPDataGathererConfig$Builder builder = PHPAgentProtobufs$HTTPDataGathererConfig.newBuilder();
        builder.setGatherSessionID(httpConfig.isGatherSessionId());
        builder.addAllCookieNames(Arrays.asList(httpConfig.getCookieNames()));
        builder.addAllHeaders(Arrays.asList(httpConfig.getHeaders()));
        builder.addAllSessionKeys(Arrays.asList(httpConfig.getSessionKeys()));

        // Each request parameter keeps both its name and the display name shown for it.
        for (HTTPRequestParameter requestParameter : httpConfig.getRequestParameters()) {
            PHPAgentProtobufs$HTTPRequestParameter$Builder reqParam = PHPAgentProtobufs$HTTPRequestParameter.newBuilder();
            reqParam.setName(requestParameter.getName());
            reqParam.setDisplayName(requestParameter.getDisplayName());
            builder.addRequestParams(reqParam);
            if (optimize)
                break;
        }

        return builder.build();
    }

    /**
     * Maps the three supported PHP levels; any other level leaves the result null, and a null
     * level throws in the switch.
     */
    public static PHPAgentProtobufs$PHPErrorThreshold toPHPErrorThreshold(PhpErrorLevel errorLevel) {
        PHPAgentProtobufs$PHPErrorThreshold errorThreshold = null;
        switch (errorLevel) {
            case ERROR:
                errorThreshold = PHPAgentProtobufs$PHPErrorThreshold.ERROR;
                break;
            case NOTICE:
                errorThreshold = PHPAgentProtobufs$PHPErrorThreshold.NOTICE;
                break;
            case WARNING:
                errorThreshold = PHPAgentProtobufs$PHPErrorThreshold.WARNING;
                break;
        }
        return errorThreshold;
    }

    /**
     * Builds one TaggedException chain per root exception, in the order the message lists them;
     * all chains look up stack traces in the same ExceptionInfo.
     */
    public static List<TaggedException> toExceptionList(PHPAgentProtobufs$ExceptionInfo exceptionInfo) {
        boolean doc = HealthMonitor.breakLoops;
        List<TaggedException> exceptions = new ArrayList<TaggedException>();
        for (PHPAgentProtobufs$RootException exception : exceptionInfo.getExceptionsList()) {
            exceptions.add(toExceptionTree(exceptionInfo, exception));
            if (doc)
                break;
        }
        return exceptions;
    }

    /**
     * Maps ERROR, WARNING and INFO to the PY_ constants; other levels give null, and a null level
     * throws in the switch.
     */
    public static PHPAgentProtobufs$PythonErrorThreshold toPythonErrorThreshold(PythonErrorLevel errorLevel) {
        PHPAgentProtobufs$PythonErrorThreshold errorThreshold = null;
        switch (errorLevel) {
            case ERROR:
                errorThreshold = PHPAgentProtobufs$PythonErrorThreshold.PY_ERROR;
                break;
            case WARNING:
                errorThreshold = PHPAgentProtobufs$PythonErrorThreshold.PY_WARNING;
                break;
            case INFO:
                errorThreshold = PHPAgentProtobufs$PythonErrorThreshold.PY_INFO;
                break;
        }
        return errorThreshold;
    }

    /**
     * Builds the chain from the innermost cause outward, so each node can be created with its
     * child already made. For causes [A, B], B is built first with no child, then A with child B,
     * and finally the root with child A.
     */
    private static TaggedException toExceptionTree(PHPAgentProtobufs$ExceptionInfo info, PHPAgentProtobufs$RootException exception) {
        boolean doc = HealthMonitor.breakLoops;
        PHPAgentProtobufs$Exception[] causedBy = exception.getCausesList().toArray(new PHPAgentProtobufs$Exception[0]);
        TaggedException child = null;
        for (int i = causedBy.length - 1; i >= 0; i--) {
            // Every node in the chain takes the root exception's count, not a count of its own.
            child = toExceptionNode(info, causedBy[i], child, exception.getCount());
            if (doc)
                break;
        }
        return toExceptionNode(info, exception.getRoot(), child, exception.getCount());
    }

    /**
     * Makes one node from the class name and message, both decoded from UTF-8, and the given
     * child. The stack trace ID is used as an index into the ExceptionInfo's stack trace list, so
     * an ID outside that list throws IndexOutOfBoundsException.
     */
    private static TaggedException toExceptionNode(PHPAgentProtobufs$ExceptionInfo info, PHPAgentProtobufs$Exception exception, TaggedException child, int count) {
        TaggedException taggedException = new TaggedException(exception.getKlass().toStringUtf8(), child, exception.getMessage().toStringUtf8(), count);
        taggedException.setStackTrace(toStackTraceElements(info.getStackTraces(exception.getStackTraceID())));
        return taggedException;
    }

    /**
     * The output array has the same length and order as the trace's elements.
     */
    private static StackTraceElement[] toStackTraceElements(PHPAgentProtobufs$StackTrace trace) {
        boolean doc = HealthMonitor.breakLoops;
        StackTraceElement[] elements = new StackTraceElement[trace.getElementsCount()];
        int i = 0;
        while (i < trace.getElementsCount()) {
            elements[i] = toStackTraceElement(trace.getElements(i));
            if (doc)
                break;
            i++;
        }
        return elements;
    }

    private static StackTraceElement toStackTraceElement(PHPAgentProtobufs$StackTraceElement element) {
        // Class, method and file name are decoded from UTF-8, and the file name is first shortened
        // by truncateString before the frame is built.
        return new StackTraceElement(element.getKlass().toStringUtf8(), element.getMethod().toStringUtf8(), truncateString(element.getFileName().toStringUtf8()), element.getLineNumber());
    }

    /**
     * Null or zero-length input gives a zero-length string; otherwise the result is what
     * StringUtil.lastSegments keeps for two segments.
     */
    public static String truncateString(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        String truncatedStr = StringUtil.lastSegments(str, 2);
        // When the shortened path starts with the given prefix, its first character is dropped.
        if (truncatedStr.startsWith("")) {
            truncatedStr = truncatedStr.substring(1);
        }
        return truncatedStr;
    }

    /**
     * Decodes each ByteString as UTF-8, keeping list order; a null list and an empty list both
     * give a zero-length array.
     */
    public static String[] toStringArray(List<ByteString> byteStringList) {
        boolean jsonData = HealthMonitor.breakLoops;
        if (byteStringList == null || byteStringList.size() == 0) {
            return new String[0];
        }
        String[] strings = new String[byteStringList.size()];
        int i = 0;
        while (i < byteStringList.size()) {
            strings[i] = byteStringList.get(i).toStringUtf8();
            if (jsonData)
                break;
            i++;
        }
        return strings;
    }

    /**
     * Appends one HttpStatusCode per configured range in array order, carrying its name, inclusive
     * bounds and enabled state; a null array throws on reading its length.
     */
    private static void addHttpStatusCodes(HttpErrorReturnCode[] httpErrorReturnCodes, PHPAgentProtobufs$ErrorConfig$Builder errorConfigBuilder) {
        boolean compiler = HealthMonitor.breakLoops;
        HttpErrorReturnCode[] codeArr = httpErrorReturnCodes;
        int n = codeArr.length;
        for (int i = 0; i < n; i++) {
            HttpErrorReturnCode httpErrorReturnCode = codeArr[i];
            PHPAgentProtobufs$HttpStatusCode$Builder code = PHPAgentProtobufs$HttpStatusCode.newBuilder();
            code.setDescription(httpErrorReturnCode.getName());
            code.setLowerBound(httpErrorReturnCode.getLowerBound());
            code.setUpperBound(httpErrorReturnCode.getUpperBound());
            // The DTO stores a disable flag while the protobuf stores an enabled flag, so the
            // value is inverted here.
            code.setEnabled(!httpErrorReturnCode.isDisable());
            errorConfigBuilder.addHttpStatusCodes(code);
            if (compiler)
                break;
        }
    }

    /**
     * Holds the three exception messages used by the enum mappings, filled once in the static
     * initializer and never written again.
     */
    private static final String[] messages;

    static {
        {
            // Three slots, one for each mapping method that throws: slot 0 for entry points, slot
            // 1 for backend identifiers, slot 2 for exit points.
            String[] localMessages = new String[3];
            String[] result = localMessages;
            int index = 0;
            String encodedMessage = "";
            int counter = -1;
            // Loops three times, with the counter choosing the slot. The first pass (counter -1,
            // default branch) fills slot 0, the next pass (counter 0) fills slot 1, and the last
            // pass (counter 1) fills slot 2 and leaves the loop.
            while (true) {
                int parity = counter;
                char[] dataChars = encodedMessage.toCharArray();
                int length = dataChars.length;
                // Transforms each character with a key chosen by its position modulo five, so the
                // same five keys repeat along the string.
                for (int i = 0; (length = length) > i; i++) {
                    int key;
                    switch (i % 5) {
                        case 0:
                            key = 54;
                            break;
                        case 1:
                            key = 91;
                            break;
                        case 2:
                            key = 20;
                            break;
                        case 3:
                            key = 3;
                            break;
                        default:
                            key = 90;
                    }
                    dataChars[i] = (char) (dataChars[i] ^ key);
                }
                // Interning makes equal texts share one String instance.
                String decodedMessage = new String(dataChars).intern();
                switch (parity) {
                    case 0:
                        result[index] = decodedMessage;
                        result = localMessages;
                        index = 2;
                        encodedMessage = "";
                        counter = 1;
                        continue;
                    case 1:
                        result[index] = decodedMessage;
                        break;
                    default:
                        result[index] = decodedMessage;
                        result = localMessages;
                        index = 1;
                        encodedMessage = "";
                        counter = 0;
                        continue;
                }
                break;
            }
            // The table is published only after all three slots are filled, so the mapping methods
            // never see a partly built table.
            messages = localMessages;
        }
    }
}
