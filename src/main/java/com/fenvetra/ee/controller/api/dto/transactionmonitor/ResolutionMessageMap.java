/*
 * Maps three DiscoveryResolution constants to message keys and back. The static block wraps each
 * key from messageKeys and stores it against a resolution. messageFor looks a key up directly,
 * while resolutionFor scans the entries to go the other way. Static initializers run in textual
 * order, so messageKeys is filled before the map uses it.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import java.util.HashMap;
import java.util.Map;

public class ResolutionMessageMap {

    /**
     * Indexes are assigned in reverse of the enum names below: index 2 goes to FIRST_ENTRY_POINT,
     * 1 to FIRST_INVOCATION_OF_ENTRY_POINT_TYPE and 0 to ALL_ENTRY_POINT_INVOCATIONS.
     */
    private static final String[] messageKeys = {decodeString(""), decodeString(""), decodeString("")};
    private static final Map<DiscoveryResolution, ResolutionMessage> resolutionMessages = new HashMap();

    static {
        resolutionMessages.put(DiscoveryResolution.FIRST_ENTRY_POINT, new ResolutionMessage(messageKeys[2]));
        resolutionMessages.put(DiscoveryResolution.FIRST_INVOCATION_OF_ENTRY_POINT_TYPE, new ResolutionMessage(messageKeys[1]));
        resolutionMessages.put(DiscoveryResolution.ALL_ENTRY_POINT_INVOCATIONS, new ResolutionMessage(messageKeys[0]));
    }

    /**
     * Scans in HashMap key-set order, which need not match enum order; if two resolutions held
     * equal keys, that order would decide which one is returned.
     */
    public static DiscoveryResolution resolutionFor(String messageKey) {
        int controlFlag = TransactionExitPointType.controlFlag;
        for (final DiscoveryResolution resolution : resolutionMessages.keySet()) {
            ResolutionMessage message = resolutionMessages.get(resolution);
            if (message.value.equals(messageKey))
                return resolution;
            // with the control flag set, only the first entry is checked
            if (controlFlag != 0)
                break;
        }

        // Reached when nothing matches, including a null messageKey, since equals(null) is false.
        throw new IllegalArgumentException();
    }

    public static String messageFor(DiscoveryResolution resolution) {
        // A resolution absent from the map, or null, makes get return null and this line throws
        // NullPointerException.
        return resolutionMessages.get(resolution).value;
    }

    /**
     * Same per-index XOR scheme as the other decoders, with different keys; the input is copied
     * first and the result is interned.
     */
    private static String decodeString(String input) {
        char[] value = input.toCharArray();
        for (int i = 0, n = value.length; i < n; i++) {
            switch (i % 5) {
                case 0:
                    value[i] = (char) (value[i] ^ 34);
                    break;
                case 1:
                    value[i] = (char) (value[i] ^ 114);
                    break;
                case 2:
                    value[i] = (char) (value[i] ^ 34);
                    break;
                case 3:
                    value[i] = (char) (value[i] ^ 25);
                    break;
                default:
                    value[i] = (char) (value[i] ^ 13);
                    break;
            }
        }
        return new String(value).intern();
    }
}
