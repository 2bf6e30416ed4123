/*
 * Inlines a template class into methods for the ASM 3 engine, or falls back to delegator calls.
 * The constructor reads the template's bytes once, noting its static field types and one inliner
 * per marked method type. beginMethod resets the per-method state and asks the engine whether the
 * template matches. The entry and opcode steps then either inline the entry, normal exit or
 * exception exit template, or build a static call to the delegator's enter or exit method for the
 * interceptor that beginMethod registered. Template static fields get method locals on first use.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.template;

import com.fenvetra.asm331.org.objectweb.asm.ClassReader;
import com.fenvetra.asm331.org.objectweb.asm.Label;
import com.fenvetra.asm331.org.objectweb.asm.Opcodes;
import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.asm331.org.objectweb.asm.tree.AnnotationNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.FieldNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IInlineInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InlineInterceptorDelegator;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.CachingClassWriter;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.TryCatchBlock;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.AbstractInlineTransformer;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.InlineInstruction;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.InlineStep;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template.MethodTemplate;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template.TemplateMethod$MethodType;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies a template class to a method (ASM 3): when the engine matches the template to the method, the template's
 * methods are inlined at its entry and exits (the template's static fields kept in locals of the method); otherwise
 * the method calls the inline interceptor delegator, which hands the calls to the template's own interceptor.
 */
public abstract class TemplateTransformer extends AbstractInlineTransformer implements InlineTarget {
    /**
     * Descriptor of the marker annotation in the L...; form that AnnotationNode.desc uses.
     */
    private static final String MARKER = "L" + MethodTemplate.class.getName().replace('.', '/') + ";";
    private static final String DELEGATOR = InlineInterceptorDelegator.class.getName().replace('.', '/');
    /**
     * Same signatures as the delegator's enter and exit methods, so call must push seven and nine
     * values to match.
     */
    private static final String ENTER_DESCRIPTOR = "(IILjava/lang/Object;Ljava/lang/String;Ljava/lang/String;"
            + "[Ljava/lang/Object;Ljava/lang/Object;)V";
    private static final String EXIT_DESCRIPTOR = "(IILjava/lang/Object;Ljava/lang/String;Ljava/lang/String;"
            + "[Ljava/lang/Object;Ljava/lang/Throwable;Ljava/lang/Object;Ljava/lang/Object;)V";

    private final String templateClassName;
    private final Map<TemplateMethod$MethodType, TemplateInliner> inliners =
            new EnumMap<TemplateMethod$MethodType, TemplateInliner>(TemplateMethod$MethodType.class);
    /**
     * Static field types of the template, kept for the transformer's lifetime, while fields holds
     * locals for the current method only.
     */
    private final Map<String, Type> fieldTypes = new HashMap<String, Type>();
    private final Map<String, ForeverIncreasingAggregator> fields = new HashMap<String, ForeverIncreasingAggregator>();
    private final List<TryCatchBlock> tryCatchBlocks = new ArrayList<TryCatchBlock>();
    /**
     * Set by beginMethod; chooses between inlining and delegator calls for the whole method.
     */
    private boolean matched;
    private int arrayLocal = -1;

    protected TemplateTransformer(String templateClassName, CachingClassWriter classContext) {
        super(classContext);
        this.templateClassName = templateClassName;
        readTemplate();
    }

    private void readTemplate() {
        // The template is loaded as a resource of this class's loader; when it is absent, no
        // inliner exists and inline returns null for every step.
        InputStream in = getClass().getClassLoader().getResourceAsStream(templateClassName.replace('.', '/') + ".class");
        if (in == null) {
            return;
        }
        try {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.SKIP_FRAMES);
            for (Object f : node.fields) {
                FieldNode field = (FieldNode) f;
                // Only static fields are noted, as getField gives method locals to those alone.
                if ((field.access & Opcodes.ACC_STATIC) != 0) {
                    fieldTypes.put(field.name, Type.getType(field.desc));
                }
            }
            for (Object m : node.methods) {
                MethodNode method = (MethodNode) m;
                if (method.visibleAnnotations == null) {
                    continue;
                }
                for (Object a : method.visibleAnnotations) {
                    AnnotationNode annotation = (AnnotationNode) a;
                    // In ASM the values list alternates element names and values, so index 1 is
                    // the first element's value. Each entry in it is an enum value, a String[] of
                    // descriptor and constant name, and one inliner is made per listed type. A
                    // later method listing the same type replaces the earlier inliner.
                    if (MARKER.equals(annotation.desc) && annotation.values != null) {
                        for (Object value : (List<?>) annotation.values.get(1)) {
                            TemplateMethod$MethodType type = TemplateMethod$MethodType.valueOf(((String[]) value)[1]);
                            inliners.put(type, new TemplateInliner(method, type, this));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the template fails the constructor, with the template name
            // as the message.
            throw new IllegalStateException(templateClassName, e);
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                // the template was read
            }
        }
    }

    @Override
    public void beginMethod(String className, String methodName, String methodDescriptor, int modifiers,
            CodeEmitter emitter, MethodInfo methodInfo, AgentLogger logger) {
        super.beginMethod(className, methodName, methodDescriptor, modifiers, emitter, methodInfo, logger);
        // Per-method state is cleared because the same transformer is used for each method it
        // begins.
        fields.clear();
        tryCatchBlocks.clear();
        arrayLocal = -1;
        BciEngine engine = BciEngine.getInstance();
        // Without an engine the method is unmatched and no interceptor is registered.
        matched = engine != null && engine.isTemplateMatch(this.className, methodName, methodDescriptor,
                methodInfo.getMatchKey());
        if (!matched && engine != null && classContext != null) {
            IInlineInterceptor interceptor = engine.getInterceptor(templateClassName, getClass().getClassLoader());
            // Registers the template's interceptor under the class context's id, the id that call
            // passes as the delegator's second argument.
            InlineInterceptorDelegator.registerInterceptor(classContext.getInterceptorId(), interceptor);
        }
    }

    public String getClassName() {
        return templateClassName;
    }

    /**
     * @return the name of the template field that an accessor method of the name reads or writes: the name after
     * its lower case prefix, starting in lower case
     */
    public static String toFieldName(String accessorName) {
        // Skips the leading characters that are not upper case: getCount gives count and isURL
        // gives uRL. A name with no upper-case letter, such as value, comes back unchanged.
        int start = 0;
        while (start < accessorName.length() && !Character.isUpperCase(accessorName.charAt(start))) {
            start++;
        }
        if (start == accessorName.length()) {
            return accessorName;
        }
        return Character.toLowerCase(accessorName.charAt(start)) + accessorName.substring(start + 1);
    }

    /**
     * @return the local that keeps the template's static field in the method, or null for no such field
     */
    ForeverIncreasingAggregator getField(String fieldName) {
        ForeverIncreasingAggregator field = fields.get(fieldName);
        // The local is made on first use within a method and reused afterwards; a name that is not
        // a static field of the template gives null.
        if (field == null && fieldTypes.containsKey(fieldName)) {
            Type type = fieldTypes.get(fieldName);
            field = new ForeverIncreasingAggregator(type, newLocal(type));
            fields.put(fieldName, field);
        }
        return field;
    }

    int newLocal(Type type) {
        return emitter.newLocal(type);
    }

    /**
     * Notes a local that the inlined code uses: the highest one is the method's last.
     */
    void registerLocal(int index, Type type) {
        // Keeps lastLocal at the slot after the highest local used: a long at index 6 takes two
        // slots, so it lifts lastLocal to at least 8.
        setLastLocal(Math.max(lastLocal, index + type.getSize()));
    }

    void addTryCatchBlock(Label start, Label end, Label handler, String type) {
        tryCatchBlocks.add(new TryCatchBlock(start, end, handler, type));
    }

    /**
     * Adds a handler of the exception exit template; it is kept after the method's own handlers.
     */
    void addHandlerTryCatchBlock(Label start, Label end, Label handler, String type) {
        tryCatchBlocks.add(new TryCatchBlock(start, end, handler, type));
    }

    public TryCatchBlock[] getTryCatchBlocks() {
        // Returns a copy of the list, in the order the blocks were added.
        return tryCatchBlocks.toArray(new TryCatchBlock[tryCatchBlocks.size()]);
    }

    /**
     * Takes the locals of the arguments array, the result and the thrown exception, when the method has them.
     */
    public void applyIndices(int[] indices) {
        // Positions 0, 1 and 2 are the arguments array, result and thrown exception locals; a
        // shorter array leaves the later ones unchanged.
        if (indices.length > 0) {
            arrayLocal = indices[0];
        }
        if (indices.length > 1) {
            setReturnIndex(indices[1]);
        }
        if (indices.length > 2) {
            throwableLocal = indices[2];
        }
    }

    public boolean needsLeadingInstruction() {
        // True whenever the transformer hooks throws or returns.
        return isThrowHooked() || isReturnHooked();
    }

    public int getArrayLocalIndex() {
        return arrayLocal;
    }

    public int getObjectLocalIndex() {
        return getReturnIndex();
    }

    public int getTypedLocalIndex() {
        return throwableLocal;
    }

    public int getAccess() {
        return modifiers;
    }

    public Object getArgumentValue(int argument, String name, TemplateMethod$MethodType methodType, Type type) {
        return resolveValue(argument, name, methodType, type);
    }

    /**
     * @return the value of the template method's parameter for the method, or null
     */
    public Object resolveValue(int index, String name, TemplateMethod$MethodType methodType, Type type) {
        // The default resolves no parameter; getArgumentValue hands every request here, so
        // overriding this supplies the values.
        return null;
    }

    /**
     * Adds the values that the delegator calls hand on to the template's interceptor; none by default.
     */
    protected void addInstructions(List<InlineInstruction> instructions) {
    }

    @Override
    protected InlineStep createEntryStep() {
        // A matched method inlines the entry template, which gives no step when the template has
        // none; otherwise the delegator's enter method is called.
        if (matched) {
            return inline(TemplateMethod$MethodType.methodEntry);
        }
        return call(DELEGATOR, "onMethodEnter", ENTER_DESCRIPTOR, false);
    }

    @Override
    protected InlineStep createOpcodeStep(int opcode) {
        // Since && binds before ||, only IRETURN through RETURN and ATHROW get a step. ARETURN
        // (176) passes, ATHROW (191) passes though it is above RETURN (177), and GOTO (167) gives
        // null.
        if (opcode < Opcodes.IRETURN || opcode > Opcodes.RETURN && opcode != Opcodes.ATHROW) {
            return null;
        }
        if (matched) {
            return inline(opcode == Opcodes.ATHROW ? TemplateMethod$MethodType.exceptionMethodExit
                    : TemplateMethod$MethodType.normalMethodExit);
        }
        // Returns and throws alike call the delegator's exit method, with a null exception and a
        // null result.
        return call(DELEGATOR, "onMethodExit", EXIT_DESCRIPTOR, true);
    }

    private InlineStep inline(TemplateMethod$MethodType type) {
        TemplateInliner inliner = inliners.get(type);
        // A missing inliner, or one that yields no instructions, gives no step.
        InlineInstruction[] instructions = inliner == null ? null : inliner.inline(this);
        return instructions == null ? null : createStep(instructions);
    }

    /**
     * @return the step that calls the delegator with no method id and the interceptor's id, the receiver, the class and method names, null
     * arguments (and on exit a null exception and result), then the template's extra values
     */
    private InlineStep call(String owner, String name, String descriptor, boolean exit) {
        // Without a class context there is no interceptor id, so no call is built.
        if (classContext == null) {
            return null;
        }
        List<InlineInstruction> instructions = new ArrayList<InlineInstruction>();
        // The method id is always -1 here; the class context's interceptor id follows it.
        instructions.add(InlineInstruction.constantInsn(Integer.valueOf(-1)));
        instructions.add(InlineInstruction.constantInsn(Integer.valueOf(classContext.getInterceptorId())));
        if ((modifiers & Opcodes.ACC_STATIC) != 0) {
            instructions.add(InlineInstruction.simpleInsn(Opcodes.ACONST_NULL));
        } else {
            // Receiver: local 0 for instance methods, null for static ones.
            instructions.add(InlineInstruction.typeInsn(Opcodes.ALOAD, 0));
        }
        instructions.add(InlineInstruction.constantInsn(className));
        instructions.add(InlineInstruction.constantInsn(methodName));
        // The arguments array is null; the exit form adds a null throwable and a null result.
        instructions.add(InlineInstruction.simpleInsn(Opcodes.ACONST_NULL));
        if (exit) {
            instructions.add(InlineInstruction.simpleInsn(Opcodes.ACONST_NULL));
            instructions.add(InlineInstruction.simpleInsn(Opcodes.ACONST_NULL));
        }
        // Remembers the count to tell whether the subclass added anything. With no extra value a
        // null is pushed for the last Object parameter of both descriptors: 6 + 1 = 7 values on
        // entry and 8 + 1 = 9 on exit.
        int extra = instructions.size();
        addInstructions(instructions);
        if (instructions.size() == extra) {
            instructions.add(InlineInstruction.simpleInsn(Opcodes.ACONST_NULL));
        }
        instructions.add(InlineInstruction.methodInsn(Opcodes.INVOKESTATIC, owner, name, descriptor));
        return createStep(instructions.toArray(new InlineInstruction[instructions.size()]));
    }
}
