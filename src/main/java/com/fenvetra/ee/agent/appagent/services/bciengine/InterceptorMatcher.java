package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.util.List;

/**
 * A filter of a method's instructions: it says which kinds of instructions it records, rewrites the recorded run of
 * instructions at each label, and may replace method calls.
 */
public abstract class InterceptorMatcher {
    /**
     * Set once anything is changed and never cleared, so it covers every method this matcher has
     * filtered.
     */
    private boolean modified;

    /**
     * @return whether the instructions of the kind are recorded for the filter
     */
    public abstract boolean matches(String kind);

    public abstract boolean matchesAny();

    /**
     * @return true when the filter wrote the call in place of the given one
     */
    public abstract boolean matchesMethod(int opcode, String owner, String name, String desc,
            InstrumentationCallback callback, List items);

    /**
     * Rewrites the recorded instructions into the visitor.
     *
     * @return whether the code was changed
     */
    public abstract boolean apply(List items, Object visitor, String methodName, String methodDesc, AgentLogger logger,
            int line);

    public boolean accepts(String kind) {
        return matches(kind);
    }

    /**
     * Rewrites the instructions recorded at a label; only when that changed the code is this
     * matcher marked modified and the method reported, with kind 1 and this matcher's toString as
     * info.
     */
    public void process(List<PendingItem> items, MethodVisitor visitor, String methodName, String methodDesc,
            MarkerReporter reporter, int line) {
        if (apply(items, visitor, methodName, methodDesc, null, line)) {
            modified = true;
            reporter.report(methodName, methodDesc, toString(), 1, line);
        }
    }

    public boolean interceptMethodInsn(int opcode, String owner, String name, String desc,
            InstrumentationCallback callback, List<PendingItem> items) {
        // True means the replacement call is already written, so the caller must not write the
        // original call as well.
        boolean replaced = matchesMethod(opcode, owner, name, desc, callback, items);
        if (replaced) {
            modified = true;
        }
        return replaced;
    }

    public boolean isModified() {
        return modified;
    }
}
