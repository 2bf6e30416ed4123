/*
 * Installs a filter configuration into an application's performance tracker through reflection. It
 * gets the application class loader from the tracker, builds a configuration object from a class
 * in that loader, sets it up with three calls, and hands it to the tracker. It then defines the
 * filter classes in the same loader through FilterClassInjector.loadFilterClasses. The class also
 * implements InvocationHandler with a handler that returns null for every call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter.EUMInjectedFilter;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class TransactionLimits implements InvocationHandler {
    private static final Logger logger = Logger.getLogger(decodeString(decodeChars("")));
    public static int counter = 0;
    private static final String[] strings = {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

    public static void install(Object perfTracker, Object handler) {
        try {
            // The loader comes from the tracker itself, so every later class lookup and every
            // filter class definition targets the application's loader.
            ClassLoader appClassLoader = (ClassLoader) new ReflectiveInvoker(perfTracker).invokeMethod(strings[2], null);
            ConfigOptions preInitOptions = new ConfigOptions(strings[6], appClassLoader);
            ReflectiveInvoker template = null;
            try {
                // The one-String constructor is tried first. When it is absent, the fallback
                // passes handler as a second argument, typed by a class resolved in the
                // application loader.
                template = preInitOptions.create(null, strings[12]);
            } catch (NoSuchMethodException e) {
                logger.warn(strings[8]);
                Class handlerClass = Class.forName(strings[11], true, appClassLoader);
                template = preInitOptions.create(new Class[]{String.class, handlerClass}, strings[12], handler);
                logger.info(strings[10]);
            }
            template.invokeMethod(strings[4], (Class[]) null, EUMInjectedFilter.class.getName());
            // The int array is wrapped in an Object array so that it reaches the method as one
            // argument.
            template.invokeMethod(strings[5], (Class[]) null, new Object[]{new int[]{0}});
            template.invokeMethod(strings[3], (Class[]) null, strings[12]);
            ReflectiveInvoker perfTrackerInvoker = new ReflectiveInvoker(perfTracker);
            // The parameter class is resolved in the application loader because method lookup
            // compares Class objects, and a same-named agent class would not match.
            Class configOptionsClass = Class.forName(strings[9], true, appClassLoader);
            perfTrackerInvoker.invokeMethod(strings[0], new Class[]{String.class, configOptionsClass}, strings[1], ReflectiveInvoker.getTarget(template));
            // Runs last, so the filter classes are defined only after the tracker call succeeds.
            // Any earlier exception skips this step and is only logged.
            FilterClassInjector.loadFilterClasses(appClassLoader);
        } catch (Exception ext) {
            logger.error(strings[7], ext);
        }
    }

    @Override // java.lang.reflect.InvocationHandler
    public Object invoke(Object obj, Method method, Object[] args) throws Throwable {
        return null;
    }

    private static char[] decodeChars(String value) {
        char[] result = value.toCharArray();
        if (result.length == 1) {
            result[0] = (char) (result[0] ^ 0x69);
        }
        return result;
    }

    /**
     * Each character is XORed in place with a key picked by index mod 5; index 3 selects 'e'. The
     * result is interned.
     */
    private static String decodeString(char[] cArr) {
        int length = cArr.length;
        char[] ca = cArr;
        int cnt = length;
        for (int i = 0; i < cnt; i++) {
            char[] cArr2 = ca;
            int i2 = i;
            cArr2[i2] = (char) (cArr2[i2] ^ (((i % 5) == 0 ? 22 : (i % 5) == 1 ? 's' : (i % 5) == 2 ? 6 : (i % 5) == 3 ? 'e' : 'i')));
        }
        return new String(cArr).intern();
    }
}
