package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * The frame of a call's first argument, with the number of path segments that name the service.
 */
public class DefaultFrame implements Frame {
    private final Object target;
    private final int segmentLimit;

    public DefaultFrame(Object target, int segmentLimit) {
        this.target = target;
        this.segmentLimit = segmentLimit;
    }

    /**
     * @return the first path segments of the target (its string form), as many as the limit, or null without one
     */
    public String getPathName() {
        if (target == null) {
            return null;
        }
        final StringBuilder name = new StringBuilder();
        int segments = 0;
        // For example "/a/b/c" with limit 2 gives "/a/b"; empty segments from leading or repeated
        // slashes are skipped.
        for (String segment : target.toString().split("/")) {
            if (segment.length() == 0) {
                continue;
            }
            // A limit of 0, or a target with no segments, gives "" rather than null; a negative
            // limit keeps every segment.
            if (segments++ == segmentLimit) {
                break;
            }
            name.append('/').append(segment);
        }
        return name.toString();
    }

}
