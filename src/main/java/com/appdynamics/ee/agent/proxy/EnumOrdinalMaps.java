/*
 * Holds lookup tables that turn an enum constant's ordinal into a small fixed case number, for
 * switches that must not depend on the ordinal order of enums loaded at runtime. Each table covers
 * one enum: snapshot triggers, business-transaction identifier types, threshold-compare results
 * and BT info states. Listed constants get 1, 2, 3 and so on in the order written, and every other
 * ordinal stays 0, which a switch sends to its default branch. All four tables are filled once,
 * when the class is initialised.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs$BTDetails$BTInfoState;
import appdynamics.pb.PHPAgentProtobufs$BTIdentifier$Type;
import appdynamics.pb.PHPAgentProtobufs$SnapshotInfo$Trigger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdCompareResult$Result;

class EnumOrdinalMaps
{
    static final int[] triggerMap;
    static final int[] btIdentifierMap;
    static final int[] resultMap;
    static final int[] btInfoStateMap;
    
    static {
        // Sized from values().length at runtime, so every ordinal of the enum actually loaded has
        // a slot, even one with more constants than are listed here.
        triggerMap = new int[PHPAgentProtobufs$SnapshotInfo$Trigger.values().length];
        try {
            // Each assignment has its own try that catches NoSuchFieldError, so a constant missing
            // from the loaded enum only leaves its own entry at 0. For example, if SLOW were
            // absent, ERROR would still map to 1 and CONTINUING to 3.
            EnumOrdinalMaps.triggerMap[PHPAgentProtobufs$SnapshotInfo$Trigger.ERROR.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumOrdinalMaps.triggerMap[PHPAgentProtobufs$SnapshotInfo$Trigger.SLOW.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            EnumOrdinalMaps.triggerMap[PHPAgentProtobufs$SnapshotInfo$Trigger.CONTINUING.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        btIdentifierMap = new int[PHPAgentProtobufs$BTIdentifier$Type.values().length];
        try {
            EnumOrdinalMaps.btIdentifierMap[PHPAgentProtobufs$BTIdentifier$Type.UNREGISTERED.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            EnumOrdinalMaps.btIdentifierMap[PHPAgentProtobufs$BTIdentifier$Type.REGISTERED.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            EnumOrdinalMaps.btIdentifierMap[PHPAgentProtobufs$BTIdentifier$Type.REMOTE_REGISTERED.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            EnumOrdinalMaps.btIdentifierMap[PHPAgentProtobufs$BTIdentifier$Type.REMOTE_UNREGISTERED.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        // Only ABANDONED and STALL get case numbers here; any other Result ordinal reads 0.
        resultMap = new int[ThresholdCompareResult$Result.values().length];
        try {
            EnumOrdinalMaps.resultMap[ThresholdCompareResult$Result.ABANDONED.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
        try {
            EnumOrdinalMaps.resultMap[ThresholdCompareResult$Result.STALL.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError9) {}
        // MISSING_RESPONSE, RESPONSE_RECEIVED and NO_REQUEST_SENT map to 1, 2 and 3, and any other
        // state stays 0.
        btInfoStateMap = new int[PHPAgentProtobufs$BTDetails$BTInfoState.values().length];
        try {
            EnumOrdinalMaps.btInfoStateMap[PHPAgentProtobufs$BTDetails$BTInfoState.MISSING_RESPONSE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError10) {}
        try {
            EnumOrdinalMaps.btInfoStateMap[PHPAgentProtobufs$BTDetails$BTInfoState.RESPONSE_RECEIVED.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError11) {}
        try {
            EnumOrdinalMaps.btInfoStateMap[PHPAgentProtobufs$BTDetails$BTInfoState.NO_REQUEST_SENT.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError12) {}
    }
}
