/*
 * Reads, changes and writes MBean attributes and invokes MBean operations through an MBeanServer,
 * reporting each outcome in an OperationResult rather than throwing. addToAttribute and
 * subtractFromAttribute read the current value and resolve its boxed numeric type. They then pass
 * the current value, amount and bound to the matching Short, Integer or Long range helper, and
 * write back only a non-null result. Every server call goes through getAttributeValue,
 * applyAttribute or invokeMethod, which call the server directly or hand a wrapped action to the
 * OperationInterceptor supplied at construction. Failures are formatted from a shared message
 * table and logged with a description of the target.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

import com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.AttributeOperations;
import com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.MBeanDescriptions;
import com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.OperationInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class JmxAttributeUpdater implements AttributeOperations {
    private static final Logger logger;
    /**
     * Null when the no-argument constructor is used; then every read, write and invoke goes
     * straight to the MBeanServer.
     */
    private OperationInterceptor interceptor;
    /**
     * Eight texts built when the class loads. Slot 4 joins a message to the target description in
     * the log helpers, and slots 5 and 2 are the operation text passed by add and subtract. Slot 0
     * reports an unhandled type, slot 1 a thrown failure, slot 3 an unknown value class, and slots
     * 6 and 7 set and invoke failures.
     */
    private static final String[] messages = {decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars(""))};

    static {
        // Runs after the messages initializer, since static initializers run in textual order, and
        // builds the logger name with the same helpers.
        logger = Logger.getLogger(decodeString(toXorChars("")));
    }

    /**
     * Looks up the boxed type by the canonical class name of the current value. On a miss it marks
     * the result failed with messages[3] formatted with the caller's operation text, logs it and
     * returns null so the caller stops. A null current value throws NullPointerException at
     * getClass, which the caller's catch records as a failure.
     */
    private BoxedPrimitiveType resolveValueType(Object object, OperationResult operationResult, ObjectName objectName, String string, String string2) {
        BoxedPrimitiveType boxedPrimitiveType = BoxedTypeRegistry.find(object.getClass().getCanonicalName());
        if (boxedPrimitiveType == null) {
            operationResult.setSuccess(false);
            String string3 = String.format(messages[3], string2);
            operationResult.setMessage(string3);
            JmxAttributeUpdater.logAttributeError(string3, objectName, string);
        }
        return boxedPrimitiveType;
    }

    public OperationResult addToAttribute(MBeanServer mBeanServer, ObjectName objectName, String string, Object object, Object object2) {
        boolean bl = BoxedPrimitiveType.flag;
        OperationResult operationResult = new OperationResult();
        // The description is set before any server call, so every failed result still names the
        // target attribute.
        operationResult.setDescription(MBeanDescriptions.describeAttribute(objectName, string));
        try {
            // The casts below assume the current value, the amount (object2) and the bound
            // (object) share one boxed type. A mismatch throws ClassCastException, which the catch
            // reports as a failure.
            Object object3 = getAttributeValue(mBeanServer, objectName, string);
            BoxedPrimitiveType boxedPrimitiveType = resolveValueType(object3, operationResult, objectName, string, messages[5]);
            if (boxedPrimitiveType == null) {
                return operationResult;
            }
            Number value;
            // Dispatches on the attribute's boxed type: 1 = Short, 2 = Integer, 3 = Long
            computed: {
                unsupported: {
                    longType: {
                        // With bl false, case 1 computes a Short and leaves the block. Case 2
                        // breaks out of the switch into the Integer call, case 3 jumps past it to
                        // the Long call, and any other value falls through to the unsupported-type
                        // failure below.
                        switch (TypeSwitchMap.ordinalCases[boxedPrimitiveType.ordinal()]) {
                            case 1:
                                value = ShortRangeOperation.addChecked((Short) object3, (Short) object2, (Short) object, operationResult);
                                if (bl) {
                                    break;
                                }
                                break computed;
                            case 2:
                                break;
                            case 3:
                                break longType;
                            default:
                                break unsupported;
                        }
                        value = IntegerRangeOperation.addChecked((Integer) object3, (Integer) object2, (Integer) object, operationResult);
                        if (!bl) {
                            break computed;
                        }
                    }
                    value = LongRangeOperation.addChecked((Long) object3, (Long) object2, (Long) object, operationResult);
                    if (!bl) {
                        break computed;
                    }
                }
                // Reached when no case applies; the message is formatted with the operation text
                // and the resolved type.
                String string2 = String.format(messages[0], messages[5], boxedPrimitiveType);
                operationResult.setSuccess(false);
                operationResult.setMessage(string2);
                JmxAttributeUpdater.logAttributeError(string2, objectName, string);
                return operationResult;
            }
            // A null comes from a helper's bound or wraparound check, whose message is already on
            // the result, so the method only logs it and writes nothing.
            if (value == null) {
                JmxAttributeUpdater.logAttributeError(operationResult.getMessage(), objectName, string);
                return operationResult;
            }
            // Only a value that passed both checks is written back, under the same attribute name
            // it was read from.
            applyAttribute(mBeanServer, objectName, new Attribute(string, value));
            operationResult.setSuccess(true);
        } catch (Throwable throwable) {
            operationResult.setSuccess(false);
            operationResult.setException(throwable);
            String string3 = String.format(messages[1], messages[5]);
            operationResult.setMessage(string3);
            JmxAttributeUpdater.logAttributeError(string3, objectName, string);
        }
        if (AFastMethodInterceptor.branchFlag) {
            BoxedPrimitiveType.flag = !bl;
        }
        return operationResult;
    }

    public OperationResult subtractFromAttribute(MBeanServer mBeanServer, ObjectName objectName, String string, Object object, Object object2) {
        boolean bl = BoxedPrimitiveType.flag;
        OperationResult operationResult = new OperationResult();
        operationResult.setDescription(MBeanDescriptions.describeAttribute(objectName, string));
        try {
            Object object3 = getAttributeValue(mBeanServer, objectName, string);
            // Mirrors addToAttribute with the subtract helpers and messages[2] as the operation
            // text. For example, a current Integer 5 with amount 10 and bound 0 gives -5, which
            // the helper rejects, so nothing is written.
            BoxedPrimitiveType boxedPrimitiveType = resolveValueType(object3, operationResult, objectName, string, messages[2]);
            if (boxedPrimitiveType == null) {
                return operationResult;
            }
            Number value;
            // Dispatches on the attribute's boxed type: 1 = Short, 2 = Integer, 3 = Long
            computed: {
                unsupported: {
                    longType: {
                        switch (TypeSwitchMap.ordinalCases[boxedPrimitiveType.ordinal()]) {
                            case 1:
                                value = ShortRangeOperation.subtractChecked((Short) object3, (Short) object2, (Short) object, operationResult);
                                if (bl) {
                                    AFastMethodInterceptor.branchFlag = !AFastMethodInterceptor.branchFlag;
                                    break;
                                }
                                break computed;
                            case 2:
                                break;
                            case 3:
                                break longType;
                            default:
                                break unsupported;
                        }
                        value = IntegerRangeOperation.subtractChecked((Integer) object3, (Integer) object2, (Integer) object, operationResult);
                        if (!bl) {
                            break computed;
                        }
                    }
                    value = LongRangeOperation.subtractChecked((Long) object3, (Long) object2, (Long) object, operationResult);
                    if (!bl) {
                        break computed;
                    }
                }
                String string2 = String.format(messages[0], messages[2], boxedPrimitiveType);
                operationResult.setSuccess(false);
                operationResult.setMessage(string2);
                JmxAttributeUpdater.logAttributeError(string2, objectName, string);
                return operationResult;
            }
            // Same as the add path: the helper has already recorded the reason, so the method only
            // logs it.
            if (value == null) {
                JmxAttributeUpdater.logAttributeError(operationResult.getMessage(), objectName, string);
                return operationResult;
            }
            applyAttribute(mBeanServer, objectName, new Attribute(string, value));
            operationResult.setSuccess(true);
        } catch (Throwable throwable) {
            operationResult.setSuccess(false);
            operationResult.setException(throwable);
            String string3 = String.format(messages[1], messages[2]);
            operationResult.setMessage(string3);
            JmxAttributeUpdater.logAttributeError(string3, objectName, string);
        }
        return operationResult;
    }

    /**
     * Writes the given value as is, with no type lookup or bound check. On any throwable it
     * records the fixed messages[6] text and logs it.
     */
    public OperationResult setAttribute(MBeanServer mBeanServer, ObjectName objectName, String string, Object object) {
        OperationResult operationResult = new OperationResult();
        operationResult.setDescription(MBeanDescriptions.describeAttribute(objectName, string));
        try {
            applyAttribute(mBeanServer, objectName, new Attribute(string, object));
            operationResult.setSuccess(true);
        } catch (Throwable throwable) {
            operationResult.setSuccess(false);
            operationResult.setMessage(messages[6]);
            JmxAttributeUpdater.logAttributeError(messages[6], objectName, string);
        }
        return operationResult;
    }

    /**
     * Stores the operation's return value as text via String.valueOf, so a null return becomes
     * "null". A failure keeps the throwable and uses messages[7].
     */
    public OperationResult invokeOperation(MBeanServer mBeanServer, ObjectName objectName, String string, Object[] objectArray, String[] stringArray) {
        OperationResult operationResult = new OperationResult();
        operationResult.setDescription(MBeanDescriptions.describeOperation(objectName, string));
        try {
            Object object = invokeMethod(mBeanServer, objectName, string, objectArray, stringArray);
            operationResult.setSuccess(true);
            operationResult.setReturnValue(String.valueOf(object));
        } catch (Throwable throwable) {
            operationResult.setSuccess(false);
            operationResult.setException(throwable);
            operationResult.setMessage(messages[7]);
            JmxAttributeUpdater.logOperationError(messages[7], objectName, string);
        }
        return operationResult;
    }

    public JmxAttributeUpdater() {
    }

    /**
     * With an interceptor, the read is wrapped in an AttributeGetAction carrying this updater and
     * the call arguments, and the interceptor's return value is used as the attribute value.
     */
    private Object getAttributeValue(MBeanServer mBeanServer, ObjectName objectName, String string) throws Throwable {
        if (this.interceptor == null) {
            return mBeanServer.getAttribute(objectName, string);
        }
        return this.interceptor.intercept(new AttributeGetAction(this, mBeanServer, objectName, string));
    }

    /**
     * Without an interceptor the attribute is written straight to the server; otherwise an
     * AttributeSetAction is handed to the interceptor.
     */
    private void applyAttribute(MBeanServer mBeanServer, ObjectName objectName, Attribute attribute) throws Throwable {
        if (this.interceptor == null) {
            mBeanServer.setAttribute(objectName, attribute);
            if (!BoxedPrimitiveType.flag) return;
        }
        this.interceptor.intercept(new AttributeSetAction(this, mBeanServer, objectName, attribute));
    }

    /**
     * Same pattern as getAttributeValue for operation calls; the parameter and signature arrays
     * are passed along unchanged.
     */
    private Object invokeMethod(MBeanServer mBeanServer, ObjectName objectName, String string, Object[] objectArray, String[] stringArray) throws Throwable {
        if (this.interceptor == null) {
            return mBeanServer.invoke(objectName, string, objectArray, stringArray);
        }
        return this.interceptor.intercept(new OperationInvokeAction(this, mBeanServer, objectName, string, objectArray, stringArray));
    }

    public JmxAttributeUpdater(OperationInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * The log line is the message, the messages[4] separator, then the operation description from
     * MBeanDescriptions.
     */
    private static void logOperationError(String string, ObjectName objectName, String string2) {
        logger.error(string + messages[4] + MBeanDescriptions.describeOperation(objectName, string2));
    }

    /**
     * Same layout as logOperationError, but it ends with the attribute description.
     */
    private static void logAttributeError(String string, ObjectName objectName, String string2) {
        logger.error(string + messages[4] + MBeanDescriptions.describeAttribute(objectName, string2));
    }

    /**
     * Changes only a one-character input, by XOR with a fixed constant; empty or longer inputs are
     * returned as their char array unchanged.
     */
    private static char[] toXorChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length == 1) {
            cArray[0] = (char)(cArray[0] ^ 0x73);
        }
        return cArray;
    }

    // XOR-decodes an obfuscated string with a five-value key
    private static String decodeString(char[] cArray) {
        // The array is changed in place: position i uses the constant for i % 5, so index 7 uses
        // the index-2 constant. The result is interned so equal texts share one instance.
        int n = cArray.length;
        char[] cArray2 = cArray;
        int n2 = 0;
        while ((n = n) > n2) {
            char[] cArray3 = cArray2;
            int n3 = n2;
            char c = cArray3[n3];
            int n4 = switch (n2 % 5) {
                case 0 -> 23;
                case 1 -> 16;
                case 2 -> 84;
                case 3 -> 62;
                default -> 115;
            };
            cArray3[n3] = (char)(c ^ n4);
            ++n2;
        }
        return new String(cArray2).intern();
    }
}
