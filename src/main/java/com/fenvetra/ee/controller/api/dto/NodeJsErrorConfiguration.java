/*
 * A serializable Node.js error configuration that adds nothing to ErrorConfiguration;
 * getDefaultValue returns a new instance on each call.
 */
package com.fenvetra.ee.controller.api.dto;

@Persisted
public class NodeJsErrorConfiguration extends ErrorConfiguration implements SingularitySerializable
{
  private static final long serialVersionUID = 1L;
  
  public static NodeJsErrorConfiguration getDefaultValue()
  {
    return new NodeJsErrorConfiguration();
  }

}
