/*
 * Reads the methods of a template class that carry the MethodTemplate annotation and turns their
 * bytecode into code to insert at a method's entry or exits. The constructor indexes each marked
 * method by placement and gives each of its locals a Slot. The caller then assigns a target local
 * to each slot, in the order getDynamicVariables returns them, before running the enter actions or
 * asking for inlined code, since both read those indexes. clone shares the parsed methods but
 * starts fresh slots, so each target method gets its own indexes.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template;

import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.asm501.org.objectweb.asm.tree.AbstractInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.AnnotationNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.IincInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.InsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.JumpInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.LabelNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.LdcInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.TryCatchBlockNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.VarInsnNode;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.InlineVariable;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.TemplateHook;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.InlineAction;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.InlineCode;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The template methods of a template class (those marked {@link MethodTemplate}), and their code inlined into a
 * method: each local of a template method (its parameters first, set from the values that the template resolves)
 * becomes a local of the method, and its returns jump past the inlined code.
 */
public class MethodTemplateData implements Cloneable {
    /**
     * Annotation descriptor in the form AnnotationNode.desc holds, used to find the marker among a
     * method's annotations.
     */
    private static final String MARKER = Type.getDescriptor(MethodTemplate.class);

    private final String className;
    /**
     * One method per placement; when two methods claim the same placement the later one in the
     * class wins, and one method may fill several placements.
     */
    private final Map<TemplateMethod$MethodType, MethodNode> methods;
    /**
     * Slots of all template methods in one list, ordered by the EnumMap's placement order and then
     * by local index; assignVariableIndexes hands out target locals in this order.
     */
    private final List<Slot> slots;
    private final AgentLogger logger;

    public MethodTemplateData(ClassNode classNode, AgentLogger logger) {
        // Internal name to dotted form, e.g. a/b/Tpl becomes a.b.Tpl; TemplateCache keys templates
        // by this name.
        this.className = classNode.name.replace('/', '.');
        this.logger = logger;
        this.methods = new EnumMap<TemplateMethod$MethodType, MethodNode>(TemplateMethod$MethodType.class);
        for (Object m : classNode.methods) {
            MethodNode method = (MethodNode) m;
            for (TemplateMethod$MethodType type : templateTypes(method)) {
                methods.put(type, method);
            }
        }
        this.slots = new ArrayList<Slot>();
        for (MethodNode method : new ArrayList<MethodNode>(methods.values())) {
            // A method marked for several placements appears several times among the values, and
            // this check gives its locals slots only once.
            if (slotsOf(method, slots).isEmpty()) {
                addSlots(method);
            }
        }
    }

    private MethodTemplateData(MethodTemplateData data) {
        this.className = data.className;
        this.logger = data.logger;
        // The parsed methods are shared with the source, but each new Slot starts at index -1, so
        // the copy's indexes are set apart from the source's.
        this.methods = data.methods;
        this.slots = new ArrayList<Slot>();
        for (Slot slot : data.slots) {
            slots.add(new Slot(slot.method, slot.local, slot.type));
        }
    }

    public String getClassName() {
        return className;
    }

    @Override
    public MethodTemplateData clone() {
        return new MethodTemplateData(this);
    }

    private static List<TemplateMethod$MethodType> templateTypes(MethodNode method) {
        List<TemplateMethod$MethodType> types = new ArrayList<TemplateMethod$MethodType>();
        if (method.visibleAnnotations != null) {
            for (Object a : method.visibleAnnotations) {
                AnnotationNode annotation = (AnnotationNode) a;
                if (MARKER.equals(annotation.desc) && annotation.values != null) {
                    // Annotation values come as name and value pairs, so element 1 is the value of
                    // the first element, the placement array; each enum constant arrives as a
                    // String[] of descriptor and constant name, and valueOf throws
                    // IllegalArgumentException on a name the enum lacks.
                    for (Object value : (List<?>) annotation.values.get(1)) {
                        types.add(TemplateMethod$MethodType.valueOf(((String[]) value)[1]));
                    }
                }
            }
        }
        return types;
    }

    /**
     * Gives each local of the method a slot, typed by the instructions that use it (its parameters by the
     * descriptor).
     */
    private void addSlots(MethodNode method) {
        // One entry per local index of the template, with at least one entry even when maxLocals
        // is zero.
        Type[] locals = new Type[Math.max(method.maxLocals, 1)];
        // Parameters start after slot 0 in an instance method. Long and double take two indexes,
        // e.g. (JLjava/lang/String;)V on an instance method puts the long at 1 and the String at
        // 3, leaving 2 empty.
        int local = (method.access & Opcodes.ACC_STATIC) != 0 ? 0 : 1;
        for (Type param : Type.getArgumentTypes(method.desc)) {
            locals[local] = param;
            local += param.getSize();
        }
        for (AbstractInsnNode insn = method.instructions.getFirst(); insn != null; insn = insn.getNext()) {
            // A local that has no parameter type takes the type of the first load or store that
            // names it; later uses do not change it.
            if (insn instanceof VarInsnNode && locals[((VarInsnNode) insn).var] == null) {
                locals[((VarInsnNode) insn).var] = typeOf(insn.getOpcode());
            }
        }
        // Empty entries, such as the second half of a long or double, get no slot.
        for (int i = 0; i < locals.length; i++) {
            if (locals[i] != null) {
                slots.add(new Slot(method, i, locals[i]));
            }
        }
    }

    private static Type typeOf(int opcode) {
        switch (opcode) {
            case Opcodes.ILOAD:
            case Opcodes.ISTORE:
                return Type.INT_TYPE;
            case Opcodes.LLOAD:
            case Opcodes.LSTORE:
                return Type.LONG_TYPE;
            case Opcodes.FLOAD:
            case Opcodes.FSTORE:
                return Type.FLOAT_TYPE;
            case Opcodes.DLOAD:
            case Opcodes.DSTORE:
                return Type.DOUBLE_TYPE;
            // Reference loads and stores, and any other opcode, count as Object.
            default:
                return Type.getType(Object.class);
        }
    }

    private static List<Slot> slotsOf(MethodNode method, List<Slot> slots) {
        List<Slot> found = new ArrayList<Slot>();
        for (Slot slot : slots) {
            // Methods are matched by identity, not by equals.
            if (slot.method == method) {
                found.add(slot);
            }
        }
        return found;
    }

    public InlineVariable[] getDynamicVariables(TemplateContract template) {
        // The template argument is not read; the array follows the same slot order that
        // assignVariableIndexes uses.
        return slots.toArray(new InlineVariable[slots.size()]);
    }

    public void assignVariableIndexes(int[] variableIndexes) {
        // Indexes are given by position in the slot list, and the loop stops at the shorter of the
        // two, so slots past the end of the array keep -1.
        for (int i = 0; i < slots.size() && i < variableIndexes.length; i++) {
            slots.get(i).index = variableIndexes[i];
        }
    }

    /**
     * @return the actions that set the template's locals to zero (or null) at the method's entry, so that every
     * exit can read them
     */
    public InlineAction[] getEnterActions(TemplateContract template) {
        InlineAction[] actions = new InlineAction[slots.size()];
        for (int i = 0; i < actions.length; i++) {
            final Slot slot = slots.get(i);
            // The action reads slot.index when it is applied, not when it is built, so indexes
            // must be assigned before the actions run.
            actions[i] = new InlineAction() {
                public void apply(TemplateHook methodWriter) {
                    methodWriter.visitInsn(defaultOpcode(slot.type));
                    // getOpcode turns ISTORE into the store for the slot's type, e.g. DSTORE for
                    // double and ASTORE for Object, matching the constant pushed just before it.
                    methodWriter.visitVarInsn(slot.type.getOpcode(Opcodes.ISTORE), slot.index);
                }
            };
        }
        return actions;
    }

    public InlineAction[] getExitActions(TemplateContract template) {
        // No exit actions are built; the result is null for any template.
        return null;
    }

    public InlineCode createEnterCode(TemplateContract template) {
        return inline(template, TemplateMethod$MethodType.methodEntry);
    }

    public InlineCode createExitCode(TemplateContract template, int opcode) {
        // A throw exit takes the exception template; any other opcode, such as a return, takes the
        // normal one.
        return inline(template, opcode == Opcodes.ATHROW ? TemplateMethod$MethodType.exceptionMethodExit
                : TemplateMethod$MethodType.normalMethodExit);
    }

    /**
     * @return the template method's code for the method, its parameters set first; null when the template has no
     * method of the type
     */
    private InlineCode inline(TemplateContract template, TemplateMethod$MethodType type) {
        MethodNode method = methods.get(type);
        if (method == null) {
            return null;
        }
        // Template local index mapped to the target local of its slot, read at call time, so
        // assignVariableIndexes must already have run.
        Map<Integer, Integer> locals = new HashMap<Integer, Integer>();
        for (Slot slot : slotsOf(method, slots)) {
            locals.put(slot.local, slot.index);
        }
        MethodNode code = new MethodNode();
        int local = (method.access & Opcodes.ACC_STATIC) != 0 ? 0 : 1;
        Type[] params = Type.getArgumentTypes(method.desc);
        for (int i = 0; i < params.length; i++) {
            // Each parameter is set from the value that the template contract resolves for its
            // position: a non-null value is loaded as a constant, and null gives the type's zero
            // or null. Locals advance by type size, as in addSlots.
            Object value = template.resolveValue(i, null, type, params[i]);
            code.instructions.add(value != null ? new LdcInsnNode(value) : new InsnNode(defaultOpcode(params[i])));
            code.instructions.add(new VarInsnNode(params[i].getOpcode(Opcodes.ISTORE), locals.get(local)));
            local += params[i].getSize();
        }
        Map<LabelNode, LabelNode> labels = new HashMap<LabelNode, LabelNode>();
        for (AbstractInsnNode insn = method.instructions.getFirst(); insn != null; insn = insn.getNext()) {
            if (insn instanceof LabelNode) {
                // Every label gets a fresh copy so that clone rewires jumps and try blocks to it,
                // and code inlined twice shares no labels.
                labels.put((LabelNode) insn, new LabelNode());
            }
        }
        LabelNode end = new LabelNode();
        for (AbstractInsnNode insn = method.instructions.getFirst(); insn != null; insn = insn.getNext()) {
            int opcode = insn.getOpcode();
            // IRETURN through RETURN covers every return opcode. A return becomes a jump past the
            // inlined code, and a returned value is popped first, with POP2 for a long or double,
            // e.g. LRETURN becomes POP2 and then GOTO end.
            if (opcode >= Opcodes.IRETURN && opcode <= Opcodes.RETURN) {
                if (opcode != Opcodes.RETURN) {
                    code.instructions.add(new InsnNode(Type.getReturnType(method.desc).getSize() == 2 ? Opcodes.POP2
                            : Opcodes.POP));
                }
                code.instructions.add(new JumpInsnNode(Opcodes.GOTO, end));
            } else if (insn instanceof VarInsnNode) {
                // Local accesses and increments are moved to the target local of their slot.
                code.instructions.add(new VarInsnNode(opcode, locals.get(((VarInsnNode) insn).var)));
            } else if (insn instanceof IincInsnNode) {
                code.instructions.add(new IincInsnNode(locals.get(((IincInsnNode) insn).var), ((IincInsnNode) insn).incr));
            } else if (insn.getType() != AbstractInsnNode.LINE && insn.getType() != AbstractInsnNode.FRAME) {
                code.instructions.add(insn.clone(labels));
            }
        }
        code.instructions.add(end);
        for (Object b : method.tryCatchBlocks) {
            TryCatchBlockNode block = (TryCatchBlockNode) b;
            // Try blocks are remapped to the fresh labels, and a null type, which catches
            // everything, is kept as it is.
            code.tryCatchBlocks.add(new TryCatchBlockNode(labels.get(block.start), labels.get(block.end),
                    labels.get(block.handler), block.type));
        }
        if (logger != null && logger.isTraceEnabled()) {
            // Trace output gives the template class, the placement and the number of instructions
            // built.
            logger.trace(className + " " + type + " " + code.instructions.size());
        }
        return new InlineCode(null, code, template);
    }

    private static int defaultOpcode(Type type) {
        // Zero constant per sort; int, boolean, byte, char, short and any other sort fall through
        // to ICONST_0.
        switch (type.getSort()) {
            case Type.LONG:
                return Opcodes.LCONST_0;
            case Type.FLOAT:
                return Opcodes.FCONST_0;
            case Type.DOUBLE:
                return Opcodes.DCONST_0;
            case Type.OBJECT:
            case Type.ARRAY:
                return Opcodes.ACONST_NULL;
            default:
                return Opcodes.ICONST_0;
        }
    }

    /**
     * A local of a template method, and the local of the method that stands for it.
     */
    private static final class Slot implements InlineVariable {
        final MethodNode method;
        /**
         * Index of the local in the template method.
         */
        final int local;
        final Type type;
        /**
         * Local of the target method, -1 until assignVariableIndexes sets it.
         */
        int index = -1;

        Slot(MethodNode method, int local, Type type) {
            this.method = method;
            this.local = local;
            this.type = type;
        }

        public Type getType() {
            return type;
        }

        public boolean isStatic() {
            return false;
        }
    }
}
