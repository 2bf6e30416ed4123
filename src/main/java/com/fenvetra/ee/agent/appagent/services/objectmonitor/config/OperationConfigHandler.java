/*
 * Keeps agent operations in step through a ConfigRequest. fillNodeProperties reports the last
 * operation timestamp and the observer's operations version. applyNodeProperties forwards new and
 * cancelled operations to the MemoryObserver and records the request's operation timestamp.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.MemoryObserver;
import com.fenvetra.ee.rest.controller.request.AppAgentOperationInfo;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;

import java.util.Collection;

public class OperationConfigHandler
  implements ConfigChangeListener
{
  private MemoryObserver operationMonitor;
  private long lastOperationTimestamp;
  
  public OperationConfigHandler(MemoryObserver operationMonitor)
  {
    // Stays -1 until the first applyNodeProperties call.
    this.lastOperationTimestamp = -1L;
    
    this.operationMonitor = operationMonitor;
  }
  
  public void fillNodeProperties(ConfigRequest configRequest)
  {
    // On reset with abortFlag at zero, the method returns before the operations version is set.
    if (configRequest.isReset())
    {
      configRequest.setOperationTimestamp(-1L);
      if (CacheConfigRegistry.abortFlag == 0) {
        return;
      }
    }
    configRequest.setOperationTimestamp(this.lastOperationTimestamp);
    configRequest.setOperationsVersion(this.operationMonitor.getOperationsVersion());
  }
  
  public void applyNodeProperties(ConfigRequest configRequest)
  {
    AppAgentOperationInfo operationInfo = configRequest.getAppAgentOperationInfo();
    if (null != operationInfo)
    {
      // Neither collection is checked for null, so the info must carry both, even if empty. Only
      // non-empty ones reach the observer.
      Collection newOperations = operationInfo.getNewOperations();
      Collection cancelOperations = operationInfo.getCancelOperationIds();
      if (newOperations.size() > 0) {
        this.operationMonitor.addOperations(newOperations);
      }
      if (cancelOperations.size() > 0) {
        this.operationMonitor.cancelOperations(cancelOperations);
      }
    }
    // Taken from the request whether or not it held operation info, so the next fill reports this
    // timestamp back.
    this.lastOperationTimestamp = configRequest.getOperationTimestamp();
  }
}
