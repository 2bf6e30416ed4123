/*
 * Captures an object's naming details once, at construction: its class name, the part after the
 * last separator, and an app name and instance name read along fixed reflective paths. When
 * reflection throws, each lookup falls back to an empty string, so the getters just return stored
 * values. Several getters are aliases: the service name is the simple name, the identity tag is
 * the class name and the additional tag is the app name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * This class provides an immutable type for recovering the name of a
 * particular object instance.  The names are read once, when the instance
 * is created.
 */
public final class ServiceIdentity implements ExecutionState {
    private static final Logger logger = Logger.getLogger(decode(toChars("")));

    private final String className;
    private final String simpleName;
    private final String appName;
    private final String instanceName;
    
    private static final String[] messages = {
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")), 
        decode(toChars("")),
        decode(toChars(""))
    };
    
    /**
     * Member paths for ReflectionUtility.walkPathWithIndex, two steps each for the instance and
     * app names.
     */
    private static final String[] instanceNamePath = new String[] {
        decode(toChars("")),
        decode(toChars(""))
    };
    private static final String[] appNamePath = new String[] {
        decode(toChars("")),
        decode(toChars(""))
    };
    /**
     * Passed as the argument array when the method named by messages[3] is invoked in
     * resolveClassName.
     */
    private static final String[] classNamePath = new String[] {
        decode(toChars(""))
    };
    
    public ServiceIdentity(Object inst) {
        boolean flag = FlowStateHolder.flowFlag;
        // className must be set before simpleName, which is derived from it.
        className = resolveClassName(inst);
        simpleName = lastSegment(className);
        appName = readAppName(inst);
        instanceName = readInstanceName(inst);
        if (flag) {
            AFastMethodInterceptor.flowFlag = !AFastMethodInterceptor.flowFlag;
        }
    }
    public String getSimpleName() {
        return simpleName;
    }
    public String getClassName() {
        return className;
    }
    public String getAppName() {
        return appName;
    }

    public String getInstanceName() {
        return instanceName;
    }
    public String getTransportUrl() {
        return null;
    }
    public String getServiceName() {
        return simpleName;
    }
    public String getIdentityTagValue() {
        return className;
    }
    public String getAdditionalTagValue() {
        return appName;
    }
    /**
     * Null or empty names give an empty string.
     */
    private String lastSegment(String name) {
        if (StringUtil.isEmpty(name)) {
            return "";
        }
        try {
            // If the search string is absent, lastIndexOf gives -1 and the +1 makes the start 0,
            // so the whole name is returned.
            return name.substring(name.lastIndexOf("") + 1, name.length());
        } catch (IndexOutOfBoundsException e) {
            if (logger.isDebugEnabled()) {
                logger.debug(messages[1], e);
            }
            return "";
        }
    }
    private String readAppName(Object inst) {
        try {
            // A ReflectionException yields an empty string, but a null walk result stays null, and
            // a non-String result throws ClassCastException.
            return (String)ReflectionUtility.walkPathWithIndex(inst, appNamePath);
        } catch (ReflectionException e) {
            if (logger.isDebugEnabled()) {
                logger.debug(messages[0], e);
            }
            return "";
        }
    }
    
    private String readInstanceName(Object inst) {
        try {
            return (String)ReflectionUtility.walkPathWithIndex(inst, instanceNamePath);
        } catch (ReflectionException e) {
            if (logger.isDebugEnabled()) {
                logger.debug(messages[2], e);
            }
            return "";
        }
    }
    
    /**
     * Never returns null: a null or failed lookup ends as an empty string.
     */
    public static String resolveClassName(Object inst) {
        String classname = ClassNameResolver.resolve(inst);
        if (classname == null) {
            try {
                // As a fallback, it invokes the method named messages[3] with parameter types
                // ReflectTypes.classes and arguments classNamePath, then resolves the name from
                // its return value; a ReflectionException is only logged.
                classname = ClassNameResolver.resolve(
                    ReflectionUtility.invokeMethodOn(inst, messages[3],
                        ReflectTypes.classes, classNamePath));
            } catch (ReflectionException e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(messages[4], e);
                }
            }
        }
        return classname != null ? classname : "";
    }

    /**
     * Only a one-character input is XORed with 112 before decode masks it again; longer arrays are
     * returned unchanged for decode to change in place.
     */
    private static char[] toChars(final String in) {
        final char[] chars = in.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 112);
        }
        return chars;
    }

    // XORs each character with a key that repeats every five positions
    private static String decode(final char[] chars) {
        final int LEN = chars.length;
        for (int i = 0; i < LEN; ++i) {
            // The starting 112 is replaced in every branch; case 4 sets the same value.
            int mask2 = 112;
            switch (i % 5) {
                case 0: mask2 = 59; break;
                case 1: mask2 = 90; break;
                case 2: mask2 = 100; break;
                case 3: mask2 = 8; break;
                case 4: mask2 = 112; break;
            } 
            chars[i] = (char) (chars[i] ^ mask2);
        }
        return new String(chars).intern();
    }
}
