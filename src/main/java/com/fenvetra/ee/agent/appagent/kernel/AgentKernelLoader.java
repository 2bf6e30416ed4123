/*
 * Picks and builds one agent kernel when the class is first initialized, based on the runtime's
 * agent type, and exposes it through the static getKernel. The static initializer decodes class
 * names and log texts, then passes the chosen name to loadKernel. loadKernel falls back to the
 * default class and then to a directly built PojoDefaultKernel. The stop and start instance
 * methods drive the kernel's handler and toggle the services of the Java agent's lifecycle manager
 * when one can be found.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentState;
import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class AgentKernelLoader
{
  /**
   * Set only by the static initializer; instance is declared before the static block, so it is
   * created first.
   */
  private static AbstractAgentKernel kernel;
  private static final AgentKernelLoader instance = new AgentKernelLoader();
  private static final Logger log;
  private static final String dotNetAppKernelClass;
  private static final String dotNetMachineKernelClass;
  private static final String defaultKernelClass;
  private static final String phpAppKernelClass;
  private static final String phpMachineKernelClass;
  private static final String nodeJsAppKernelClass;
  private static final String pythonAppKernelClass;
  private static final String nodeJsMachineKernelClass;
  /**
   * Log texts for loadKernel: 0 and 1 for the two load failures, 3 before trying the default
   * class, 2 before building the POJO kernel.
   */
  private static final String[] messages;

  // Loads the kernel for the runtime's agent type, or the default kernel
  static
  {
    phpMachineKernelClass = decodeString(xorChars(""));
    dotNetMachineKernelClass = decodeString(xorChars(""));
    nodeJsAppKernelClass = decodeString(xorChars(""));
    dotNetAppKernelClass = decodeString(xorChars(""));
    pythonAppKernelClass = decodeString(xorChars(""));
    nodeJsMachineKernelClass = decodeString(xorChars(""));
    defaultKernelClass = decodeString(xorChars(""));
    phpAppKernelClass = decodeString(xorChars(""));

    messages = new String[] { decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")) };

    // The logger must exist before any loadKernel call below, because loadKernel logs its failures
    // through it.
    log = Logger.getLogger(decodeString(xorChars("")));

    // Without an agent config, the agent type is not looked up and the default kernel is loaded.
    if (AgentRuntime.getInstance().getAgentConfig() == null)
      kernel = loadKernel(defaultKernelClass);
    else
    {
      AgentType agentType = AgentRuntime.getInstance().getAgentType();

      // Branches on a table entry indexed by the enum ordinal, not on the ordinal itself. Any
      // entry other than 1 to 7 falls through to the default kernel.
      switch (KernelTypeIndex.agentTypeOrdinals[agentType.ordinal()])
      {
      case 1:
        kernel = loadKernel(dotNetAppKernelClass);
        break;
      case 2:
        kernel = loadKernel(dotNetMachineKernelClass);
        break;
      case 3:
        kernel = loadKernel(phpAppKernelClass);
        break;
      case 4:
        kernel = loadKernel(phpMachineKernelClass);
        break;
      case 5:
        kernel = loadKernel(nodeJsAppKernelClass);
        break;
      case 6:
        kernel = loadKernel(pythonAppKernelClass);
        break;
      case 7:
        kernel = loadKernel(nodeJsMachineKernelClass);
        break;
      default:
        kernel = loadKernel(defaultKernelClass);
      }
    }
  }

  /**
   * Tries the named class, then the default class, then constructs PojoDefaultKernel directly.
   * Each failed step is logged with its exception; only an Exception, not an Error, moves on to
   * the next step.
   */
  private static AbstractAgentKernel loadKernel(String className)
  {
    AbstractAgentKernel kernel;
    try {
      kernel = (AbstractAgentKernel)ReflectionUtility.newInstance2(ReflectionUtility.loadClass(className));
    }
    catch (Exception r1) {
      log.error(messages[0], r1);
      try {
        log.error(messages[3]);
        kernel = (AbstractAgentKernel)ReflectionUtility.newInstance2(ReflectionUtility.loadClass(defaultKernelClass));
      }
      catch (Exception r2) {
        log.error(messages[1], r2);
        log.error(messages[2]);
        kernel = new PojoDefaultKernel();
      }
    }
    return kernel;
  }

  public static AbstractAgentKernel getKernel()
  {
    return kernel;
  }

  public static AgentKernelLoader getInstance()
  {
    return instance;
  }

  /**
   * Stops the agent's services while the agent is disabled.
   */
  public void stop()
  {
    // Services are disabled before the handler stops; with no Java agent, app kernel or lifecycle
    // manager, only the handler is stopped.
    AgentKernel lifeCycle = lifeCycle();
    if (lifeCycle != null)
      lifeCycle.disableServices();
    kernel.stopHandler();
  }

  /**
   * Starts the agent's services again once it is enabled, its configuration channel being in the given state.
   */
  public void start(AgentState state, Logger logger)
  {
    // Runs in the reverse order of stop: the handler starts and the status is reported before the
    // services are enabled.
    kernel.startHandler();
    kernel.reportAgentStatus(state, logger);
    AgentKernel lifeCycle = lifeCycle();
    if (lifeCycle != null)
      lifeCycle.enableServices();
  }

  private static AgentKernel lifeCycle()
  {
    JavaAgent agent = JavaAgent.getInstance();
    IKernel appKernel = agent == null ? null : agent.getKernel();
    // Casts the lifecycle manager to AgentKernel; a manager of another type throws
    // ClassCastException here.
    return appKernel == null ? null : (AgentKernel) appKernel.getLifeCycleManager();
  }

  /**
   * Only a one-character array has its char XORed with 69. Empty and longer arrays pass through
   * unchanged.
   */
  private static char[] xorChars(String s) {
    char[] cArray = s.toCharArray();
    if (cArray.length == 1) {
      cArray[0] = (char)(cArray[0] ^ 69);
    }
    return cArray;
  }

  /**
   * XORs each char in place with a five-char key chosen by position modulo 5, so position 7 uses
   * ';'. Interning makes equal results share one instance.
   */
  private static String decodeString(char[] c) {
    for (int i = 0; i < c.length; i++) {
      switch (i % 5) {
      case 0:
        c[i] = (char)(c[i] ^ 'O');
        break;
      case 1:
        c[i] = (char)(c[i] ^ 'T');
        break;
      case 2:
        c[i] = (char)(c[i] ^ ';');
        break;
      case 3:
        c[i] = (char)(c[i] ^ 'U');
        break;
      default:
        c[i] = (char)(c[i] ^ 'E');
      }
    }
    return new String(c).intern();
  }
}
