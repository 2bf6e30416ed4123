/*
 * Extends WebServiceExitCall only by supplying a default name, which is decoded once when the
 * class loads and returned by getDefaultName. The constructor hands the execution environment and
 * state straight to the superclass.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

public class WebServiceInterceptor extends WebServiceExitCall {
    
    private static final String typeName = decode("");

    // XORs each character with a key that repeats every five positions
    private static String decode(final String in) {
        final char[] chars = in.toCharArray();
        final int LEN = chars.length;
        for (int i = 0; i < LEN; ++i) {
            // The starting 27 is replaced in every branch; case 4 sets the same value.
            int mask = 27;
            switch (i % 5) {
                case 0: mask = 61; break;
                case 1: mask = 36; break;
                case 2: mask = 15; break;
                case 3: mask = 2; break;
                case 4: mask = 27; break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public WebServiceInterceptor(MethodExecutionEnvironment env, ExecutionState state) {
        super(env, state);
    }

    @Override
    protected String getDefaultName() {
        return typeName;
    }

}
