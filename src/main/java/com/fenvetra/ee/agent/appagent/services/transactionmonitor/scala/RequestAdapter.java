/*
 * Adapts an arbitrary request object to the agent's HttpRequest view. bind stores the object and
 * the invoked class name. Each accessor then hands that stored object to an ExitCallSupport helper
 * to read class names, an attribute, path, URL, port or content length. The transaction name is
 * computed once and cached, the session id is always null, and header lookup is left to the
 * superclass.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.AbstractRequestInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestDataReader;
import com.fenvetra.util.org.apache.log4j.Logger;

public class RequestAdapter
        extends AbstractRequestInfo {
    private static final Logger LOGGER;

    static {
        // Reverses the XOR masking applied to the logger name.
        char[] chars = "".toCharArray();
        // The key repeats every five positions, so index 6 uses the index-1 key, 57.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 67;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        LOGGER = Logger.getLogger(new String(chars).intern());
    }

    public RequestAdapter() {
        super(RequestDataReader.getInstance());
    }

    @Override
    public HttpRequest bind(Object target, Object caller, String invokedClass) {
        // The caller argument is not kept; only the target and the invoked class name are stored.
        // Returning this lets callers use the bound adapter directly.
        this.request = target;
        this.className = invokedClass;
        return this;
    }

    @Override
    public String getSimpleClassName() {
        // Requires a prior bind with a non-null target, since getClass on a null request throws
        // NullPointerException.
        return this.request.getClass().getSimpleName();
    }

    @Override
    public String getClassName() {
        return this.request.getClass().getName();
    }

    @Override
    public String getAttribute(String name) {
        return ExitCallSupport.findNamedValue(LOGGER, this.request, name);
    }

    @Override
    public String getPath() {
        return ExitCallSupport.getRequestPath(LOGGER, this.request);
    }

    @Override
    public String getTransactionName() {
        // Cached on the first call; if the helper returns null, the lookup runs again on the next
        // call.
        if (this.transactionName == null) {
            this.transactionName = ExitCallSupport.getRequestName(LOGGER, this.request);
        }

        return this.transactionName;
    }

    @Override
    public String getSessionId() {
        // No session id is read from the request, so this is always null.
        return null;
    }

    @Override
    public String getUrl() {
        return ExitCallSupport.getEndpointName(LOGGER, this.request);
    }

    @Override
    public int getPort() {
        return ExitCallSupport.getEndpointPort(LOGGER, this.request);
    }

    @Override
    public int getContentLength() {
        // The helper receives only the request, with no property name, and its int result is
        // returned as the content length.
        return ExitCallSupport.parseIntProperty(LOGGER, this.request);
    }

    @Override
    public String[] getHeaderValues(String name) {
        return super.getHeaderValues(name);
    }
}
