/*
 * Builds a display name for an intercepted method call from the runtime class of the invoked
 * object and either the called method's name or an alias read from an annotation on a matching
 * public method. buildMethodName scans the class's public methods for one with the called name,
 * takes the first element of a String-array annotation attribute as the alias, and then joins the
 * formatted class name with the alias or the method name. Any exception, or an empty result,
 * yields null. The lookup keys and log messages live in a string table that toMaskedChars and
 * unmask rebuild at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;

public class MethodNameBuilder {
    private static final Logger log;
    public static final String NAME_SEPARATOR = "";
    public static final String PATH_SEPARATOR = "";
    /**
     * Rebuilt once at class load; index 3 and index 0 are the two names passed to the annotation
     * lookup, index 2 prefixes the debug message and index 1 is the warning text.
     */
    private static final String[] strings = {unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars(""))};

    static {
        log = Logger.getLogger(unmask(toMaskedChars("")));
    }


    public static String buildMethodName(final MethodExecutionEnvironment env) {

        try {
            final StringBuilder buffer = new StringBuilder();

            String methodClassName = null;
            String methodAliasName = null;

            // getClass() gives the runtime class, so a subclass name is used rather than the
            // declaring class; a null invoked object throws here and the outer catch turns that
            // into a null result.
            String targetClassName = ClassNameFormatter.format(env.getInvokedObject().getClass().getName());

            // getMethods includes inherited public methods and all overloads share the name, so
            // the alias comes from the first same-named method in the returned order whose
            // attribute is non-empty.
            for (Method method : env.getInvokedObject().getClass().getMethods()) {
                try {
                    if (method.getName().equals(env.getMethodName())) {
                        Object ret = ReflectionUtility.getMethodAnnotationAttribute(method, strings[3], strings[0]);
                        if (ret != null) {
                            // A value that is not a String array throws ClassCastException, which
                            // is not caught by the inner handler and so makes the whole call
                            // return null.
                            String[] annotationValues = (String[])ret;
                            if (annotationValues != null && annotationValues.length > 0) {
                                methodAliasName = annotationValues[0];
                                break;
                            }
                        }
                    }
                } catch (ReflectionException e) {
                    // A method whose annotation cannot be read is skipped, so one unreadable
                    // overload does not stop the scan.
                    continue;
                }
            }

            if (methodClassName != null) {
                if (methodAliasName != null) {
                    buffer.append(methodClassName);
                    if (!methodAliasName.startsWith("")) {
                        buffer.append("");
                    }
                    buffer.append(methodAliasName);
                } else {
                    buffer.append(methodClassName);
                    buffer.append("");
                    buffer.append(env.getMethodName());
                }
            } else {
                // With an alias, the class name is prepended only when it is non-null, and the
                // separator is added only when the alias does not already start with the tested
                // prefix.
                if (methodAliasName != null) {
                    if (targetClassName != null) {
                        buffer.append(targetClassName);
                        if (!methodAliasName.startsWith("")) {
                            buffer.append("");
                        }
                    }
                    buffer.append(methodAliasName);
                } else {
                    // Without an alias the name is class name, separator, then the plain method
                    // name from the environment.
                    buffer.append(targetClassName);
                    buffer.append("");
                    buffer.append(env.getMethodName());
                }
            }

            if (log.isDebugEnabled()) {
                log.debug(strings[2] + buffer.toString());
            }

            // An empty buffer is reported as null, the same value returned on failure.
            return buffer.length() == 0 ? null : buffer.toString();
        } catch (Exception e) {
            // The warning is logged with the exception, and callers only see the null.
            log.warn(strings[1], e);
            return null;
        }
    }

    // First step of the string decoding: single-character strings get an extra mask on their only char.
    private static char[] toMaskedChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length == 1) {
            // A one-character input is XORed here and again in unmask, so it gets two masks
            // instead of one.
            cs[0] ^= 0x5e;
        }
        return cs;
    }

    // Second step of the string decoding: XOR with a repeating five-value key.
    private static String unmask(char[] cs) {
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 94;
                    break;
            }
            // The key cycles with the index mod 5, so index 7 uses the case 2 key. XOR undoes
            // itself, so the same routine both masks and unmasks.
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

}
