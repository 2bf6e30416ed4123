/*
 * Adds to or subtracts from a short while enforcing a caller-supplied bound and detecting
 * wraparound. JmxAttributeUpdater passes the current attribute value, the amount and the bound,
 * and writes back the returned value. When either check trips, the method marks the shared
 * OperationResult as failed, sets a formatted message and returns null. The failure texts come
 * from a four-slot table filled once when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

public class ShortRangeOperation implements RangeOperation {
    /**
     * Failure texts filled by the static block: the add path uses slot 3 for the bound and slot 2
     * for wraparound, and the subtract path uses slot 1 for the bound and slot 0 for wraparound.
     */
    private static final String[] messages;

    // Returns null and records a failure when the sum exceeds the limit or overflows
    public static Short addChecked(Short s, Short value, Short limit, OperationResult operationResult) {
        // Unboxing a null current value throws NullPointerException before either check; the
        // caller's catch turns that into a failure.
        short s2 = s;
        // Java adds shorts as ints, so the cast is what makes the sum wrap at 16 bits; without it
        // the wraparound check below could never trip.
        short s3 = (short)(s2 + value);
        // The bound is checked first: 90 + 20 with limit 100 gives 110, so the message is
        // formatted with 110 and 100.
        if (s3 > limit) {
            String msg = String.format(messages[3], s3, limit);
            operationResult.setSuccess(false);
            operationResult.setMessage(msg);
            return null;
        }
        // Catches wraparound: 32767 + 1 casts to -32768, which passes the bound check and lands
        // here. A negative amount also lands here, since the sum is below the start.
        if (s3 < s2) {
            String msg = String.format(messages[2], s2, s3);
            operationResult.setSuccess(false);
            operationResult.setMessage(msg);
            return null;
        }
        return s3;
    }

    // Returns null and records a failure when the difference falls below the limit or underflows
    public static Short subtractChecked(Short s, Short value, Short limit, OperationResult operationResult) {
        short s2 = s;
        // The cast wraps the difference at 16 bits, as in addChecked.
        short s3 = (short)(s2 - value);
        // Lower bound: 5 - 10 with limit 0 gives -5, so the message is formatted with -5 and 0.
        if (s3 < limit) {
            String msg = String.format(messages[1], s3, limit);
            operationResult.setSuccess(false);
            operationResult.setMessage(msg);
            return null;
        }
        // Wraparound below: -32768 - 1 casts to 32767, which exceeds the start. A negative amount
        // is rejected here the same way.
        if (s3 > s2) {
            String msg = String.format(messages[0], s2, s3);
            operationResult.setSuccess(false);
            operationResult.setMessage(msg);
            return null;
        }
        return s3;
    }

    static {
        // Fills the four slots in order, each by XORing a char array in place with five constants
        // chosen by index modulo 5 and interning the result.
        String[] stringArray = new String[4];
        char[] cArray = "".toCharArray();
        int n = cArray.length;
        char[] cArray2 = cArray;
        int n2 = 0;
        while ((n = n) > n2) {
            char[] cArray4 = cArray2;
            int n6 = n2;
            char c = cArray4[n6];
            int n7 = switch (n2 % 5) {
                case 0 -> 123;
                case 1 -> 43;
                case 2 -> 9;
                case 3 -> 57;
                default -> 78;
            };
            cArray4[n6] = (char)(c ^ n7);
            ++n2;
        }
        String string2 = new String(cArray2).intern();
        int n8 = n;
        stringArray[0] = string2;
        cArray = "".toCharArray();
        n = cArray.length;
        cArray2 = cArray;
        n2 = 0;
        while ((n = n) > n2) {
            char[] cArray5 = cArray2;
            int n9 = n2;
            char c = cArray5[n9];
            int n10 = switch (n2 % 5) {
                case 0 -> 123;
                case 1 -> 43;
                case 2 -> 9;
                case 3 -> 57;
                default -> 78;
            };
            cArray5[n9] = (char)(c ^ n10);
            ++n2;
        }
        String string3 = new String(cArray2).intern();
        int n11 = n;
        stringArray[1] = string3;
        cArray = "".toCharArray();
        n = cArray.length;
        cArray2 = cArray;
        n2 = 0;
        while ((n = n) > n2) {
            char[] cArray6 = cArray2;
            int n12 = n2;
            char c = cArray6[n12];
            int n13 = switch (n2 % 5) {
                case 0 -> 123;
                case 1 -> 43;
                case 2 -> 9;
                case 3 -> 57;
                default -> 78;
            };
            cArray6[n12] = (char)(c ^ n13);
            ++n2;
        }
        String string4 = new String(cArray2).intern();
        int n14 = n;
        stringArray[2] = string4;
        cArray = "".toCharArray();
        n = cArray.length;
        cArray2 = cArray;
        n2 = 0;
        while ((n = n) > n2) {
            char[] cArray7 = cArray2;
            int n15 = n2;
            char c = cArray7[n15];
            int n16 = switch (n2 % 5) {
                case 0 -> 123;
                case 1 -> 43;
                case 2 -> 9;
                case 3 -> 57;
                default -> 78;
            };
            cArray7[n15] = (char)(c ^ n16);
            ++n2;
        }
        String string5 = new String(cArray2).intern();
        int n17 = n;
        stringArray[3] = string5;
        messages = stringArray;
    }
}
