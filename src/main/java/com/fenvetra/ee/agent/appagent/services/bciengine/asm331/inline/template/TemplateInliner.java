/*
 * Converts the instruction tree of a template method into an array of InlineInstruction values for
 * one InlineTarget, giving every template label and local slot a fresh counterpart from the
 * adapter. inlineWith resets the per-run label and local maps, registers the template's try-catch
 * blocks through the adapter, then walks the instructions with the shared instructionIndex cursor
 * and dispatches each node to an emitter by node type. Static calls whose owner is the adapter's
 * class become loads, stores or target-specific values. Reads of template parameter slots become
 * constants or defaults from the target. Once collection ends, every remapped local is registered
 * with the adapter.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.template;

import com.fenvetra.asm331.org.objectweb.asm.Label;
import com.fenvetra.asm331.org.objectweb.asm.Opcodes;
import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.asm331.org.objectweb.asm.tree.AbstractInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.FieldInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.IincInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.InsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.IntInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.JumpInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.LabelNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.LdcInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.LocalVariableNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.LookupSwitchInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MultiANewArrayInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.TableSwitchInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.TryCatchBlockNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.TypeInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.VarInsnNode;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.InlineInstruction;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template.TemplateMethod$MethodType;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class inlines a template into an ASM method.
 */
public class TemplateInliner {
    /**
     * Type given to fresh locals created for reference loads and stores, and for RET, in
     * emitVarInsn.
     */
    private static final Type objectType = Type.getType(Object.class);

    /**
     * Name patterns looked up by index in tryInlineCall and tryInlineSpecial; entries 5 and 9 are
     * method-name prefixes, and the others are compared against the derived field name or the
     * return type's class name.
     */
    private static final String[] strings;

    static {
        // Built once at class initialisation, so every instance shares the same interned strings.
        strings = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode("")
        };
    }

    /**
     * Template whose instructions, try-catch blocks and local variable table are read on each
     * inline run.
     */
    private final MethodNode methodNode;
    /**
     * Selects the template's role (entry, normal exit or exception exit), which changes how
     * handlers, labels, returns and duplicated return values are treated.
     */
    private final TemplateMethod$MethodType methodType;
    /**
     * Supplies class name, fields and new locals, and receives try-catch blocks and local
     * registrations; the copy constructor does not set it.
     */
    private TemplateTransformer adapter;
    /**
     * Parameter types of the template, parsed from its descriptor; argumentIndex and emitVarInsn
     * index into this array.
     */
    private Type[] argumentTypes;

    /**
     * Target of the run in progress, kept so emitVarInsn can ask it for argument values.
     */
    private InlineTarget context;

    /**
     * Maps each template Label to a wrapper that holds its fresh replacement; rebuilt on every
     * inlineWith call, so labels are never shared between two inlined copies.
     */
    private Map<Label, JdbcStatementInterceptor> labelMap;
    /**
     * Template local slot to its remapped local; rebuilt on every run and flushed to the adapter
     * at the end.
     */
    private Map<Integer, ObservationAggregator> localValues;
    /**
     * Cursor into the template instructions; emitters that consume following nodes move it
     * forward, and the main loop then adds one more.
     */
    private int instructionIndex;

    /** the start labels for local exception handlers */
    private Set<Label> handlerLabels;

    /**
     * Package-private; the argument types are parsed at once, so methodNode.desc must be a valid
     * method descriptor.
     */
    TemplateInliner(MethodNode methodNode, TemplateMethod$MethodType methodType, TemplateTransformer adapter) {
        this.adapter = adapter;
        this.methodNode = methodNode;
        this.methodType = methodType;
        initArgumentTypes();
    }

    @Override
    public TemplateInliner clone() {
        // The copy starts with no adapter, so setAdapter has to be called before it inlines
        // anything.
        return new TemplateInliner(this);
    }

    /**
     * Shares the template node, role and the same argumentTypes array; the per-run maps are
     * created by inlineWith.
     */
    private TemplateInliner(TemplateInliner inliner) {
        this.methodNode = inliner.methodNode;
        this.methodType = inliner.methodType;
        this.argumentTypes = inliner.argumentTypes;
    }

    /**
     * XORs each character with a key chosen by its position modulo 5, cycling through five fixed
     * keys, and returns the interned result; an empty input yields an empty result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Derived only from the descriptor, so the receiver slot of an instance method is not counted
     * here; argumentIndex adds it.
     */
    private void initArgumentTypes() {
        argumentTypes = Type.getArgumentTypes(methodNode.desc);
    }

    /**
     * Replaces the adapter that later runs use for class name, fields, locals and try-catch
     * registration.
     */
    void setAdapter(TemplateTransformer adapter) {
        this.adapter = adapter;
    }

    /**
     * Inlines a template.
     *
     * @param context the target to inline into
     * @return the instructions to inline
     */
    InlineInstruction[] inline(InlineTarget context) {
        // Delegates with an op value of 0.
        return inlineWith(context, 0);
    }

    /**
     * Not reentrant: it overwrites the label map, local map, context and cursor held in fields, so
     * two runs must not overlap on one instance.
     */
    InlineInstruction[] inlineWith(InlineTarget context, int op) {
        localValues = new HashMap<>();
        labelMap = new HashMap<>();
        InlineInstruction[] instructions = null;

        this.context = context;

        // Must run before collection, because emitLabel checks handlerLabels, and it has to use
        // the freshly cleared labelMap so the handler labels and the emitted labels map to the
        // same new Label objects.
        visitTryCatchBlocks();

        List<InlineInstruction> list = collectInstructions(context);

        if (list != null) {
            instructions = list.toArray(new InlineInstruction[list.size()]);
        }

        // Runs after collection so that every slot remapped during the walk, including those
        // reached through iinc and handler stores, gets registered once.
        flushLocals();

        return instructions;
    }

    private List<InlineInstruction> collectInstructions(InlineTarget context) {
        List<InlineInstruction> list = new ArrayList<InlineInstruction>();

        // Exit templates get a leading no-op when the target asks for one, ahead of any template
        // code.
        if ((methodType == TemplateMethod$MethodType.normalMethodExit || methodType == TemplateMethod$MethodType.exceptionMethodExit)
                && context.needsLeadingInstruction()) {
            list.add(InlineInstruction.nopInsn());
        }

        // Reset here because the cursor is shared with peekInstruction, advance and the emitters.
        instructionIndex = 0;
        while (instructionIndex < methodNode.instructions.size()) {
            AbstractInsnNode insnNode = methodNode.instructions.get(instructionIndex);
            switch (insnNode.getType()) {
                case AbstractInsnNode.FIELD_INSN:
                    emitFieldInsn((FieldInsnNode) insnNode, list);
                    break;
                case AbstractInsnNode.IINC_INSN:
                    emitIinc((IincInsnNode) insnNode, list);
                    break;
                case AbstractInsnNode.INT_INSN:
                    emitIntInsn((IntInsnNode) insnNode, list);
                    break;
                case AbstractInsnNode.JUMP_INSN:
                    emitJump((JumpInsnNode) insnNode, list);
                    break;
                case AbstractInsnNode.LABEL:
                    emitLabel((LabelNode) insnNode, list);
                    break;
                case AbstractInsnNode.LDC_INSN:
                    emitLdc((LdcInsnNode) insnNode, list);
                    break;
                case AbstractInsnNode.LOOKUPSWITCH_INSN:
                    emitLookupSwitch((LookupSwitchInsnNode) insnNode, list);
                    break;
                case AbstractInsnNode.METHOD_INSN:
                    emitMethodInsn((MethodInsnNode) insnNode, list, context);
                    break;
                case AbstractInsnNode.MULTIANEWARRAY_INSN:
                    emitMultiANewArray((MultiANewArrayInsnNode) insnNode, list);
                    break;
                case AbstractInsnNode.INSN:
                    emitInsn((InsnNode) insnNode, list);
                    break;
                case AbstractInsnNode.TABLESWITCH_INSN:
                    emitTableSwitch((TableSwitchInsnNode) insnNode, list);
                    break;
                case AbstractInsnNode.TYPE_INSN:
                    emitTypeInsn((TypeInsnNode) insnNode, list);
                    break;
                case AbstractInsnNode.VAR_INSN:
                    emitVarInsn((VarInsnNode) insnNode, list);
                    break;
            }
            // Steps past the current node; any nodes an emitter already consumed were skipped by
            // moving the cursor first.
            instructionIndex++;
        }

        return list;
    }

    /**
     * Each block's start, end and handler labels go through mapLabel, so they match the labels
     * emitted later; exception-exit templates register through addHandlerTryCatchBlock and all
     * other roles through addTryCatchBlock.
     */
    private void visitTryCatchBlocks() {
        handlerLabels = new HashSet<Label>();

        for (TryCatchBlockNode block : (List<TryCatchBlockNode>) methodNode.tryCatchBlocks) {
            Label start = mapLabel(block.start);
            Label end = mapLabel(block.end);
            Label handler = mapLabel(block.handler);

            if (methodType != TemplateMethod$MethodType.exceptionMethodExit) {
                adapter.addTryCatchBlock(start, end, handler, block.type);
            } else {
                adapter.addHandlerTryCatchBlock(start, end, handler, block.type);
            }

            // The mapped handler label is recorded so that emitLabel can spot a handler's entry
            // point.
            handlerLabels.add(handler);
        }
    }

    /**
     * Looks ahead relative to the cursor without moving it; returns null when the position is past
     * the last instruction.
     */
    private AbstractInsnNode peekInstruction(int delta) {
        if (instructionIndex + delta < methodNode.instructions.size()) {
            return methodNode.instructions.get(instructionIndex + delta);
        }

        return null;
    }

    private void advance() {
        advanceBy(1);
    }

    private void advanceBy(int i) {
        instructionIndex += i;
    }

    /**
     * Outputs the mapped label; in exit templates, when the label starts a local handler, the
     * following ASTORE of the caught exception is consumed here and followed by an empty
     * instruction.
     */
    private void emitLabel(LabelNode labelNode, List<InlineInstruction> list) {
        Label label = mapLabel(labelNode);
        list.add(InlineInstruction.labelInsn(label));

        if ((methodType == TemplateMethod$MethodType.normalMethodExit || methodType == TemplateMethod$MethodType.exceptionMethodExit)
                && handlerLabels.contains(label)) {

            // store of the caught exception at the handler start
            AbstractInsnNode nextInsn = peekInstruction(1);
            if (nextInsn.getOpcode() == Opcodes.ASTORE) {
                // Moves the cursor onto the ASTORE so the main loop does not emit it a second
                // time.
                advance();
                emitVarInsn((VarInsnNode) nextInsn, list);
                list.add(InlineInstruction.emptyInsn());
            }
        }
    }

    private void emitFieldInsn(FieldInsnNode fieldInsnNode, List<InlineInstruction> list) {
        // Field access is copied unchanged, keeping owner, name and descriptor.
        list.add(InlineInstruction.fieldInstruction(fieldInsnNode.getOpcode(), fieldInsnNode.owner,
                fieldInsnNode.name, fieldInsnNode.desc));
    }

    private void emitIinc(IincInsnNode iincInsnNode, List<InlineInstruction> list) {
        // iinc works only on int locals, so the slot is remapped as INT_TYPE; the increment is
        // kept as is.
        list.add(InlineInstruction.iinc(mapLocal(iincInsnNode.var, Type.INT_TYPE), iincInsnNode.incr));
    }

    private void emitIntInsn(IntInsnNode intInsnNode, List<InlineInstruction> list) {
        list.add(InlineInstruction.intInsn(intInsnNode.getOpcode(), intInsnNode.operand));
    }

    private void emitJump(JumpInsnNode jumpInsnNode, List<InlineInstruction> list) {
        // The jump target is remapped, so branches stay inside this inlined copy.
        list.add(InlineInstruction.jumpInsn(jumpInsnNode.getOpcode(), mapLabel(jumpInsnNode.label)));
    }

    private void emitLdc(LdcInsnNode ldcInsnNode, List<InlineInstruction> list) {
        list.add(InlineInstruction.constantInsn(ldcInsnNode.cst));
    }

    /**
     * keys and labels are filled in the same order, so key i is still paired with label i.
     */
    private void emitLookupSwitch(LookupSwitchInsnNode lookupSwitchInsnNode, List<InlineInstruction> list) {
        List<LabelNode> nodes = lookupSwitchInsnNode.labels;
        int i = 0;

        int[] keys = new int[lookupSwitchInsnNode.keys.size()];
        for (int key : (List<Integer>) lookupSwitchInsnNode.keys) {
            keys[i++] = key;
        }

        Label[] labels = new Label[nodes.size()];
        i = 0;
        for (LabelNode labelNode : nodes) {
            labels[i++] = mapLabel(labelNode);
        }

        list.add(InlineInstruction.switchInsn(mapLabel(lookupSwitchInsnNode.dflt), keys, labels));
    }

    /**
     * Only INVOKESTATIC calls into the adapter's own class are candidates for rewriting; every
     * other call is emitted unchanged.
     */
    private void emitMethodInsn(MethodInsnNode mnode, List<InlineInstruction> list, InlineTarget context) {
        boolean handled = false;

        // owner is an internal name with slashes, so it is converted to dotted form before
        // comparing with getClassName.
        if (mnode.getOpcode() == Opcodes.INVOKESTATIC && mnode.owner.replace('/', '.').equals(adapter.getClassName())) {
            handled = tryInlineCall(mnode, list, context);
        }

        if (!handled) {
            list.add(InlineInstruction.methodInsn(mnode.getOpcode(), mnode.owner, mnode.name, mnode.desc));
        }
    }

    /**
     * Returns true only when something replaced the call; otherwise the caller emits the original
     * invocation.
     */
    private boolean tryInlineCall(MethodInsnNode mnode, List<InlineInstruction> list, InlineTarget context) {
        boolean handled = false;

        String className = mnode.name;
        // Only names that start with the prefix in strings[5] or strings[9] are considered; the
        // special values are tried first, then adapter fields.
        if (className.startsWith(strings[5]) || className.startsWith(strings[9])) {
            // check for special support operations
            handled = tryInlineSpecial(mnode, list, context);

            if (!handled) {
                // The field is looked up by the name derived from the method name; when the
                // adapter has no such field, the call is left as it is.
                String fieldName = TemplateTransformer.toFieldName(className);
                ForeverIncreasingAggregator value = adapter.getField(fieldName);

                if (value != null) {
                    InlineInstruction insn;
                    // A strings[5] prefix reads the field's local and a strings[9] prefix writes
                    // it; both use the local index the adapter stored in the field object.
                    if (className.startsWith(strings[5])) {
                        insn = loadValue(value);
                    } else {
                        insn = storeValue(value);
                    }

                    if (insn != null) {
                        list.add(insn);
                        handled = true;
                    }
                }
            }
        }

        return handled;
    }

    /**
     * Handles only names with the strings[5] prefix; each branch returns on a field-name match,
     * even when the return type check fails and nothing is emitted.
     */
    private boolean tryInlineSpecial(MethodInsnNode mnode, List<InlineInstruction> list, InlineTarget context) {
        boolean handled = false;

        if (mnode.name.startsWith(strings[5])) {
            String fieldName = TemplateTransformer.toFieldName(mnode.name);
            Type returnType = Type.getReturnType(mnode.desc);

            if (fieldName.equalsIgnoreCase(strings[0])) {
                // Requires an array return type whose element class name equals strings[1]; the
                // local index comes from the target, and a negative index means the target has
                // none.
                if (returnType.getSort() == Type.ARRAY && returnType.getElementType().getClassName().equals(strings[1])) {
                    int offsetIndex = context.getArrayLocalIndex();
                    if (offsetIndex >= 0) {
                        list.add(InlineInstruction.typeInsn(Opcodes.ALOAD, offsetIndex));
                    } else {
                        // no local available, push null instead
                        list.add(InlineInstruction.simpleInsn(Opcodes.ACONST_NULL));
                    }
                    handled = true;
                }
                return handled;
            }

            if (fieldName.equalsIgnoreCase(strings[7])) {
                // Same pattern as the array case but for a plain return type named strings[1],
                // loaded from the target's object local.
                if (returnType.getClassName().equals(strings[1])) {
                    int listIndex = context.getObjectLocalIndex();
                    if (listIndex >= 0) {
                        list.add(InlineInstruction.typeInsn(Opcodes.ALOAD, listIndex));
                    } else {
                        // no local available, push null instead
                        list.add(InlineInstruction.simpleInsn(Opcodes.ACONST_NULL));
                    }
                    handled = true;
                }
                return handled;
            }

            if (fieldName.equalsIgnoreCase(strings[8])) {
                // Return type must be named strings[6]; loaded from the target's typed local, or
                // null when the index is negative.
                if (returnType.getClassName().equals(strings[6])) {
                    int listIndex = context.getTypedLocalIndex();
                    if (listIndex >= 0) {
                        list.add(InlineInstruction.typeInsn(Opcodes.ALOAD, listIndex));
                    } else {
                        // no local available, push null instead
                        list.add(InlineInstruction.simpleInsn(Opcodes.ACONST_NULL));
                    }
                    handled = true;
                }
                return handled;
            }

            // Yields the receiver: slot 0 for an instance target, null for a static one.
            if (fieldName.equalsIgnoreCase(strings[3])) {
                int access = context.getAccess();

                if ((access & Modifier.STATIC) == 0) {
                    list.add(InlineInstruction.typeInsn(Opcodes.ALOAD, 0));
                } else {
                    list.add(InlineInstruction.simpleInsn(Opcodes.ACONST_NULL));
                }
                handled = true;
                return handled;
            }

            if (fieldName.equalsIgnoreCase(strings[2])) {
                // Only in normal-exit templates with a non-void return type; the value already on
                // the stack is duplicated in place of the call.
                if (!returnType.equals(Type.VOID_TYPE) && methodType == TemplateMethod$MethodType.normalMethodExit) {
                    emitDup(list, returnType);
                    handled = true;
                }
                return handled;
            }

            // Field names that match the strings[4] pattern carry an argument number after their
            // first three characters.
            if (fieldName.matches(strings[4])) {
                int index = Integer.parseInt(fieldName.substring(3));
                Type[] args = context.getArgumentTypes();
                int access = context.getAccess();

                // Out-of-range or missing argument types leave the call unhandled. The slot is
                // found by summing sizes; for a static target with (int, double, String), argument
                // 2 starts at 0+1+2 = 3, so ALOAD 3 is emitted.
                if (args != null && index < args.length) {
                    int currentIndex = (access & Modifier.STATIC) > 0 ? 0 : 1;
                    for (int i = 0; i < index; i++) {
                        currentIndex += args[i].getSize();
                    }

                    emitLoad(list, args[index], currentIndex);
                    handled = true;
                }
            }
        }

        return handled;
    }

    /**
     * Picks the load opcode for a type; every sub-int primitive uses ILOAD, and arrays and objects
     * fall through to ALOAD.
     */
    private void emitLoad(List<InlineInstruction> list, Type type, int index) {
        int opcode;

        switch (type.getSort()) {
            case Type.FLOAT:
                opcode = Opcodes.FLOAD;
                break;

            case Type.DOUBLE:
                opcode = Opcodes.DLOAD;
                break;

            case Type.INT:
            case Type.SHORT:
            case Type.BOOLEAN:
            case Type.BYTE:
            case Type.CHAR:
                opcode = Opcodes.ILOAD;
                break;

            case Type.LONG:
                opcode = Opcodes.LLOAD;
                break;

            default:
                opcode = Opcodes.ALOAD;
                break;
        }

        list.add(InlineInstruction.typeInsn(opcode, index));
    }

    /**
     * long and double take two stack slots, so they need DUP2; every other type, float included,
     * keeps DUP.
     */
    private void emitDup(List<InlineInstruction> list, Type type) {
        int opcode = Opcodes.DUP;

        switch (type.getSort()) {
            case Type.FLOAT:
                break;

            case Type.DOUBLE:
            case Type.LONG:
                opcode = Opcodes.DUP2;
                break;

            default:
                // keep opcode the same
                break;
        }

        list.add(InlineInstruction.simpleInsn(opcode));
    }

    /**
     * Builds a typed load of the local index held by the field object, choosing the opcode by sort
     * as emitLoad does.
     */
    private InlineInstruction loadValue(ForeverIncreasingAggregator value) {
        InlineInstruction load;
        int opcode;

        switch (value.getType().getSort()) {
            case Type.BOOLEAN:
            case Type.BYTE:
            case Type.CHAR:
            case Type.SHORT:
            case Type.INT:
                opcode = Opcodes.ILOAD;
                break;

            case Type.FLOAT:
                opcode = Opcodes.FLOAD;
                break;

            case Type.LONG:
                opcode = Opcodes.LLOAD;
                break;

            case Type.DOUBLE:
                opcode = Opcodes.DLOAD;
                break;

            default:
                opcode = Opcodes.ALOAD;
                break;
        }

        load = InlineInstruction.typeInsn(opcode, value.getIndex());

        return load;
    }

    /**
     * Store counterpart of loadValue, with the same mapping from sort to opcode.
     */
    private InlineInstruction storeValue(ForeverIncreasingAggregator value) {
        InlineInstruction load;
        int opcode;

        switch (value.getType().getSort()) {
            case Type.BOOLEAN:
            case Type.BYTE:
            case Type.CHAR:
            case Type.SHORT:
            case Type.INT:
                opcode = Opcodes.ISTORE;
                break;

            case Type.FLOAT:
                opcode = Opcodes.FSTORE;
                break;

            case Type.LONG:
                opcode = Opcodes.LSTORE;
                break;

            case Type.DOUBLE:
                opcode = Opcodes.DSTORE;
                break;

            default:
                opcode = Opcodes.ASTORE;
                break;
        }

        load = InlineInstruction.typeInsn(opcode, value.getIndex());

        return load;
    }

    private void emitMultiANewArray(MultiANewArrayInsnNode multiANewArrayInsnNode, List<InlineInstruction> list) {
        // Descriptor and dimension count are passed through unchanged.
        list.add(InlineInstruction.namedIntInsn(multiANewArrayInsnNode.desc, multiANewArrayInsnNode.dims));
    }

    /**
     * A null constant that reaches an ARETURN through labels alone is removed with the return; a
     * void RETURN is removed only from entry templates; anything else is copied.
     */
    private void emitInsn(InsnNode insnNode, List<InlineInstruction> list) {
        boolean handled = false;

        if (insnNode.getOpcode() == Opcodes.ACONST_NULL) {
            int labelIndex = 1;

            // skip the labels following the null constant
            AbstractInsnNode tempNode;
            // Counts the labels right after the null; when the loop ends, tempNode is the first
            // non-label node, or null at the end of the method.
            while ((tempNode = peekInstruction(labelIndex)) != null && tempNode instanceof LabelNode) {
                labelIndex++;
            }

            // a null return is removed from the template
            if (tempNode instanceof InsnNode && tempNode.getOpcode() == Opcodes.ARETURN) {
                // emit the label instructions first
                for (int i = 1; i < labelIndex; i++) {
                    // The labels that lay between the null and the return still mark jump targets,
                    // so they are kept.
                    emitLabel((LabelNode) peekInstruction(i), list);
                }

                // Looks past the ARETURN; a non-null nextNode means real code follows, so a block
                // marker is added in place of the return.
                int nextIndex = labelIndex + 1;
                AbstractInsnNode nextNode;
                while ((nextNode = peekInstruction(nextIndex)) != null && nextNode instanceof LabelNode) {
                    nextIndex++;
                }

                // more code follows the removed return
                if (nextNode != null) {
                    emitMarker(list);
                }

                // Puts the cursor on the ARETURN; the main loop's increment then skips it. For a
                // null, one label and a return, labelIndex is 2.
                advanceBy(labelIndex);
                handled = true;
            }
        } else if (insnNode.getOpcode() == Opcodes.RETURN && methodType == TemplateMethod$MethodType.methodEntry) {
            // The return is dropped from the output, so no return instruction is emitted for it.
            handled = true;
        }

        if (!handled) {
            list.add(InlineInstruction.simpleInsn(insnNode.getOpcode()));
        }
    }

    private void emitMarker(List<InlineInstruction> list) {
        // A block instruction stands in for each removed null return that is followed by more
        // code.
        list.add(InlineInstruction.blockInsn());
    }

    /**
     * Labels are kept in table order, so index i still covers case min + i.
     */
    private void emitTableSwitch(TableSwitchInsnNode tableSwitchInsnNode, List<InlineInstruction> list) {
        Object[] labels = new Object[tableSwitchInsnNode.labels.size()];
        int index = 0;
        for (LabelNode labelNode : (List<LabelNode>) tableSwitchInsnNode.labels) {
            labels[index++] = mapLabel(labelNode);
        }

        Label defLabel = mapLabel(tableSwitchInsnNode.dflt);

        list.add(InlineInstruction.compoundInsn(tableSwitchInsnNode.min, tableSwitchInsnNode.max, defLabel, labels));
    }

    private void emitTypeInsn(TypeInsnNode typeInsnNode, List<InlineInstruction> list) {
        // Type instructions keep their opcode and descriptor unchanged.
        list.add(InlineInstruction.varInsn(typeInsnNode.getOpcode(), typeInsnNode.desc));
    }

    /**
     * Slots that are not template parameters get their own remapped local; a read of a parameter
     * slot becomes a value from the target or a default.
     */
    private void emitVarInsn(VarInsnNode varInsnNode, List<InlineInstruction> list) {
        int opcode;

        Type type = null;
        int var = varInsnNode.var;
        // A negative result means the slot is the receiver or an ordinary local, not a parameter.
        int argument = argumentIndex(var);

        if (argument < 0) {
            switch (varInsnNode.getOpcode()) {
                case Opcodes.ISTORE:
                case Opcodes.ILOAD:
                    type = Type.INT_TYPE;
                    break;
                case Opcodes.LSTORE:
                case Opcodes.LLOAD:
                    type = Type.LONG_TYPE;
                    break;
                case Opcodes.FSTORE:
                case Opcodes.FLOAD:
                    type = Type.FLOAT_TYPE;
                    break;
                case Opcodes.DSTORE:
                case Opcodes.DLOAD:
                    type = Type.DOUBLE_TYPE;
                    break;
                case Opcodes.ASTORE:
                case Opcodes.ALOAD:
                // RET is treated as an object slot here.
                case Opcodes.RET:
                    type = objectType;
                    break;
                default:
                    break;
            }

            // Any opcode not listed keeps its original slot number.
            if (type != null) {
                var = mapLocal(varInsnNode.var, type);
            }

            opcode = varInsnNode.getOpcode();

            InlineInstruction instruction = InlineInstruction.typeInsn(opcode, var);

            list.add(instruction);

        } else {
            // The target gets the parameter position, the slot's debug name (which may be null),
            // the template role and the declared type.
            Object argValue = context.getArgumentValue(argument, localName(var), methodType, argumentTypes[argument]);

            if (argValue instanceof Number) {
                // Any Number is pushed through intValue, so a Long of 7 becomes the int constant
                // 7.
                list.add(InlineInstruction.constantInsn(((Number) argValue).intValue()));
                return;
            }

            if (argValue instanceof Boolean) {
                // Booleans become the int constants 1 or 0, matching how the JVM represents them.
                list.add(InlineInstruction.constantInsn(((Boolean) argValue).booleanValue() ? 1 : 0));
                return;
            }

            if (argValue instanceof String) {
                list.add(InlineInstruction.constantInsn(argValue));
                return;
            }

            // With no usable value, reference parameters read as null and every other type reads
            // as int zero.
            if (argumentTypes[argument].getSort() == Type.ARRAY || argumentTypes[argument].getSort() == Type.OBJECT) {
                list.add(InlineInstruction.simpleInsn(Opcodes.ACONST_NULL));
                return;
            }

            // just push 0 on the stack
            list.add(InlineInstruction.simpleInsn(Opcodes.ICONST_0));
        }
    }

    /**
     * Returns the debug name of the first local variable entry for the slot, or null when there is
     * no table or no entry.
     */
    private String localName(int var) {
        String name = null;

        List localVariables = methodNode.localVariables;
        if (localVariables != null) {
            for (Object obj : localVariables) {
                LocalVariableNode localVariable = (LocalVariableNode) obj;
                if (localVariable.index == var) {
                    name = localVariable.name;
                    break;
                }
            }
        }

        return name;
    }

    /**
     * Keyed by the template slot alone, so each later use of a slot returns the first new index,
     * whatever type it is used with; new slots are allocated through adapter.newLocal.
     */
    private int mapLocal(int index, Type type) {
        ObservationAggregator local = localValues.get(index);

        int newIndex;
        if (local == null) {
            newIndex = adapter.newLocal(type);

            local = new ObservationAggregator(index, type);
            local.setNewIndex(newIndex);

            localValues.put(index, local);
        } else {
            newIndex = local.getNewIndex();
        }

        return newIndex;
    }

    /**
     * Registers each mapped local once, with the type it was first created with.
     */
    private void flushLocals() {
        for (ObservationAggregator local : localValues.values()) {
            adapter.registerLocal(local.getNewIndex(), local.getType());
        }
    }

    /**
     * Keyed by the underlying ASM Label, so separate references to one label all get the same new
     * Label within a run.
     */
    private Label mapLabel(LabelNode labelNode) {
        Label asmLabel = labelNode.getLabel();
        JdbcStatementInterceptor wrapper = labelMap.get(asmLabel);
        Label label;

        if (wrapper == null) {
            wrapper = new JdbcStatementInterceptor(asmLabel);

            label = new Label();
            wrapper.setMappedLabel(label);
            labelMap.put(asmLabel, wrapper);
        } else {
            label = wrapper.getMappedLabel();
        }

        return label;
    }

    /**
     * Turns a local slot into a parameter position by walking parameter sizes from slot 0 (static)
     * or 1 (instance). For an instance (long, int) template, slot 1 gives 0, slot 3 gives 1, and
     * slot 2 lands inside the long and gives -1; slot 0 and slots past the parameters also give
     * -1.
     */
    private int argumentIndex(int argument) {
        int index = -1;

        if (argumentTypes.length > 0) {
            int current = (methodNode.access & Modifier.STATIC) > 0 ? 0 : 1;
            int currentIndex = 0;

            while (current < argument && currentIndex < argumentTypes.length) {
                current += argumentTypes[currentIndex++].getSize();
            }

            if (current == argument && currentIndex < argumentTypes.length) {
                index = currentIndex;
            }
        }

        return index;
    }
}
