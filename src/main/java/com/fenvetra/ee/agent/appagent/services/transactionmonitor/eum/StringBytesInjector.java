/*
 * Implements InjectionStrategy by reflectively calling a named method on the target with the
 * header string first and its bytes, in the platform default charset, second. These are matched
 * against InterceptorRule.BYTES_STRING_PARAM_TYPES. A ReflectionException is logged through
 * InterceptorRule's logger unless it is silent, and it is never rethrown, so a failed call is
 * invisible to the caller.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;

class StringBytesInjector implements InjectionStrategy {
    StringBytesInjector() {
    }

    @Override // com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.InjectionStrategy
    public void apply(Object target, String methodName, String headerValue) {
        try {
            // The argument order is the reverse of BytesStringInjector. A null headerValue throws
            // NullPointerException from getBytes, which escapes the catch.
            ReflectionUtility.invokeMethod(target, methodName, InterceptorRule.BYTES_STRING_PARAM_TYPES, new Object[]{headerValue, headerValue.getBytes()});
        } catch (ReflectionException e) {
            if (!e.isSilent()) {
                InterceptorRule.getLogger().error(strings[1] + methodName + strings[0] + target.getClass().getName(), e);
            }
        }
    }

    private static final String[] strings;

    // Decodes the fragments of the error message
    static {
        String[] clearTextStrings = new String[2];
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Keys are chosen by index mod 5, with remainders 0 and 2 both using 'p'; index 3
            // selects 17.
            chars[i] = (char) (chars[i] ^ (((i % 5) == 0 ? 'p' : (i % 5) == 1 ? '$' : (i % 5) == 2 ? 'p' : (i % 5) == 3 ? 17 : 'y')));
        }
        clearTextStrings[0] = new String(chars).intern();
        char[] chars2 = "".toCharArray();
        for (int i3 = 0; i3 < chars2.length; i3++) {
            chars2[i3] = (char) (chars2[i3] ^ (((i3 % 5) == 0 ? 'p' : (i3 % 5) == 1 ? '$' : (i3 % 5) == 2 ? 'p' : (i3 % 5) == 3 ? 17 : 'y')));
        }
        clearTextStrings[1] = new String(chars2).intern();
        strings = clearTextStrings;
    }
}
