/*
 * Base interceptor that opens the per-request EUM context around an intercepted servlet-style
 * call. onMethodBegin takes a request and response from the call arguments through the subclass's
 * extractParams and checks their types. When the context is not yet initialized, it begins a
 * SERVLET filter request and returns true as the state object. onMethodEnd clears the context only
 * when it receives that non-null state, so only the interception that opened the context clears
 * it. While debug logging is on, a per-thread depth counter indents log lines to show nesting.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestConfigurator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestDataReader;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public abstract class EUMInterceptor extends com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor {
    /**
     * Log message texts, built at class load by decodeChars followed by decodeString.
     */
    private static final String[] strings = {decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars(""))};
    private static final Logger logger = Logger.getLogger(decodeString(decodeChars("")));
    // nesting depth of intercepted calls, only tracked for debug output
    private static ThreadLocal<Integer> callDepth = null;

    /**
     * Subclasses return an array whose first two elements are the request and the response, or
     * null when there are none. A ReflectionException aborts the begin hook.
     */
    protected abstract Object[] extractParams(Object[] objArr) throws ReflectionException;

    @Override
    public Object onMethodBegin(Object objectIntercepted, String className, String methodName, Object[] params, int id) {
        // With EUM inactive neither hook does anything, including the depth counter, so increments
        // and decrements stay paired.
        if (!EumSettingsManager.getInstance().isEumActive()) {
            return null;
        }
        if (logger.isDebugEnabled()) {
            ensureDepthInitialized();
            callDepth.set(Integer.valueOf(callDepth.get().intValue() + 1));
        }
        EUMContextApi eumContextApi = TransactionMonitorService.getInstance().getEumContext();
        // Fast path: an already initialized context needs no more work. Unless debug logging wants
        // the call described, the hook returns here without extracting parameters.
        if (eumContextApi.isInitialized() && !logger.isDebugEnabled()) {
            return null;
        }
        Object request = null;
        Object response = null;
        Object[] args = null;
        try {
            args = extractParams(params);
            assert args == null || args.length >= 2;
            if (args != null) {
                request = args[0];
                response = args[1];
                // An object of an unexpected type is logged by class name and dropped, so
                // handleEvent below runs only when both request and response passed their checks.
                if (!RequestDataReader.getInstance().isTargetInstance(request)) {
                    logger.warn(strings[1] + request.getClass().getName());
                    request = null;
                }
                if (!RequestConfigurator.getInstance().isTargetInstance(response)) {
                    logger.warn(strings[1] + response.getClass().getName());
                    response = null;
                }
            }
        } catch (ReflectionException ex) {
            // Errors flagged silent are not logged. Either way null is returned, so onMethodEnd
            // will not clear the context.
            if (!ex.isSilent()) {
                logger.error(strings[3], ex);
            }
            return null;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(indent() + strings[0] + describeCall(className, methodName, request));
        }
        // Returning true rather than null tells onMethodEnd that this call opened the context and
        // must clear it.
        if (!eumContextApi.isInitialized()) {
            eumContextApi.beginFilterRequest(EUMConstants$ContextInitType.SERVLET);
            // The context is begun even when the request or response was dropped; only the event
            // handling is skipped.
            if (!(request == null || response == null)) {
                eumContextApi.handleEvent(request, response);
            }
            return true;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(indent() + strings[2]);
        }
        return null;
    }

    @Override
    public void onMethodEnd(Object state, Object objectIntercepted, String className, String methodName, Object[] params, Throwable exception, Object returnValue, int id) {
        if (!EumSettingsManager.getInstance().isEumActive()) {
            return;
        }
        if (logger.isDebugEnabled()) {
            // Parameters are extracted again only to name the request in the debug line. If
            // extraction fails the request stays null and the placeholder text is logged instead.
            Object request = null;
            try {
                Object[] args = extractParams(params);
                if (args != null) {
                    request = args[0];
                }
            } catch (ReflectionException e) {
                // the request is only needed for the debug message
            }
            logger.debug(indent() + strings[4] + describeCall(className, methodName, request));
        }
        // Clears only a context this interception began, so nested interceptions leave the outer
        // call's context intact.
        if (state != null) {
            TransactionMonitorService.getInstance().getEumContext().clearContext();
        }
        if (state == null || EumFlowState.branch != 0) {
            if (logger.isDebugEnabled()) {
                logger.debug(indent() + strings[5]);
            }
        }
        if (logger.isDebugEnabled()) {
            ensureDepthInitialized();
            callDepth.set(Integer.valueOf(callDepth.get().intValue() - 1));
        }
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    private String describeCall(String clazz, String methodName, Object req) {
        // Joins the class, the method, two fixed texts and either the request URI or a placeholder
        // text when the request is null.
        return clazz + "" + methodName + strings[8] + strings[6] + (req != null ? RequestDataReader.getInstance().getUri(req) : strings[7]);
    }

    private static String indent() {
        ensureDepthInitialized();
        // The indent length follows the current thread's depth count.
        return StringUtil.repeatToken(callDepth.get().intValue());
    }

    /**
     * Creates the thread-local holder lazily and starts each thread at depth 0, so callers can
     * unbox the value without a null check.
     */
    private static void ensureDepthInitialized() {
        if (callDepth == null) {
            callDepth = new ThreadLocal<>();
        }
        if (callDepth.get() == null) {
            callDepth.set(Integer.valueOf(0));
        }
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            // A one-character input is XORed with 8 before decodeString applies its own key.
            chars[0] = (char) (chars[0] ^ 8);
        }
        return chars;
    }

    /**
     * XORs each character in place with a key that cycles every five positions (94, 11, 84, 55,
     * 8), then interns the result.
     */
    private static String decodeString(char[] chars) {
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            int key;
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        return new String(chars).intern();
    }
}
