/*
 * Turns diagnostic data into controller ids by key, serving keys from a local cache and sending
 * only the cache misses to the controller in one request. The controller's answer is flattened
 * into one map; keys it gave ids for are cached and returned, and the rest are returned as
 * rejected. A failed request caches nothing, so those keys are asked for again on the next
 * resolve.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.KernelHolder;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.RequestFactory;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.RequestContext;
import com.fenvetra.ee.util.collections.TypeSummary;
import com.fenvetra.ee.util.spi.ControllerResponse;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers diagnostic data (errors, stack traces) with the controller and gives the ids the controller answers,
 * by the data's key, and the keys it refused. Ids once had are answered without asking again until reset().
 */
public class ErrorIdResolver {
    private final IConfigurationChannel configurationChannel;
    /**
     * Holds only ids the controller actually gave, so rejected or failed keys are never cached.
     */
    private final Map<String, Long> knownIds = new ConcurrentHashMap<String, Long>();

    public ErrorIdResolver(IConfigurationChannel configurationChannel) {
        this.configurationChannel = configurationChannel;
    }

    public TypeSummary resolve(List<ApplicationDiagnosticData> diagnosticData, Logger logger) {
        final Map<String, Long> ids = new HashMap<String, Long>();
        final List<ApplicationDiagnosticData> unknown = new ArrayList<ApplicationDiagnosticData>();
        for (ApplicationDiagnosticData data : diagnosticData) {
            final Long id = knownIds.get(data.getKey());
            if (id != null) {
                ids.put(data.getKey(), id);
            } else {
                unknown.add(data);
            }
        }
        // When every key was cached, no request is made.
        if (unknown.isEmpty()) {
            return new TypeSummary(ids, new ArrayList<String>());
        }
        final Map<String, Long> registered = register(unknown, logger);
        // On failure the uncached keys are neither resolved nor rejected, so the caller gets only
        // cached ids and an empty rejected list.
        if (registered == null) {
            return new TypeSummary(ids, new ArrayList<String>());
        }
        final List<String> rejected = new ArrayList<String>();
        // For example, with A and B uncached and an answer of {A=7}, A is cached and returned as 7
        // and B is rejected.
        for (ApplicationDiagnosticData data : unknown) {
            final Long id = registered.get(data.getKey());
            if (id != null) {
                knownIds.put(data.getKey(), id);
                ids.put(data.getKey(), id);
            } else {
                rejected.add(data.getKey());
            }
        }
        return new TypeSummary(ids, rejected);
    }

    public void reset() {
        knownIds.clear();
    }

    /**
     * @return the ids the controller gave, by key, or null when the request failed
     */
    private Map<String, Long> register(List<ApplicationDiagnosticData> diagnosticData, Logger logger) {
        final RequestFactory factory = KernelHolder.getKernel();
        final LoggerAdapter requestLogger = new LoggerAdapter(logger);
        // A new request is built for each registration from the channel's current controller host,
        // port and machine id.
        final RequestContext request = factory.newRequestContext(configurationChannel.getControllerHost(),
                configurationChannel.getControllerPort(), configurationChannel.getMachineID(), requestLogger);
        request.setDiagnosticData(diagnosticData);
        final ControllerResponse response = request.createRequestData();
        // Either an error response or a failed one counts as failure; the message is logged and
        // null is returned.
        if (response.isError() || response.hasFailed()) {
            logger.warn(response.getErrorMessage());
            return null;
        }
        try {
            final RequestContext answer = factory.newRequestContext(response, requestLogger);
            final Map<String, Long> ids = new HashMap<String, Long>();
            // A missing answer or missing metrics gives an empty map, not null, so every sent key
            // is then rejected.
            if (answer != null && answer.getDiagnosticMetrics() != null) {
                // The answer groups ids by type; they are merged by key, and a key under two types
                // keeps the one put last.
                for (Map<String, Long> byType : answer.getDiagnosticMetrics().values()) {
                    ids.putAll(byType);
                }
            }
            return ids;
        } catch (ControllerException e) {
            logger.warn(e.getMessage(), e);
            return null;
        }
    }
}
