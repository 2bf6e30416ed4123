/*
 * Loads and initializes a named class in a given class loader and builds instances of it through a
 * public constructor. Each new instance is wrapped in a ReflectiveInvoker so that later calls go
 * through reflection. The class is resolved once, in the constructor, and every create call reuses
 * it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

class ConfigOptions {
    Class targetClass;

    public ConfigOptions(String className, ClassLoader classLoader) throws ClassNotFoundException {
        // Passing true runs the class's static initializers now, so an initializer failure
        // surfaces from this constructor rather than from a later create.
        this.targetClass = Class.forName(className, true, classLoader);
    }

    public ReflectiveInvoker create(Class[] argTypes, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        Constructor constructor;
        int i = TransactionLimits.counter;
        // With null argTypes, each parameter type is taken from the argument's runtime class. A
        // null argument therefore throws NullPointerException. Because getConstructor matches
        // parameter types exactly, an argument whose class is a subclass will not find a
        // constructor declared with its supertype.
        if (argTypes == null) {
            argTypes = new Class[args.length];
            int i2 = 0;
            while (true) {
                if (i2 >= args.length) {
                    break;
                }
                argTypes[i2] = args[i2].getClass();
                i2++;
                if (i != 0) {
                    break;
                }
            }
        }
        if (argTypes.length == 0) {
            constructor = this.targetClass.getConstructor(new Class[0]);
            if (i != 0) {
                constructor = this.targetClass.getConstructor(argTypes);
            }
        } else {
            constructor = this.targetClass.getConstructor(argTypes);
        }
        // The args array becomes the constructor's arguments. An exception thrown by the
        // constructor arrives wrapped in InvocationTargetException.
        Object instance = constructor.newInstance(args);
        ReflectiveInvoker invoker = new ReflectiveInvoker(instance);
        if (AFastMethodInterceptor.controlFlag) {
            TransactionLimits.counter = i + 1;
        }
        return invoker;
    }
}
