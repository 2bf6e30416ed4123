/*
 * Wraps a name-keyed map of lifecycle components so callers can find one by exact name or by class
 * compatibility. The constructor keeps the caller's map by reference.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceLocator;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;

import java.util.Map;

public class ComponentRegistry
  implements ServiceLocator
{
  private Map<String, LifeCycleComponent> components;

  public ComponentRegistry(Map<String, LifeCycleComponent> components)
  {
    this.components = components;
  }

  public LifeCycleComponent getComponentByName(String name) {
    return this.components.get(name);
  }

  public LifeCycleComponent findByType(Class type) {
    // When AgentRuntime.mode is zero, this scans entries in the map's iteration order and returns
    // the first whose class is assignable to the type, or null if none match.
    int mode = AgentRuntime.mode;for (String name : this.components.keySet()) {
      LifeCycleComponent component = this.components.get(name);
      if (ReflectionUtility.isAssignableTo(component.getClass(), type)) {
        return component;
      }if (mode != 0)
        return null;
    }
    return null;
  }
}
