/*
 * String helpers for debug logging. They render protobuf messages in compact one-line text format
 * and append the result to the caller's StringBuilder, or to a new one when none is given.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs$BTDetails;
import appdynamics.pb.PHPAgentProtobufs$BTInfoRequest;
import appdynamics.pb.PHPAgentProtobufs$BTInfoResponse;

import com.google.protobuf.TextFormat;

/**
 * Builds the proxy's debug messages: a pattern with its values, and the messages that the agents send and get.
 */
public class ProxyMessages {
    /**
     * Delegates to String.format, so a mismatch between the pattern and its arguments throws an
     * IllegalFormatException.
     */
    public static String format(final String pattern, final Object... values) {
        return String.format(pattern, values);
    }

    public static StringBuilder describeDetails(final PHPAgentProtobufs$BTDetails details, final StringBuilder into) {
        return orNew(into).append(TextFormat.shortDebugString(details));
    }

    public static StringBuilder describeRequest(final PHPAgentProtobufs$BTInfoRequest request, final StringBuilder into) {
        return orNew(into).append(TextFormat.shortDebugString(request));
    }

    public static StringBuilder describeSummary(final PHPAgentProtobufs$BTDetails details, final StringBuilder into,
                                                final PHPAgentProtobufs$BTInfoResponse response,
                                                final boolean slowThresholdUpdated, final String status) {
        // Appends the details, the response, the threshold flag and the status, each separated by
        // one space. For example, the text ends in "... true OK" when the flag is set and the
        // status is OK.
        return describeDetails(details, into).append(' ').append(TextFormat.shortDebugString(response))
                .append(' ').append(slowThresholdUpdated).append(' ').append(status);
    }

    private static StringBuilder orNew(final StringBuilder into) {
        // A null builder is replaced by a fresh one, so callers may pass null and use the returned
        // builder.
        return into != null ? into : new StringBuilder();
    }
}
