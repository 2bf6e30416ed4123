/*
 * Inspects and changes JMS message objects only through reflection, naming interfaces, paths and
 * methods by entries of the messages array. Small helpers test what kind of message an object is,
 * read its text, id and typed properties, and set a string property. Reflection failures are
 * logged once and turned into defaults such as null, an empty string or false instead of being
 * thrown. resolveExitPoint sorts a message into queue, topic, text or bytes and fills an
 * ExitPointConfig with its destination through buildExitPoint. The static loggers and the messages
 * array are assigned in the static block at the end.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSPropertyType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.JMSPropertyTypeNames;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Utility for inspecting JMS messages
 *
 */
public class JmsPropertyAccessor extends JmsAccessorBase {
    private static final Logger log;
    /**
     * These three classes are what getMessageClass returns as a message object's category.
     */
    private static final Class<?> textMessageClass = JmsTextMessage.class;
    private static final Class<?> streamMessageClass = JmsMapMessage.class;
    private static final Class<?> objectMessageClass = JmsMessage.class;
    public static final String loggerName;
    /**
     * Private, so the class is used only through its static helpers.
     */
    private JmsPropertyAccessor() {
        super();
    }
    private static final Logger errorLog;
    private static final String[] messages;


    /**
     * Set once copyPropertiesTo hits a reflection error; it is static and never reset, so every
     * later copy attempt for any message returns at once.
     */
    private static boolean reflectionFailed = false;

    /**
     * Throws IllegalArgumentException naming the object's class unless isJmsMessage accepts it;
     * the type name in the text is messages[26], the same one isJmsMessage tests.
     */
    public static void requireJmsMessage(Object msg) {
        if (!isJmsMessage(msg)) {
            throw new IllegalArgumentException(messages[33] + msg.getClass()
                    + messages[34]
                    + messages[26]);
        }
    }

    /**
     * If the type named by messages[26] cannot be loaded, this logs a warning, dumps the class
     * details at debug level, and answers false instead of throwing.
     */
    public static boolean isJmsMessage(Object o) {
        try {
            if (ReflectionUtility.isInstanceOfName(messages[26], o)) {
                return true;
            }
            return false;
        } catch (ClassNotFoundException cnfe) {
            // the checked type is not visible from the classloader of the message
            log.warn(messages[24] + o.getClass()
                     + messages[25] + cnfe);
            if (log.isDebugEnabled()) {
                ReflectionUtility.dumpClassInfo(o.getClass());
            }
            return false;
        }
    }

    /**
     * The messages[4] interface is checked before messages[3], so an object with both maps to
     * textMessageClass; anything else falls to objectMessageClass.
     */
    public static Class getMessageClass(Object msg) {
        if (ReflectionUtility.hasInterfaceNamed(msg.getClass(), messages[4])) {
            return textMessageClass;
        } else if (ReflectionUtility.hasInterfaceNamed(msg.getClass(), messages[3])) {
            return streamMessageClass;
        } else {
            return objectMessageClass;
        }
    }

    /**
     * A reflection failure yields an empty string rather than null, and it is logged only if it
     * has not been logged already.
     */
    public static String getMessageText(Object m) {
        try {
            return (String)ReflectionUtility.getByPath(m, messages[36]);
        } catch (ReflectionException e) {
            if (!e.isAlreadyLogged()) {
                log.warn(messages[35] + e.getMessage(), e);
            }
            return "";
        }
    }

    public static String getStringProperty(Object m, String name) {
        return (String)getTypedProperty(m, JMSPropertyType.STRING, name);
    }

    /**
     * The getter name is messages[2], then the type's name, then messages[23]; it is called with
     * the single String argument name. getStringProperty depends on this with STRING and casts the
     * result.
     */
    public static Object getTypedProperty(Object m, JMSPropertyType t, String name) {
        try {
            final Object obj = ReflectionUtility.invokeMethodOn(m,
                                                                messages[2] + JMSPropertyTypeNames.nameOf(t) + messages[23],
                                                                stringParamTypes, new Object[]{name});
            return obj;
        } catch (ReflectionException e) {
            if (!e.isAlreadyLogged()) {
                log.warn(messages[0] + name + messages[1] + e.getMessage(), e);
            }
            return null;
        }
    }

    /**
     * Same call as getTypedProperty, but the method name lacks the messages[23] suffix, and a
     * failure returns an empty string instead of null.
     */
    public static Object getTypedPropertyOrEmpty(Object m, JMSPropertyType t, String name) {
        try {
            final Object obj = ReflectionUtility.invokeMethodOn(m,
                                                                messages[2] + JMSPropertyTypeNames.nameOf(t),
                                                                stringParamTypes, new Object[]{name});
            return obj;
        } catch (ReflectionException e) {
            if (!e.isAlreadyLogged()) {
                log.warn(messages[0] + name + messages[1] + e.getMessage(), e);
            }
            return "";
        }
    }

    /**
     * Calls the one-String method named by messages[56] with name and answers false when
     * reflection fails.
     */
    public static boolean readBooleanProperty(Object m, String name) {
        try {
            return (Boolean)ReflectionUtility.invokeMethodOn(m, messages[56], stringParamTypes, new Object[]{name});
        } catch (ReflectionException e) {
            if (!e.isAlreadyLogged()) {
                log.warn(messages[55] + name + messages[1] + e.getMessage(), e);
            }
            return false;
        }
    }

    /**
     * Calls the one-String method named by messages[38] with name; a reflection failure is logged
     * with messages[39] and answers false.
     */
    public static boolean hasBooleanProperty(Object m, String name) {
        try {
            return (Boolean)ReflectionUtility.invokeMethodOn(m, messages[38], stringParamTypes, new Object[]{name});
        } catch (ReflectionException e) {
            if (!e.isAlreadyLogged()) {
                log.warn(messages[39] + name + messages[1] + e.getMessage(), e);
            }
            return false;
        }
    }

    /**
     * Reads the id through the messages[40] path; a failure gives an empty string.
     */
    public static String getMessageId(Object m) {
        try {
            return (String)ReflectionUtility.getByPath(m, messages[40]);
        } catch (ReflectionException e) {
            if (!e.isAlreadyLogged()) {
                log.warn(messages[41] + e.getMessage(), e);
            }
            return "";
        }
    }
    /**
     * Sets the property messages[28] to name on m. If that fails with a cause of the type named by
     * messages[52] and context's package is among the excluded names, it falls back to
     * copyPropertiesTo, which rewrites all properties and retries. In every other case it only
     * logs, and nothing is thrown to the caller.
     */
    public static void applyMessageProperty(Object context, Object m, String name) {
        boolean brec = AbstractJmsMessage.debugToggle;
        try {
            setPropertyValue(m, messages[28], name);
        } catch (ReflectionException e1) {
            try {
                if ((e1.getCause() == null) || ! ReflectionUtility.isInstanceOfName(messages[52], e1.getCause())) {
                    if (! e1.isAlreadyLogged()) {
						log.warn(messages[43] + name + messages[1] + e1.getMessage(), e1);
					}
                } else {
                        Set excl = JmsTransactionMonitorService.getExcludedNames();
                        String packageName = "";
                        // A null context leaves packageName at its initial value, and the debug
                        // line below reports messages[48] instead of a class.
                        if (context != null) {
                            packageName = context.getClass().getPackage().getName();
                        }

                        if (log.isDebugEnabled()) {
                            log.debug(messages[51] + (context == null ? messages[48] : context.getClass())
                                      + messages[42] + excl);
                        }
                        if (excl.contains(packageName)) {
                            if (log.isDebugEnabled()) {
                                log.debug(messages[46]);
                            }
                            // Only contexts from excluded packages get the copy-and-retry path;
                            // any other package is reported on errorLog.
                            copyPropertiesTo(m, name);
                        } else {
                            if (! e1.isAlreadyLogged()) {
                                errorLog.error(messages[44] + packageName + messages[50] + messages[45] + messages[47]);
                            }
                        }
                if(brec) { return; } 
                }
            } catch (ClassNotFoundException e) {
			// This logs e1, the original set failure, not the class-lookup failure that led here.
			log.warn(messages[49], e1);
            }
        }
    }

    /**
     * Reads every property name from the messages[31] enumeration and its value through
     * messages[32] into a map, calls the member messages[29], writes each pair back through
     * messages[30], then retries setting messages[28]. The write loop takes values from the map,
     * not from m. Any reflection failure sets reflectionFailed, so this is not tried again.
     */
    private static void copyPropertiesTo(Object m, String propName) {
        boolean breaker2 = AbstractJmsMessage.debugToggle;
        if (reflectionFailed) {
            return;
        }
        try {
            final Enumeration e =
                (Enumeration)ReflectionUtility.getMember(m, messages[31]);
            // A raw HashMap, so properties are written back in its iteration order, not in the
            // enumeration's order.
            final HashMap map = new HashMap();
            while (e.hasMoreElements()) {
                final String name = (String)e.nextElement();
                final Object value =
                    ReflectionUtility.invokeMethodOn(m, messages[32], ReflectTypes.STRING, new Object[]{name});
                map.put(name, value);
                if (breaker2) { break; }
            }
            ReflectionUtility.getMember(m, messages[29]);
            final Iterator i = map.keySet().iterator();
            while (i.hasNext()) {
                final String name = (String)i.next();
                final Object value = map.get(name);
                ReflectionUtility.invokeMethodOn(m, messages[30], ReflectTypes.STRING_OBJECT, new Object[]{name, value});
                if (breaker2) { break; }
            }
            setPropertyValue(m, messages[28], propName);
        } catch (ReflectionException e) {
            reflectionFailed = true;
            if (!e.isAlreadyLogged()) {
                log.error(messages[27] + propName + messages[1] + e.getMessage(), e);
            }
        }
    }

    /**
     * Exceptions go to the caller, which decides whether to log or fall back.
     */
    private static void setPropertyValue(Object m, String propname, String propval)
        throws ReflectionException
    {
        ReflectionUtility.invokeMethodOn(m, messages[53], stringPairParamTypes, new Object[]{propname, propval});
    }

    /**
     * Makes the same two checks in the same order as getMessageClass: messages[4] gives TEXT,
     * messages[3] gives MAP, and anything else gives OBJECT.
     */
    public static MessageType getMessageType(Object m) {
        if (ReflectionUtility.hasInterfaceNamed(m.getClass(), messages[4])) {
            return MessageType.TEXT;
        } else if (ReflectionUtility.hasInterfaceNamed(m.getClass(), messages[3])) {
            return MessageType.MAP;
        } else {
            return MessageType.OBJECT;
        }
    }

    /**
     * A null message gives an UNKNOWN destination named after context's simple class name plus
     * messages[21], or ExitPointConfig.NONE when context is null too. Otherwise queue wins over
     * topic, then text, then bytes, and a message matching none of these returns NONE.
     */
    public static ExitPointConfig resolveExitPoint(Object context, Object message, ExitPointConfig exit, String callerName, String sourceTemplate) {
        if (message == null) {
            if (context != null) {
                String name = context.getClass().getSimpleName() + messages[21];
                exit.withDestination(MessageDestinationType.UNKNOWN, name, name);
                return exit;
            } else {
                return ExitPointConfig.NONE;
            }
        }
        boolean isBytes = false;
        boolean isText = false;
        boolean isQueue = false;
		boolean isTopic = false;
		boolean needsExamine = true;
        // For a known template only the text and bytes flags are read, so queue and topic stay
        // false; even a reflection failure here skips the type checks below.
        if (ClassNames.isKnown(sourceTemplate)) {
            try {
                isText = Boolean.parseBoolean(String.valueOf(ReflectionUtility.getByPath(message, messages[13])));
                isBytes = Boolean.parseBoolean(String.valueOf(ReflectionUtility.getByPath(message, messages[22])));
				needsExamine = false;
            } catch (ReflectionException e) {
                if (!e.isAlreadyLogged()) {
                    log.warn(messages[18] + message.getClass().getName(), e);
                }
                needsExamine = false;
            }
        }
        if (needsExamine) {
            try {
                isBytes = isBytesMessage(message);
                isText = isTextMessage(message);
                isQueue = isQueueMessage(message);
                isTopic = isTopicMessage(message);
                // When both flags hold and the template equals messages[12], the bytes reading is
                // kept and the text one is dropped.
                if (isBytes && isText) {
                    if (sourceTemplate.equals(messages[12])) {
                        isText = false;
                    }
                }
            } catch (ClassNotFoundException e) {
                // A type that cannot be loaded leaves the flags as set so far. For example, if
                // isTextMessage's lookup throws, isBytes keeps its computed value and isText,
                // isQueue and isTopic stay false.
                log.warn(messages[14], e);
            }
        }
        
        if (log.isDebugEnabled()) {
            log.debug(messages[15] + callerName
                      + messages[17] + isText
                      + messages[16] + isBytes + "");
        }
        if (isQueue) {
            return buildExitPoint(context, exit, messages[20], MessageDestinationType.QUEUE, callerName);
        } else if (isTopic) {
            return buildExitPoint(context, exit, messages[19], MessageDestinationType.TOPIC, callerName);
        } else if (isText) {
            return queueExitPoint(context, message, exit, callerName);
        } else if (isBytes) {
            return topicExitPoint(context, message, exit, callerName);
        }
        return ExitPointConfig.NONE;
    }
    
    /**
     * Each check loads the named type through the message's own class loader and tests the
     * message's class against it; a type that loader cannot find raises ClassNotFoundException.
     */
    private static boolean isBytesMessage(Object message)
        throws ClassNotFoundException
    {
        return Class.forName(messages[37], true, message.getClass().getClassLoader()).isAssignableFrom(message.getClass());
    }

    private static boolean isTextMessage(Object message)
        throws ClassNotFoundException
    {
        return Class.forName(messages[11], true, message.getClass().getClassLoader()).isAssignableFrom(message.getClass());
    }

    private static boolean isTopicMessage(Object message)
        throws ClassNotFoundException
    {
        return Class.forName(messages[5], true, message.getClass().getClassLoader()).isAssignableFrom(message.getClass());
    }

    private static boolean isQueueMessage(Object message)
        throws ClassNotFoundException
    {
        return Class.forName(messages[6], true, message.getClass().getClassLoader()).isAssignableFrom(message.getClass());
    }
    /**
     * The name comes from the messages[8] path; on failure the empty name set here still goes to
     * buildExitPoint, so an exit is always produced.
     */
    private static ExitPointConfig topicExitPoint(Object context, Object m, ExitPointConfig exit, String callerName) {
        String topicName = "";
        try {
            topicName = (String)ReflectionUtility.getByPath(m, messages[8]);
        } catch (ReflectionException e) {
            if (!e.isAlreadyLogged()) {
                log.warn(messages[7] + e.getMessage(), e);
            }
        }
        return buildExitPoint(context, exit, topicName, MessageDestinationType.TOPIC, callerName);
    }
    /**
     * Same as topicExitPoint, but the name comes from the messages[10] path, failures log at error
     * level, and the destination is QUEUE.
     */
    private static ExitPointConfig queueExitPoint(Object context, Object m, ExitPointConfig exit, String callerName) {
        String queueName = "";
        try {
            queueName = (String)ReflectionUtility.getByPath(m, messages[10]);
        } catch (ReflectionException e) {
            if (!e.isAlreadyLogged()) {
                log.error(messages[9] + e.getMessage(), e);
            }
        }
        return buildExitPoint(context, exit, queueName, MessageDestinationType.QUEUE, callerName);
    }

    /**
     * With a context, withDestination gets a first name built from the context's simple class name
     * followed by name, and name alone as the second. For example, class Sender with name q1 gives
     * a first name beginning with Sender and ending in q1, and q1 as the second. Without a
     * context, name fills both.
     */
    private static ExitPointConfig buildExitPoint(Object context, ExitPointConfig exit, String name, MessageDestinationType type, String source) {
        if (ClassNames.isKnown(source)) {
            name = name.substring(name.lastIndexOf("") + 1, name.length());
        }
        String nameWithPrefix = null;
        if (context != null)
        {
            nameWithPrefix = context.getClass().getSimpleName() + "" + name;
            if (log.isDebugEnabled()) {
                log.debug(messages[54] + name);
            }
        }
        if (nameWithPrefix != null) {
            return exit.withDestination(type, nameWithPrefix, name);
        } else {
            return exit.withDestination(type, name, name);
        }
    }

    /**
     * Works as in JmsClassFilter, but a one-character input is XORed with 125.
     */
    private static char[] toXoredChars(String inputStr) {
        char[] chars = inputStr.toCharArray();
        if (chars.length == 1) {
			chars[0] ^= 125;
		}
        return chars;
    }

    /**
     * The same position-modulo-5 scheme as JmsClassFilter with this class's own five keys,
     * followed by interning.
     */
    private static String xorToString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 102;
                    break;
                case 1:
                    chars[i] ^= 77;
                    break;
                case 2:
                    chars[i] ^= 74;
                    break;
                case 3:
                    chars[i] ^= 24;
                    break;
                default:
                    chars[i] ^= 125;
            }
        }
        return new String(chars).intern();
    }

    static {
        // errorLog is created from this same name at the end of the block.
        loggerName = xorToString(toXoredChars(""));
        // The methods above use indexes 0 to 56, so the position of each entry here must match
        // those indexes.
        messages = new String[]{xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars("")),
                        xorToString(toXoredChars("")), xorToString(toXoredChars("")), xorToString(toXoredChars(""))};
        // log, errorLog and messages are assigned only here, and the other static fields declared
        // above do not depend on them.
        log = Logger.getLogger(xorToString(toXoredChars("")));
        errorLog = Logger.getLogger(loggerName);
    }
}
