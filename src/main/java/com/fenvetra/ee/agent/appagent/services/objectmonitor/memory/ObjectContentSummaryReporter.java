/*
 * Builds an object-content summary request from a SizeStrategy's name, properties and contents,
 * passes it through the shared ContentSummarizer, and sends the resulting name-to-value map as an
 * INFO event through the AgentServices given at construction. The strategy's id serves twice: as
 * the event's own id and as an ADD_ID correlation id, so a receiver can tie the summary back to
 * that strategy.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.controller.api.constants.EventCorrelationType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ObjectContentSummaryRequest;
import com.fenvetra.ee.events.ContentSummarizer;
import com.fenvetra.ee.events.EventServices;
import com.fenvetra.ee.events.ObjectContentSummaryEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.memory.SizeCache;
import com.fenvetra.ee.util.memory.SizeStrategy;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class ObjectContentSummaryReporter implements SizeCache {
    private static final Logger logger = Logger.getLogger("");
    private AgentServices eventService;

    /**
     * Resolved once per reporter, from the EventServices singleton, when the instance is created;
     * every sendSummary call then uses that same summarizer.
     */
    private ContentSummarizer contentSummarizer = EventServices.getInstance().getContentSummarizer();

    public ObjectContentSummaryReporter(AgentServices eventService) {
        this.eventService = eventService;

    }

    public void sendSummary(SizeStrategy strategy) {
        ObjectContentSummaryRequest request = new ObjectContentSummaryRequest();
        request.setName(strategy.getName());
        // The strategy's property map is converted to NameValuePair form because that is how the
        // request carries properties.
        request.setProperties(NameValuePair.convertMap(strategy.getProperties()));
        request.setContents(strategy.getContents());

        Map<String, String> summary = contentSummarizer.summarize(request);

        ObjectContentSummaryEventData event = new ObjectContentSummaryEventData(Clock.now(),
                NotificationSeverity.INFO, EventType.OBJECT_CONTENT_SUMMARY,
                summary,
                strategy.toString(),
                strategy.getId());

        // The numeric id is turned into a string for correlation; for example, id 42 becomes "42"
        // tagged ADD_ID.
        event.addCorrelationID(String.valueOf(strategy.getId()), EventCorrelationType.ADD_ID);

        eventService.sendEvent(event);
    }
}
