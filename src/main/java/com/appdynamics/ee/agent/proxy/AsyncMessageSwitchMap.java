/*
 * Builds lookup tables that turn each listed constant of two protobuf type enums into a fixed case
 * number, so a switch can run over plain ints that stay the same if the enums are reordered. Each
 * table is sized to its enum's constant count and is filled once when the class loads.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$ASyncMessage$Type;
import appdynamics.pb.PHPAgentProtobufs$ASyncRequest$Type;

class AsyncMessageSwitchMap {
    /**
     * Indexed by ordinal: BTDETAILS through INSTANCEDATA get 1 to 5, and any constant not listed
     * keeps 0.
     */
    static final int[] asyncMessageOrdinals = new int[PHPAgentProtobufs$ASyncMessage$Type.values().length];
    
    /**
     * CONFIG gets 1 and BTINFO gets 2; every other request type stays 0.
     */
    static final int[] asyncRequestOrdinals = new int[PHPAgentProtobufs$ASyncRequest$Type.values().length];
    
    static {
        try {
            // If the enum loaded at run time lacks a constant, NoSuchFieldError is swallowed so
            // the class still loads and the remaining entries are set.
            asyncMessageOrdinals[PHPAgentProtobufs$ASyncMessage$Type.BTDETAILS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            asyncMessageOrdinals[PHPAgentProtobufs$ASyncMessage$Type.SELFRERESOLUTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            asyncMessageOrdinals[PHPAgentProtobufs$ASyncMessage$Type.PROCESSSNAPSHOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            asyncMessageOrdinals[PHPAgentProtobufs$ASyncMessage$Type.APPEXCEPTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            asyncMessageOrdinals[PHPAgentProtobufs$ASyncMessage$Type.INSTANCEDATA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
    
    static {
        try {
            asyncRequestOrdinals[PHPAgentProtobufs$ASyncRequest$Type.CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            asyncRequestOrdinals[PHPAgentProtobufs$ASyncRequest$Type.BTINFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
