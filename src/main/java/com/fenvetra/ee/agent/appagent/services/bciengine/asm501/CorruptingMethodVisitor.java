/*
 * An ASM method visitor that alters a method's bytecode in one of three ways chosen by
 * corruptionType. It can insert an extra DUP before the first method call, drop the last parameter
 * from the descriptor of calls to owners matching a prefix, or leave out the first ANEWARRAY. Each
 * kind sets its own flag once applied, and visitEnd checks the flag for the chosen kind and logs
 * an info message when it was not applied. fromName maps a name to one of the kinds without regard
 * to case.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.ee.agent.util.AgentLogger;

/**
 * Method visitor that deliberately corrupts the bytecode of a method in one of
 * several ways and logs when the requested corruption could not be applied.
 */
class CorruptingMethodVisitor extends MethodVisitor {
    /**
     * Fixed for the visitor's lifetime, so a single kind of corruption is applied per method.
     */
    private final MethodCorruptor$CorruptionType corruptionType;
    /**
     * This flag and the two below are set once their corruption has been applied; visitEnd reads
     * them to report a corruption that did not happen.
     */
    private boolean dupInserted;
    private final CorruptionClassVisitor methodInfo;
    private final AgentLogger log;
    private boolean arrayCreated;
    private boolean interceptorCalled;
    private final String methodName;

    CorruptingMethodVisitor(String methodName, MethodCorruptor$CorruptionType corruptionType, MethodVisitor methodVisitor,
                    AgentLogger log,
                    CorruptionClassVisitor methodInfo) {
        super(Opcodes.ASM5, methodVisitor);
        this.corruptionType = corruptionType;
        this.log = log;
        this.methodName = methodName;
        this.methodInfo = methodInfo;
        // A missing logger or class visitor only skips this message here.
        if (log != null && methodInfo != null) {
            log.info(strings[2] + methodName + strings[0] + methodInfo.getClassName() + strings[1] +
                  corruptionType.toString());
        }

    }

    @Override
    public void visitMethodInsn(int opcode, String owner, String name, String desc) {
        // The DUP is emitted before the first call instruction, so it copies the top stack value,
        // which for a call with arguments is its last argument, and leaves the stack out of
        // balance.
        if (corruptionType == MethodCorruptor$CorruptionType.INSERT_EXTRA_DUP) {
            if (!dupInserted) {
                // inserting a dup corruption at the first method call
                super.visitInsn(Opcodes.DUP);
                dupInserted = true;
                if (ControlFlags.flag == 0) {
                    super.visitMethodInsn(opcode, owner, name, desc);
                    return;
                }
            } else {
                // just pass it along
                super.visitMethodInsn(opcode, owner, name, desc);
                return;
            }
        }
        // Matches static or virtual calls whose owner, with slashes turned into dots, starts with
        // the prefix in strings[6]; every matching call is stripped, not only the first.
        boolean interceptorMatched = (corruptionType == MethodCorruptor$CorruptionType.CORRUPT_CALL_TO_INTERCEPTOR &&
                                      (opcode == Opcodes.INVOKESTATIC || opcode == Opcodes.INVOKEVIRTUAL) &&
                                      owner.replace('/', '.').startsWith(strings[6]));
        if (interceptorMatched) {

            // strip off the last paramater to this method invocation
            desc = stripLastArgument(desc);
            // The caller still pushes every argument, so the values on the stack no longer line up
            // with the shortened descriptor.
            interceptorCalled = true;
        }
        super.visitMethodInsn(opcode, owner, name, desc);
    }

    /**
     * Strips the last argument in a method descriptor.  This causes a corruption by removing
     * the last parameter to this method.
     *
     * @param desc the descriptor to strip the last param from
     * @return the new descriptor
     */
    private static String stripLastArgument(String desc) {
        String corrupted = desc;
        Type[] argTypes = Type.getArgumentTypes(desc);
        Type returnType = Type.getReturnType(desc);
        // Example: (ILjava/lang/String;)V becomes (I)V, and (J)V becomes ()V with the copy skipped
        // for the empty array; ()V is returned unchanged.
        if (argTypes.length >= 1) {
            Type[] newArgTypes = new Type[argTypes.length - 1];
            if (newArgTypes.length > 0) {
                System.arraycopy(argTypes, 0, newArgTypes, 0, argTypes.length - 1);
            }
            corrupted = Type.getMethodDescriptor(returnType, newArgTypes);
        }
        return corrupted;
    }

    @Override
    public void visitTypeInsn(int i, String type) {
        // Only the first ANEWARRAY is dropped; without it the array length stays on the stack
        // where the array reference was expected.
        if (corruptionType == MethodCorruptor$CorruptionType.REMOVE_CREATE_PARM_ARRAY &&
            i == Opcodes.ANEWARRAY && !arrayCreated) {
            // we won't pass along the ANEWARRAY since we are removing the array creation
            arrayCreated = true; // marking the array creation for assurance
        } else {
            super.visitTypeInsn(i, type);
            if (ControlFlags.flag == 0) return;
            arrayCreated = true; // marking the array creation for assurance
        }
    }

    /**
     * Returns the first kind in VALID_CORRUPTIONS whose name matches ignoring case, or null for an
     * unknown or null name.
     */
    static MethodCorruptor$CorruptionType fromName(String name) {
        MethodCorruptor$CorruptionType ret = null;
        MethodCorruptor$CorruptionType[] valid = VALID_CORRUPTIONS;
        for (MethodCorruptor$CorruptionType v : valid) {
            if (v.toString().equalsIgnoreCase(name)) {
                ret = v;
                break;
            }
        }
        return ret;
    }

    public void visitEnd() {
        // Verify that the corruption occured
        if ((corruptionType == MethodCorruptor$CorruptionType.REMOVE_CREATE_PARM_ARRAY && !arrayCreated) ||
            (corruptionType == MethodCorruptor$CorruptionType.CORRUPT_CALL_TO_INTERCEPTOR && !interceptorCalled) ||
            (corruptionType == MethodCorruptor$CorruptionType.INSERT_EXTRA_DUP && !dupInserted)) {
            log.info(new StringBuilder().append(strings[4]).append(corruptionType.toString())
                    .append(strings[5]).append(methodName).append(strings[0]).append(methodInfo.getClassName())
                    .append(strings[3])
                    .toString());
        }
    }

    /**
     * The kinds fromName can return, and the only ones the visitor acts on.
     */
    private static MethodCorruptor$CorruptionType[] VALID_CORRUPTIONS = new MethodCorruptor$CorruptionType[]{
            MethodCorruptor$CorruptionType.INSERT_EXTRA_DUP,
            MethodCorruptor$CorruptionType.CORRUPT_CALL_TO_INTERCEPTOR,
            MethodCorruptor$CorruptionType.REMOVE_CREATE_PARM_ARRAY
    };

    private static final String[] strings;
    static {
        // Builds the log text and the interceptor owner prefix, XORing each character with a key
        // that cycles through five values by position.
        String[] s = new String[7];
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; l > i; i++) {
                c[i] = (char) (c[i] ^ (i % 5 == 0 ? 62 : i % 5 == 1 ? 61 : i % 5 == 2 ? 115 : i % 5 == 3 ? 23 : 77));
            }
            s[0] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; l > i; i++) {
                c[i] = (char) (c[i] ^ (i % 5 == 0 ? 62 : i % 5 == 1 ? 61 : i % 5 == 2 ? 115 : i % 5 == 3 ? 23 : 77));
            }
            s[1] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; l > i; i++) {
                c[i] = (char) (c[i] ^ (i % 5 == 0 ? 62 : i % 5 == 1 ? 61 : i % 5 == 2 ? 115 : i % 5 == 3 ? 23 : 77));
            }
            s[2] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; l > i; i++) {
                c[i] = (char) (c[i] ^ (i % 5 == 0 ? 62 : i % 5 == 1 ? 61 : i % 5 == 2 ? 115 : i % 5 == 3 ? 23 : 77));
            }
            s[3] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; l > i; i++) {
                c[i] = (char) (c[i] ^ (i % 5 == 0 ? 62 : i % 5 == 1 ? 61 : i % 5 == 2 ? 115 : i % 5 == 3 ? 23 : 77));
            }
            s[4] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; l > i; i++) {
                c[i] = (char) (c[i] ^ (i % 5 == 0 ? 62 : i % 5 == 1 ? 61 : i % 5 == 2 ? 115 : i % 5 == 3 ? 23 : 77));
            }
            s[5] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; l > i; i++) {
                c[i] = (char) (c[i] ^ (i % 5 == 0 ? 62 : i % 5 == 1 ? 61 : i % 5 == 2 ? 115 : i % 5 == 3 ? 23 : 77));
            }
            s[6] = new String(c).intern();
        }
        strings = s;
    }
}
