/*
 * Exposes an HTTP request object, known only by reflection, through the AbstractRequestInfo
 * accessors. init stores the request and a separate URI source, and reads the full URL string
 * straight away. The inner request, parsed URI, header map and path are read lazily on first use
 * and cached in fields. Method and request path come from the shared RequestDataReader using the
 * URI source, host and port come from a URI found on it, and headers come from an array on the
 * request. reset clears every cached field so the instance can be reused after a fresh init, and
 * reflection failures are logged at debug and produce defaults instead of exceptions.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.RecordTracker;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.AbstractRequestInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestDataReader;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReflectiveHttpRequest extends AbstractRequestInfo
{
    private static final Logger LOG = Logger.getLogger(decode(prepare("")));
    /**
     * Fallback for getParsedUri when no URI can be read, so host and port lookups never
     * dereference null.
     */
    private static final URI DEFAULT_URI = URI.create(decode(prepare("")));
    private Object request;
    private Object uriSource;
    private Object innerRequest;
    /**
     * The fields from innerRequest to path are caches, where null means not yet computed.
     */
    private URI uri;
    private Map<String, String> headers;
    private String fullUrl;
    private String path;

    public void init(Object request, Object uriSource)
    {
        this.request = request;
        this.uriSource = uriSource;
        try
        {
            // On failure fullUrl keeps its previous value, which is null on a new instance or
            // after reset, and getPath then returns null.
            this.fullUrl = (String) ReflectionUtility.getByPath(getInnerRequest(), ENCODED_STRINGS[1]);
        }
        catch (ReflectionException e)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug(ENCODED_STRINGS[0], e);
            }
        }
    }

    @Override
    public void reset()
    {
        boolean flowFlag = RecordTracker.flowFlag;
        request = null;
        uriSource = null;
        innerRequest = null;
        uri = null;
        headers = null;
        fullUrl = null;
        path = null;
        // Clears this class's caches before the parent's state; init must be called again before
        // any getter, because request and uriSource are now null.
        super.reset();
        if (flowFlag)
        {
            AFastMethodInterceptor.flowToggle = !AFastMethodInterceptor.flowToggle;
        }
    }

    private Object getInnerRequest()
    {
        // A failed lookup leaves innerRequest null, so the next call tries again.
        if (innerRequest == null)
        {
            try
            {
                innerRequest = ReflectionUtility.getByPath(request, ENCODED_STRINGS[8]);
            }
            catch (ReflectionException e)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(ENCODED_STRINGS[9], e);
                }
            }
        }
        return innerRequest;
    }

    private URI getParsedUri()
    {
        if (uri == null)
        {
            try
            {
                uri = (URI) ReflectionUtility.getValueByPath(uriSource, ENCODED_STRINGS[7]);
            }
            catch (ReflectionException e)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(ENCODED_STRINGS[6], e);
                }
            }
            // The fallback is cached as well, so a failed lookup is not retried until reset.
            if (uri == null)
            {
                uri = DEFAULT_URI;
            }
        }
        return uri;
    }

    private Map<String, String> getHeaders()
    {
        boolean flowFlag = RecordTracker.flowFlag;
        if (headers == null)
        {
            // The map is created before reading, so a failure partway through leaves a partial
            // map, which is cached and returned from then on.
            headers = new HashMap<String, String>();
            try
            {
                Object headersObject = ReflectionUtility.getByPath(request, ENCODED_STRINGS[3]);
                // Anything other than an object array gives an empty map.
                if (headersObject != null && headersObject instanceof Object[])
                {
                    Object[] headers1 = ((Object[]) headersObject);
                    for (int i = 0; i < headers1.length; i++)
                    {
                        // Each element supplies a name and a value by path; a repeated name keeps
                        // the last value.
                        headers.put((String) ReflectionUtility.getByPath(headers1[i], ENCODED_STRINGS[4]), (String) ReflectionUtility.getByPath(headers1[i], ENCODED_STRINGS[2]));
                        if (flowFlag)
                            break;
                    }
                }
            }
            catch (ReflectionException e)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(ENCODED_STRINGS[5]);
                }
            }
        }
        return headers;
    }

    @Override
    public String getMethod()
    {
        if (uriSource != null)
        {
            // Without a URI source, both this and getRequestPath return an empty string rather
            // than null.
            return RequestDataReader.getInstance().getMethod(uriSource);
        }
        return "";
    }

    @Override
    public String getRequestPath()
    {
        if (uriSource != null)
        {
            return RequestDataReader.getInstance().getUrlPath(uriSource);
        }
        return "";
    }

    @Override
    public String getRequestLine()
    {
        try
        {
            // Returns null when the inner request or its request line cannot be read.
            return (String) ReflectionUtility.getByPath(getInnerRequest(), ENCODED_STRINGS[10]);
        }
        catch (ReflectionException e)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug(ENCODED_STRINGS[11], e);
            }
        }
        return null;
    }

    @Override
    public String getPath()
    {
        // Computed once, after which the cached path is returned even if fullUrl changes, until
        // reset.
        if (fullUrl != null && path == null)
        {
            // Strips the query: for /a/b?x=1 the '?' is at index 4, so the path becomes /a/b. A
            // '?' at index 0 does not count, so ?x=1 is kept whole.
            int i = fullUrl.indexOf('?');
            if (i > 0)
            {
                path = fullUrl.substring(0, i);
                if (RecordTracker.flowFlag)
                {
                    path = fullUrl;
                }
            }
            else
            {
                path = fullUrl;
            }
        }
        return path;
    }

    @Override
    public String getTarget()
    {
        return getPath();
    }

    @Override
    public String getHost2()
    {
        // getHost may return null, and getPort returns -1 when the URI carries no explicit port.
        return getParsedUri().getHost();
    }

    @Override
    public int getPort2()
    {
        return getParsedUri().getPort();
    }

    @Override
    public String getHeader(String key)
    {
        return getHeaders().get(key);
    }

    @Override
    public List<String> getHeaderNames()
    {
        // Returns a copy of the names, so changes to the list do not touch the cached map; the
        // order follows HashMap iteration and is unspecified.
        return new ArrayList<String>(getHeaders().keySet());
    }

    /**
     * Built after LOG and DEFAULT_URI in textual order, and neither of those initializers reads
     * it.
     */
    private static final String[] ENCODED_STRINGS = new String[]{
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare(""))
    };

    private static char[] prepare(String s)
    {
        // Only a one-character string gets this extra XOR before decode.
        char[] chars = s.toCharArray();
        if (chars.length == 1) chars[0] ^= 26;
        return chars;
    }

    // Undoes the XOR masking of a string constant
    private static String decode(char[] chars)
    {
        // Overwrites the given array in place, choosing the key by idx % 5, so idx 9 uses the
        // default branch. Interning makes equal constants share one instance.
        int size = chars.length;
        char[] intermediate = chars;
        for (int idx = 0; size > idx; idx++)
        {

            int key;
            switch (idx % 5)
            {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 26;
                    break;
            }
            intermediate[idx] = (char) (intermediate[idx] ^ key);
        }
        return new String(intermediate).intern();
    }

}
