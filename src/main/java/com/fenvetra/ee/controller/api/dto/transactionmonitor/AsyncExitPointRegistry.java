/*
 * Classifies transaction exit point names as async or not. A static map, filled once in the static
 * initializer, holds explicit settings keyed by enum-derived names from EnumUtils.nameOf.
 * isAsyncExitPoint falls back to a default for any name the map lacks. After class initialization
 * the map is only read, so lookups share it without locking.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.TransientOperationMarker;
import com.fenvetra.ee.util.EnumUtils;

import java.util.HashMap;
import java.util.Map;

@TransientOperationMarker(value = true)
public class AsyncExitPointRegistry {

    /**
     * Keyed by exit point name; each of the seven entries put below holds a setting whose async
     * field is false, so only names listed here report as not async.
     */
    private static final Map<String, AsyncSetting> asyncExitPoints = new HashMap();
    private static final boolean defaultSyncFlag;
    private static final boolean defaultAsyncFlag;

    private AsyncExitPointRegistry() {
    }

    static {
        // Blank static finals must be assigned before use, and the put that reads defaultSyncFlag
        // comes after these lines in the same initializer.
        defaultAsyncFlag = true;
        defaultSyncFlag = false;

        // Exit points listed here are not treated as async
        asyncExitPoints.put(EnumUtils.nameOf(TransactionExitPointType.JMS, TransactionExitPointType.JMS), new AsyncSetting(false));
        asyncExitPoints.put(EnumUtils.nameOf(TransactionExitPointType.CUSTOM_ASYNC, TransactionExitPointType.CUSTOM_ASYNC), new AsyncSetting(false));
        asyncExitPoints.put(EnumUtils.nameOf(TransactionExitPointType.TIBCO_ASYNC, TransactionExitPointType.TIBCO_ASYNC), new AsyncSetting(false));
        asyncExitPoints.put(decodeString(""), new AsyncSetting(defaultSyncFlag));
        asyncExitPoints.put(EnumUtils.nameOf(TransactionExitPointType.DOTNETMessaging, TransactionExitPointType.DOTNETMessaging), new AsyncSetting(false));
        asyncExitPoints.put(EnumUtils.nameOf(TransactionExitPointType.RABBITMQ, TransactionExitPointType.RABBITMQ), new AsyncSetting(false));
        asyncExitPoints.put(EnumUtils.nameOf(TransactionExitPointType.MSMQ, TransactionExitPointType.MSMQ), new AsyncSetting(false));
    }


    public static boolean isAsyncExitPoint(String name) {
        // Unknown names, and null (HashMap accepts a null key), give null here and so return
        // defaultAsyncFlag; for example the JMS name returns false, while a name not put above
        // returns true.
        AsyncSetting s = asyncExitPoints.get(name);
        if (s == null) // exit point is not in the set --> assume async
            return defaultAsyncFlag;
        else
            return s.async;
    }

    /**
     * Works on a fresh array from toCharArray, so the argument is untouched; each character is
     * XORed with one of five keys chosen by index modulo 5 (index 7 gives 7 % 5 = 2, key 21), and
     * the result is interned.
     */
    private static String decodeString(String input) {
        char[] value = input.toCharArray();
        for (int i = 0, n = value.length; i < n; i++) {
            switch (i % 5) {
                case 0:
                    value[i] = (char) (value[i] ^ 37);
                    break;
                case 1:
                    value[i] = (char) (value[i] ^ 47);
                    break;
                case 2:
                    value[i] = (char) (value[i] ^ 21);
                    break;
                case 3:
                    value[i] = (char) (value[i] ^ 113);
                    break;
                default:
                    value[i] = (char) (value[i] ^ 89);
                    break;
            }
        }
        return new String(value).intern();
    }

}
