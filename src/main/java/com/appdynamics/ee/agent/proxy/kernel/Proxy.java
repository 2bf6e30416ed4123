/*
 * Boots the agent process. init records the agent home, may stop early because of a system
 * property or a missing module name, and otherwise builds a JavaAgent for the named AgentType;
 * shutdown later stops the config manager, the config facade and the bridge, in that order.
 * Directory helpers resolve the install, log and agent-file paths and print what they find to
 * standard output. All messages and property names come from a ten-slot table filled once by the
 * static block.
 */
package com.appdynamics.ee.agent.proxy.kernel;

import com.appdynamics.ee.agent.proxy.ZmqProxyStarter;
import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigFileUtil;
import com.fenvetra.ee.agent.appagent.services.RuleConfigHolder;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.constants.AgentType;

import java.io.File;

public class Proxy
{
  private static final String[] decodedStrings;
  public static String getAgentHome()
  {
    return agentHome;
  }
  
  public static void init(String agentHome)
  {
    // The home is stored before any early return, so getAgentHome reflects the argument even when
    // no agent is started.
    Proxy.agentHome = agentHome;
    if (Boolean.getBoolean(decodedStrings[1])) {
      System.out.println(decodedStrings[3]);
      return;
    }
    // The install directory is resolved, and printed, before the module name is checked, so that
    // output appears even when init then returns early; a null result is passed on to initialize
    // as it is.
    String installDir = resolveInstallDir();
    String moduleName = System.getProperty(decodedStrings[2]);
    if (moduleName == null)
    {
      System.out.println(decodedStrings[0]);
      return;
    }
    try
    {
      agent = new JavaAgent();
      // AgentType.valueOf throws IllegalArgumentException for a name that matches no constant; the
      // Throwable catch prints that and any initialization failure, and agent stays assigned to
      // the new instance either way.
      agent.initialize(installDir, null, new RuleConfigHolder(), AgentType.valueOf(moduleName));
    } catch (Throwable e) {
      e.printStackTrace(System.out);
    }
  }
  



  public static String resolveInstallDir()
  {
    // The system property wins over AgentEntryPoint's directory, and null comes back only when
    // both are absent; this local shadows the static agentHome field, which stays untouched.
    String agentHome = System.getProperty(decodedStrings[7]);
    if (agentHome == null) {
      agentHome = AgentEntryPoint.getAgentInstallDirectory();
      if (agentHome == null) {
        System.out.println(decodedStrings[8]);
        return null;
      }
    }
    System.out.println(decodedStrings[9] + agentHome + "");
    return agentHome;
  }
  
  public static String getBaseDirectory()
  {
    // This delegates entirely, so each call repeats the lookup and prints the path again.
    return resolveInstallDir();
  }
  
  public static String getLogDirectory(String baseDirectory)
  {
    // For example, "/opt/agent" gives "/opt/agent/logs" where the separator is "/".
    return baseDirectory + File.separator + "logs";
  }
  
  public static String resolveAgentPath(String agentHome) {
    // The path is canonicalized through ConfigFileUtil before it is printed and returned.
    String canonicalJavaAgentPath = ConfigFileUtil.getCanonicalPath(agentHome + File.separator + decodedStrings[5]);
    System.out.println(decodedStrings[4] + canonicalJavaAgentPath + "");
    return canonicalJavaAgentPath;
  }
  
  public static void shutdown() {
    // If init never reached JavaAgent creation, agent is null and the first call throws
    // NullPointerException, which the catch prints; any failure here skips the remaining steps.
    try {
      agent.getKernelContext().getConfigManager().shutdown();
      AgentConfigFacade.stopAll();
      ZmqProxyStarter.stopBridge();
    }
    catch (Exception e) {
      System.out.println(decodedStrings[6]);
      e.printStackTrace();
    }
  }
  
  private static JavaAgent agent;
  private static String agentHome = null;
  
  // Decodes the XOR-obfuscated string table.
  static
  {
    // Starting at state -1, the default branch fills slot 0 and states 0 through 8 fill slots 1
    // through 9, ending on state 8; each value is XORed with a five-code key chosen by position
    // modulo 5.
    String[] strings = new String[10];
    String[] target = strings;
    int index = 0;
    String encoded = "";
    int state = -1;
    while (true) {
      int current = state;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      for (int i = 0; length > i; i++) {
        char c = chars[i];
        int neededChar;
        switch (i % 5) {
        case 0: 
          neededChar = 101; break;
        case 1: 
          neededChar = 109; break;
        case 2: 
          neededChar = 100; break;
        case 3: 
          neededChar = 107; break;
        default: 
          neededChar = 127; break; }
        chars[i] = (char) (c ^ neededChar);
      }
      String decoded = new String(chars).intern();
      switch (current) {
      case 0:
        target[index] = decoded;
        target = strings;
        index = 2;
        encoded = "";
        state = 1;
        continue;
      case 1:
        target[index] = decoded;
        target = strings;
        index = 3;
        encoded = "";
        state = 2;
        continue;
      case 2:
        target[index] = decoded;
        target = strings;
        index = 4;
        encoded = "";
        state = 3;
        continue;
      case 3:
        target[index] = decoded;
        target = strings;
        index = 5;
        encoded = "";
        state = 4;
        continue;
      case 4:
        target[index] = decoded;
        target = strings;
        index = 6;
        encoded = "";
        state = 5;
        continue;
      case 5:
        target[index] = decoded;
        target = strings;
        index = 7;
        encoded = "";
        state = 6;
        continue;
      case 6:
        target[index] = decoded;
        target = strings;
        index = 8;
        encoded = "";
        state = 7;
        continue;
      case 7:
        target[index] = decoded;
        target = strings;
        index = 9;
        encoded = "";
        state = 8;
        continue;
      case 8:
        target[index] = decoded;
        break;
      default:
        target[index] = decoded;
        target = strings;
        index = 1;
        encoded = "";
        state = 0;
        continue;
      }
      break;
    }
    decodedStrings = strings;
  }
}
