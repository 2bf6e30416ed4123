/*
 * Declares the factories for the agent's controller requests, mostly in pairs. One overload of a
 * pair builds the request from host, port, URL and a logger; the other rebuilds it from a
 * ControllerResponse. Most of the response-based overloads declare ControllerException, and none
 * of the host-based ones do. The trailing metric, event and BT methods take a machineId where the
 * others take a URL.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.commonservices.CommonServices;
import com.fenvetra.ee.agent.commonservices.ServiceRequest;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.BTRegistrationRequest;
import com.fenvetra.ee.rest.controller.request.CommandRequest;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.rest.controller.request.GroupRequest;
import com.fenvetra.ee.rest.controller.request.HandshakeRequest;
import com.fenvetra.ee.rest.controller.request.HostRequest;
import com.fenvetra.ee.rest.controller.request.InfoRequest;
import com.fenvetra.ee.rest.controller.request.MetricDataHandler;
import com.fenvetra.ee.rest.controller.request.MetricQueryRequest;
import com.fenvetra.ee.rest.controller.request.MetricRequest;
import com.fenvetra.ee.rest.controller.request.ParameterizedRequest;
import com.fenvetra.ee.rest.controller.request.RelativeUrlRequest;
import com.fenvetra.ee.rest.controller.request.RequestContext;
import com.fenvetra.ee.rest.controller.request.StatusRequest;
import com.fenvetra.ee.rest.controller.request.TransientEventRequest;
import com.fenvetra.ee.rest.controller.request.UrlPairRequest;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.ControllerResponse;
import java.util.List;

/**
 * Creates the requests that the agent sends to the controller.
 */
public interface RequestFactory {

    /**
     * A host-based builder with no throws clause, like the other builders from host and port.
     */
    public ControllerRequest newControllerRequest(String host, int port, String url, AgentLogger logger);

    public GroupRequest newGroupRequest(String host, int port, String url, AgentLogger logger);

    public ConfigRequest newConfigRequest(String host, int port, String url, AgentLogger logger);

    public RequestContext newRequestContext(String host, int port, String url, AgentLogger logger);

    public InfoRequest newInfoRequest(String host, int port, String url, AgentLogger logger);

    public CommandRequest newCommandRequest(String host, int port, String url, AgentLogger logger);

    public MetricRequest newMetricRequest(String host, int port, String url, AgentLogger logger);

    /**
     * HostRequest takes only host and port, with no URL.
     */
    public HostRequest newHostRequest(String host, int port, AgentLogger logger);

    /**
     * Takes a relativeUrl rather than a full url.
     */
    public RelativeUrlRequest newRelativeUrlRequest(String host, int port, String relativeUrl, AgentLogger logger);

    /**
     * A response-based variant that declares ControllerException, so callers must catch or rethrow
     * it.
     */
    public ControllerRequest newControllerRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException;

    /**
     * Unlike the other response-based variants, this one takes a String groupId rather than a
     * ControllerResponse.
     */
    public GroupRequest newGroupRequest(String groupId, AgentLogger logger) throws ControllerException;

    public ConfigRequest newConfigRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException;

    public RequestContext newRequestContext(ControllerResponse requestData, AgentLogger logger) throws ControllerException;

    public InfoRequest newInfoRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException;

    public CommandRequest newCommandRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException;

    public MetricRequest newMetricRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException;

    public HostRequest newHostRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException;

    public RelativeUrlRequest newRelativeUrlRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException;

    /**
     * Like the host-based builders, but with extra NameValuePair parameters in a List.
     */
    public ParameterizedRequest newParameterizedRequest(String host, int port, String url, AgentLogger logger, List<NameValuePair> extraParams);

    /**
     * The argument order differs here: the logger comes first, before host, port and url.
     */
    public StatusRequest newStatusRequest(AgentLogger logger, String host, int port, String url);

    public StatusRequest newStatusRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException;

    /**
     * The only method here that sets state rather than building a request.
     */
    public void setCommonServices(CommonServices commonServices);

    public ServiceRequest newServiceRequest(String host, int port, String url, AgentLogger logger);

    /**
     * A response-based variant with no throws clause, as with newHandshakeRequest below.
     */
    public ServiceRequest newServiceRequest(ControllerResponse requestData, AgentLogger logger);

    public HandshakeRequest newHandshakeRequest(String host, int port, String url, AgentLogger logger);

    public HandshakeRequest newHandshakeRequest(ControllerResponse requestData, AgentLogger logger);

    /**
     * Takes both a url and a relativeUrl.
     */
    public UrlPairRequest newUrlPairRequest(String host, int port, String url, String relativeUrl, AgentLogger logger);

    /**
     * Port comes before host here and in newDataRequest, the reverse of createEventRequest and
     * createBTRegistrationRequest.
     */
    public MetricQueryRequest newRequest(int port, String host, String machineId, AgentLogger logger);

    /**
     * Takes the response as a String, not a ControllerResponse, and declares ControllerException.
     */
    public MetricQueryRequest newHandler(String response, AgentLogger logger) throws ControllerException;

    public MetricDataHandler newDataRequest(int port, String host, String machineId, AgentLogger logger);

    /**
     * The response side of newDataRequest; both return MetricDataHandler.
     */
    public MetricDataHandler newDataHandler(ControllerResponse response, AgentLogger logger) throws ControllerException;

    /**
     * Host comes before port, with a machineId where other builders take a url.
     */
    public TransientEventRequest createEventRequest(String host, int port, String machineId, AgentLogger logger);

    /**
     * The response side of createEventRequest; both return TransientEventRequest.
     */
    public TransientEventRequest readEventResponse(ControllerResponse response, AgentLogger logger)
            throws ControllerException;

    /**
     * Follows the same machineId pattern as createEventRequest; parseBTRegistrationResponse below
     * reads the response.
     */
    public BTRegistrationRequest createBTRegistrationRequest(String host, int port, String machineId, AgentLogger logger);

    public BTRegistrationRequest parseBTRegistrationResponse(ControllerResponse response, AgentLogger logger)
            throws ControllerException;
}
