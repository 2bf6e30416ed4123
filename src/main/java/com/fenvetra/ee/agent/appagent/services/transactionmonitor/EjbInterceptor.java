/*
 * Treats an intercepted EJB method call as a transaction entry point, but only while an RMI call
 * context is current on the calling thread. On a match, createTransaction takes the
 * EjbInvocationState kept in the invocation context and initializes it with the invoked object,
 * class name, method description and arguments. attachTransaction then receives that state and
 * registers the method with the entry-point registry under CallType.EJB. The id, name and
 * description are static constants set once when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EjbInvocationState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi.RmiCallContext;
import com.fenvetra.ee.controller.api.constants.CallType;

public final class EjbInterceptor extends AbstractEjbEntryPoint {

    private static final String ejbCallPrefix = decode("");
    private static final String interceptorDescription = decode("");
    private static final String interceptorName = decode("");
    private static final int interceptorId;

    @Override
    protected EjbInvocationState createTransaction(InvocationContext ctx, Object invokedObject, String invokedClassName, String methodDescription, Object[] args, int methodCallDepth) {
        // The state object comes from the context by type rather than being created here, so each
        // context reuses one instance that is re-initialized for every call.
        return (( EjbInvocationState ) ctx.getState(EjbInvocationState.class)).initialize( invokedObject, invokedClassName, methodDescription, args);
    }

    @Override
    protected boolean matchesInvocation(Object invokedObject, String invokedClassName, String methodDescription, Object[] args) {
        // The match depends only on thread-level RMI state and ignores the bean, class, method and
        // arguments, so with no current RMI call no transaction is created.
        return RmiCallContext.getInstance().getCurrent() != null;
    }

    @Override
    protected void attachTransaction(InvocationContext methodContext, String methodName, InterceptorState state) {
        // The cast assumes the state is the one createTransaction returned. With a known invoked
        // object, the method is registered under the prefix plus the bean name and then also under
        // its plain name unless instanceCounter is zero. With a null object only the plain-name
        // registration runs.
        EjbInvocationState exitInfo = (EjbInvocationState) state;
        Object invokedObject = exitInfo.getEnvironment().getInvokedObject();
        if( invokedObject != null )
        {
            String beanName = MessageUtils.nameOf( invokedObject );
            String snapshotName = ejbCallPrefix + beanName;
            TransactionMonitorService.getInstance().getEntryPointRegistry().register( methodName, CallType.EJB, snapshotName);
            if (AbstractEjbEntryPoint.instanceCounter == 0) {
                return;
            }
        }
        TransactionMonitorService.getInstance().getEntryPointRegistry().register( methodName, CallType.EJB, methodName);
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return interceptorName;
    }

    @Override
    public String getDescription() {
        return interceptorDescription;
    }

    // Undoes the XOR mask applied to the embedded string constants
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys picked by its position modulo 5, so
        // positions 0, 5 and 10 share a key. The result is interned, so equal constants share one
        // instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // The id is the ordinal of the registry enum entry, so it depends on that enum's
        // declaration order.
        interceptorId = FastInterceptorClassRegistry$Id.EJBInterceptor.ordinal();
    }
}
