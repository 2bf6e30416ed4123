/*
 * Base transformer that inlines instruction sequences into the method being rewritten and acts as
 * the host those instructions query while emitting. `beginMethod` records the target method and
 * parses its argument types. `emitMethodEntry` and each `emitOpcode` call then ask the subclass
 * for a step, bind its instructions to this host with `prepare`, and write them through the
 * emitter. A `TransformException` from either path sets `failed` and is logged instead of
 * propagating. A typed local and a `Throwable` local are allocated on first request and reused
 * afterwards. The handler start and return index set by callers enable the throw and return hooks.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.ee.agent.appagent.services.bciengine.CachingClassWriter;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstructionOwner;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.TransformException;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.TryCatchBlock;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.AgentLogger;

public abstract class AbstractInlineTransformer
        implements InstructionHost, InstructionOwner {
    protected String className;
    protected String methodName;
    protected String methodDescriptor;
    protected int modifiers;
    protected CodeEmitter emitter;
    protected MethodInfo methodInfo;
    protected CachingClassWriter classContext;
    /**
     * Set when any step throws `TransformException`; nothing here resets it.
     */
    protected boolean failed;
    /**
     * True only while the current opcode is 176 (`ARETURN`) and a return index has been set.
     */
    protected boolean returnHooked;
    /**
     * True only while the current opcode is 191 (`ATHROW`) and a handler start has been set.
     */
    protected boolean throwHooked;
    protected int lastLocal;
    /**
     * A value of -1 means no handler start has been given, which keeps `throwHooked` false.
     */
    protected int handlerStart = -1;
    /**
     * A value of -1 means no return index has been given, which keeps `returnHooked` false.
     */
    protected int returnIndex = -1;
    protected int opcode;
    /**
     * A value of -1 means the slot has not been allocated yet.
     */
    protected int typeLocal = -1;
    protected int throwableLocal = -1;
    protected Type[] argumentTypes;
    protected AgentLogger logger;

    protected AbstractInlineTransformer(CachingClassWriter classContext) {
        this.classContext = classContext;
    }

    public void beginMethod(String className, String methodName, String methodDescriptor,
                            int modifiers, CodeEmitter emitter, MethodInfo methodInfo,
                            AgentLogger logger) {
        int flag = InlineInstruction.debugFlag;
        // Stored dotted, as in `java.lang.String`, while the other names stay as passed.
        this.className = className.replace('/', '.');
        this.methodName = methodName;
        this.methodDescriptor = methodDescriptor;
        this.modifiers = modifiers;
        this.emitter = emitter;
        this.methodInfo = methodInfo;
        this.logger = logger;
        // For example, the descriptor `(ILjava/lang/String;)V` gives `[int, String]`.
        this.argumentTypes = Type.getArgumentTypes(methodDescriptor);
        if (flag != 0) {
            AFastMethodInterceptor.controlToggle = !AFastMethodInterceptor.controlToggle;
        }
    }

    public int getContextDepth() {
        return methodInfo.getContextDepth();
    }

    protected abstract InlineStep createEntryStep();

    protected abstract InlineStep createOpcodeStep(int opcode);

    public abstract TryCatchBlock[] getTryCatchBlocks();

    public abstract void applyIndices(int[] indices);

    public void emitMethodEntry() {
        try {
            InlineStep step = createEntryStep();
            // A null step means the subclass has nothing to inline here.
            if (step != null) {
                // `prepare` runs before `emit` so each instruction has its host;
                // `BlockInstruction` emits nothing without one.
                step.prepare();

                step.emit(this.emitter);
            }

        } catch (TransformException exp) {
            this.failed = true;
            this.logger.error(exp);
        }
    }

    public void emitOpcode(int opcode) {
        int flag = InlineInstruction.debugFlag;
        try {
            // Stored before the step is built so instructions that read `getOpcode` during emit
            // see the current opcode.
            this.opcode = opcode;

            if ((this.opcode == 176) && (this.returnIndex >= 0)) {
                this.returnHooked = true;
                if (flag != 0) {
                    this.returnHooked = false;
                }
            } else {
                this.returnHooked = false;
            }

            if ((this.opcode == 191) && (this.handlerStart >= 0)) {
                this.throwHooked = true;
                if (flag != 0) {
                    this.throwHooked = false;
                }
            } else {
                this.throwHooked = false;
            }

            InlineStep step = createOpcodeStep(opcode);
            if (step != null) {
                step.prepare();

                step.emit(this.emitter);
            }

        } catch (TransformException exp) {
            this.failed = true;
            this.logger.error(exp);
        }
    }

    /**
     * @return the step that writes the instructions, placed by this transformer, where the method is now
     */
    protected InlineStep createStep(final InlineInstruction[] instructions) {
        // The instruction array is captured as given; `prepare` must be called before `emit` so
        // host-dependent instructions can write output.
        return new InlineStep() {
            public void prepare() {
                for (InlineInstruction instruction : instructions) {
                    instruction.setHost(AbstractInlineTransformer.this);
                }
            }

            public void emit(CodeEmitter target) {
                for (InlineInstruction instruction : instructions) {
                    instruction.emit(target);
                }
            }
        };
    }

    public void setLastLocal(int lastLocal) {
        this.lastLocal = lastLocal;
    }

    public void setHandlerStart(int handlerStart) {
        this.handlerStart = handlerStart;
    }

    public void setReturnIndex(int returnIndex) {
        this.returnIndex = returnIndex;
    }

    public int getOpcode() {
        return this.opcode;
    }

    /**
     * The first call fixes both the slot and its type; later calls return the same slot whatever
     * type they pass. For example, `allocateLocal(INT)` followed by `allocateLocal(LONG)` yields
     * one slot typed `int`.
     */
    public int allocateLocal(Type type) {
        if (this.typeLocal == -1) {
            this.typeLocal = this.emitter.newLocal(type);
        }

        return this.typeLocal;
    }

    public int getThrowableLocal() {
        // Allocated on first request, then shared by every later caller.
        if (this.throwableLocal == -1) {
            this.throwableLocal = this.emitter.newLocal(Type.getType(Throwable.class));
        }

        return this.throwableLocal;
    }

    public int getHandlerStart() {
        return this.handlerStart;
    }

    public int getTypeLocal() {
        return this.typeLocal;
    }

    public boolean isThrowHooked() {
        return this.throwHooked;
    }

    public boolean isReturnHooked() {
        return this.returnHooked;
    }

    public int getReturnIndex() {
        return this.returnIndex;
    }

    public CodeEmitter getEmitter() {
        return this.emitter;
    }

    public CachingClassWriter getClassContext() {
        return this.classContext;
    }

    public int getModifiers() {
        return this.modifiers;
    }

    public int getMaxLocals() {
        return this.emitter.getMaxLocals();
    }

    public Type[] getArgumentTypes() {
        return this.argumentTypes;
    }
}
