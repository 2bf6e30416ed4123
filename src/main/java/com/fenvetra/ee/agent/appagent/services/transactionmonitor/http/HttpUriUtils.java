package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.util.string.StringUtil;

/**
 * Picks segments of a request URI to name its transaction.
 */
public final class HttpUriUtils {
    private HttpUriUtils() {
    }

    /**
     * @return the segment of the number (from 1) of the URI, null when the URI has no such segment
     */
    public static String getSegment(String uri, int segmentNumber, char delimiter) {
        // Segment numbers below 1 give null.
        if (uri == null || segmentNumber < 1) {
            return null;
        }
        // The leading delimiter is dropped once, and split with -1 keeps trailing empty segments.
        // "/a/b/" gives ["a", "b", ""], so segment 3 is "". Both "" and "/" have no segments.
        final String[] segments = segmentsOf(uri, delimiter);
        return segmentNumber <= segments.length ? segments[segmentNumber - 1] : null;
    }

    /**
     * @return the segments whose numbers the comma separated list gives, joined by the separator ("/" when none)
     */
    public static String getSegments(String uri, String segmentNumbers, String separator) {
        if (uri == null || segmentNumbers == null) {
            return null;
        }
        // Numbers below 1 or past the last segment add nothing. For example, ("/a/b/c", "1,3",
        // "-") gives "a-c". An empty segment still adds its separator.
        final String joiner = StringUtil.isEmpty(separator) ? "/" : separator;
        final StringBuilder result = new StringBuilder();
        for (String number : segmentNumbers.split(",")) {
            final String segment = getSegment(uri, StringUtil.parseInt(number.trim(), 0), '/');
            if (segment != null) {
                if (result.length() > 0) {
                    result.append(joiner);
                }
                result.append(segment);
            }
        }
        // Null rather than "" when no number picked a segment.
        return result.length() == 0 ? null : result.toString();
    }

    /**
     * @return the URI path in the format that names a transaction: the segments that the format numbers (as
     * getSegments takes them), the whole path when the format is empty or keeps none of its segments
     */
    public static String formatUri(String uriPath, String format) {
        // ("/a/b", "2") gives "b". ("/a/b", "9") gives back "/a/b", as does an empty format.
        final String segments = StringUtil.isEmpty(format) ? null : getSegments(uriPath, format, "/");
        return segments != null ? segments : uriPath;
    }

    private static String[] segmentsOf(String uri, char delimiter) {
        final String trimmed = uri.length() > 0 && uri.charAt(0) == delimiter ? uri.substring(1) : uri;
        return trimmed.length() == 0 ? new String[0] : trimmed.split(java.util.regex.Pattern.quote(String.valueOf(delimiter)), -1);
    }
}
