/*
 * Makes a set of servlet filter classes loadable inside a web application's class loader and
 * registers them with a services container. loadFilterClasses defines each missing filter class in
 * the application loader from the bytes of the agent's own class files, using readClassBytes and a
 * reflective defineClass call. inject runs that step first, then builds a hook object and a
 * wrapper object from classes in the container's loader, configures them through path strings, and
 * passes them to two container methods. All names used come from the strings table and the name
 * fields, each produced by decodeChars followed by decodeString.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter.EUMHtmlParser$MyCharBuffer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter.EUMHtmlParserHelper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter.EUMInjectedFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter.EUMInjectedFilter$MyHttpServletResponse;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter.EUMInjectedFilter$MyPrintWriter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter.EUMInjectedFilter$MyServletOutputStream;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter.EUMInjectedFilter$MyServletResponseWrapper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter.EUMInjectedFilter$OutputDelegate;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter.FilterSupport;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.fileupload.util.Streams;

public class FilterClassInjector {
    static final String hookClassName = decodeString(decodeChars(""));
    public static final String publicName = decodeString(decodeChars(""));
    private static final Logger logger = Logger.getLogger(decodeString(decodeChars("")));
    public static boolean toggled = false;

    /**
     * Every exception is logged and swallowed, so registration stops at the failing step. If only
     * the last call fails, the hook stays registered without the wrapper.
     */
    public static void inject(Object servicesContainer, ClassLoader appClassLoader) {
        try {
            // Runs before the hook is built, so the filter classes already exist in the
            // application loader when the hook is given a path string that embeds
            // EUMInjectedFilter's class name.
            loadFilterClasses(appClassLoader);
            // The hook and wrapper classes come from the container's own loader, not
            // appClassLoader. getMethod below looks up parameter types by exact Class, and a
            // same-named class from another loader would not match.
            Class hookClass1 = servicesContainer.getClass().getClassLoader().loadClass(hookClassName);
            Object hook1 = hookClass1.newInstance();
            ReflectionUtility.getValueByPathArray(hook1, new String[]{strings[0]});
            ReflectionUtility.getValueByPathArray(hook1, new String[]{strings[2] + EUMInjectedFilter.class.getName() + ""});
            Class wrapper = servicesContainer.getClass().getClassLoader().loadClass(wrapperClassName);
            Object wrapper1 = wrapper.newInstance();
            ReflectionUtility.getValueByPathArray(wrapper1, new String[]{strings[0]});
            // If the wrapper cannot resolve path strings[5], strings[3] is tried instead. A
            // failure there goes to the outer catch.
            try {
                ReflectionUtility.getValueByPathArray(wrapper1, new String[]{strings[5]});
            } catch (ReflectionException e) {
                ReflectionUtility.getValueByPathArray(wrapper1, new String[]{strings[3]});
            }
            servicesContainer.getClass().getMethod(strings[1], hookClass1).invoke(servicesContainer, hook1);
            servicesContainer.getClass().getMethod(strings[4], wrapper).invoke(servicesContainer, wrapper1);
        } catch (Exception e2) {
            logger.error(e2, e2);
        }
    }

    /**
     * Checks and definitions run while holding the loader's monitor, so two threads injecting into
     * the same loader cannot both see a class as missing and define it twice. Helper classes are
     * defined before the filter and its nested classes.
     */
    public static void loadFilterClasses(ClassLoader appClassLoader) throws Exception {
        boolean wasToggled = toggled;
        synchronized (appClassLoader) {
            defineClassIfMissing(appClassLoader, EUMHtmlParserHelper.class);
            defineClassIfMissing(appClassLoader, FilterSupport.class);
            defineClassIfMissing(appClassLoader, EUMHtmlParser$MyCharBuffer.class);
            defineClassIfMissing(appClassLoader, EUMInjectedFilter.class);
            defineClassIfMissing(appClassLoader, EUMInjectedFilter$OutputDelegate.class);
            defineClassIfMissing(appClassLoader, EUMInjectedFilter$MyHttpServletResponse.class);
            defineClassIfMissing(appClassLoader, EUMInjectedFilter$MyPrintWriter.class);
            defineClassIfMissing(appClassLoader, EUMInjectedFilter$MyServletOutputStream.class);
            defineClassIfMissing(appClassLoader, EUMInjectedFilter$MyServletResponseWrapper.class);
            logger.info(strings[10] + appClassLoader.getClass().getName() + "" + appClassLoader.hashCode());
        }
        if (wasToggled) {
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
        }
    }

    /**
     * Matches a defineClass(String, byte[], int, int) signature: the class name, the bytecode, an
     * offset and a length.
     */
    private static final Class[] defineClassTypes = {String.class, byte[].class, Integer.TYPE, Integer.TYPE};

    // Defines the class in the given loader from its bytecode when that loader cannot load it yet
    private static void defineClassIfMissing(ClassLoader classLoader, Class clazz) throws Exception {
        try {
            // loadClass may delegate to parent loaders, so a class already reachable through them
            // is not defined again.
            classLoader.loadClass(clazz.getName());
        } catch (ClassNotFoundException e) {
            byte[] classBytes = readClassBytes(clazz);
            Method defineClass = Class.forName(strings[9]).getDeclaredMethod(strings[8], defineClassTypes);
            // Accessibility is granted only for this call and is reset in the finally block
            // whether or not defining succeeds.
            defineClass.setAccessible(true);
            try {
                try {
                    // Offset 0 and the full length define the whole array; a 1200-byte class file
                    // passes 0 and 1200.
                    Object[] objArr = {clazz.getName(), classBytes, new Integer(0), new Integer(classBytes.length)};
                    defineClass.invoke(classLoader, objArr);
                } catch (InvocationTargetException ex) {
                    // Only a LinkageError cause whose message contains strings[7] is swallowed.
                    // Any other cause, or a missing cause, is rethrown to the caller.
                    if (ex.getCause() == null || !(ex.getCause() instanceof LinkageError) || !ex.getCause().getMessage().contains(strings[7])) {
                        throw ex;
                    }
                }
            } finally {
                defineClass.setAccessible(false);
            }
        }
    }

    static final String wrapperClassName = decodeString(decodeChars(""));

    /**
     * Reads a class file through the class's own loader, so it works for agent classes that the
     * application loader cannot see.
     */
    public static byte[] readClassBytes(Class clazz) throws IOException {
        boolean wasToggled = toggled;
        // Dots become slashes and the strings[6] suffix is appended. Nested classes keep the
        // dollar sign, so com.a.Outer$Inner maps to com/a/Outer$Inner followed by that suffix.
        String classFileName = clazz.getName().replace('.', '/') + strings[6];
        InputStream in = clazz.getClassLoader().getResourceAsStream(classFileName);
        byte[] byteArray;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // false keeps Streams.copy from closing the output stream. The input stream is closed
            // in the finally block.
            Streams.copy(in, out, false);
            byteArray = out.toByteArray();
        } finally {
            in.close();
        }
        if (AFastMethodInterceptor.controlFlag) {
            toggled = !wasToggled;
        }
        return byteArray;
    }

    private static final String[] strings = {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

    /**
     * A one-character input gets an extra XOR with 0x66; input of any other length passes through
     * unchanged. The returned array is the same one that decodeString then alters in place.
     */
    private static char[] decodeChars(String value) {
        char[] result = value.toCharArray();
        if (result.length == 1) {
            result[0] = (char) (result[0] ^ 0x66);
        }
        return result;
    }

    /**
     * XORs each character with a key chosen by index mod 5, with remainders 3 and 4 sharing 'f';
     * index 6 gives 6 % 5 = 1 and key 'S'. The result is interned, so equal results share one
     * instance.
     */
    private static String decodeString(char[] chars) {
        int n = chars.length;
        char[] cArr = chars;
        int cArrLen = n;
        for (int i = 0; i < cArrLen; i++) {
            char[] cArr2 = cArr;
            int i2 = i;
            cArr2[i2] = (char) (cArr2[i2] ^ (((i % 5) == 0 ? '\t' : (i % 5) == 1 ? 'S' : (i % 5) == 2 ? 'l' : 'f')));
        }
        return new String(chars).intern();
    }
}
