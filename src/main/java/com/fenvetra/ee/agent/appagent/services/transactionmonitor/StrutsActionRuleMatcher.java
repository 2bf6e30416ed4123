/*
 * Decides whether a Struts request matches a transaction rule by checking up to three optional
 * criteria in a fixed order: action class, action name, then method name. A criterion the rule
 * leaves null is skipped, and a criterion that is present must match or the result is false at
 * once. A per-call flag records whether any criterion actually matched, so the overall result is
 * true only when nothing failed and at least one criterion was configured. Exceptions thrown
 * during matching count as no match.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts.StrutsActionMatchRule;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.atomic.AtomicReference;

public class StrutsActionRuleMatcher implements ClassMatchRule {
    private static final Logger log;
    /**
     * Debug message fragments; index 0 sits between a pattern and the value it is tested against.
     */
    private static final String[] strings = {unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars(""))};

    static {
        log = Logger.getLogger(unmask(toMaskedChars("")));
    }

    public boolean matches(final InterceptorState requestState, final IMatchPointRule matchPointRule, final String className, final boolean isEntryPoint) {
        // A fresh flag starting at false for each call, so no match state carries over between
        // calls.
        final AtomicReference<Boolean> matchCondition = new AtomicReference<Boolean>(false);

        // The casts run outside matchAction's try block, so a state or rule of another type throws
        // ClassCastException to the caller instead of returning false.
        return matchAction(
                (StrutsActionContext) requestState,
                (StrutsActionMatchRule) matchPointRule,
                matchCondition);
    }

    public boolean matchAction(
            final StrutsActionContext requestState,
            final StrutsActionMatchRule strutsActionMatchRule,
            final AtomicReference<Boolean> matchCondition) {
        try {
            // Match action class
            if (!matchActionClass(requestState, strutsActionMatchRule, matchCondition)) {
                return false;
            }

            // Match action name
            if (!matchActionName(requestState, strutsActionMatchRule, matchCondition)) {
                return false;
            }

            // Match method name
            if (!matchMethodName(requestState, strutsActionMatchRule, matchCondition)) {
                return false;
            }
        } catch (Exception e) {
            // Any exception from the pattern matchers or getters is treated as a non-match.
            return false;
        }

        // Example: a rule with only action name "login" against action "login" passes the class
        // check without setting the flag, sets it in the name check and skips the method check,
        // giving true. A rule with all three criteria null gives false.
        return matchCondition.get().booleanValue() ? true : false;
    }

    private boolean matchActionClass(final StrutsActionContext requestState, final StrutsActionMatchRule strutsActionMatchRule, final AtomicReference<Boolean> matchCondition) {
        // A null criterion means the rule places no condition on the action class.
        if (strutsActionMatchRule.getActionClassName() != null) {
            if (log.isDebugEnabled()) {
                log.debug(strings[5] + strutsActionMatchRule.getActionClassName().getMatchPattern() + strings[0] + requestState.getActionClassName());
            }

            // On a mismatch the method returns before the flag is set, and matchAction then
            // returns false.
            if (!strutsActionMatchRule.getActionClassName().matchString(requestState.getActionClassName())) {
                return false;
            }

            // The flag is set only after a successful match, which is what lets matchAction tell a
            // matched rule from an empty one.
            matchCondition.set(true);
            if (log.isDebugEnabled()) {
                log.debug(strings[6] + requestState.getActionClassName());
            }
        }

        return true;
    }

    private boolean matchActionName(final StrutsActionContext requestState, final StrutsActionMatchRule strutsActionMatchRule, final AtomicReference<Boolean> matchCondition) {
        // Same pattern as the class check, applied to the action name.
        if (strutsActionMatchRule.getActionName() != null) {
            if (log.isDebugEnabled()) {
                log.debug(strings[4] + strutsActionMatchRule.getActionName().getMatchPattern() + strings[0] + requestState.getActionName());
            }

            if (!strutsActionMatchRule.getActionName().matchString(requestState.getActionName())) {
                return false;
            }

            matchCondition.set(true);
            if (log.isDebugEnabled()) {
                log.debug(strings[3] + requestState.getActionName());
            }
        }

        return true;
    }

    private boolean matchMethodName(final StrutsActionContext requestState, final StrutsActionMatchRule strutsActionMatchRule, final AtomicReference<Boolean> matchCondition) {
        // Same pattern again, applied to the method name; this is the last criterion checked.
        if (strutsActionMatchRule.getMethodName() != null) {
            if (log.isDebugEnabled()) {
                log.debug(strings[1] + strutsActionMatchRule.getMethodName().getMatchPattern() + strings[0] + requestState.getMethodName());
            }

            if (!strutsActionMatchRule.getMethodName().matchString(requestState.getMethodName())) {
                return false;
            }

            matchCondition.set(true);
            if (log.isDebugEnabled()) {
                log.debug(strings[2] + requestState.getMethodName());
            }
        }

        return true;
    }

    // First step of the string decoding: single-character strings get an extra mask on their only char.
    private static char[] toMaskedChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length == 1) {
            // A one-character input is XORed here and again in unmask, so it gets two masks
            // instead of one.
            cs[0] ^= 0x45;
        }
        return cs;
    }

    // Second step of the string decoding: XOR with a repeating five-value key.
    private static String unmask(char[] cs) {
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 69;
                    break;
            }
            // The key cycles with the index mod 5; XOR undoes itself, so the same routine both
            // masks and unmasks.
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }
}
