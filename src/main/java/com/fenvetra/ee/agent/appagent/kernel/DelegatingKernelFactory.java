/*
 * Builds controller request objects by first asking an optional RequestFactory delegate, and for
 * some request kinds builds a local default when the delegate is absent or returns null. Most
 * request kinds come in pairs: one builds an outgoing request from host, port and URL, the other
 * builds one from a ControllerResponse already received. The fallback can differ within a pair;
 * info and command requests fall back only in the host-based form. An exception thrown by the
 * delegate passes straight out, and no fallback is built in that case.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.RequestFactory;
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
 * The delegating kernel factory allows runtime kernel implementations to be
 * changed.  A delegate factory can be set at runtime; where there is none,
 * or it creates nothing, some requests fall back to default implementations
 * and the others are null.
 */
public class DelegatingKernelFactory implements RequestFactory {
    /**
     * Volatile so that a delegate installed by setDelegate on one thread is seen by factory calls
     * on other threads without locking; null means no delegate.
     */
    private volatile RequestFactory delegate;

    /**
     * May be called at any time, including with null to go back to fallback-only behaviour;
     * objects built earlier are not affected.
     */
    public void setDelegate(RequestFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * The delegate is asked first, then DefaultControllerRequest is used if it is missing or
     * returns null, so this never returns null. Example: with no delegate,
     * newControllerRequest("h", 80, "/u", log) returns a new DefaultControllerRequest, and host,
     * port, url and logger are not passed to it.
     */
    public ControllerRequest newControllerRequest(String host, int port, String url, AgentLogger logger) {
        ControllerRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newControllerRequest(host, port, url, logger);
        }
        if (r == null) {
            r = new DefaultControllerRequest();
        }

        return r;
    }

    /**
     * Same pattern; the fallback DefaultGroupRequest is built with no arguments.
     */
    public GroupRequest newGroupRequest(String host, int port, String url, AgentLogger logger) {
        GroupRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newGroupRequest(host, port, url, logger);
        }
        if (r == null) {
            r = new DefaultGroupRequest();
        }

        return r;
    }

    /**
     * Falls back to a DefaultConfigRequest built with no arguments, so this never returns null.
     */
    public ConfigRequest newConfigRequest(String host, int port, String url, AgentLogger logger) {
        ConfigRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newConfigRequest(host, port, url, logger);
        }
        if (r == null) {
            r = new DefaultConfigRequest();
        }

        return r;
    }

    /**
     * Falls back to NullRequestContext, so callers always receive a non-null context even when no
     * delegate is set.
     */
    public RequestContext newRequestContext(String host, int port, String url, AgentLogger logger) {
    	RequestContext r = null;

        if (this.delegate != null) {
            r = this.delegate.newRequestContext(host, port, url, logger);
        }
        if (r == null) {
            r = new NullRequestContext();
        }

        return r;
    }

    /**
     * Falls back to DefaultInfoRequest here, unlike the ControllerResponse overload further down,
     * which has no fallback.
     */
    public InfoRequest newInfoRequest(String host, int port, String url, AgentLogger logger) {
        InfoRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newInfoRequest(host, port, url, logger);
        }
        if (r == null) {
            r = new DefaultInfoRequest();
        }

        return r;
    }

    /**
     * Falls back to DefaultCommandRequest, but only in this host-based form.
     */
    public CommandRequest newCommandRequest(String host, int port, String url, AgentLogger logger) {
    	CommandRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newCommandRequest(host, port, url, logger);
        }
        if (r == null) {
            r = new DefaultCommandRequest();
        }

        return r;
    }

    /**
     * No fallback: returns null when there is no delegate or the delegate returns null, so callers
     * must check the result. Host and relative URL requests below behave the same way.
     */
    public MetricRequest newMetricRequest(String host, int port, String url, AgentLogger logger) {
        MetricRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newMetricRequest(host, port, url, logger);
        }

        return r;
    }

    /**
     * Takes only host and port, with no URL; returns null without a delegate.
     */
    public HostRequest newHostRequest(String host, int port, AgentLogger logger) {
        HostRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newHostRequest(host, port, logger);
        }

        return r;
    }

    public RelativeUrlRequest newRelativeUrlRequest(String host, int port, String relativeUrl,
                           AgentLogger logger) {
        RelativeUrlRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newRelativeUrlRequest(host, port, relativeUrl, logger);
        }
        
        return r;
    }


    /**
     * The only ControllerResponse-based fallback that receives its input: DefaultControllerRequest
     * is built from requestData. A ControllerException from the delegate propagates and skips the
     * fallback.
     */
    public ControllerRequest newControllerRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException {
        ControllerRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newControllerRequest(requestData, logger);
        }
        if (r == null) {
            r = new DefaultControllerRequest(requestData);
        }

        return r;
    }

    /**
     * groupId reaches only the delegate; the fallback DefaultGroupRequest is built without it.
     */
    public GroupRequest newGroupRequest(String groupId, AgentLogger logger) throws ControllerException {
        GroupRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newGroupRequest(groupId, logger);
        }
        if (r == null) {
            r = new DefaultGroupRequest();
        }

        return r;
    }

    /**
     * requestData reaches only the delegate; the fallback DefaultConfigRequest is built without
     * it.
     */
    public ConfigRequest newConfigRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException {
        ConfigRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newConfigRequest(requestData, logger);
        }
        if (r == null) {
            r = new DefaultConfigRequest();
        }

        return r;
    }

    /**
     * Falls back to NullRequestContext and ignores requestData.
     */
    public RequestContext newRequestContext(ControllerResponse requestData, AgentLogger logger) throws ControllerException {
    	RequestContext r = null;

        if (this.delegate != null) {
            r = this.delegate.newRequestContext(requestData, logger);
        }
        if (r == null) {
            r = new NullRequestContext();
        }

        return r;
    }

    /**
     * Unlike the host-based overload, there is no fallback: returns null without a delegate or
     * when the delegate returns null.
     */
    public InfoRequest newInfoRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException {
        InfoRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newInfoRequest(requestData, logger);
        }

        return r;
    }

    /**
     * No fallback here, although the host-based overload has one.
     */
    public CommandRequest newCommandRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException {
    	CommandRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newCommandRequest(requestData, logger);
        }

        return r;
    }

    /**
     * Metric, host and relative URL requests built from a response have no fallback and may return
     * null.
     */
    public MetricRequest newMetricRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException {
        MetricRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newMetricRequest(requestData, logger);
        }

        return r;
    }

    public HostRequest newHostRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException {
    	HostRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newHostRequest(requestData, logger);
        }

        return r;
    }

    public RelativeUrlRequest newRelativeUrlRequest(ControllerResponse requestData,
                           AgentLogger logger) throws ControllerException {
    	RelativeUrlRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newRelativeUrlRequest(requestData, logger);
        }
        
        return r;
    }

    /**
     * extraParams is passed through to the delegate unchanged; returns null when there is no
     * delegate.
     */
    public ParameterizedRequest newParameterizedRequest(String host, int port, String url,
                           AgentLogger logger, List<NameValuePair> extraParams) {
        ParameterizedRequest r = null;

        if (this.delegate != null) {
            r = this.delegate.newParameterizedRequest(host, port, url, logger, extraParams);
        }

        return r;
    }

    /**
     * Arguments come logger first, then host, port and url, unlike the other host-based methods;
     * the delegate receives them in this same order. Both status overloads return null without a
     * delegate.
     */
    public StatusRequest newStatusRequest(AgentLogger logger, String host, int port, String url) {
        StatusRequest r = null;

        if (this.delegate != null) {
        	r = this.delegate.newStatusRequest(logger, host, port, url);
        }

        return r;
    }

    public StatusRequest newStatusRequest(ControllerResponse requestData, AgentLogger logger) throws ControllerException {
        StatusRequest r = null;

        if (this.delegate != null) {
        	r = this.delegate.newStatusRequest(requestData, logger);
        }

        return r;
    }

    /**
     * Forwards only to the delegate present at call time; with no delegate the services are
     * dropped, and a delegate set later does not receive them from here.
     */
    public void setCommonServices(CommonServices commonServices) {
        if(this.delegate != null){
            this.delegate.setCommonServices(commonServices);
        }
    }

    /**
     * This method and every one from here through newDataHandler return the delegate's result
     * directly, or null when no delegate is set; none of them has a local default.
     */
    public ServiceRequest newServiceRequest(String host, int port, String url, AgentLogger logger){
        if (this.delegate != null){
            return this.delegate.newServiceRequest(host, port, url, logger);
        }
        return null;
    }

    public ServiceRequest newServiceRequest(ControllerResponse requestData, AgentLogger logger){
        if (this.delegate != null){
            return this.delegate.newServiceRequest(requestData, logger);
        }
        return null;
    }

    public HandshakeRequest newHandshakeRequest(String host, int port, String url, AgentLogger logger){
        if (this.delegate != null){
            return this.delegate.newHandshakeRequest(host, port, url, logger);
        }
        return null;
    }

    public HandshakeRequest newHandshakeRequest(ControllerResponse requestData, AgentLogger logger){
        if (this.delegate != null){
            return this.delegate.newHandshakeRequest(requestData, logger);
        }
        return null;
    }

    public UrlPairRequest newUrlPairRequest(String host, int port, String url, String relativeUrl, AgentLogger logger) {
        if (this.delegate != null){
       		return this.delegate.newUrlPairRequest(host, port, url, relativeUrl, logger);
        }
       return null;
    }

    /**
     * Takes port before host, the reverse of the request methods above; the delegate receives them
     * in this same order.
     */
    public MetricQueryRequest newRequest(int port, String host, String machineId, AgentLogger logger) {
        return this.delegate != null ? this.delegate.newRequest(port, host, machineId, logger) : null;
    }

    /**
     * Takes the response as a raw String rather than a ControllerResponse, yet returns the same
     * MetricQueryRequest type as newRequest.
     */
    public MetricQueryRequest newHandler(String response, AgentLogger logger) throws ControllerException {
        return this.delegate != null ? this.delegate.newHandler(response, logger) : null;
    }

    public MetricDataHandler newDataRequest(int port, String host, String machineId, AgentLogger logger) {
        return this.delegate != null ? this.delegate.newDataRequest(port, host, machineId, logger) : null;
    }

    public MetricDataHandler newDataHandler(ControllerResponse response, AgentLogger logger) throws ControllerException {
        return this.delegate != null ? this.delegate.newDataHandler(response, logger) : null;
    }

    /**
     * Falls back to a DefaultEventRequest built with no arguments when there is no delegate or it
     * returns null, so this never returns null.
     */
    public TransientEventRequest createEventRequest(String host, int port, String machineId, AgentLogger logger) {
        TransientEventRequest r = null;
        if (this.delegate != null) {
            r = this.delegate.createEventRequest(host, port, machineId, logger);
        }
        return r != null ? r : new DefaultEventRequest();
    }

    /**
     * The fallback DefaultEventRequest is built from the response, so a result exists even with no
     * delegate; a ControllerException from the delegate propagates instead of falling back.
     */
    public TransientEventRequest readEventResponse(ControllerResponse response, AgentLogger logger)
            throws ControllerException {
        TransientEventRequest r = null;
        if (this.delegate != null) {
            r = this.delegate.readEventResponse(response, logger);
        }
        return r != null ? r : new DefaultEventRequest(response);
    }

    /**
     * Same scheme as event requests: a DefaultBTRegistrationRequest built with no arguments
     * whenever the delegate gives nothing.
     */
    public BTRegistrationRequest createBTRegistrationRequest(String host, int port, String machineId,
                                                             AgentLogger logger) {
        BTRegistrationRequest r = null;
        if (this.delegate != null) {
            r = this.delegate.createBTRegistrationRequest(host, port, machineId, logger);
        }
        return r != null ? r : new DefaultBTRegistrationRequest();
    }

    /**
     * The fallback is built from the response, so this never returns null; exceptions from the
     * delegate propagate.
     */
    public BTRegistrationRequest parseBTRegistrationResponse(ControllerResponse response, AgentLogger logger)
            throws ControllerException {
        BTRegistrationRequest r = null;
        if (this.delegate != null) {
            r = this.delegate.parseBTRegistrationResponse(response, logger);
        }
        return r != null ? r : new DefaultBTRegistrationRequest(response);
    }
}
