/*
 * Instruments the methods of one class as ASM 3 visits it. The class header, class annotations and
 * a supplied EnclosingMethod attribute are gathered first. On the first method, the bindings are
 * narrowed and the class rules applied against the declared supertype, interfaces and annotations.
 * Each method that still has bindings is wrapped in a MethodHook. The hook registers the method,
 * calls the delegator's enter method at entry and its exit method at each return and in a
 * catch-all handler, and records the method in the set that isModified and getModifiedMethods
 * report.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.AnnotationVisitor;
import com.fenvetra.asm331.org.objectweb.asm.ClassAdapter;
import com.fenvetra.asm331.org.objectweb.asm.ClassVisitor;
import com.fenvetra.asm331.org.objectweb.asm.Label;
import com.fenvetra.asm331.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm331.org.objectweb.asm.Opcodes;
import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.asm331.org.objectweb.asm.commons.AdviceAdapter;
import com.fenvetra.asm331.org.objectweb.asm.commons.JSRInlinerAdapter;
import com.fenvetra.asm331.org.objectweb.asm.commons.Method;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InlineInterceptorDelegator;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.ModifiedMethods;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.TemplateHook;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.ClassAttribute;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.ClassAttribute$AttributeType;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.EnclosingMethodAttribute;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDescriptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ConfigOptions;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The class visitor of the ASM 3 transformer, as the ASM 5 one: once the class's declared types are known, the
 * bindings whose rules match the class are kept, and each method that one of them matches calls the inline
 * interceptor delegator on entry and exit, which hands the calls to the bindings' interceptors.
 */
class TransformerDelegator extends ClassAdapter {
    /**
     * Owner and signatures of the static delegator calls: ENTER takes seven values and EXIT nine,
     * and pushCall supplies the first six of each.
     */
    private static final Type DELEGATOR = Type.getType(InlineInterceptorDelegator.class);
    private static final Method ENTER = Method.getMethod(
            "void onMethodEnter(int, int, Object, String, String, Object[], Object)");
    private static final Method EXIT = Method.getMethod(
            "void onMethodExit(int, int, Object, String, String, Object[], Throwable, Object, Object)");

    private final AgentServices services;
    private final ClassRequest request;
    private final ClassBytesHolder holder;
    private final InstrumentationPoint[] points;
    private final boolean inlineJsr;
    private final boolean tracing;
    /**
     * Filled by the hooks as they register methods; a non-empty set is what makes isModified true.
     */
    private final ModifiedMethods modified = new ModifiedMethods();
    /**
     * Class annotations seen before the first method; they feed the declared-type descriptor.
     */
    private final List<ConfigOptions> annotations = new ArrayList<ConfigOptions>();
    /**
     * Starts as every candidate binding and is narrowed once, on the first method, to those the
     * services keep for the declared types.
     */
    private InterceptorBinding[] bindings;
    /**
     * Taken from the given attributes and written out at the first method, unless the class
     * reports its own outer class before then.
     */
    private EnclosingMethodAttribute enclosingMethod;
    private String superName;
    private String[] interfaces;
    private boolean isInterface;
    /**
     * Guards the one-time filtering in visitMethod.
     */
    private boolean initialized;

    TransformerDelegator(ClassVisitor cv, AgentServices services, ClassRequest request, ClassBytesHolder holder,
            InterceptorBinding[] bindings, InstrumentationPoint[] points, boolean largeClass, boolean smallClass,
            Collection<ClassAttribute> attributes, boolean tracing) {
        super(cv);
        this.services = services;
        this.request = request;
        this.holder = holder;
        this.bindings = bindings;
        this.points = points;
        // The largeClass flag alone decides whether JSR subroutines are inlined in hooked methods.
        this.inlineJsr = largeClass;
        this.tracing = tracing;
        // When the collection holds several EnclosingMethod attributes, the last one is kept.
        if (attributes != null) {
            for (ClassAttribute attribute : attributes) {
                if (attribute.getType() == ClassAttribute$AttributeType.EnclosingMethod) {
                    enclosingMethod = (EnclosingMethodAttribute) attribute;
                }
            }
        }
    }

    boolean isModified() {
        return modified.size() > 0;
    }

    ModifiedMethods getModifiedMethods() {
        return modified;
    }

    @Override
    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        this.superName = superName;
        // A class without interfaces is stored as an empty array, so interfaceNames never sees
        // null.
        this.interfaces = interfaces == null ? new String[0] : interfaces;
        this.isInterface = (access & Opcodes.ACC_INTERFACE) != 0;
        super.visit(version, access, name, signature, superName, interfaces);
    }

    @Override
    public void visitOuterClass(String owner, String name, String desc) {
        // The class's own outer class wins: the supplied attribute is dropped so it is not written
        // a second time.
        enclosingMethod = null;
        super.visitOuterClass(owner, name, desc);
    }

    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
        // Element values are not collected, since the map stays empty, so only the annotation type
        // and visibility reach the rules.
        annotations.add(new ConfigOptions(desc, visible, new HashMap<String, Object>()));
        return super.visitAnnotation(desc, visible);
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        // Written before the first method is passed on, then cleared so later methods do not
        // repeat it.
        if (enclosingMethod != null) {
            super.visitOuterClass(enclosingMethod.getOwner(), enclosingMethod.getName(), enclosingMethod.getDescriptor());
            enclosingMethod = null;
        }
        // Deferred to the first method because by then the header and every class annotation have
        // been visited; a class with no methods never runs the filter or the class rules.
        if (!initialized) {
            ClassDescriptor declared = new ClassDescriptor(superName, interfaces,
                    annotations.toArray(new ConfigOptions[annotations.size()]), holder);
            bindings = services.filterMethodRules(request, holder, declared, bindings);
            services.applyClassRules(request, holder, declared, points);
            initialized = true;
        }
        // The method is passed downstream first, and any hook wraps the visitor that comes back.
        MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
        // Methods are left unchanged when no binding remains, when the class is an interface and
        // interface instrumentation is off, or when the method is synthetic.
        if (bindings.length == 0 || (isInterface && !JavaAgent.isInterfaceInstrumentationEnabled())
                || (access & Opcodes.ACC_SYNTHETIC) != 0) {
            return mv;
        }
        if (inlineJsr) {
            // Inlining subroutines first means the hook sees code with no JSR or RET.
            mv = new JSRInlinerAdapter(mv, access, name, desc, signature, exceptions);
        }
        return new MethodHook(mv, access, name, desc);
    }

    /**
     * Turns internal names such as java/util/List into dotted ones such as java.util.List for the
     * method context.
     */
    private String[] interfaceNames() {
        String[] names = new String[interfaces.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = interfaces[i].replace('/', '.');
        }
        return names;
    }

    /**
     * Writes the delegator calls of one method, as the ASM 5 template hook does.
     */
    private final class MethodHook extends AdviceAdapter {
        private final int access;
        private final String name;
        private final String desc;
        /**
         * Stays -1 until onMethodEnter registers the method; exit and handler code are added only
         * once it is set.
         */
        private int methodId = -1;
        private int argsLocal;
        private Label tryStart;

        MethodHook(MethodVisitor mv, int access, String name, String desc) {
            super(mv, access, name, desc);
            this.access = access;
            this.name = name;
            this.desc = desc;
        }

        @Override
        protected void onMethodEnter() {
            // The context is built from the descriptor: for (ILjava/lang/String;)V the parameter
            // names are int and java.lang.String and the return type is void. The exceptions list
            // is always empty.
            Type[] params = Type.getArgumentTypes(desc);
            String[] paramNames = new String[params.length];
            for (int i = 0; i < params.length; i++) {
                paramNames[i] = params[i].getClassName();
            }
            MethodContext method = new MethodContext(request.getClassName(), interfaceNames(), name, desc, access,
                    paramNames, Type.getReturnType(desc).getClassName(), new String[0]);
            List<InterceptorBinding> found = new ArrayList<InterceptorBinding>();
            // Disabled bindings and bindings whose rules reject this method are dropped; with none
            // left the method is not changed.
            for (InterceptorBinding binding : bindings) {
                if (!binding.isDisabled() && binding.getRule().matchesMethod(method)) {
                    found.add(binding);
                }
            }
            if (found.isEmpty()) {
                return;
            }
            InterceptorBinding[] bound = found.toArray(new InterceptorBinding[found.size()]);
            MethodInfo info = new MethodInfo(request.getClassLoader(), access, bound,
                    request.getClassName() + '.' + name + desc, request.getClassName(), 0);
            // The registry id becomes the method id, and the interceptor is registered under -1 -
            // id, so id 5 uses slot -6.
            methodId = services.getMethodRegistry().register(info);
            InlineInterceptorDelegator.registerInterceptor(-1 - methodId, new TemplateHook.MethodDispatcher(bound, methodId));
            ClassNameRegistry.addBindings(request.getClassName(), bound);
            modified.registerInterceptors(name, desc, new MethodInfo[] { info });
            if (tracing) {
                services.getLogger().info(request.getClassName() + '.' + name + desc + " #" + methodId);
            }
            // The arguments are boxed into an Object[] local once at entry, so the exit calls and
            // the handler pass the same array.
            argsLocal = newLocal(Type.getType(Object[].class));
            loadArgArray();
            storeLocal(argsLocal);
            pushCall();
            push(desc);
            invokeStatic(DELEGATOR, ENTER);
            // Marks the start of the range covered by the catch-all handler in visitMaxs; in
            // constructors, AdviceAdapter runs onMethodEnter after the super or this call, so the
            // range starts there.
            tryStart = mark();
        }

        @Override
        protected void onMethodExit(int opcode) {
            // Throws are left to the handler, which calls exit itself; unregistered methods get
            // nothing.
            if (methodId < 0 || opcode == ATHROW) {
                return;
            }
            int result = newLocal(Type.getType(Object.class));
            // A void return passes null as the result. Otherwise the value on the stack is
            // duplicated (dup2 for long and double, which take two slots), boxed and stored,
            // leaving the original value for the return instruction.
            if (opcode == RETURN) {
                visitInsn(ACONST_NULL);
            } else {
                Type returnType = Type.getReturnType(desc);
                if (returnType.getSize() == 2) {
                    dup2();
                } else {
                    dup();
                }
                box(returnType);
            }
            storeLocal(result);
            // Exit call: the six common values, a null throwable, the boxed result and the
            // descriptor.
            pushCall();
            visitInsn(ACONST_NULL);
            loadLocal(result);
            push(desc);
            invokeStatic(DELEGATOR, EXIT);
        }

        @Override
        public void visitMaxs(int maxStack, int maxLocals) {
            // Adds after the body a handler for any Throwable, from tryStart up to the handler
            // itself. It calls exit with the exception and a null result and then rethrows the
            // same exception.
            if (methodId >= 0) {
                Label handler = new Label();
                visitTryCatchBlock(tryStart, handler, handler, null);
                visitLabel(handler);
                int error = newLocal(Type.getType(Throwable.class));
                storeLocal(error);
                pushCall();
                loadLocal(error);
                visitInsn(ACONST_NULL);
                push(desc);
                invokeStatic(DELEGATOR, EXIT);
                loadLocal(error);
                throwException();
            }
            super.visitMaxs(maxStack, maxLocals);
        }

        /**
         * Pushes the six values both delegator calls begin with: method id, interceptor slot,
         * receiver (null for static methods), class name, method name and the arguments array.
         */
        private void pushCall() {
            push(methodId);
            push(-1 - methodId);
            if ((access & ACC_STATIC) != 0) {
                visitInsn(ACONST_NULL);
            } else {
                loadThis();
            }
            push(request.getClassName());
            push(name);
            loadLocal(argsLocal);
        }
    }
}
