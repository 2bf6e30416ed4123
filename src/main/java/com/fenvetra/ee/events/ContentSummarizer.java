package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.ObjectContentSummaryRequest;

import java.util.Map;

/**
 * Summarizes the contents of a monitored object for an object content summary event.
 */
public interface ContentSummarizer {
    /**
     * Returns the summary keys and their values as text for one request.
     */
    Map<String, String> summarize(ObjectContentSummaryRequest request);
}
