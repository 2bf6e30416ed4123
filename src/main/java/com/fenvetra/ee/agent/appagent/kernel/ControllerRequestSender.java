/*
 * Sends agent service requests to the controller over the configuration channel and interprets the
 * answers. send drops unwanted requests and refuses while the channel is uninitialized. Otherwise
 * it builds a kernel controller request from the channel's host, port, machine and node IDs plus
 * the request's own fields, and hands it to handleResponse, which executes it and logs the
 * outcome. A shutdown flag turns later sends into no-ops, and a counter caps repeated warnings.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.config.ConfigChangeTracker;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugEventsEvent;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.ServiceRequest;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.ControllerResponse;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ControllerRequestSender
  implements CommonService
{
  private static final Logger log = Logger.getLogger(decode(toChars("")));
  private static final String[] strings = { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };

  private static final int MAX_FAILURE_WARNINGS = 5;
  private IConfigurationChannel channel;
  /**
   * Reset whenever a reply is built and incremented each time the warning check below is reached;
   * only values 0 through 4 produce a warning.
   */
  private int failureCount = 0;
  /**
   * Volatile so that a shutdown call on one thread is seen by send and isEnabled on other threads.
   */
  private volatile boolean shutdown;

  public ControllerRequestSender(IConfigurationChannel channel)
  {
    this.channel = channel;
  }

  /**
   * Returns true when the request is finished with, including when it is dropped. Returns false
   * when the channel is not yet initialized or the controller answers with an error or timeout.
   */
  public boolean send(ServiceRequest request) {
    if (!request.shouldSend() || this.shutdown)
      return true;
    if (!this.channel.isInitialized()) {
      return false;
    }
    if (log.isTraceEnabled())
      log.trace(strings[1] + this.channel.getControllerHost() + strings[0] + 
        strings[2] + 
        this.channel.getControllerPort() + 
        "");
    LoggerAdapter requestLogger = new LoggerAdapter(log);
    // The debug event is only built when listeners exist, which avoids the allocation otherwise.
    if (AgentDebugEventSender.hasEventListeners) {
      AgentDebugEventSender.getInstance().onEvent(new AgentDebugEventsEvent(strings[3], request));
    }
    ControllerRequest controllerRequest = KernelHolder.getKernel().newControllerRequest(this.channel.getControllerHost(), this.channel.getControllerPort(), this.channel.getMachineID(), requestLogger);
    controllerRequest.setId(request.getId());
    controllerRequest.setNodeId(this.channel.getNodeIDString());
    controllerRequest.setPayload(request.getPayload());
    controllerRequest.setContext(request.getContext());
    controllerRequest.setDetails(request.getDetails());

    return handleResponse(controllerRequest, request, requestLogger);
  }

  private boolean handleResponse(ControllerRequest controllerRequest, ServiceRequest request, AgentLogger logger)
  {
    // Error and timeout are the only false outcomes; every later path returns true, including a
    // ControllerException while building the reply.
    boolean flag = DebugFlags.enabled;ControllerResponse response = controllerRequest.execute();
    if ((response.isError()) || (response.isTimedOut())) {
      if (!response.isSilent()) {
        log.warn(strings[6] + response.getErrorMessage());
      }
      return false;
    }
    try
    {
      ControllerRequest reply = KernelHolder.getKernel().newControllerRequest(response, logger);
      if (reply != null) {
        // Building a reply clears the counter, so warnings resume for the next run of failing
        // responses.
        this.failureCount = 0;
        if (reply.hasConfigChanges()) {
          ConfigChangeTracker.record(strings[7], 
            controllerRequest, 
            reply);
        }
        if (!reply.isSuccess()) {
          log.warn(strings[8] + reply.getStatus());
          log.warn(strings[5] + request.toString());
          // With DebugFlags off, an unsuccessful reply ends here after logging. With it on,
          // control falls through to the debug log and the counter check.
          if (!flag)
          {
            return true; } }
        if (!log.isDebugEnabled()) {
          return true;
        }
        log.debug(strings[4] + request.getId() + 
          "");
        if (!flag)
          return true;
      }
      // The post-increment compares the old value, so counts 0 to 4 warn; after five warnings in a
      // row the counter is 5 and later passes stay silent.
      if (this.failureCount++ < 5)
        log.warn(strings[9]);
    } catch (ControllerException e) {
      log.warn(strings[10] + e);
      log.warn(strings[5] + request.toString());
    }

    return true; }

  public boolean isEnabled()
  {
    return !this.shutdown && this.channel.isInitializedAndAgentEnabled();
  }

  /**
   * Stops sending: the requests from now on are dropped.
   */
  public void shutdown()
  {
    this.shutdown = true;
  }

  private static char[] toChars(String value) {
    char[] chars = value.toCharArray();
    if (chars.length == 1) {
      // A one-character value is XORed with 29 before decode; empty and longer values pass through
      // unchanged.
      chars[0] ^= 29;
    }
    return chars;
  }

  // XOR-decodes the characters with a five-value repeating key.
  private static String decode(char[] chars) {
    char[] decoded = chars;
    int length = decoded.length; for (int i = 0; length > i; i++) {
      char c = decoded[i]; int key; switch (i % 5) { case 0:
        key = 34; break;
      case 1:
        key = 122; break;
      case 2:
        key = 1; break;
      case 3:
        key = 125; break;
      default:
        key = 29; break;
      }decoded[i] = (char)(c ^ key);
    }
    return new String(decoded).intern();
  }

}
