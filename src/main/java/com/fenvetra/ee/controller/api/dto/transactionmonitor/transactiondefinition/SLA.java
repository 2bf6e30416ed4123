/*
 * Holds the two limits of a service-level agreement, average response time and errors per minute,
 * as a serializable config object whose fields carry @FieldIndex positions 2 and 3. isSpecified
 * reports whether either limit has a warning or critical level turned on. toString places both
 * thresholds between three fixed text pieces. A static initializer builds those pieces once when
 * the class loads, so they are ready before any instance can call toString.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.Threshold;

@ConfigObjectType(file="TransactionMonitor.proto")
public class SLA implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private Threshold averageResponseTimeThreshold;
    @FieldIndex(3)
    private Threshold errorsPerMinuteThreshold;

    /**
     * Leaves both thresholds null, so both must be set before isSpecified is called.
     */
    public SLA() {
    }

    /**
     * Stores both thresholds as given, and either may be null.
     */
    public SLA(Threshold averageResponseTimeThreshold, Threshold errorsPerMinuteThreshold) {
        this.averageResponseTimeThreshold = averageResponseTimeThreshold;
        this.errorsPerMinuteThreshold = errorsPerMinuteThreshold;
    }

    public Threshold getAverageResponseTimeThreshold() {
        return averageResponseTimeThreshold;
    }

    public void setAverageResponseTimeThreshold(Threshold averageResponseTimeThreshold) {
        this.averageResponseTimeThreshold = averageResponseTimeThreshold;
    }

    public Threshold getErrorsPerMinuteThreshold() {
        return errorsPerMinuteThreshold;
    }

    public void setErrorsPerMinuteThreshold(Threshold errorsPerMinuteThreshold) {
        this.errorsPerMinuteThreshold = errorsPerMinuteThreshold;
    }

    /**
     * Both thresholds are dereferenced, so neither may be null. The checks stop at the first
     * enabled flag: with only the errors-per-minute warning enabled, the first three checks are
     * false, the fourth is true, and the result is true.
     */
    public boolean isSpecified() {
        return averageResponseTimeThreshold.isCriticalThresholdEnabled()
                || averageResponseTimeThreshold.isWarningThresholdEnabled()
                || errorsPerMinuteThreshold.isCriticalThresholdEnabled()
                || errorsPerMinuteThreshold.isWarningThresholdEnabled();
    }

    @Override
    public String toString() {
        // Each threshold is printed through its own toString, and string concatenation writes a
        // null threshold as "null".
        return decodedStrings[0] + averageResponseTimeThreshold + decodedStrings[1] + errorsPerMinuteThreshold + decodedStrings[2];
    }
    /**
     * The array is declared above the static block, so it is created before the block fills its
     * three slots, because static initializers run in textual order.
     */
    private static final String[] decodedStrings = new String[3];

    // The strings are stored XOR-encoded with a five-value rotating key.
    static {
        // The block repeats one step per slot: copy a literal into a char array, combine each char
        // with the key picked by its index modulo 5 (index 5 reuses the key of index 0), then
        // store the interned result.
        char[] charArray2 = "".toCharArray();
        int n3 = charArray2.length;
        char[] array = charArray2;
        // The length is read again on each pass, but the array never changes size, so the loop
        // simply runs over indexes 0 to length minus 1.
        for (int i = 0; n3 > i; n3 = charArray2.length, ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 8;
                    break;
            }
            // toCharArray returns a fresh array, so XOR-ing in place changes only this copy and
            // leaves the literal untouched.
            array[i] ^= key;
        }
        // intern stores the pooled canonical instance for this content in slot 0, which toString
        // prints first.
        SLA.decodedStrings[0] = new String(array).intern();
        char[] charArray3 = "".toCharArray();
        int n5 = charArray3.length;
        char[] array2 = charArray3;
        for (int j = 0; n5 > j; n5 = charArray3.length, ++j) {
            int key;
            switch (j % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 8;
                    break;
            }
            array2[j] ^= key;
        }
        // Slot 1 is printed between the two thresholds.
        SLA.decodedStrings[1] = new String(array2).intern();
        char[] charArray4 = "".toCharArray();
        int n7 = charArray4.length;
        char[] array3 = charArray4;
        for (int k = 0; n7 > k; n7 = charArray4.length, ++k) {
            int key;
            switch (k % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 8;
                    break;
            }
            array3[k] ^= key;
        }
        // Slot 2 is printed last, after the errors-per-minute threshold.
        SLA.decodedStrings[2] = new String(array3).intern();
    }
}
