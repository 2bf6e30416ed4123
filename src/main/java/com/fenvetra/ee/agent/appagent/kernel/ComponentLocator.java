/*
 * Looks up agent lifecycle components by name in the service map held by the JavaAgent singleton's
 * kernel. It uses that lookup to reach the JMX service's retransform capability. Both lookups turn
 * any Throwable into a null result and log it only when a logger is given.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.RetransformCapability;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public abstract class ComponentLocator
{
  private static final String[] strings = { decode("".toCharArray()), decode("".toCharArray()), decode("".toCharArray()) };

  public static LifeCycleComponent getComponent(String name, Logger logger)
  {
    // Stays null when the map is missing, has no entry for the name, or the chain of getters
    // throws.
    LifeCycleComponent component = null;
    try {
      Map components = JavaAgent.getInstance().getAgentKernel().getLifeCycleManager().getServices();
      if (components != null) {
        component = (LifeCycleComponent)components.get(name);
      }
    } catch (Throwable t) {
      if (logger != null) {
        logger.error(strings[2] + name, t);
      }
    }
    return component;
  }

  public static RetransformCapability getJmxHandle(Logger logger) {
    RetransformCapability capability = null;
    try {
      // The cast sits inside the try, so a component of another type is logged and yields null
      // instead of propagating.
      JmxService jmxService = (JmxService)getComponent(strings[0], logger);
      if (jmxService != null)
        capability = jmxService.getRetransformCapability();
    }
    catch (Throwable t)
    {
      if (logger != null)
        logger.error(strings[1], t);
    }
    return capability;
  }

  // XOR-decodes the characters with a five-value repeating key.
  private static String decode(char[] chars) {
    char[] decoded = chars;
    int length = decoded.length; for (int i = 0; length > i; i++) {
      char c = decoded[i]; int key; switch (i % 5) { case 0:
        key = 25; break;
      case 1:
        key = 108; break;
      case 2:
        key = 96; break;
      case 3:
        key = 84; break;
      default:
        key = 79; break;
      }decoded[i] = (char)(c ^ key);
    }
    // The input array is overwritten in place before copying, and interning makes equal decoded
    // values share one String instance.
    return new String(decoded).intern();
  }
}
