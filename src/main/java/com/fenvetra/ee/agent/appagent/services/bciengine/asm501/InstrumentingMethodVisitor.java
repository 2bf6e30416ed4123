/*
 * Sits in an ASM method visitor chain and records selected instructions as PendingItem entries so
 * that interceptors can examine short straight-line runs of bytecode. The constructor folds the
 * interceptors offered by InterceptorProvider bindings into one filter. Each visited var, ldc,
 * type, field or method instruction is recorded when the filter accepts its kind, then passed on.
 * At every label the recorded run is handed to the filter together with the current source line,
 * and its items are released. A method call that the filter intercepts is not forwarded and marks
 * the method as modified.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.Label;
import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationCallback;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorProvider;
import com.fenvetra.ee.agent.appagent.services.bciengine.PendingItem;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;

import java.util.ArrayList;
import java.util.List;

public class InstrumentingMethodVisitor
        extends ControlFlags implements InstrumentationCallback {

    /**
     * Kind tags for recorded instructions: index 0 var, 1 ldc, 2 field, 3 type, 4 method; the same
     * tag goes to filter.accepts and into the item.
     */
    private static final String[] STRINGS = { decode(""), decode(""), decode(""), decode(""), decode("") };

    /**
     * Shared default filter built with a null list, kept when no binding yields an interceptor.
     */
    private static final CompositeInterceptor NO_OP_FILTER = new CompositeInterceptor(null);

    /**
     * Instructions recorded since the last label; handed to releaseAll at each label and passed to
     * interceptMethodInsn so an interceptor sees the run leading up to a call.
     */
    private final List<PendingItem> recordedInsns = new ArrayList<PendingItem>();
    private final String methodName;
    private final String methodDesc;
    private final AgentServices context;
    private InterceptorMatcher filter = NO_OP_FILTER;
    /**
     * Set when any method call is intercepted and never reset, so isModified stays true
     * afterwards.
     */
    private boolean instrumented = false;
    /**
     * Last line number seen, 0 until the first visitLineNumber; attached to processing and to
     * reports.
     */
    private int currentLine;

    protected InstrumentingMethodVisitor(MethodVisitor mv, int access, String name, String desc, String signature,
                                           AgentServices context, InterceptorBinding[] interceptors) {
        // The superclass receives the reporter and the settings looked up for this method's name
        // and descriptor.
        super(mv, access, name, desc, signature, context.getReporter(), context.getMethodSettings(name, desc));
        methodName = name;
        methodDesc = desc;
        this.context = context;

        List<InterceptorMatcher> activeInterceptors = new ArrayList<InterceptorMatcher>();
        // Bindings that are not InterceptorProvider instances, or whose provider returns null,
        // contribute nothing.
        for (InterceptorBinding i : interceptors) {
            if (i instanceof InterceptorProvider) {
                InterceptorMatcher interceptor = ((InterceptorProvider)i).getInterceptor();
                if (interceptor != null) {
                    activeInterceptors.add(interceptor);
                }
            }
        }

        // Several interceptors are wrapped in one composite, and a single interceptor is used
        // directly without a wrapper.
        if (activeInterceptors.size() > 1) {
            filter = new CompositeInterceptor(activeInterceptors);
        } else if (activeInterceptors.size() == 1) {
            filter = activeInterceptors.get(0);
        }
    }

    // Decodes an XOR-obfuscated string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void visitLabel(Label label) {
        // A label ends the straight-line run, so the recorded items are processed and released
        // before the label is passed down the chain; an empty list skips both.
        if (recordedInsns.size() > 0) {
            filter.process(recordedInsns, this, methodName, methodDesc, this.context.getReporter(), currentLine);
            PendingItem.releaseAll(recordedInsns);
        }
        super.visitLabel(label);
    }

    @Override
    public void visitVarInsn(int opcode, int var) {
        if (filter.accepts(STRINGS[0])) {
            recordedInsns.add(PendingItem.create(STRINGS[0], opcode, var));
        }
        super.visitVarInsn(opcode, var);
    }

    @Override
    public void visitLdcInsn(Object cst) {
        if (filter.accepts(STRINGS[1])) {
            // ldc has no opcode argument, so Integer.MIN_VALUE fills the item's opcode slot.
            recordedInsns.add(PendingItem.create(STRINGS[1], Integer.MIN_VALUE, cst));
        }
        super.visitLdcInsn(cst);
    }

    /**
     * Callback that lets interceptors report a finding against this method, tagged with the
     * current source line.
     */
    public void report(String info) {
        context.getReporter().report(methodName, methodDesc, info, 0, currentLine);
    }

    @Override
    public void visitTypeInsn(int opcode, String desc) {
        if (filter.accepts(STRINGS[3])) {
            recordedInsns.add(PendingItem.create(STRINGS[3], opcode, desc));
        }
        super.visitTypeInsn(opcode, desc);
    }

    @Override
    public void visitFieldInsn(int opcode, String owner, String name, String desc) {
        if (filter.accepts(STRINGS[2])) {
            recordedInsns.add(PendingItem.create(STRINGS[2], opcode, owner, name, desc));
        }
        super.visitFieldInsn(opcode, owner, name, desc);
    }

    @Override
    public void visitMethodInsn(int opcode, String owner, String name, String desc) {
        // The call is recorded before interception, so when its kind is accepted the list given to
        // interceptMethodInsn already ends with this call.
        if (filter.accepts(STRINGS[4])) {
            recordedInsns.add(PendingItem.create(STRINGS[4], opcode, owner, name, desc));
        }

        // A true result means the filter took the call over, so the original instruction is not
        // forwarded downstream.
        if (!filter.interceptMethodInsn(opcode, owner, name, desc, this, recordedInsns)) {
            super.visitMethodInsn(opcode, owner, name, desc);
        } else {
            instrumented = true;
        }
    }

    @Override
    public void visitLineNumber(int line, Label start) {
        currentLine = line;
        super.visitLineNumber(line, start);
    }

    @Override
    public void visitMethodInsn(int opcode, String owner, String name, String desc, boolean isInterface) {
        if (filter.accepts(STRINGS[4])) {
            recordedInsns.add(PendingItem.create(STRINGS[4], opcode, owner, name, desc));
        }

        if (!filter.interceptMethodInsn(opcode, owner, name, desc, this, recordedInsns)) {
            super.visitMethodInsn(opcode, owner, name, desc, isInterface);
        } else {
            instrumented = true;
        }
    }

    /**
     * True if the filter reports changes of its own or any call was intercepted here.
     */
    public boolean isModified() {
        return filter.isModified() || instrumented;
    }
}
