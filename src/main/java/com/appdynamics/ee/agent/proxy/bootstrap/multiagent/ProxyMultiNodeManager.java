/*
 * Keeps one process-wide manager that starts proxy node agents on demand and answers each start
 * request with a data socket directory and, for an already running node, its current config.
 * createEnvironment must run first, because startProxy relies on the map, classpath and runtime
 * directory it sets. startProxy builds a ProxyNodeAgent from the controller properties and checks
 * the inherited running map under its lock. A new agent gets a fresh subdirectory, is recorded in
 * the static starting map and is handed to AgentStartTask; a repeat request during startup reuses
 * the pending agent's directory. For a running agent, config is fetched by reflection through that
 * agent's class loader and parsed from bytes.
 */
package com.appdynamics.ee.agent.proxy.bootstrap.multiagent;

import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$ConfigResponse;
import appdynamics.pb.PHPAgentProtobufs$StartNodeResponse;
import appdynamics.pb.PHPAgentProtobufs$StartNodeResponse$Builder;

import com.appdynamics.ee.agent.proxy.ProxyMessages;
import com.appdynamics.ee.agent.proxy.bootstrap.ProxyBootstrap;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.AgentId;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.MultiAgentManagerService;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Properties;

public class ProxyMultiNodeManager extends MultiAgentManagerService {

    /**
     * The single manager, created in the static initializer, so getInstance returns this same
     * object on every call.
     */
    private static ProxyMultiNodeManager instance;
    protected static Logger logger;
    protected String originalInstallDir;
    /**
     * Static, so shared by every manager. An entry lives from the moment startProxy schedules a
     * start until AgentStartTask finishes, whether the start succeeds or fails.
     */
    protected static SafeMap<AgentId, ProxyNodeAgent> mapOfStartingAgents;
    private static final String[] decodedStrings;

    // Decodes the string table one entry per state, then initializes the singleton and logger.
    static {
        String[] strings = new String[24];
        String[] target = strings;
        int index = 0;
        String encoded = "";
        int state = -1;
        while (true) {
            // Each pass runs the current encoded text through toXorChars and then decodeString.
            String decoded = decodeString(toXorChars(encoded));
            // State starts at -1: the default branch fills slot 0, each state n from 0 to 21 fills
            // slot n+1, and state 22 fills slot 23. It then publishes the table before the
            // singleton, logger and starting map are created.
            switch (state) {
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
                    target = strings;
                    index = 10;
                    encoded = "";
                    state = 9;
                    continue;
                case 9:
                    target[index] = decoded;
                    target = strings;
                    index = 11;
                    encoded = "";
                    state = 10;
                    continue;
                case 10:
                    target[index] = decoded;
                    target = strings;
                    index = 12;
                    encoded = "";
                    state = 11;
                    continue;
                case 11:
                    target[index] = decoded;
                    target = strings;
                    index = 13;
                    encoded = "";
                    state = 12;
                    continue;
                case 12:
                    target[index] = decoded;
                    target = strings;
                    index = 14;
                    encoded = "";
                    state = 13;
                    continue;
                case 13:
                    target[index] = decoded;
                    target = strings;
                    index = 15;
                    encoded = "";
                    state = 14;
                    continue;
                case 14:
                    target[index] = decoded;
                    target = strings;
                    index = 16;
                    encoded = "";
                    state = 15;
                    continue;
                case 15:
                    target[index] = decoded;
                    target = strings;
                    index = 17;
                    encoded = "";
                    state = 16;
                    continue;
                case 16:
                    target[index] = decoded;
                    target = strings;
                    index = 18;
                    encoded = "";
                    state = 17;
                    continue;
                case 17:
                    target[index] = decoded;
                    target = strings;
                    index = 19;
                    encoded = "";
                    state = 18;
                    continue;
                case 18:
                    target[index] = decoded;
                    target = strings;
                    index = 20;
                    encoded = "";
                    state = 19;
                    continue;
                case 19:
                    target[index] = decoded;
                    target = strings;
                    index = 21;
                    encoded = "";
                    state = 20;
                    continue;
                case 20:
                    target[index] = decoded;
                    target = strings;
                    index = 22;
                    encoded = "";
                    state = 21;
                    continue;
                case 21:
                    target[index] = decoded;
                    target = strings;
                    index = 23;
                    encoded = "";
                    state = 22;
                    continue;
                case 22:
                    target[index] = decoded;
                    decodedStrings = strings;
                    instance = new ProxyMultiNodeManager();
                    logger = Logger.getLogger(decodeString(toXorChars("")));
                    mapOfStartingAgents = new SafeMap<>();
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
    }

    public static ProxyMultiNodeManager getInstance() {
        return instance;
    }

    /**
     * Private, so the static initializer is the only place an instance is made.
     */
    private ProxyMultiNodeManager() {
    }

    public void createEnvironment(String originalInstallDir, String originalAgentRuntimeDir) throws IOException, URISyntaxException {
        // An existing map is kept on repeated calls, so agents already registered stay visible.
        if (this.mapOfAgents == null) {
            this.mapOfAgents = new SafeMap<>();
        }
        this.originalInstallDir = originalInstallDir;
        this.originalAgentRuntimeDir = originalAgentRuntimeDir;
        // Goes through the setClassPath override below, so classPath is always the three-URL array
        // it builds.
        this.classPath = this.setClassPath(this.originalInstallDir);
        // Publishes the install directory as a JVM-wide system property under table entry 23.
        System.setProperty(decodedStrings[23], this.originalInstallDir);
    }

    public PHPAgentProtobufs$StartNodeResponse$Builder startProxy(Properties controllerProperties) throws Exception {
        // Snapshot of the shared start counter taken before any work; the config-return and
        // directory checks below compare against this value, not a live read.
        int agentStartCount = ProxyNodeAgent.startCount;
        ProxyNodeAgent agent = null;
        PHPAgentProtobufs$StartNodeResponse$Builder startNodeResponse = PHPAgentProtobufs$StartNodeResponse.newBuilder();
        String dataSocketDir = null;
        try {
            // While the inherited enabled flag is false, each call first passes the controller
            // properties, as a string, to createInitialCustomStartAgent.
            if (!this.enabled) {
                this.createInitialCustomStartAgent(this.createString(controllerProperties));
                logger.info(decodedStrings[14]);
            }
            // Built with the current nextAgentNum, which only AgentStartTask advances after a
            // successful start.
            agent = new ProxyNodeAgent(this.nextAgentNum, new File(this.originalAgentRuntimeDir).getCanonicalPath(), this, controllerProperties);
            boolean agentFound = false;
            // The unlocked check skips the lock for running agents; the check is repeated inside
            // the lock because AgentStartTask may add the agent in between.
            if (!this.mapOfAgents.containsKey(agent.getAgentId())) {
                synchronized (this.mapOfAgents) {
                    if (!this.mapOfAgents.containsKey(agent.getAgentId())) {
                        logger.info(ProxyMessages.format(decodedStrings[13], agent.getApplicationName(), agent.getComponentName(), agent.getNodeName()));
                        // Consulting the starting map stops a second request for the same AgentId
                        // from scheduling a second task while the first is pending.
                        ProxyNodeAgent startingAgent = mapOfStartingAgents.get(agent.getAgentId());
                        if (startingAgent == null) {
                            dataSocketDir = ProxyBootstrap.newSubdirectory();
                            agent.setDataSocketDirPath(dataSocketDir);
                            mapOfStartingAgents.put(agent.getAgentId(), agent);
                            logger.info(decodedStrings[16] + agent.getAgentId().toString() + decodedStrings[9] + dataSocketDir);
                            // A zero delay still runs the start asynchronously, so this call
                            // returns before the agent is running, with its directory already
                            // chosen.
                            AgentConfigFacade.getScheduler().schedule(new AgentStartTask(this, agent), 0L, AgentTimeUnit.MILLISECONDS);
                        } else {
                            dataSocketDir = startingAgent.getDataSocketDirPath();
                            logger.info(decodedStrings[12] + startingAgent.getAgentId().toString() + decodedStrings[22] + dataSocketDir);
                        }
                    } else {
                        agentFound = true;
                    }
                }
            } else {
                agentFound = true;
            }
            if (agentFound) {
                if (logger.isDebugEnabled()) {
                    logger.debug(decodedStrings[21]);
                }
                // The agent can be absent here if it was removed after the check; only an existing
                // agent with a start-count snapshot of zero returns early with config, and every
                // other case reaches the error log below.
                ProxyNodeAgent existingAgent = (ProxyNodeAgent) this.mapOfAgents.get(agent.getAgentId());
                if (existingAgent != null) {
                    dataSocketDir = existingAgent.getDataSocketDirPath();
                    ClassLoader agentCL = existingAgent.getAgentClassLoader();
                    // The config classes live in the agent's own class loader and are invisible to
                    // this class, so they are reached only by reflection.
                    Class<?> configProviderClass = agentCL.loadClass(decodedStrings[7]);
                    Class<?> requestClass = agentCL.loadClass(decodedStrings[6]);
                    Class<?> requestBuilderClass = agentCL.loadClass(decodedStrings[8]);
                    Method newBuilderMethod = requestClass.getMethod(decodedStrings[19]);
                    // newBuilder is static, hence the null receiver.
                    Object requestBuilder = newBuilderMethod.invoke(null);
                    Method setterMethod = requestBuilderClass.getMethod(decodedStrings[15], long.class);
                    setterMethod.invoke(requestBuilder, -1);
                    Method buildMethod = requestBuilderClass.getMethod(decodedStrings[5]);
                    Object request = buildMethod.invoke(requestBuilder);
                    Method configResponseMethod = configProviderClass.getMethod(decodedStrings[10], requestClass);
                    Method instanceMethod = configProviderClass.getMethod(decodedStrings[18]);
                    Object configProvider = instanceMethod.invoke(null, (Object[]) null);
                    byte[] configResponseBytes = (byte[]) configResponseMethod.invoke(configProvider, request);
                    // The reply crosses the class-loader boundary as bytes and is parsed here with
                    // this side's ConfigResponse class.
                    PHPAgentProtobufs$ConfigResponse configResponse = PHPAgentProtobufs$ConfigResponse.parseFrom(configResponseBytes);
                    startNodeResponse.setConfigResponse(configResponse);
                    if (agentStartCount == 0) {
                        return startNodeResponse;
                    }
                    AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
                }
                logger.error(decodedStrings[11] + agent.getAgentId());
            }
        }
        catch (Exception e) {
            // Any failure removes the agent from both maps so a later request can start it afresh,
            // then stops it; the finally still sets the directory.
            logger.error(decodedStrings[20], e);
            if (agent != null && agent.getAgentId() != null) {
                mapOfStartingAgents.remove(agent.getAgentId());
                this.mapOfAgents.remove(agent.getAgentId());
            }
            this.stopProxyNode(agent);
        }
        finally {
            // Trace: a newly scheduled agent with a snapshot of 0 returns its fresh subdirectory,
            // with a snapshot of 1 returns table entry 17 instead, and with no directory known it
            // also returns entry 17.
            if (dataSocketDir != null) {
                startNodeResponse.setDataSocketDirPath(dataSocketDir);
                if (agentStartCount != 0) {
                    startNodeResponse.setDataSocketDirPath(decodedStrings[17]);
                }
            } else {
                startNodeResponse.setDataSocketDirPath(decodedStrings[17]);
            }
        }
        return startNodeResponse;
    }

    /**
     * Accepts null and logs rather than rethrows, so the catch in startProxy can call it safely.
     */
    public void stopProxyNode(ProxyNodeAgent agent) {
        try {
            if (agent != null) {
                agent.stopAgent();
            }
        }
        catch (Exception e) {
            logger.error(decodedStrings[0], e);
        }
    }

    @Override
    protected URL[] setClassPath(String sourceInstallDir) throws MalformedURLException {
        // The three URLs are returned in a fixed order: a file named by entry 2 in the directory
        // formed by the install dir plus entry 4, then the install dir plus entry 3, then a file
        // named by entry 1 in the same directory. A class loader searching them in order finds the
        // first file's classes first.
        File primaryFile = new File(sourceInstallDir + decodedStrings[4], decodedStrings[2]);
        File secondaryFile = new File(sourceInstallDir + decodedStrings[4], decodedStrings[1]);
        File installDirFile = new File(sourceInstallDir + decodedStrings[3]);
        return new URL[]{primaryFile.toURI().toURL(), installDirFile.toURI().toURL(), secondaryFile.toURI().toURL()};
    }

    // Accessors for the start task, which reads the inherited fields from outside this subclass.
    static SafeMap agentsOf(ProxyMultiNodeManager manager) {
        return manager.mapOfAgents;
    }

    static URL[] appDriverClassPathOf(ProxyMultiNodeManager manager) {
        return manager.appDriverClassPath;
    }

    static String driverClassNameOf(ProxyMultiNodeManager manager) {
        return manager.driverClassName;
    }

    static URL[] classPathOf(ProxyMultiNodeManager manager) {
        return manager.classPath;
    }

    static String agentRuntimeDirOf(ProxyMultiNodeManager manager) {
        return manager.originalAgentRuntimeDir;
    }

    static String baseNodeNameOf(ProxyMultiNodeManager manager) {
        return manager.baseNodeName;
    }

    static int incrementNextAgentNum(ProxyMultiNodeManager manager) {
        // Post-increment returns the old value; AgentStartTask ignores it.
        return manager.nextAgentNum++;
    }

    /**
     * Only a one-char string gets this extra XOR with 0x46 before the cycling XOR in decodeString;
     * longer and empty strings pass through unchanged.
     */
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x46;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        // The key cycles over five values by index modulo 5; interning makes equal decoded strings
        // share one instance.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
