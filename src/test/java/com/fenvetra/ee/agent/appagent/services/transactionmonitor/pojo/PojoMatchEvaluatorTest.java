/*
 * Checks that PojoMatchEvaluator matches an invocation against a POJO rule, here class EQUALS
 * java/util/ArrayList and method EQUALS add or STARTSWITH remove, and that it builds a name from
 * the rule's split operations. Each invocation is a ThreadTransactionState carrying a
 * MethodExecutionEnvironment built by call().
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThreadTransactionState;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig;
import java.util.ArrayList;
import java.util.LinkedList;
import org.junit.Test;

public class PojoMatchEvaluatorTest {

    private final PojoMatchEvaluator evaluator = new PojoMatchEvaluator();

    /**
     * The class pattern is written with slashes while call() passes dotted names, and the
     * assertions show the two forms still match. Because JUnit makes a new instance per test, the
     * split config set on this rule in one test does not reach the other.
     */
    private final POJOMatchRule rule = new POJOMatchRule(POJOMatchType.MATCHES_CLASS,
            new StringMatch(StringMatchType.EQUALS, "java/util/ArrayList"), new StringMatch[] {
                new StringMatch(StringMatchType.EQUALS, "add"), new StringMatch(StringMatchType.STARTSWITH, "remove")});

    @Test
    public void ruleAcceptsItsClassWithAnyListedMethod() {
        assertTrue(evaluator.matches(call(new ArrayList<Object>(), "java.util.ArrayList", "add"), rule, "", true));
        // "removeAll" matches through the STARTSWITH "remove" pattern.
        assertTrue(evaluator.matches(call(new ArrayList<Object>(), "java.util.ArrayList", "removeAll"), rule, "", true));
        // "size" fails both method patterns.
        assertFalse(evaluator.matches(call(new ArrayList<Object>(), "java.util.ArrayList", "size"), rule, "", true));
        assertFalse(evaluator.matches(call(new LinkedList<Object>(), "java.util.LinkedList", "add"), rule, "", true));
        // A null invoked object still matches, so the class is judged by the name passed in and
        // not by the instance.
        assertTrue(evaluator.matches(call(null, "java.util.ArrayList", "add"), rule, "", true));
        assertFalse(evaluator.matches(call(null, "java.util.LinkedList", "add"), rule, "", true));
    }

    @Test
    public void nameIsSplitByTheConfiguredOperations() {
        final ThreadTransactionState state = call("gold", "java.lang.String", "trim");
        // With no split config, no name is built and the result is null.
        assertNull(evaluator.buildName(state, rule, "trim", null));

        rule.setSplitConfig(new SplitConfig[] {split(0)});
        // A single operation of type 0 still yields null.
        assertNull(evaluator.buildName(state, rule, "trim", null));

        rule.setSplitConfig(new SplitConfig[] {split(2), split(0), split(7)});
        final String separator = PojoMatchEvaluator.SEPARATOR;
        // With three operations, the name is their parts in order, joined by SEPARATOR: "trim",
        // "gold", "trim". "gold" can only come from the invoked object, so it is the type-0 part.
        assertEquals("trim" + separator + "gold" + separator + "trim", evaluator.buildName(state, rule, "trim", null));
    }

    private static SplitConfig split(int type) {
        // Only the operation type is set; every other field keeps its default.
        final SplitConfig config = new SplitConfig();
        config.setSplitOperationType(type);
        return config;
    }

    private static ThreadTransactionState call(Object invoked, String className, String methodName) {
        final ThreadTransactionState state = new ThreadTransactionState();
        // The call carries no arguments.
        state.setInvocation(new MethodExecutionEnvironment(invoked, className, methodName, new Object[0]));
        return state;
    }
}
