/*
 * Supplies the controller connection settings that the inherited client base asks for, reading
 * them from an agent configuration held in a volatile field that setConfig fills. The host, port
 * and machine ID getters throw IllegalStateException until setConfig has run, while isDisabled and
 * getNodeId fall back to true and null instead. On each interval the base handling runs first,
 * then the magnitude of the skew reported by getSkew is stored in configVersion and the instance
 * registers itself with the kernel from AgentKernelLoader. Request records are forwarded to
 * ConfigChangeTracker under a fixed label.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.config.ConfigChangeTracker;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.AppAgentConfiguration;
import com.fenvetra.ee.agent.commonservices.ControllerClientBase;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.rest.controller.request.RequestParameters;
import com.fenvetra.ee.util.javaspecific.SystemClock;
import com.fenvetra.ee.util.spi.IVolatileLong;
import com.fenvetra.util.org.apache.log4j.Logger;

public class AgentControllerInfo extends ControllerClientBase
{
  /**
   * Volatile so that a configuration set by one thread is seen by the thread calling the getters;
   * it stays null until setConfig runs.
   */
  private volatile AppAgentConfiguration config;
  /**
   * Written only by onInterval with the latest skew magnitude.
   */
  private final IVolatileLong configVersion = new SystemClock();
  private static final String[] strings;
  
  public AgentControllerInfo()
  {
    // The logger name is entry 1 of the static strings table, which is filled when the class is
    // initialized, before any constructor runs.
    super(new LoggerAdapter(Logger.getLogger(strings[1])));
  }
  
  /**
   * Fills strings: entry 0 is the IllegalStateException message, entry 1 the logger name and entry
   * 2 the label passed to ConfigChangeTracker.
   */
  static
  {
    String[] temp = new String[3];
    
    char[] chars = "".toCharArray();
    for (int index = 0; chars.length > index; index++) {
      char key = (index % 5 == 0 ? 'E' : index % 5 == 1 ? '4' : index % 5 == 2 ? '\r' : index % 5 == 3 ? '\004' : '@');
      chars[index] = ((char)(chars[index] ^ key));
    }
    
    temp[0] = new String(chars).intern();
    
    chars = "".toCharArray();
    for (int index = 0; chars.length > index; index++) {
      char key = (index % 5 == 0 ? 'E' : index % 5 == 1 ? '4' : index % 5 == 2 ? '\r' : index % 5 == 3 ? '\004' : '@');
      chars[index] = ((char)(chars[index] ^ key));
    }
    
    temp[1] = new String(chars).intern();
    
    chars = "".toCharArray();
    for (int index = 0; chars.length > index; index++) {
      char key = (index % 5 == 0 ? 'E' : index % 5 == 1 ? '4' : index % 5 == 2 ? '\r' : index % 5 == 3 ? '\004' : '@');
      chars[index] = ((char)(chars[index] ^ key));
    }
    
    temp[2] = new String(chars).intern();
    strings = temp;
  }
  
  @Override
  protected String getHost()
  {
    // Throws rather than returning a host from a missing configuration; getPort and getMachineId
    // follow the same rule.
    if (config == null) {
      throw new IllegalStateException(strings[0]);
    }
    return config.getControllerHost();
  }

  @Override
  protected int getPort()
  {
    if (config == null) {
      throw new IllegalStateException(strings[0]);
    }
    return config.getControllerPort();
  }

  @Override
  protected String getMachineId()
  {
    if (config == null) {
      throw new IllegalStateException(strings[0]);
    }
    return config.getMachineID();
  }

  @Override
  protected boolean isDisabled()
  {
    // A missing configuration counts as disabled rather than throwing like the connection getters
    // do.
    if (config == null) {
      return true;
    }
    return !config.isInitializedAndAgentEnabled();
  }

  @Override
  protected String getNodeId()
  {
    // Returns null instead of throwing when no configuration is set.
    if (config == null) {
      return null;
    }
    return config.getNodeIDString();
  }

  /**
   * Whether the controller's clock is ahead of this machine's (the sign of the skew).
   */
  public boolean isActive()
  {
    return getSkew().positive;
  }

  /**
   * The size of the skew between the controller's clock and this machine's, in ms, as last measured.
   */
  public IVolatileLong getConfigVersion()
  {
    return configVersion;
  }

  /**
   * Replaces the configuration that every getter reads; passing null puts them back into the unset
   * state.
   */
  public void setConfig(AppAgentConfiguration config)
  {
    this.config = config;
  }

  @Override
  public void recordRequest(RequestParameters request, RequestParameters scheduled)
  {
    // Passes both request objects unchanged to the tracker, tagged with strings[2].
    ConfigChangeTracker.record(strings[2], request, scheduled);
  }

  @Override
  public void onInterval(long interval)
  {
    // The base interval handling runs before the skew is read and before registration.
    super.onInterval(interval);
    configVersion.setValue(getSkew().magnitude);
    // Registration happens on every interval, not only once.
    AgentKernelLoader.getKernel().register(this);
  }

  public static int instances = 0;
}
