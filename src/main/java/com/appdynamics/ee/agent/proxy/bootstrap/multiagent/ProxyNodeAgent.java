/*
 * Starts and stops one node agent inside its own AgentClassLoader. startAgent backs up the system
 * properties and applies the agent's own. It then loads the bootstrap class, optionally shares
 * host classes with it, and passes it the data socket directory. It calls initAgent only when
 * classpath URLs and a class name are both set, and always restores the original properties.
 * stopAgent stops the inherited monitor and calls a static method on the bootstrap class through
 * the same loader. setDataSocketDirPath must be called before startAgent, because loading passes
 * the directory straight to the loaded class.
 */
package com.appdynamics.ee.agent.proxy.bootstrap.multiagent;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.AgentBootstrap;
import com.fenvetra.ee.agent.appagent.services.multiagentmanager.MultiAgentManagerService;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Properties;

public class ProxyNodeAgent extends AgentBootstrap {
    protected static final Logger agentLogger;
    private ClassLoader agentClassLoader;
    private String dataSocketDirPath;
    /**
     * Static and set once in the static initializer; this is the class loaded and stopped here,
     * distinct from the inherited agentClassName checked in startAgent.
     */
    private static String agentClassName;
    /**
     * Shared by all agents; the manager snapshots it per request, and it rises only after a start
     * that ends with controlFlag set.
     */
    public static int startCount;
    private static final String[] strings;

    // Decodes the agent class name first, then the string table, then creates the logger.
    static {
        String[] decodedStrings = new String[4];
        String[] target = decodedStrings;
        int index = 0;
        String encoded = "";
        // State starts at 3, so the first pass sets agentClassName and moves to -1. The default
        // branch then fills slot 0, and states 0, 1 and 2 fill slots 1 to 3, with state 2 also
        // creating the logger.
        int state = 3;
        while (true) {
            String decoded = decodeString(toXorChars(encoded));
            switch (state) {
                case 0:
                    target[index] = decoded;
                    target = decodedStrings;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target[index] = decoded;
                    target = decodedStrings;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    target[index] = decoded;
                    strings = decodedStrings;
                    agentLogger = Logger.getLogger(decodeString(toXorChars("")));
                    break;
                case 3:
                    agentClassName = decoded;
                    encoded = "";
                    state = -1;
                    continue;
                default:
                    target[index] = decoded;
                    target = decodedStrings;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }

    ProxyNodeAgent(int instanceNum2, String canonicalInstallDir, MultiAgentManagerService multiAgentManager, Properties controllerProperties) {
        super(instanceNum2, canonicalInstallDir, multiAgentManager, controllerProperties, false);
    }

    void startAgent(URL[] classPath2, String callingJarPath, String baseNodeName2) throws Exception {
        int count = startCount;
        // The backup is taken before anything is applied, so the finally can restore it even if
        // loading throws.
        Properties originalProps = backupSystemProperties();
        try {
            this.applySystemProperties();
            this.loadAgentClasses(classPath2);
            // These are set by AgentStartTask only when the manager has both driver settings;
            // without them the classes are still loaded but initAgent is skipped.
            if (this.classpathUrls != null && super.agentClassName != null) {
                this.initAgent();
            }
        }
        finally {
            this.restoreSystemProperties(originalProps);
        }
        // The count read at entry is bumped after the properties are restored, and only while
        // controlFlag is true; otherwise startCount keeps its old value.
        if (AFastMethodInterceptor.controlFlag) {
            count++;
            startCount = count;
        }
    }

    private void loadAgentClasses(URL[] classPath) throws NoSuchMethodException, IOException, ClassNotFoundException, InvocationTargetException, IllegalAccessException {
        // The parent is AgentBootstrap's own loader, so delegated classes resolve from the host
        // side.
        this.agentClassLoader = new AgentClassLoader(classPath, AgentBootstrap.class.getClassLoader());
        this.agentClass = this.agentClassLoader.loadClass(agentClassName);
        if (this.service.isShouldShareClassesWithHostAgent()) {
            // A sharing failure is logged and startup continues without it.
            try {
                Class<?> sharingClass = this.agentClassLoader.loadClass(strings[0]);
                Method sharingMethod = sharingClass.getMethod(strings[1], AgentClassLoader.delegatePatterns.getClass());
                sharingMethod.setAccessible(true);
                Object array = AgentClassLoader.delegatePatterns;
                sharingMethod.invoke(null, array);
            }
            catch (Exception e) {
                agentLogger.error(e.toString(), e);
            }
        }
        // A static method, so it is invoked with no receiver; the directory must already be set,
        // or the loaded class receives null.
        Method setDataSocketDirPathMethod = this.agentClass.getMethod(strings[2], String.class);
        Object[] arguments = new Object[]{this.dataSocketDirPath};
        setDataSocketDirPathMethod.invoke(null, arguments);
    }

    public ClassLoader getAgentClassLoader() {
        return this.agentClassLoader;
    }

    public void setAgentClassLoader(ClassLoader agentClassLoader) {
        this.agentClassLoader = agentClassLoader;
    }

    public String getDataSocketDirPath() {
        return this.dataSocketDirPath;
    }

    public void setDataSocketDirPath(String dataSocketDirPath) {
        this.dataSocketDirPath = dataSocketDirPath;
    }

    public void stopAgent() {
        // The monitor is inherited and may never have been created, hence the null check.
        if (this.monitor != null) {
            this.monitor.stop();
        }
        try {
            // The stop method is looked up through the agent's own loader, so it reaches the same
            // class that startAgent loaded.
            ClassLoader cl = this.getAgentClassLoader();
            Class<?> bootstrapClass = cl.loadClass(agentClassName);
            Method stopMethod = bootstrapClass.getMethod("");
            stopMethod.invoke(null);
        }
        catch (Exception e) {
            agentLogger.error(strings[3], e);
        }
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        // Same scheme as the manager, but a one-char string is XORed with 0x27 instead.
        if (chars.length == 1) {
            chars[0] ^= 0x27;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The five keys here also cycle by index modulo 5, but they differ from the manager's,
            // so tables from the two classes are not interchangeable.
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
