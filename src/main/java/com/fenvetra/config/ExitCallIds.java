/*
 * Returns the last run of digits in detail, or an empty string if there is none; for example,
 * "call-42x" gives "42".
 */
package com.fenvetra.config;

public class ExitCallIds {
    public static String parseCallId(String detail) {
        int end = detail.length();
        while (end > 0 && !Character.isDigit(detail.charAt(end - 1))) {
            end--;
        }
        int start = end;
        while (start > 0 && Character.isDigit(detail.charAt(start - 1))) {
            start--;
        }
        return detail.substring(start, end);
    }
}
