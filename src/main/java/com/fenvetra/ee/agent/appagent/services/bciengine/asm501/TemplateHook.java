/*
 * Instruments one method as ASM streams it. Annotation class names are gathered first. At code
 * start the bindings are matched against the method, and if any match, the method is registered
 * for an id, a MethodDispatcher is registered under a negative id, the boxed arguments go into a
 * local, and the entry call is emitted. Normal returns emit an exit call with the boxed result.
 * visitMaxs adds a catch-all handler that reports the throwable and rethrows it. Added injectors
 * write their own code after these calls. At run time, MethodDispatcher pairs each begin with its
 * end through a per-thread stack.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.AnnotationVisitor;
import com.fenvetra.asm501.org.objectweb.asm.Label;
import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.asm501.org.objectweb.asm.commons.AdviceAdapter;
import com.fenvetra.asm501.org.objectweb.asm.commons.Method;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IInlineInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IMethodInterceptorDelegator;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InlineInterceptorDelegator;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.MethodInterceptorDelegatorFactoryImpl;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.InlineInjector;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Instruments one method for the bindings whose rules match it: on entry, and on each exit (return or throw), the
 * method calls the inline interceptor delegator with its id, receiver, class, name and arguments (and its result
 * or error), as an inline template's interceptor code does; the engine registers, under an id of the method, the
 * dispatcher that hands the call to the bindings' interceptors.
 */
public class TemplateHook extends AdviceAdapter {
    private static final Type DELEGATOR = Type.getType(InlineInterceptorDelegator.class);
    private static final Type OBJECT_ARRAY = Type.getType(Object[].class);
    private static final Type OBJECT = Type.getType(Object.class);
    private static final Type THROWABLE = Type.getType(Throwable.class);
    /**
     * The first six arguments come from pushCall. The descriptor string is pushed as the final
     * Object.
     */
    private static final Method ENTER = Method.getMethod(
            "void onMethodEnter(int, int, Object, String, String, Object[], Object)");
    /**
     * Takes the six values from pushCall, then the error or null, the boxed result or null, and
     * the descriptor.
     */
    private static final Method EXIT = Method.getMethod(
            "void onMethodExit(int, int, Object, String, String, Object[], Throwable, Object, Object)");

    private final ClassInstrumentingVisitor owner;
    private final String className;
    private final String methodName;
    private final String methodDesc;
    private final int access;
    private final AgentServices services;
    private final InterceptorBinding[] rules;
    private final boolean verbose;
    private final List<String> annotationNames = new ArrayList<String>();
    private final List<InlineInjector> injectors = new ArrayList<InlineInjector>();
    /**
     * Stays -1 when no binding matches, and that value turns off the exit calls and the catch-all
     * handler.
     */
    private int methodId = -1;
    /**
     * Set only when the method is instrumented; otherwise it keeps its default of 0.
     */
    private int argsLocal;
    /**
     * Marked after the entry call, so an exception thrown by that call falls outside the handler's
     * range.
     */
    private Label tryStart;

    public TemplateHook(ClassInstrumentingVisitor owner, MethodVisitor mv, int access, String name, String desc,
            String[] exceptions, String signature, String className, AgentServices services, InterceptorBinding[] rules,
            boolean inlineJsr, boolean verbose) {
        // AdviceAdapter uses access, name and desc to place the argument locals. For constructors,
        // it delays onMethodEnter until the super or this constructor call.
        super(Opcodes.ASM5, mv, access, name, desc);
        this.owner = owner;
        // The dotted form is what gets pushed as the class name, stored in MethodInfo and logged.
        this.className = className.replace('/', '.');
        this.methodName = name;
        this.methodDesc = desc;
        this.access = access;
        this.services = services;
        this.rules = rules;
        this.verbose = verbose;
    }

    /**
     * @return the visitor of the class that the method belongs to
     */
    public ClassInstrumentingVisitor getOwner() {
        return owner;
    }

    public AgentServices getServices() {
        return services;
    }

    /**
     * @return the method's access flags
     */
    public int getFlags() {
        return access;
    }

    /**
     * @return the id under which the instrumented method calls its interceptors, -1 while it is not instrumented
     */
    public int getMethodId() {
        return methodId;
    }

    /**
     * @return the local that holds the call's arguments
     */
    public int getArgumentsIndex() {
        return argsLocal;
    }

    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        // Type.getType(...).getClassName() turns "Ljava/lang/Deprecated;" into
        // "java.lang.Deprecated", the form the rules compare against.
        annotationNames.add(Type.getType(desc).getClassName());
        // Still forwarded, so the annotation stays in the output class.
        return super.visitAnnotation(desc, visible);
    }

    /**
     * Has the injector write its code into the method too, after the bindings' calls.
     */
    public void addInjector(InlineInjector injector) {
        injectors.add(injector);
        owner.register(methodName, methodDesc);
    }

    @Override
    protected void onMethodEnter() {
        // Runs once code begins, after all method annotations have been visited, so rules that
        // match on annotations can see them.
        InterceptorBinding[] bound = matchingRules();
        if (bound.length > 0) {
            instrument(bound);
        }
        // Injectors run whether or not a binding matched. Their code lands after the entry call,
        // inside the handler's range.
        for (InlineInjector injector : injectors) {
            injector.enter();
        }
    }

    private void instrument(InterceptorBinding[] bound) {
        ClassLoader loader = owner.getTarget().getClassLoader();
        MethodInfo info = new MethodInfo(loader, access, bound, className + '.' + methodName + methodDesc, className, 0);
        // The registry's id fixes both the pushed method id and the dispatcher id derived from it.
        methodId = services.getMethodRegistry().register(info);
        // The dispatcher is registered before the method can run, so the first entry call finds
        // it.
        InlineInterceptorDelegator.registerInterceptor(dispatcherId(), new MethodDispatcher(bound, methodId));
        ClassNameRegistry.addBindings(className, bound);
        owner.registerInterceptors(methodName, methodDesc, new MethodInfo[] { info });
        if (verbose) {
            services.getLogger().info(className + '.' + methodName + methodDesc + " #" + methodId);
        }

        // The array is built once, from the argument values at entry, and every exit call passes
        // the same array.
        argsLocal = newLocal(OBJECT_ARRAY);
        loadArgArray();
        storeLocal(argsLocal);
        pushCall();
        push(methodDesc);
        invokeStatic(DELEGATOR, ENTER);
        tryStart = mark();
    }

    @Override
    protected void onMethodExit(int opcode) {
        // Explicit throws are skipped because they fall inside the catch-all range and are
        // reported there. Reporting them here as well would call exit twice.
        if (methodId >= 0 && opcode != ATHROW) {
            callExit(opcode);
        }
        for (InlineInjector injector : injectors) {
            injector.exit(opcode);
        }
    }

    private void callExit(int opcode) {
        Type returnType = Type.getReturnType(methodDesc);
        // A fresh local is taken at each exit point.
        int result = newLocal(OBJECT);
        // A void return has no value, so null stands in as the result.
        if (opcode == RETURN) {
            visitInsn(ACONST_NULL);
        } else {
            // The return value is duplicated so that the return instruction still finds it on the
            // stack. A long or double fills two slots, so dup2 is used; for example, a long result
            // becomes a boxed Long.
            if (returnType.getSize() == 2) {
                dup2();
            } else {
                dup();
            }
            box(returnType);
        }
        storeLocal(result);
        pushCall();
        // No error on a normal exit.
        visitInsn(ACONST_NULL);
        loadLocal(result);
        push(methodDesc);
        invokeStatic(DELEGATOR, EXIT);
    }

    @Override
    public void visitMaxs(int maxStack, int maxLocals) {
        if (methodId >= 0) {
            // Placed after all the code, with a null type, so it catches every throwable raised
            // from tryStart to here. That includes the method's own throws.
            Label handler = new Label();
            visitTryCatchBlock(tryStart, handler, handler, null);
            visitLabel(handler);
            int error = newLocal(THROWABLE);
            storeLocal(error);
            pushCall();
            loadLocal(error);
            visitInsn(ACONST_NULL);
            push(methodDesc);
            invokeStatic(DELEGATOR, EXIT);
            // Rethrowing the same throwable keeps the method's outward behaviour unchanged.
            loadLocal(error);
            throwException();
        }
        super.visitMaxs(maxStack, maxLocals);
    }

    /**
     * @return the id of the method's dispatcher: below zero, apart from the ids of the templates' interceptors
     */
    private int dispatcherId() {
        // Maps ids 0, 1, 5 to -1, -2, -6, so every registered method's dispatcher id is negative.
        return -1 - methodId;
    }

    /**
     * Pushes the method id, the id of its dispatcher, the receiver, the class and method names and the arguments of
     * the call.
     */
    private void pushCall() {
        push(methodId);
        push(dispatcherId());
        // A static method has no receiver, so null is pushed in its place.
        if ((access & ACC_STATIC) != 0) {
            visitInsn(ACONST_NULL);
        } else {
            loadThis();
        }
        push(className);
        push(methodName);
        // The array stored at entry, not the current parameter values.
        loadLocal(argsLocal);
    }

    private InterceptorBinding[] matchingRules() {
        Type[] params = Type.getArgumentTypes(methodDesc);
        String[] paramNames = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            // getClassName gives forms such as "int" or "java.lang.String[]".
            paramNames[i] = params[i].getClassName();
        }
        MethodContext method = new MethodContext(className, owner.getInterfaceNames(), methodName, methodDesc, access,
                paramNames, Type.getReturnType(methodDesc).getClassName(),
                annotationNames.toArray(new String[annotationNames.size()]));
        List<InterceptorBinding> found = new ArrayList<InterceptorBinding>();
        for (InterceptorBinding rule : rules) {
            // Disabled bindings never match. The matches keep the order in which the bindings were
            // given.
            if (!rule.isDisabled() && rule.getRule().matchesMethod(method)) {
                found.add(rule);
            }
        }
        return found.toArray(new InterceptorBinding[found.size()]);
    }

    /**
     * Hands the calls of one instrumented method to the interceptors of its bindings, through a method interceptor
     * delegator made on the first call.
     */
    public static final class MethodDispatcher implements IInlineInterceptor {
        private final InterceptorBinding[] bindings;
        private final int methodId;
        /**
         * Nested or recursive calls on one thread push in order and pop last-in-first-out, so each
         * end meets the environment of its own begin.
         */
        private final ThreadLocal<Deque<MethodExecutionEnvironment>> calls = new ThreadLocal<Deque<MethodExecutionEnvironment>>();
        /**
         * Volatile so that the double-checked creation in delegator() publishes a fully built
         * delegator to other threads.
         */
        private volatile IMethodInterceptorDelegator delegator;

        public MethodDispatcher(InterceptorBinding[] bindings, int methodId) {
            this.bindings = bindings;
            this.methodId = methodId;
        }

        private IMethodInterceptorDelegator delegator() {
            if (delegator == null) {
                synchronized (this) {
                    if (delegator == null) {
                        // Each binding's interceptor class is bound under its name, and every
                        // binding is given this method's id.
                        String[] names = new String[bindings.length];
                        int[] ids = new int[bindings.length];
                        for (int i = 0; i < bindings.length; i++) {
                            names[i] = bindings[i].getName();
                            ids[i] = methodId;
                            InterceptorClassRegistryBoot.bindClass(names[i], bindings[i].getInterceptorClass());
                        }
                        IMethodInterceptorDelegator created = new MethodInterceptorDelegatorFactoryImpl()
                                .createMethodDelegatorInterceptor(names, ids);
                        BaseMethodInterceptorDelegatorBoot.register(created);
                        delegator = created;
                    }
                }
            }
            return delegator;
        }

        public void methodStart(Object receiver, String owner, String name, Object[] arguments, int flags, Object desc) {
            MethodExecutionEnvironment env = new MethodExecutionEnvironment(receiver, owner, name, arguments);
            Deque<MethodExecutionEnvironment> stack = calls.get();
            if (stack == null) {
                stack = new ArrayDeque<MethodExecutionEnvironment>();
                calls.set(stack);
            }
            stack.push(env);
            delegator().safeOnMethodBegin(env);
        }

        public void methodEnd(Object receiver, String owner, String name, Object[] arguments, Throwable error,
                Object result, int flags, Object desc) {
            Deque<MethodExecutionEnvironment> stack = calls.get();
            // poll returns null on an empty stack. In that case a fresh environment is built so
            // the end is still reported.
            MethodExecutionEnvironment env = stack == null ? null : stack.poll();
            if (env == null) {
                env = new MethodExecutionEnvironment(receiver, owner, name, arguments);
            }
            // A non-null error selects the exception path; normal exits pass a null error and the
            // boxed result.
            if (error != null) {
                env.setThrownException(error);
                delegator().safeOnMethodEndException(env);
            } else {
                env.setReturnValue(result);
                delegator().safeOnMethodEndNormal(env);
            }
        }
    }
}
