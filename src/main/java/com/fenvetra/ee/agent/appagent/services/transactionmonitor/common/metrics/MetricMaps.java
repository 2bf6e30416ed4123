/*
 * Returns the given SafeMap itself, typed as a plain Map; no entries are copied or changed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.DiagnosticEntry;
import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.Map;

public class MetricMaps {
  public static Map<String, DiagnosticEntry> asMetricMap(SafeMap<String, DiagnosticEntry> map) {
    return map;
  }
}
