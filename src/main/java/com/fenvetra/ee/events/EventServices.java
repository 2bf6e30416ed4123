/*
 * A process-wide singleton that holds one content summarizer. The summarizer turns a summary
 * request into an ordered string map. The request's name/value properties go in first, followed by
 * a count of the request's content elements for each class name. The LinkedHashMap keeps that
 * insertion order for readers of the summary.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ObjectContentSummaryRequest;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The event services of the agent: the content summarizer of the object monitor.
 */
public class EventServices {
    private static final EventServices instance = new EventServices();

    private final ContentSummarizer contentSummarizer = new ContentSummarizer() {
        public Map<String, String> summarize(ObjectContentSummaryRequest request) {
            Map<String, String> summary = new LinkedHashMap<String, String>();
            // Properties are copied in request order. A later pair with the same name replaces the
            // earlier value but keeps the key's first position.
            if (request.getProperties() != null) {
                for (NameValuePair pair : request.getProperties()) {
                    summary.put(pair.getName(), pair.getValue());
                }
            }
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            Collection<?> contents = request.getContents();
            if (contents != null) {
                for (Object element : contents) {
                    // A null element is counted under the key "null", because String.valueOf of a
                    // null object gives "null". Elements of the same class share a key. For
                    // example, two Strings and a null give java.lang.String=2 and null=1.
                    String type = String.valueOf(element == null ? null : element.getClass().getName());
                    Integer count = counts.get(type);
                    counts.put(type, count == null ? 1 : count + 1);
                }
            }
            // Counts are written after the properties. A class name that equals a property name
            // therefore overwrites that property's value with the count.
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                summary.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return summary;
        }
    };

    public static EventServices getInstance() {
        return instance;
    }

    public ContentSummarizer getContentSummarizer() {
        return contentSummarizer;
    }
}
