/*
 * Provides a JSP custom tag that writes one text into the page output and never evaluates its
 * body. When the class loads, it resolves a class by name, obtains an instance from a static
 * no-argument method and looks up three no-argument methods on it; reflectionReady becomes true
 * only if every step succeeds. doStartTag uses the enabled attribute to choose which method's
 * String result to write, falling back to fixed texts when reflection is unavailable and wrapping
 * any error message between two decoded strings. The constructor and doStartTag also flip static
 * flags shared with AFastMethodInterceptor.
 */
package com.appdynamics;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class AgentStatusTag extends TagSupport {

    public static boolean interceptorState;
    private static boolean reflectionReady;
    private static Object agentInstance;
    private static Method primaryGetter;
    private static Method fallbackGetter;
    private static Method disabledCheck;
    private static final String enabledText;
    private static final String disabledText;
    private static final String skipText;
    private static final String placeholderThree;
    private static final String placeholderOne;
    private static final String placeholderTwo;
    private static final String[] decodedStrings;
    private boolean enabled;

    static {
        // Every text is decoded once at class load through prepareChars and then decodeString.
        enabledText = decodeString(prepareChars(""));
        disabledText = decodeString(prepareChars(""));
        skipText = decodeString(prepareChars(""));
        placeholderThree = decodeString(prepareChars(""));
        placeholderOne = decodeString(prepareChars(""));
        placeholderTwo = decodeString(prepareChars(""));
        decodedStrings = new String[]{decodeString(prepareChars("")), decodeString(prepareChars(""))};
        String agentClassName = decodeString(prepareChars(""));
        // Any failed lookup leaves reflectionReady false.
        lookup:
        {
            Class bootstrapClass;
            try {
                // If the class cannot be found, every reflective field stays null and the fixed
                // texts are used.
                bootstrapClass = Class.forName(agentClassName);
            } catch (Throwable throwable) {
                break lookup;
            }

            String instanceGetterName = decodeString(prepareChars(""));
            Class agentClass;
            try {
                // The null receiver means the looked-up method must be static, and its result
                // becomes the shared instance.
                agentInstance = bootstrapClass.getMethod(instanceGetterName).invoke((Object) null);
                agentClass = agentInstance.getClass();
            } catch (Throwable throwable) {
                break lookup;
            }

            String disabledCheckName = decodeString(prepareChars(""));
            try {
                disabledCheck = agentClass.getMethod(disabledCheckName);
            } catch (Throwable throwable) {
                break lookup;
            }

            String primaryGetterName = decodeString(prepareChars(""));
            try {
                primaryGetter = agentClass.getMethod(primaryGetterName);
            } catch (Throwable throwable) {
                break lookup;
            }

            String fallbackGetterName = decodeString(prepareChars(""));
            try {
                fallbackGetter = agentClass.getMethod(fallbackGetterName);
            } catch (Throwable throwable) {
                break lookup;
            }

            // This is reached only when all five lookups succeeded.
            reflectionReady = true;
        }
    }

    // The container creates the handler without arguments and sets the page's attribute through setEnabled.
    public AgentStatusTag() {
        this(false);
    }

    public AgentStatusTag(boolean state) {
        // interceptorState is flipped once for each instance constructed while the interceptor
        // flag is set.
        if (AFastMethodInterceptor.controlFlag) {
            interceptorState = !interceptorState;
        }
        enabled = state;
    }

    public int doStartTag() throws JspException {
        // Captured before any work, so the flag flip at the end depends on the state when the tag
        // started.
        boolean stateAtStart = interceptorState;

        String message = null;
        if (reflectionReady) {
            try {
                // When not enabled, the check runs first, and if it returns false the skip text is
                // written and no getter is called.
                if (!enabled) {
                    disabledCheck.setAccessible(true);
                    if (!((Boolean) disabledCheck.invoke(agentInstance)).booleanValue()) {
                        message = skipText;
                    }
                }

                if (message == null) {
                    // enabled selects primaryGetter, otherwise fallbackGetter.
                    Method getter = enabled ? primaryGetter : fallbackGetter;
                    getter.setAccessible(true);
                    message = (String) getter.invoke(agentInstance);
                }
            } catch (Throwable throwable) {
                String error = throwable.getMessage();
                // A Throwable without a message becomes "" so that the output never contains
                // "null".
                if (error == null) {
                    error = "";
                }
                // Every copy of the second string is removed from the error text before that
                // string is appended at the end.
                message = decodedStrings[0] +
                        error.replace(decodedStrings[1],
                                "") + decodedStrings[1];
            }
        } else {
            // Without reflection, the fixed text is chosen only by the attribute.
            message = enabled ? enabledText : disabledText;
        }

        try {
            pageContext.getOut().write(message);
        } catch (IOException e) {
            // Write failures are rethrown as JspException, and the flag flip below is then
            // skipped.
            throw new JspException(e);
        }

        if (stateAtStart) {
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
        }

        return SKIP_BODY;
    }

    public void setEnabled(String value) {
        // Only "true", in any case, gives true; null or any other value gives false.
        enabled = Boolean.parseBoolean(value);
    }

    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        // A one-character array gets an extra XOR with 127 before decodeString; for example, its
        // single character ends up XORed with 127 and then 0x14, while empty or longer arrays pass
        // through unchanged.
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 127);
        }
        return chars;
    }

    // XORs the characters in place with a five-value rotating key.
    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            // The key repeats every five characters, so index 6 uses cipherKey(1) = 0x1A; intern
            // makes equal results share one instance.
            chars[i] = (char) (chars[i] ^ cipherKey(i % 5));
        }
        return new String(chars).intern();
    }

    /**
     * Indexes 0 to 3 have their own values, and index 4 as well as any other value falls to 0x7F.
     */
    private static int cipherKey(int i) {
        switch (i) {
            case 0:
                return 0x14;
            case 1:
                return 0x1A;
            case 2:
                return 0x33;
            case 3:
                return 0x63;
            default:
                return 0x7F;
        }
    }
}
