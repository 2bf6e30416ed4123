/*
 * Declares the agent service that handles each kind of protobuf request from PHP agents.
 * ZmqPublisher calls getConfig and processBTInfoRequest to build replies; the remaining methods
 * return nothing.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs$BTDetails;
import appdynamics.pb.PHPAgentProtobufs$BTInfoRequest;
import appdynamics.pb.PHPAgentProtobufs$BTInfoResponse;
import appdynamics.pb.PHPAgentProtobufs$ConfigRequest;
import appdynamics.pb.PHPAgentProtobufs$ExceptionInfo;
import appdynamics.pb.PHPAgentProtobufs$InstanceTrackingInfo;
import appdynamics.pb.PHPAgentProtobufs$ProcessSnapshot;
import appdynamics.pb.PHPAgentProtobufs$SelfReResolution;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentService;

public interface ProxyRequestHandler extends AgentService {
	
	/**
	 * Returns the serialized reply as raw bytes, which ZmqPublisher sends unchanged.
	 */
	byte[] getConfig(PHPAgentProtobufs$ConfigRequest clientRequestData);	
	/**
	 * A null response makes ZmqPublisher send no reply.
	 */
	PHPAgentProtobufs$BTInfoResponse processBTInfoRequest(PHPAgentProtobufs$BTInfoRequest btInfoRequest); 
	void processBTDetails(PHPAgentProtobufs$BTDetails btDetails);
	void processSelfBackendReResolution(PHPAgentProtobufs$SelfReResolution backendReResolution);
	void processProcSnapshot(PHPAgentProtobufs$ProcessSnapshot procSnapshot);
	void processAppException(PHPAgentProtobufs$ExceptionInfo exceptionInfo);
	void processInstanceTrackingData(PHPAgentProtobufs$InstanceTrackingInfo instrTrackingData);	
}
