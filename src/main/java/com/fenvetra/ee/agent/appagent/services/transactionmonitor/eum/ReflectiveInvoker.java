/*
 * Wraps one target object and calls its methods by name through ReflectionUtility, deriving the
 * parameter types from the arguments when none are given. A lookup that finds nothing ends in
 * NoSuchMethodError naming the method and the target's class. Exceptions thrown by the called
 * method surface as InvocationTargetException.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectiveInvoker {
    private Object target;
    private static final String strings;

    public ReflectiveInvoker(Object target) {
        this.target = target;
    }

    /**
     * Derived types are the arguments' runtime classes: args ("a", 5) give {String.class,
     * Integer.class}, so a method taking int does not match, and a null argument cannot be typed.
     * An empty type array is passed to the lookup as null.
     */
    public Object invokeMethod(String methodName, Class[] argTypes, Object... args) throws ReflectionException, InvocationTargetException, IllegalAccessException {
        int branch = TransactionLimits.counter;
        if (argTypes == null) {
            // derive the parameter types from the runtime classes of the arguments
            argTypes = new Class[args.length];
            for (int index = 0; index < args.length; index++) {
                argTypes[index] = args[index].getClass();
                if (branch != 0) {
                    AFastMethodInterceptor.toggle = !AFastMethodInterceptor.toggle;
                    break;
                }
            }
        }
        Method method = ReflectionUtility.findMethodWithFallback(this.target.getClass().getName(), methodName, this.target, argTypes.length != 0 ? argTypes : null);
        if (method != null) {
            return method.invoke(this.target, args);
        }
        throw new NoSuchMethodError(methodName + strings + this.target.getClass().getName());
    }

    /**
     * Static accessor for the wrapped target, for callers in the same package.
     */
    static Object getTarget(ReflectiveInvoker invoker) {
        return invoker.target;
    }

    static {
        // Every character is XORed with a key chosen by index modulo 5 (47, 29, 33, 53, 124) and
        // the result is interned. It is the joining text in the NoSuchMethodError message.
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            int key;
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 53;
                    break;
                default:
                    key = 124;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        strings = new String(chars).intern();
    }
}
