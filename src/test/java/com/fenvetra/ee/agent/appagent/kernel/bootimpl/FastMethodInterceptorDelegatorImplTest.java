/*
 * Tests how FastMethodInterceptorDelegatorImpl dispatches method begin and end events by
 * interceptor id to a bound IFastMethodInterceptor. RecordingInterceptor is bound before each test
 * and logs every call into a static list, which the tests then inspect. The state that begin
 * returns is handed to end. A disabled agent and calls made from inside an interceptor are not
 * dispatched.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionAddInterceptor;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

public class FastMethodInterceptorDelegatorImplTest {

    /**
     * Both the dispatch calls and RecordingInterceptor.getInterceptorId use this id, so the
     * delegator finds the recording interceptor under it.
     */
    private static final int ID = FastInterceptorClassRegistry$Id.DebugInterceptor.ordinal();

    private final FastMethodInterceptorDelegatorImpl delegator = new FastMethodInterceptorDelegatorImpl();

    @Before
    public void bind() {
        // Rebinding before each test replaces any instance a previous test left. The static call
        // log is cleared after binding so every test starts with an empty list.
        FastInterceptorClassRegistryBoot.getRegisteredImplementation().bindFastInterceptorInstance(new RecordingInterceptor(), true);
        RecordingInterceptor.calls.clear();
    }

    @Test
    public void handsBeginAndEndToTheInterceptorOfTheMethodsId() {
        Object target = new Object();
        // Here the method id is 7 and the recorder's begin returns the string "begin". That value
        // is passed unchanged to safeOnMethodEnd, which prints it as "state=begin".
        Object state = delegator.safeOnMethodBegin(ID, 7, target, "a.B", "run", new Object[]{"x"});
        delegator.safeOnMethodEnd(ID, 7, target, "a.B", "run", new Object[]{"x"}, state, null, null);

        assertEquals("begin a.B.run 7", RecordingInterceptor.calls.get(0));
        assertEquals("end a.B.run state=begin", RecordingInterceptor.calls.get(1));
        assertEquals(2, RecordingInterceptor.calls.size());
    }

    @Test
    public void dispatchesNothingWhileTheAgentIsDisabled() {
        delegator.setAgentDisabled(true);
        // With the agent disabled, the recorder is never called. The returned state therefore
        // cannot be the recorder's "begin".
        Object state = delegator.safeOnMethodBegin(ID, 7, this, "a.B", "run", null);
        delegator.safeOnMethodEnd(ID, 7, this, "a.B", "run", null, state, null, null);

        assertEquals(0, RecordingInterceptor.calls.size());
        assertNotSame("begin", state);
    }

    @Test
    public void skipsCallsMadeFromInsideAnInterceptor() {
        // Setting nested makes the recorder call back into the delegator from inside its own
        // onMethodBegin, with method id 8.
        RecordingInterceptor.nested = delegator;
        try {
            delegator.safeOnMethodBegin(ID, 7, this, "a.B", "run", null);
        } finally {
            // The reset runs in finally so that a failure cannot leave later tests re-entering the
            // delegator.
            RecordingInterceptor.nested = null;
        }

        // Only the outer call is recorded, and the inner call returns null instead of reaching the
        // recorder a second time.
        assertEquals(1, RecordingInterceptor.calls.size());
        assertNull(RecordingInterceptor.nestedResult);
    }

    // The registry takes a bound fast interceptor's name from an instance of its class, as the object monitor's
    // collection rules bind theirs; it fell back to the class name when the instance was no method interceptor.
    @Test
    public void keepsTheNameThatABoundFastInterceptorGives() {
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CollectionAddInterceptor());

        assertEquals(new CollectionAddInterceptor().getName(),
                ((FastInterceptorClassRegistry) FastInterceptorClassRegistryBoot.getRegisteredImplementation())
                        .getInterceptorName(CollectionAddInterceptor.class));
    }

    /**
     * Records each begin and end call as a string. When nested is set, it also re-enters that
     * delegator from onMethodBegin.
     */
    static class RecordingInterceptor implements IFastMethodInterceptor {
        static final List<String> calls = new ArrayList<String>();
        static FastMethodInterceptorDelegatorImpl nested;
        /**
         * Holds what the re-entrant call returned so the test can check it after the outer call
         * finishes.
         */
        static Object nestedResult;

        public int getInterceptorId() {
            return ID;
        }

        public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                    int methodId) {
            calls.add("begin " + className + "." + methodName + " " + methodId);
            if (nested != null) {
                nestedResult = nested.safeOnMethodBegin(ID, 8, invokedObject, className, methodName, params);
            }
            return "begin";
        }

        public void onMethodEnd(Object state, Object invokedObject, String className, String methodName,
                                Object[] params, Throwable thrown, Object returnValue, int methodId) {
            calls.add("end " + className + "." + methodName + " state=" + state);
        }
    }
}
