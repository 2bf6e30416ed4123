/*
 * Checks how RuleParser.parseRule turns a pipe-separated metric path into a MetricDefinition,
 * above all which segment becomes the metric name and what short paths give.
 */
package com.fenvetra.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RuleParserTest {
    @Test
    public void metricPathBecomesADefinitionNamedByItsLastButOneSegment() {
        // Five segments: the last but one, "Calls per Minute", is the name, and the key equals the
        // full name.
        final MetricDefinition definition = RuleParser.parseRule("Agent|Tier:7|Node|Calls per Minute|SUM");

        assertEquals("Calls per Minute", definition.getMetricName());
        assertEquals(definition.getFullName(), definition.getKey());
    }

    @Test
    public void qualifiedMetricNameKeepsItsName() {
        // The ":500" suffix on the name segment is not part of the expected name "Errors".
        assertEquals("Errors", RuleParser.parseRule("Agent|Tier|Errors:500|SUM").getMetricName());
    }

    @Test
    public void pathTooShortToParseBecomesItsOwnName() {
        // A single segment has no last-but-one, so the whole path is the name.
        assertEquals("Agent", RuleParser.parseRule("Agent").getMetricName());
    }

    @Test
    public void pathWithoutMiddleSegmentsKeepsItsMetricName() {
        assertEquals("Calls per Minute", RuleParser.parseRule("Agent|Calls per Minute|SUM").getMetricName());
        // Three segments still yield the middle one, but two yield the whole path "Agent|SUM".
        assertEquals("Agent|SUM", RuleParser.parseRule("Agent|SUM").getMetricName());
    }
}
