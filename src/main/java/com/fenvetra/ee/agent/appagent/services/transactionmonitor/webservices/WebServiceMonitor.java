package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;

public class WebServiceMonitor extends AbstractTransactionInterceptor {


    private static final String name = decodeString("".toCharArray());

    private static final String description = decodeString("".toCharArray());

    @Override
    protected ExecutionState getState(MethodExecutionEnvironment env) {
        return new ServiceInvocationContext(env);
    }

    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment env, ExecutionState state) {
        return new ServiceExitCall(env, state);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    private static String decodeString(char[] cArray) {
        int char_pos_$ = cArray.length;
        for (int i = 0; i < char_pos_$; i++) {
            cArray[i] = (char) (cArray[i] ^ ((char) ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 91 : 49) : 64) : 31) : 64)));
        }
        return (new String(cArray).intern());
    }

}
