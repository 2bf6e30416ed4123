/*
 * Decides entry and exit matching for a method from the CustomMatchPoint modules bound to it.
 * getMatchPoints fetches the method's bindings through the transaction monitor's BCI engine and
 * keeps the modules that are CustomMatchPoint. matchesEntry and matchesExit AND the match points'
 * answers, starting from true, so a method with no match points matches. The static flags
 * AbstractInterceptor.retainAll and AFastMethodInterceptor.toggled, shared with other classes, cut
 * these loops short and are flipped here.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

public final class PojoEntryPointInterceptor extends AbstractInterceptor {


    private static final String description = xorDecode(toXorChars(""));
    private static final String name = xorDecode(toXorChars(""));
    // The static Logger instance
    private static final Logger LOGGER =
            Logger.getLogger(
                    xorDecode(
                            toXorChars("")
                    )
            );


    /**
     * Computed once at class load from the registry enum ordinal.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.POJOEntryPointInterceptor
            .ordinal();

    /**
     * Returns the ID of this interceptor.
     *
     * @return The ID of this interceptor
     */
    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    /**
     * Returns the name of this interceptor
     *
     * @return The name of the interceptor.
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns a description of the purpose of this interceptor
     *
     * @return The description
     */
    @Override
    public String getDescription() {
        return description;
    }


    @Override
    protected boolean matchesEntry(int methodId) {
        // The non-short-circuit & calls matchesEntry on every match point even after one returns
        // false. When retainAll was true at the start, only the first is consulted.
        boolean stop = AbstractInterceptor.retainAll;
        boolean result = true;
        for (CustomMatchPoint methodMatchPoint : getMatchPoints(methodId)) {
            result = methodMatchPoint.matchesEntry() & result;
            if (stop) {
                break;
            }
        }
        return result;
    }

    @Override
    protected boolean matchesExit(int methodId) {
        boolean stop = AbstractInterceptor.retainAll;
        boolean result = true;
        for (CustomMatchPoint methodMatchPoint : getMatchPoints(methodId)) {
            result = methodMatchPoint.matchesExit() & result;
            if (stop) {
                break;
            }
        }
        // When toggled is set, retainAll becomes the negation of the value read at the start,
        // which changes how later calls loop.
        if (AFastMethodInterceptor.toggled) {
            AbstractInterceptor.retainAll = !stop;
        }
        return result;
    }

    protected List<CustomMatchPoint> getMatchPoints(int methodId) {
        // tempC is 1 when retainAll is true; in that case only the first binding is examined and
        // toggled is flipped.
        int tempC = (!AbstractInterceptor.retainAll) ? 0 : 1;

        List<CustomMatchPoint> matchPoints = new ArrayList<CustomMatchPoint>();


        InterceptorBinding[] bindings = TransactionMonitorService
                .getTransactionMonitor()
                .getBciEngine()
                .getMethodRegistry()
                .getMethod(methodId)
                .getBindings();
        for (InterceptorBinding binding : bindings) {
            AgentModule module = binding.getModule();
            if (module instanceof CustomMatchPoint) {
                matchPoints.add((CustomMatchPoint) module);
            }
            if (tempC != 0) {
                AFastMethodInterceptor.toggled = !AFastMethodInterceptor.toggled;
                break;
            }
        }
        return matchPoints;
    }


    /**
     * Flips the single char with 108 only when the string has length 1; otherwise the chars are
     * returned as is.
     */
    private static char[] toXorChars(final String str) {
        char[] cArr = str.toCharArray();
        if (cArr.length == 1)
            cArr[0] ^= 108;
        return cArr;
    }

    /**
     * XORs each char in place with a key chosen by index modulo 5 and interns the result.
     */
    private static String xorDecode(char[] cArr) {
        for (int index = 0, length = cArr.length; index < length; index++)
            cArr[index] = (char) (cArr[index] ^ (char) (index % 5 == 0 ? 44 : index % 5 == 1 ? 54 : index % 5 == 2 ? 56 : index % 5 == 3 ? 6 : 108));
        return (String.valueOf(cArr)).intern();
    }

}
