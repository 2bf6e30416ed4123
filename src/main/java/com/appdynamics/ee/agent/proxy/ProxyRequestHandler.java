package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs.BTDetails;
import appdynamics.pb.PHPAgentProtobufs.BTInfoRequest;
import appdynamics.pb.PHPAgentProtobufs.BTInfoResponse;
import appdynamics.pb.PHPAgentProtobufs.ConfigRequest;
import appdynamics.pb.PHPAgentProtobufs.ExceptionInfo;
import appdynamics.pb.PHPAgentProtobufs.InstanceTrackingInfo;
import appdynamics.pb.PHPAgentProtobufs.ProcessSnapshot;
import appdynamics.pb.PHPAgentProtobufs.SelfReResolution;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentService;

public interface ProxyRequestHandler extends AgentService {
	
	byte[] getConfig(ConfigRequest clientRequestData);	
	BTInfoResponse processBTInfoRequest(BTInfoRequest btInfoRequest); 
	void processBTDetails(BTDetails btDetails);
	void processSelfBackendReResolution(SelfReResolution backendReResolution);
	void processProcSnapshot(ProcessSnapshot procSnapshot);
	void processAppException(ExceptionInfo exceptionInfo);
	void processInstanceTrackingData(InstanceTrackingInfo instrTrackingData);	
}
