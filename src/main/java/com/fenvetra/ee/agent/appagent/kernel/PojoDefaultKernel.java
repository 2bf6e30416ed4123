/*
 * Kernel that AgentKernelLoader constructs directly when reflective loading fails. It makes a
 * DefaultHandler per call and reports POJO as both the business transaction type and the entry
 * point type. It takes the thread straight from the transaction context and returns a name decoded
 * once when the class loads.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.DefaultHandler;
import com.fenvetra.ee.agent.util.Handler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class PojoDefaultKernel extends AbstractAgentKernel
{
    /**
     * Decoded once in the static block, so every getKernelName call returns the same interned
     * string.
     */
    private static final String name;

    // Decodes the kernel name
    static
    {
        // XORs each char in place with a five-value key picked by position modulo 5; position 3
        // uses 8.
        char[] arrayOfChar = "".toCharArray();
        for (int i = 0; i < arrayOfChar.length; i++)
        {
            switch (i % 5)
            {
                case 0:
                    arrayOfChar[i] = (char)(arrayOfChar[i] ^ 36);
                    break;
                case 1:
                    arrayOfChar[i] = (char)(arrayOfChar[i] ^ 100);
                    break;
                case 2:
                    arrayOfChar[i] = (char)(arrayOfChar[i] ^ 89);
                    break;
                case 3:
                    arrayOfChar[i] = (char)(arrayOfChar[i] ^ 8);
                    break;
                default:
                    arrayOfChar[i] = (char)(arrayOfChar[i] ^ 103);
                    break;
            }
        }
        name = new String(arrayOfChar).intern();
    }

    @Override
    public Handler createHandler(String appName, String nodeName)
    {
        // Neither argument is consulted, and every call returns a new handler.
        return new DefaultHandler();
    }

    @Override
    public BusinessTransactionType getBusinessTransactionType()
    {
        return BusinessTransactionType.POJO;
    }

    @Override
    public TransactionEntryPointType getEntryPointType()
    {
        return TransactionEntryPointType.POJO;
    }

    @Override
    public Thread resolveThread(TransactionContext ctx)
    {
        // Needs a non-null context; the context's own thread is returned unchanged.
        return ctx.getThread();
    }

    @Override
    public String getKernelName()
    {
        return name;
    }
}
