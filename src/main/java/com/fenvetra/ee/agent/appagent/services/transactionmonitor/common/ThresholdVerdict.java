/*
 * Pairs a threshold comparison result with a message and the thresholds that were applied, and
 * maps comparison results to request user-experience levels. The static initializer builds one
 * shared BELOW_THRESHOLD verdict whose slow and very-slow thresholds are both 0 and whose messages
 * are the default strings. Result and message can be changed through setters; the thresholds are
 * fixed at construction.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTCurrentMinuteThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;

/**
 * Tuple to indicate whether a metric value exceeds a threshold and
 * which thresholds were applied. 
 * 
 */
public class ThresholdVerdict {
    private static final BTCurrentMinuteThresholds DEFAULT_THRESHOLDS;
    private static final String DEFAULT_MESSAGE;
    private static final String DEFAULT_DISPLAY_MESSAGE;
    /**
     * One instance shared by every caller; setResult and setMessage change it in place, so such a
     * change is seen everywhere it is used.
     */
    public static final ThresholdVerdict BELOW_THRESHOLD;
    private ThresholdCompareResult$Result result;
    private String message;
    private BTCurrentMinuteThresholds thresholds;

    public ThresholdVerdict(ThresholdCompareResult$Result result, String message, 
            BTCurrentMinuteThresholds thresholds) {
        this.result = result;
        this.message = message;
        this.thresholds = thresholds;
    }

    @Override
    public String toString() {
        // The text is the result, then SEPARATOR, then the message; a null result or message is
        // appended as the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append(result);
        sb.append(SEPARATOR);
        sb.append(message);
        sb.append("");
        return sb.toString();
    }

    public ThresholdCompareResult$Result getResult() {
        return result;
    }

    public void setResult(ThresholdCompareResult$Result result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BTCurrentMinuteThresholds getThresholds() {
        return thresholds;
    }

    /**
     * Returns null when cr is null or its case number matches none below.
     */
    public static RequestUserExperience toUserExperience(ThresholdCompareResult$Result cr) {
        RequestUserExperience type = null;
        if (cr != null) {
            // The switch keys on og.a at the result's ordinal, not on the ordinal itself. Cases 1
            // and 2 both give STALL, 3 gives VERY_SLOW, 4 gives SLOW and 5 gives NORMAL.
            switch (og.a[cr.ordinal()]) {
            case 1:
            case 2:
                type = RequestUserExperience.STALL;
                break;
            case 3:
                type = RequestUserExperience.VERY_SLOW;
                break;
            case 4:
                type = RequestUserExperience.SLOW;
                break;
            case 5:
                type = RequestUserExperience.NORMAL;
                break;
            default:
                break;
            }
        }
        return type;
    }

    private static final String SEPARATOR;
    static {
        // The strings are assigned first because the DEFAULT_THRESHOLDS setters and the
        // BELOW_THRESHOLD constructor read DEFAULT_MESSAGE and DEFAULT_DISPLAY_MESSAGE; a blank
        // final used before its assignment will not compile.
        SEPARATOR = decodeString(decodeChars(""));
        DEFAULT_DISPLAY_MESSAGE = decodeString(decodeChars(""));
        DEFAULT_MESSAGE = decodeString(decodeChars(""));
        DEFAULT_THRESHOLDS = new BTCurrentMinuteThresholds();
        DEFAULT_THRESHOLDS.setSlowThreshold(0);
        DEFAULT_THRESHOLDS.setSlowMessage(DEFAULT_MESSAGE);
        DEFAULT_THRESHOLDS.setSlowThresholdForDisplay(DEFAULT_DISPLAY_MESSAGE);
        DEFAULT_THRESHOLDS.setVerySlowThreshold(0);
        DEFAULT_THRESHOLDS.setVerySlowMessage(DEFAULT_MESSAGE);
        DEFAULT_THRESHOLDS.setVerySlowThresholdForDisplay(DEFAULT_DISPLAY_MESSAGE);
        BELOW_THRESHOLD = new ThresholdVerdict(ThresholdCompareResult$Result.BELOW_THRESHOLD,
                                               DEFAULT_MESSAGE, DEFAULT_THRESHOLDS);
    }

    /**
     * Returns a new array from toCharArray, so decodeString can overwrite it in place without
     * touching val.
     */
    private static char[] decodeChars(String val) {
        char[] arr = val.toCharArray();
        return arr;
    }

    /**
     * XORs each char in place with one of five constants chosen by index mod 5. Index 0 uses 0x0e,
     * index 6 (6 % 5 = 1) uses 0x6e, and so on. The result is interned, so equal strings share one
     * instance.
     */
    private static String decodeString(char[] arr) {
        for (int i = 0, n = arr.length; i < n; i++) {
            arr[i] = (char) (arr[i] ^ (i % 5 == 0 ? 0x0e : i % 5 == 1 ? 0x6e : i % 5 == 2 ? 0x5c : (i % 5 == 3 ? 0x52
                    : 0x6a)));
        }
        return new String(arr).intern();
    }
}
