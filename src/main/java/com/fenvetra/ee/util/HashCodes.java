/*
 * Computes int hash codes for an entry point name and type, optionally mixed with a long, using
 * the 17/37 multiply-add scheme in which null parts are skipped rather than hashed.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class HashCodes {
    public static boolean enabled = false;

    public static int hashEntryPoint(String entryPointName, TransactionEntryPointType eptype) {
        int result = 17;
        if (entryPointName != null) {
            result = 37 * result + entryPointName.hashCode();
        }
        if (eptype != null) {
            result = 37 * result + EnumUtils.hashCodeOf(eptype);
        }
        return result;
    }
    public static int hashLong(long val)
    {
    	// Folds the high 32 bits onto the low 32 by XOR, as Long.hashCode does; for example 1L<<32
    	// gives (2^32 ^ 1) cast to int, which is 1.
    	return (int)(val ^ (val >>> 32));
    }

    public static int hashEntryPointWithLong(String entryPointName, TransactionEntryPointType eptype, long field1) {
        int result = 17;
        if (entryPointName != null) {
            result = 37 * result + entryPointName.hashCode();
        }
        if (eptype != null) {
            result = 37 * result + EnumUtils.hashCodeOf(eptype);
        }
        // Unlike the name and type, the long is mixed in every time, even when it is zero.
        result = 37 * result + hashLong(field1);
        return result;
    }


}
