/*
 * Holds the data of one outbound HTTP call for HttpExitCall, which casts ExitCallInfo2 arguments
 * to this type in resolveArgument, resolveDisplayName, collectProperties and pickUri. The
 * constructor keeps the ConnectionInfo and looks up its exit-point details once through
 * ExitCallContextFactory. It also copies host, port, query and URI into final fields that the
 * getters return.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallContextFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.util.org.apache.log4j.Logger;

public class HttpExitCallContext extends ExitCallInfo2
{	
	/**
	 * The literal goes straight to fromXorChars, with no single-character adjustment step before
	 * it.
	 */
	private static final Logger LOG = Logger.getLogger(fromXorChars("".toCharArray()));
    private final ConnectionInfo spec;
    private final String host;
    private final String port;
    private final String query;
    private final String uri;
    private final HttpExitPointDetails details;

    /**
     * A null spec fails with NullPointerException no later than spec.getHost(). The four values
     * are read once here, so the getters return them as of construction, while getSpec returns the
     * ConnectionInfo itself.
     */
    public HttpExitCallContext(AbstractExitCallInterceptor expoint, ConnectionInfo spec)
    {
        super(expoint);
        this.spec = spec;
        this.details = ExitCallContextFactory.findDetails(spec);
        
        host = spec.getHost();
        port = spec.getPort();
        query = spec.getQuery();
        uri = spec.getUri();
        
    }

	public ConnectionInfo getSpec()
	{
		return spec;
	}

	public String getHost()
	{
		return host;
	}

	public String getPort()
	{
		return port;
	}

	public String getQuery()
	{
		return query;
	}

	public HttpExitPointDetails getExitPointDetails()
	{
		return details;
	}

	public String getUri()
	{
		return uri;
	}
    
    /**
     * XORs each char in place with a mask chosen by index modulo 5 (35, 34, 34, 76, 50) and
     * interns the result.
     */
    private static String fromXorChars(char[] xorChars)
    {
        for (int i = 0, t = xorChars.length; i < t; i++)
        {
            int mask = 0;
            switch (i % 5) {
                case 0:
                    mask = 35;
                    break;
                case 1:
                    mask = 34;
                    break;
                case 2:
                    mask = 34;
                    break;
                case 3:
                    mask = 76;
                    break;
                default:
                    mask = 50;
                    break;
            }
            xorChars[i] = (char)(xorChars[i] ^ mask);
        }
        return new String(xorChars).intern();
    }
}
