package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;

public class WebServiceTransactionInterceptor extends AbstractTransactionInterceptor {

    private static final String name;
    private static final String description;

    @Override
    protected ExecutionState createContext(MethodExecutionEnvironment env) {
        if (env.getInvokedObject() == null) {
           return null;
        }

        return new WebServiceCall(env);
    }

    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment env, ExecutionState execState) {
        return new TransactionLimits(env, execState);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    static {
        String s = "";
        char chars[] = s.toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++)
        {
            char ch = chars[index];
            char key;
            switch(index % 5)
            {
                default:
                    key = '\023';
                    break;

                case 0:
                    key = '#';
                    break;

                case 1:
                    key = '\036';
                    break;

                case 2:
                    key = '\017';
                    break;

                case 3:
                    key = '@';
                    break;
            }
            chars[index] = (char)(ch ^ key);
        }

        name = (new String(chars)).intern();
        s = "";
        char descriptionChars[] = s.toCharArray();
        int descriptionLength = descriptionChars.length;
        for (int index = 0; descriptionLength > index; index++)
        {
            char ch = descriptionChars[index];
            char key;
            switch(index % 5)
            {
                default:
                    key = '\023';
                    break;

                case 0:
                    key = '#';
                    break;

                case 1:
                    key = '\036';
                    break;

                case 2:
                    key = '\017';
                    break;

                case 3:
                    key = '@';
                    break;
            }
            descriptionChars[index] = (char)(ch ^ key);
        }

        description = (new String(descriptionChars)).intern();
    }
}
