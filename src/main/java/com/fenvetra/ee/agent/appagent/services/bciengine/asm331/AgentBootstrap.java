/*
 * Passes a class on unchanged, except for methods that CorruptionClassVisitor assigns a corruption
 * type. Each of those methods is wrapped in an adapter that alters its instructions as they stream
 * through. Callers can use isApplicable to check beforehand whether any rule names the class.
 * visitMethod looks each method up by class and method name.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.ClassAdapter;
import com.fenvetra.asm331.org.objectweb.asm.ClassVisitor;
import com.fenvetra.asm331.org.objectweb.asm.MethodAdapter;
import com.fenvetra.asm331.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm331.org.objectweb.asm.Opcodes;
import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InlineInterceptorDelegator;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.CorruptionClassVisitor;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.MethodCorruptor$CorruptionType;
import com.fenvetra.ee.agent.util.AgentLogger;

/**
 * Corrupts the methods of a class that the corruption rules name (ASM 3), the way the ASM 5 corruption visitor
 * does, to test the verification of instrumented code.
 */
class AgentBootstrap extends ClassAdapter {
    /**
     * Call owners are converted from slash form to dotted form before they are tested against this
     * prefix, so com/x/Foo is tested as com.x.Foo.
     */
    private static final String INTERCEPTOR_PACKAGE = InlineInterceptorDelegator.class.getPackage().getName();

    private final String className;
    private final AgentLogger logger;

    AgentBootstrap(String className, ClassVisitor cv, AgentLogger logger) {
        super(cv);
        this.className = className;
        this.logger = logger;
    }

    static boolean isApplicable(String className) {
        return CorruptionClassVisitor.hasRules(className);
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
        MethodCorruptor$CorruptionType corruption = CorruptionClassVisitor.corruptionOf(className, name);
        if (corruption == null) {
            return mv;
        }
        if (logger != null) {
            logger.info(className + '.' + name + ": " + corruption);
        }
        return new Corruptor(mv, corruption);
    }

    private static final class Corruptor extends MethodAdapter {
        private final MethodCorruptor$CorruptionType corruption;
        /**
         * Set after the first DUP insertion or array removal, so each of those happens only once
         * per method. The interceptor branch sets it but never tests it, so every matching call is
         * changed.
         */
        private boolean done;

        Corruptor(MethodVisitor mv, MethodCorruptor$CorruptionType corruption) {
            super(mv);
            this.corruption = corruption;
        }

        @Override
        public void visitMethodInsn(int opcode, String owner, String name, String desc) {
            if (!done && corruption == MethodCorruptor$CorruptionType.INSERT_EXTRA_DUP) {
                // The extra DUP is written just before the method's first call instruction.
                super.visitInsn(Opcodes.DUP);
                done = true;
            } else if (corruption == MethodCorruptor$CorruptionType.CORRUPT_CALL_TO_INTERCEPTOR
                    && owner.replace('/', '.').startsWith(INTERCEPTOR_PACKAGE)) {
                Type[] args = Type.getArgumentTypes(desc);
                if (args.length > 0) {
                    // Drops the last argument type, so (Ljava/lang/String;I)V becomes
                    // (Ljava/lang/String;)V while the pushed arguments stay as they are. A call
                    // with no arguments is left as it is.
                    Type[] fewer = new Type[args.length - 1];
                    System.arraycopy(args, 0, fewer, 0, fewer.length);
                    desc = Type.getMethodDescriptor(Type.getReturnType(desc), fewer);
                    done = true;
                }
            }
            super.visitMethodInsn(opcode, owner, name, desc);
        }

        @Override
        public void visitTypeInsn(int opcode, String type) {
            if (!done && corruption == MethodCorruptor$CorruptionType.REMOVE_CREATE_PARM_ARRAY
                    && opcode == Opcodes.ANEWARRAY) {
                // The first ANEWARRAY is not written, so its int count stays on the stack where
                // the array would have been.
                done = true;
                return;
            }
            super.visitTypeInsn(opcode, type);
        }
    }
}
