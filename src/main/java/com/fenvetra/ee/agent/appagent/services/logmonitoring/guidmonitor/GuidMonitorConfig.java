/*
 * Holds the reflective target for GUID tracking: a class loader strategy, a class name, two
 * tracker method names with parameter types, and one string argument, all read from an XML file
 * under the agent install directory. The ServiceContext constructor fixes the directory.
 * setDataConfig then picks the file name and registers this object for change notices, and the
 * change and reset callbacks reload or clear the fields. enabled turns true only after both
 * methods pass GUIDContextTrackerMethod validation, and GuidDispatcher does nothing while it is
 * false.
 */
package com.fenvetra.ee.agent.appagent.services.logmonitoring.guidmonitor;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener2;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.util.List;

public class GuidMonitorConfig
  implements GuidConfig, ConfigChangeListener2
{
  private static final Logger log = Logger.getLogger(decode(toChars("")));
  /**
   * Every target field is volatile but written one at a time. A thread reading during a reload or
   * reset can therefore see a mix of old and new values.
   */
  private volatile boolean enabled = false;
  private String configDir;
  private String configFileName;
  private ConfigData dataConfig;
  private ServiceContext agentRuntime;
  private volatile ClassLoaderStrategy strategy;
  private volatile String argument;
  private volatile String className;
  private volatile String methodName;
  private volatile Class<?>[] paramTypes;
  private volatile String secondMethodName;
  private volatile Class<?>[] secondParamTypes;
  private static final String[] messages = { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
  
  /**
   * Must be called after the ServiceContext constructor, because registering the listener
   * dereferences agentRuntime and builds the path from configDir.
   */
  public void setDataConfig(ConfigData dataConfig)
  {
    this.dataConfig = dataConfig;
    this.configFileName = readConfigFileName();
    registerConfigListener(this.configFileName);
  }
  
  protected GuidMonitorConfig() {}
  
  public GuidMonitorConfig(ServiceContext agentRuntime)
  {
    this.agentRuntime = agentRuntime;
    this.configDir = buildConfigPath();
  }
  
  /**
   * Sets only the first method's target and enables without validation. The second method fields
   * stay null.
   */
  protected GuidMonitorConfig(ClassLoaderStrategy strategy, String argument, String className, String methodName, Class<?>[] paramTypes)
  {
    this.strategy = strategy;
    this.argument = argument;
    this.className = className;
    this.methodName = methodName;
    this.paramTypes = paramTypes;
    this.enabled = true;
  }
  
  public String getArgument()
  {
    return this.argument;
  }
  
  public ClassLoaderStrategy getStrategy()
  {
    return this.strategy;
  }
  
  public String getClassName()
  {
    return this.className;
  }
  
  public String getMethodName()
  {
    return this.methodName;
  }
  
  public Class<?>[] getParamTypes()
  {
    return this.paramTypes;
  }
  
  public String getSecondMethodName()
  {
    return this.secondMethodName;
  }
  
  public void setSecondMethodName(String secondMethodName)
  {
    this.secondMethodName = secondMethodName;
  }
  
  public Class<?>[] getSecondParamTypes()
  {
    return this.secondParamTypes;
  }
  
  public void setSecondParamTypes(Class<?>[] secondParamTypes)
  {
    this.secondParamTypes = secondParamTypes;
  }
  
  public void setStrategy(ClassLoaderStrategy strategy)
  {
    this.strategy = strategy;
  }
  
  public void setArgument(String argument)
  {
    this.argument = argument;
  }
  
  public void setClassName(String className)
  {
    this.className = className;
  }
  
  public void setMethodName(String methodName)
  {
    this.methodName = methodName;
  }
  
  public void setParamTypes(Class<?>[] paramTypes)
  {
    this.paramTypes = paramTypes;
  }
  
  public boolean isEnabled()
  {
    return this.enabled;
  }
  
  public void loadConfig(File configFile)
  {
    // A null or missing file leaves the current settings and the enabled flag untouched.
    if ((configFile == null) || (!configFile.exists())) {
      return;
    }
    log.info(messages[11] + configFile.getAbsolutePath());
    // Fields are assigned in order. A failure partway, such as a bad strategy name or an unknown
    // parameter class, leaves earlier fields updated, later ones unchanged and enabled as it was,
    // and is only logged.
    try
    {
      Element configElement = XmlUtils.parseFile(configFile).getDocumentElement();
      // valueOf needs the element text to match an enum constant name exactly, or it throws.
      this.strategy = ClassLoaderStrategy.valueOf(XmlUtils.getChildText((Node)configElement, messages[6]));
      this.className = XmlUtils.getChildText((Node)configElement, messages[5]);
      Element firstMethodElement = XmlUtils.getChildElement((Node)configElement, messages[4]);
      this.methodName = XmlUtils.getChildText((Node)firstMethodElement, messages[3]);
      String paramTypesStr = XmlUtils.getChildText((Node)firstMethodElement, messages[9]);
      this.paramTypes = parseClasses(paramTypesStr);
      Element secondMethodElement = XmlUtils.getChildElement((Node)configElement, messages[10]);
      this.secondMethodName = XmlUtils.getChildText((Node)secondMethodElement, messages[3]);
      paramTypesStr = XmlUtils.getChildText((Node)secondMethodElement, messages[9]);
      this.secondParamTypes = parseClasses(paramTypesStr);
      this.argument = XmlUtils.getChildText((Node)configElement, messages[8]);
      validateTrackers();
    }
    catch (Throwable e)
    {
      log.info(messages[7], e);
    }
  }
  
  /**
   * Yields installDir, a separator, then messages[0]. Config file paths are this directory plus a
   * separator and the file name.
   */
  private String buildConfigPath()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(this.agentRuntime.getAgentContext().getInstallDir()).append(File.separator);
    sb.append(messages[0]);
    return sb.toString();
  }
  
  /**
   * Reads the file name from the data config properties and falls back to messages[12] when the
   * key is absent. It requires setDataConfig to have stored dataConfig first.
   */
  private String readConfigFileName()
  {
    String configFileName = this.dataConfig.getProperties().get(messages[13]);
    if (configFileName == null) {
      configFileName = messages[12];
    }
    return configFileName;
  }
  
  /**
   * Both the first and the second method must be accepted, each checked by name and parameter
   * count. Either failure disables the config but leaves the loaded fields in place.
   */
  private void validateTrackers()
  {
    if (GUIDContextTrackerMethod.getAndValidateTrackerMethod(this.methodName, this.paramTypes.length) == null)
    {
      this.enabled = false;
      return;
    }
    if (GUIDContextTrackerMethod.getAndValidateTrackerMethod(this.secondMethodName, this.secondParamTypes.length) == null)
    {
      this.enabled = false;
      return;
    }
    this.enabled = true;
  }
  
  public void loadConfigFromPath(String path)
  {
    File configFile = new File(path);
    loadConfig(configFile);
  }
  
  /**
   * Resolves each listed name with Class.forName, so an unknown name throws ClassNotFoundException
   * up to loadConfig. For three names the array has length 3. A nonzero
   * ClassLoaderStrategy.tamperFlag stops after the first name, leaving slots 1 and 2 null.
   */
  private Class[] parseClasses(String paramTypesStr)
    throws ClassNotFoundException
  {
    int i = ClassLoaderStrategy.tamperFlag;
    List<String> classesStr = com.fenvetra.ee.util.string.StringUtil.splitToList(paramTypesStr);
    Class[] classes = new Class[classesStr.size()];
    int i2 = 0;
    for (String classStr : classesStr)
    {
      Class clazz = Class.forName(classStr);
      classes[(i2++)] = clazz;
      if (i != 0) {
        break;
      }
    }
    return classes;
  }
  
  /**
   * The new name is compared with the one stored by setDataConfig, and a different name gets its
   * own listener registration. The file is always reloaded from the new name.
   */
  public void onConfigFileChanged(String configFileName, long oldLength, long newLength)
  {
    log.info(messages[1] + configFileName + messages[2]);
    String newFileName = readConfigFileName();
    if (!this.configFileName.equals(newFileName)) {
      registerConfigListener(newFileName);
    }
    loadConfigFromPath(this.configDir + File.separator + newFileName);
  }
  
  private void registerConfigListener(String configFileName)
  {
    String path = this.configDir + File.separator + configFileName;
    this.agentRuntime.getAgentContext().getConfigManager().registerConfigFileChange(path, this);
  }
  
  /**
   * Clears every target field and disables, so dispatches stop until the next load. When
   * AFastMethodInterceptor.tamperToggle is set, ClassLoaderStrategy.tamperFlag is raised by one
   * from the value read on entry.
   */
  public void onConfigReset(String configFileName)
  {
    int i = ClassLoaderStrategy.tamperFlag;
    log.info(messages[1] + configFileName + messages[14]);
    this.enabled = false;
    this.strategy = null;
    this.argument = null;
    this.className = null;
    this.methodName = null;
    this.paramTypes = null;
    this.secondMethodName = null;
    this.secondParamTypes = null;
    if (AFastMethodInterceptor.tamperToggle) {
      ClassLoaderStrategy.tamperFlag = (i + 1);
    }
  }
  
  // String constants are stored XOR-encoded; these two helpers restore them.
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    // A one-character string is XORed with 0x59 (89) here and then with decode's index-0 key 101,
    // a net XOR of 60.
    if (chars.length == 1) {
      chars[0] ^= 0x59;
    }
    return chars;
  }
  
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 101; break;
      case 1:
        key = 102; break;
      case 2:
        key = 60; break;
      case 3:
        key = 10; break;
      default:
        key = 89;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
}
