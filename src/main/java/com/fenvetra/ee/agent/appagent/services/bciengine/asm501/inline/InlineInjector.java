package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline;

import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.ee.agent.appagent.services.bciengine.CachingClassWriter;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.InlineVariable;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.TemplateHook;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.util.List;

/**
 * Writes an interceptor's code into one method at a time: the hook of the method has it write its entry code, and
 * its code at each exit (with the method's result or thrown exception kept in a local of their own).
 */
public abstract class InlineInjector implements InlineComponent {
    private static final Type OBJECT = Type.getType(Object.class);
    private static final Type THROWABLE = Type.getType(Throwable.class);
    /**
     * The stack that an interceptor call of the injected code takes: its nine arguments over a wide result.
     */
    private static final int CALL_STACK = 11;

    /**
     * The interceptor that the code calls; null for none.
     */
    protected final CachingClassWriter interceptorConfig;
    /**
     * Null until initialize runs.
     */
    protected Ids interceptionIds;
    protected String className;
    protected String methodName;
    protected String methodDescriptor;
    protected int methodAccess;
    protected TemplateHook methodWriter;
    protected MethodInfo methodInfo;
    protected AgentLogger logger;
    /**
     * Both stay -1 until enter gives them locals, and initialize resets them for each method.
     */
    private int throwableIndex = -1;
    private int returnValueIndex = -1;

    protected InlineInjector(CachingClassWriter interceptorConfig) {
        this.interceptorConfig = interceptorConfig;
    }

    /**
     * Readies the injector for the method that the hook writes.
     */
    public void initialize(String className, String name, String descriptor, int access, TemplateHook hook,
            MethodInfo methodInfo, AgentLogger logger) {
        this.className = className.replace('/', '.');
        this.methodName = name;
        this.methodDescriptor = descriptor;
        this.methodAccess = access;
        this.methodWriter = hook;
        this.methodInfo = methodInfo;
        this.logger = logger;
        // The hook's id as of this call: -1 unless the hook has already instrumented the method.
        // An id set later is not seen here.
        this.interceptionIds = new Ids(interceptorConfig == null ? -1 : interceptorConfig.getInterceptorId(),
                hook.getMethodId());
        throwableIndex = -1;
        returnValueIndex = -1;
    }

    /**
     * Readies the injector for the method and has the hook apply it.
     */
    public void instrumentMethod(String className, String methodName, String methodDesc, int classFileVersion,
            TemplateHook hook, MethodInfo methodInfo, AgentLogger logger) {
        // The access flags come from methodInfo, not from the hook.
        initialize(className, methodName, methodDesc, methodInfo.getAccess(), hook, methodInfo, logger);
        // Must happen before the hook writes its entry; if it does not, enter never runs and exit
        // would store into local -1.
        hook.addInjector(this);
    }

    protected abstract InlineCode createEnterCode();

    protected abstract InlineCode createExitCode(int opcode);

    /**
     * @return the local variables that the injected code needs in the method
     */
    public InlineVariable[] getDynamicVariables() {
        // A new, empty array on each call.
        return new InlineVariable[0];
    }

    /**
     * Takes the indexes of the locals that the method gave the dynamic variables.
     */
    public void assignVariableIndexes(int[] variableIndexes) {
    }

    /**
     * Adds the values that the injected calls hand on to the interceptor after the call's own.
     */
    protected void addTemplateArgs(List<AdvancedAverageAggregator> args) {
    }

    /**
     * @return the locals of the instrumented method, with those that the injector added
     */
    public int getMaxLocals() {
        // The return value local is given out last in enter, so index 7 gives 8; before enter this
        // gives 0.
        return returnValueIndex + 1;
    }

    public int getMaxStack() {
        return CALL_STACK;
    }

    protected int getThrowableIndex() {
        return throwableIndex;
    }

    protected int getReturnValueIndex() {
        return returnValueIndex;
    }

    /**
     * Writes the entry code: the dynamic variables get their locals first.
     */
    public void enter() {
        InlineVariable[] variables = getDynamicVariables();
        int[] indexes = new int[variables.length];
        for (int i = 0; i < variables.length; i++) {
            indexes[i] = methodWriter.newLocal(variables[i].getType());
        }
        assignVariableIndexes(indexes);
        // Given out after the dynamic variables and before the return value local, which must stay
        // last for getMaxLocals.
        throwableIndex = methodWriter.newLocal(THROWABLE);
        returnValueIndex = methodWriter.newLocal(OBJECT);
        runEntryActions();
        emit(createEnterCode());
    }

    /**
     * Runs what the injector does to the method at its entry, before the entry code.
     */
    public void runEntryActions() {
    }

    /**
     * Runs what the injector does to the method at an exit, after the exit code.
     */
    public void runExitActions() {
    }

    /**
     * Writes the exit code for the return or throw instruction of the opcode, which follows it.
     */
    public void exit(int opcode) {
        if (opcode == Opcodes.ATHROW) {
            // The copy goes to the local; the original stays on the stack for the throw.
            methodWriter.dup();
            methodWriter.storeLocal(throwableIndex);
        } else if (opcode == Opcodes.RETURN) {
            // A void return stores null, so the exit code always reads a set local.
            methodWriter.visitInsn(Opcodes.ACONST_NULL);
            methodWriter.storeLocal(returnValueIndex);
        } else {
            Type returnType = Type.getReturnType(methodDescriptor);
            if (returnType.getSize() == 2) {
                methodWriter.dup2();
            } else {
                methodWriter.dup();
            }
            // A long result, for example, is duplicated with dup2 and boxed into a Long before it
            // is stored.
            methodWriter.box(returnType);
            methodWriter.storeLocal(returnValueIndex);
        }
        emit(createExitCode(opcode));
        // Exit actions follow the exit code, while entry actions come before the entry code.
        runExitActions();
    }

    private void emit(InlineCode code) {
        // A null from createEnterCode or createExitCode writes nothing.
        if (code != null) {
            code.emit(methodWriter);
        }
    }

    /**
     * The ids that the injected calls pass: the interceptor's and the method's.
     */
    public static final class Ids {
        private final int interceptorId;
        private final int methodId;

        Ids(int interceptorId, int methodId) {
            this.interceptorId = interceptorId;
            this.methodId = methodId;
        }

        public int getInterceptorId() {
            return interceptorId;
        }

        public int getMethodId() {
            return methodId;
        }
    }
}
