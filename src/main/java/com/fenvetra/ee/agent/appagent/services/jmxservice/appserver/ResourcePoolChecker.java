/*
 * Publishes an error-severity resource-pool-limit event for each managed object that reports its
 * limit reached. JmxMetricCollector calls reportPoolLimits at the end of every poll after
 * unlocking. Each event carries a message built by the object for its bean name and a fresh random
 * GUID, and it is sent through the transaction monitor's agent services. Failures are logged and
 * swallowed so the poll never fails because of reporting.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.ObjectKey;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.statistics.AManagedObject;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;

import java.util.Map;
import java.util.UUID;

class ResourcePoolChecker {
  
  private final Map<ObjectKey, AManagedObject> managedObjects;
 
  final JmxMetricCollector owner; 
  
  public ResourcePoolChecker(JmxMetricCollector owner,  Map managedObjects) {
    this.owner = owner;
    this.managedObjects = managedObjects;
  }
  
  public void reportPoolLimits() {   
        int b = ServerConfigLoader.cycleFlag;
        // An empty map skips the service lookup entirely.
        if (managedObjects.size() == 0)
          return;
    
        try {
            String beanName;
            AManagedObject map;
          for ( ObjectKey key : managedObjects.keySet()){
            beanName = key.getBeanName(); 
            map = managedObjects.get(key);
            
            // Objects below their limit produce no event, so an object stays quiet until
            // isLimitReached is true again.
            if (!map.isLimitReached())
              continue;
            
            String message = map.buildLimitMessage(beanName);
            
            
            final AgentEventData eventData = new AgentEventData(System.currentTimeMillis(),
                NotificationSeverity.ERROR, EventType.RESOURCE_POOL_LIMIT,
                null,
                message);
            // A new random GUID per event keeps repeated reports for the same pool distinct.
            eventData.setGuid(UUID.randomUUID().toString());
           
            TransactionMonitorService.getInstance().getAgentServices().publishEvent(eventData);
            
            if (JmxMetricCollector.getLogger().isDebugEnabled()) {
              JmxMetricCollector.getLogger().debug(strings[1]
                  + message);
            }
            // When b is non-zero, at most one event is published per call.
            if ( b != 0) break;
          } 
        } catch (Throwable e) {
          // Catching Throwable keeps a failed publish from propagating out of poll's finally
          // block.
          JmxMetricCollector.getLogger().error(strings[0],
              e);
        
    }
    
   }
  /**
   * Holds two log message prefixes, each built by an XOR loop with a five-value key.
   */
  private static final String[] strings  = new String[2];
  static {
    char[] arr;
    arr = "".toCharArray();
    for ( int i=0, len=arr.length; len>i; ++i) {
      arr[i] ^= (i % 5 == 0 ? 68 : i % 5 == 1 ? 98 
                 : i % 5 == 2 ? 98 : i % 5 == 3 ? 12 
                 : 79) ;
    }
    strings[0] = new String(arr).intern();
    arr = "".toCharArray();
    for ( int i=0, len=arr.length; len>i; ++i) {
      arr[i] ^= (i % 5 == 0 ? 68 : i % 5 == 1 ? 98 
                 : i % 5 == 2 ? 98 : i % 5 == 3 ? 12 
                 : 79) ;
    }
    strings[1] = new String(arr).intern();
  }
}
