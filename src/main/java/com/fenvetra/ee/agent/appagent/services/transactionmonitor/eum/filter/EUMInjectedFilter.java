package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter;

import com.appdynamics.apm.appagent.api.IEndUserMonitoringDelegate;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;

/**
 * The end-user monitoring filter that the agent adds to web applications: for a request of a monitored transaction
 * it holds the response back and puts the end-user monitoring header and footer into the page.
 */
public class EUMInjectedFilter implements Filter {

    public void init(FilterConfig filterConfig) {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        final IEndUserMonitoringDelegate delegate = FilterSupport.getDelegate();
        // Without a delegate, the request passes through with the response unwrapped.
        if (delegate == null) {
            chain.doFilter(request, response);
            return;
        }
        delegate.filterStart();
        // filterEnd runs in finally, so it pairs with filterStart even when the chain throws or
        // the transaction is not valid.
        try {
            if (!delegate.isValidTransaction()) {
                chain.doFilter(request, response);
                return;
            }
            final EUMInjectedFilter$OutputDelegate output = new EUMInjectedFilter$OutputDelegate(response);
            final ServletResponse filtered = response instanceof HttpServletResponse
                    ? new EUMInjectedFilter$MyHttpServletResponse((HttpServletResponse) response, output)
                    : new EUMInjectedFilter$MyServletResponseWrapper(response, output);
            chain.doFilter(request, filtered);
            // Reached only if the chain returns normally. On an exception, the held-back output is
            // never written to the response.
            output.finish(delegate);
        } finally {
            delegate.filterEnd();
        }
    }

    public void destroy() {
    }
}
