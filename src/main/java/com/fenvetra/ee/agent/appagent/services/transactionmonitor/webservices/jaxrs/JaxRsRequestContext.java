/*
 * Holds the state for one intercepted JAX-RS invocation. setup records the target and argument
 * array, and each getter then works out its value lazily by reflection and caches it in a field.
 * args[1] supplies the host, port, HTTP method and URI path, args[0] supplies the target class
 * name and path template, and target supplies the method and the argument array. When a lookup
 * fails, the error is logged at debug and the field stays null, so the next call retries it. reset
 * clears every cached value, and toString calls every getter, which can trigger those lookups.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContextBase;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.net.URI;

/**
 * A container of attributes used in instrumentation. Initialized by an original interceptor surrounding the original
 * method of the target endpoint
 */
public class JaxRsRequestContext extends RequestContextBase{
    protected static final Logger log = Logger.getLogger(decodeString(toXorChars("")));

    private static final Class[] EMPTY_CLASSES = new Class[0];
    /**
     * The cached values stay null until the matching getter first succeeds.
     */
    protected String host;
    protected String port;
    protected String httpMethod;
    protected String uriPath;
    protected String targetClassName;
    protected String methodSignature;
    protected String pathTemplate;
    protected String methodAnnotation;
    protected Object target;
    /**
     * args is the array given to setup, while arguments is a separate array fetched from the
     * target by getArguments.
     */
    protected Object[] args;
    protected Object[] arguments;

    @Override
    public void reset() {
        // Clears every cached value, so the lazy getters recompute from whatever setup supplies
        // next.
        host = null;
        port = null;
        httpMethod = null;
        uriPath = null;
        targetClassName = null;
        methodSignature = null;
        pathTemplate = null;
        methodAnnotation = null;
        target = null;
        args = null;
        arguments = null;
    }

    public InterceptorState setup(InvocationContext invocationContext, Object target,
        String oldThreadName, String newThreadName, Object[] args) {
        // Only the inputs are stored here; nothing is derived until a getter asks, and the context
        // itself is returned as the state.
        this.args = args;
        this.target = target;

        return this;
    }

    public String getHost() {
        // Host and port are filled together by parseUri, so a failed parse leaves both null and
        // each getter parses again.
        if (host == null) {
            parseUri();
        }
        return host;
    }

    public String getPort() {
        if (port == null) {
            parseUri();
        }
        return port;
    }

    public String getHttpMethod() {
        if (httpMethod == null) {
            Object obj = null;
            try {
                // Requires args to have at least two elements; the member's toString becomes the
                // method, and a null member leaves httpMethod null.
                obj = ReflectionUtility.getMember(args[1], strings[5]);
            } catch (ReflectionException re) {
                if (log.isDebugEnabled()) {
                    log.debug(strings[4], re);
                }
            }

            if (obj != null) {
                httpMethod = obj.toString();
            }
        }
        return httpMethod;
    }

    public Object[] getArguments() {
        if (arguments == null) {
            try {
                // The result is kept only if it is an Object[]; any other value, or null, leaves
                // arguments null so the next call tries again.
                Object obj = invokeSuperclassMethod();
                if (obj instanceof Object[]) {
                    arguments = (Object[]) obj;
                }
            } catch (ReflectionException re) {
                if (log.isDebugEnabled()) {
                    log.debug(strings[0], re);
                }
            }
        }
        return arguments;
    }

    protected Object invokeSuperclassMethod() throws ReflectionException {
        if (target != null) {
            // The no-argument method is resolved on the superclass of the target's runtime class,
            // not on the runtime class itself.
            return ReflectionUtility.invokeMethodExact(
                target.getClass().getSuperclass(),
                target,
                strings[6],
                EMPTY_CLASSES,
                EMPTY_CLASSES);
        }
        return null;
    }

    public String getUriPath() {
        if (uriPath == null) {
            try {
                String tmp = (String) ReflectionUtility.getValueByPath(args[1], strings[22]);
                // Guarantees a leading slash; for example "orders/7" becomes "/orders/7", while
                // "/orders/7" is kept as is.
                if (tmp.charAt(0) == '/') {
                    uriPath = tmp;
                } else {
                    uriPath = '/' + tmp;
                }
            } catch (ReflectionException re) {
                if (log.isDebugEnabled()) {
                    log.debug(strings[23] + args[1]);
                }
            }
        }
        return uriPath;
    }

    public String getTargetClassName() {
        if (targetClassName == null) {
            // Uses the runtime class of args[0], not of target, and caches it after the first
            // call.
            targetClassName = getTargetObject().getClass().getName();
        }
        return targetClassName;
    }

    public String getMethodSignature() {
        if (methodSignature == null) {
            try {
                // getTargetMethod does no caching, so the method is looked up again here and again
                // in getMethodAnnotation.
                Object method = getTargetMethod();
                if (method != null) {
                    // Takes the value at a property path on the method object, converts it to text
                    // and adds a fixed suffix; with no method, the field stays null.
                    methodSignature = ReflectionUtility.getByPath(method, strings[3]).toString() + strings[2];
                }
            } catch (ReflectionException re) {
                log.debug(strings[1]);
            }
        }
        return methodSignature;
    }

    public String getMethodAnnotation() {
        if (methodAnnotation == null) {
            try {
                Object method = getTargetMethod();
                if (method != null) {
                    // Reads the same annotation name and attribute as getPathTemplate, but from
                    // the Method object rather than from the target object.
                    methodAnnotation = (String) ReflectionUtility.getMethodAnnotationAttribute(
                        (Method) method,
                        strings[15],
                        strings[14]
                    );
                }
            } catch (ReflectionException re) {
                if (log.isDebugEnabled()) {
                    log.debug(strings[19] + getTargetClassName(), re);
                }
            }
        }
        return methodAnnotation;
    }

    public String getPathTemplate() {
        if (pathTemplate == null) {
            try {
                pathTemplate = (String) ReflectionUtility.getAnnotationAttribute(
                    getTargetObject(),
                    strings[15],
                    strings[14]
                );
            } catch (ReflectionException re) {
                if (log.isDebugEnabled()) {
                    log.debug(strings[16] + getTargetClassName(), re);
                }
            }
        }
        return pathTemplate;
    }

    protected Object getTargetMethod() {
        try {
            // Follows a property path on target, and returns null on failure so that callers
            // simply skip their own value.
            return ReflectionUtility.getValueByPath(target, strings[17]);
        } catch (ReflectionException re) {
            if (log.isDebugEnabled()) {
                log.debug(strings[18], re);
            }
            return null;
        }
    }

    protected Object getTargetObject() {
        return args[0];
    }

    protected void parseUri() {
        try {
            Object result = ReflectionUtility.getMember(args[1], strings[21]);
            // Host and port are set only when the member really is a URI; URI.getPort gives -1
            // when there is no port, so port then reads "-1".
            if (result != null && (result instanceof URI)) {
                URI uri = (URI)result;
                host = uri.getHost();
                port = Integer.toString(uri.getPort());
            }
        } catch (ReflectionException re) {
            if (log.isDebugEnabled()) {
                log.debug(strings[20], re);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(strings[13]);
        // Calling the getters here can trigger their reflective lookups; a missing host or port
        // appears as the text null.
        sb.append(strings[9]).append(getHost()).append(':').append(getPort()).append('\'');
        sb.append(strings[10]).append(getUriPath()).append('\'');
        sb.append(strings[12]).append(getHttpMethod()).append('\'');
        sb.append(strings[7]).append(getTargetClassName()).append('.').append(getMethodSignature()).append('\'');

        // The path template and method annotation are appended only when they are non-empty, and
        // each getter is called twice but served from its cache after the first success.
        if (!StringUtil.isEmpty(getPathTemplate())) {
            sb.append(strings[11]).append(getPathTemplate()).append('\'');
        }
        if (!StringUtil.isEmpty(getMethodAnnotation())) {
            sb.append(strings[8]).append(getMethodAnnotation()).append('\'');
        }
        sb.append(']');
        String result = sb.toString();
        return result;
    }

    /**
     * The methods above refer to entries by position, so reordering this table changes which text
     * each log call and lookup uses.
     */
    private static final String[] strings = {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
    };

    private static char[] toXorChars(String value) {
        // toCharArray returns a fresh array that decodeString overwrites in place; a one-character
        // value is first XORed with 'z'.
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 'z';
        }
        return chars;
    }

    // Decodes the obfuscated string constants with a five-character XOR key.
    private static String decodeString(char[] chars) {
        int i = 0;
        for (int n = chars.length; i < n; i++ ) {
            chars[i] = (char) (chars[i] ^ ('\000' != i % 5 ? ('\001' != i % 5 ? ('\002' != i % 5 ? ('\003' != i % 5 ? 'z'
                    : 'f')
                    : 'Y')
                    : ',')
                    : 'c'));
        }
        // Interning makes equal decoded constants share one String instance.
        return (new String(chars)).intern();
    }

}
