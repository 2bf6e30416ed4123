/*
 * Extends the servlet request interceptor so that each request it builds is marked as a ColdFusion
 * request. Its id is the ordinal of a registry enum entry, and its name and description are
 * decoded once at class load. When the public static flag is non-zero, each request it builds also
 * flips a static control flag on AFastMethodInterceptor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.AbstractServletInterceptor;

public class ColdFusionServletInterceptor extends AbstractServletInterceptor {

    /**
     * Ordinal of the ColdFusion bootstrap servlet entry, so reordering that enum changes this id.
     */
    private static final int interceptorId;
    private static final String name;
    private static final String description;
    public static int flag = 0;
    
    static {

        name = decodeString("");
        description = decodeString("");
        interceptorId = FastInterceptorClassRegistry$Id.ColdFusionBootstrapServletInterceptor.ordinal();
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    protected HttpRequest createServletRequestCall(InvocationContext context, Object servletInstance, Object servletRequest, String servletClassName) {
        // The flag is sampled before the superclass call, so a change made during that call does
        // not affect this request.
        int f = flag;
        HttpRequest request = super.createServletRequestCall(context, servletInstance, servletRequest, servletClassName);
        request.setColdFusionRequest(true);
        if(f != 0) {
            // The control flag is flipped rather than set, so two such requests in a row restore
            // its earlier value.
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
        }
        return request;
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    // Decodes an obfuscated string constant
    private static String decodeString(String encoded) {
        // Uses the same position-mod-5 XOR scheme as the Thrift interceptor but with different
        // keys and no single-character pre-step, and interns the result.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x56;
                    break;
                case 1:
                    chars[i] ^= 0x50;
                    break;
                case 2:
                    chars[i] ^= 0x2f;
                    break;
                case 3:
                    chars[i] ^= 0x6a;
                    break;
                default:
                    chars[i] ^= 0x57;
            }
        }
        return (new String(chars)).intern();
    }
}
