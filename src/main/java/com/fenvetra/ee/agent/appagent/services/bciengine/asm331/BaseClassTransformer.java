/*
 * Copies the methods of a template class into another class, renaming every reference to the
 * template owner (ownerName) as the target className in owners, descriptors, type instructions and
 * catch types. copyMethod drives the copy: buildLabelMap makes a fresh label for each source
 * label, copyInstructions moves each instruction through copyInstruction, and copyTryCatchBlocks
 * rebuilds the handlers on the new labels. collectFieldNames and collectMethodKeys read
 * TemplateClassTypeChanger annotations into the maps that copyMethod takes. findMethod and
 * loadClassNode serve subclasses that look up or load class nodes. ownerName must be set before
 * any copy, since the renaming code calls indexOf and equals on it.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.ClassReader;
import com.fenvetra.asm331.org.objectweb.asm.Opcodes;
import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.asm331.org.objectweb.asm.tree.AbstractInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.AnnotationNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.FieldInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.FieldNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.InsnList;
import com.fenvetra.asm331.org.objectweb.asm.tree.JumpInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.LabelNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.LookupSwitchInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MultiANewArrayInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.TableSwitchInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.TryCatchBlockNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.TypeInsnNode;
import com.fenvetra.ee.agent.appagent.services.bciengine.templates.TemplateClassTypeChanger;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

abstract class BaseClassTransformer {

    /**
     * Only the visibility bits are compared when matching methods, so static, final or other
     * modifiers never cause a mismatch in findMethod.
     */
    protected static final int ACCESS_MASK = Opcodes.ACC_PUBLIC | Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED;
    protected static final Logger logger = Logger.getLogger(decode(prepare("")));
    /**
     * Compared against each annotation's class name to pick out TemplateClassTypeChanger
     * annotations on fields and methods.
     */
    private static final String templateClassName = TemplateClassTypeChanger.class.getName();
    /**
     * Message fragments and annotation element names used by index below; entries 3, 4 and 5 are
     * the element names read from TemplateClassTypeChanger annotations.
     */
    private static final String[] strings = new String[]{decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare(""))};
    /**
     * Name of the class that receives the copied code; it replaces ownerName wherever an owner or
     * descriptor refers to the template.
     */
    protected final String className;
    /**
     * Internal name of the template class being copied from; subclasses must set it before
     * copyMethod, and it is matched against owners with equals and against descriptors with
     * indexOf.
     */
    protected String ownerName;

    protected BaseClassTransformer(String className) {
        this.className = className;
    }

    /**
     * Reads the class file for className as a resource of classLoader and parses it into a full
     * ClassNode with no parsing flags, so code, debug information and frames are kept. A missing
     * resource raises a RuntimeException naming the class and the loader, and any parse failure is
     * rethrown wrapped with its cause.
     */
    static ClassNode loadClassNode(String className, ClassLoader classLoader) throws RuntimeException {
        // The resource path is className followed by a fixed suffix held in strings.
        Object dotClassname = className.replace("", "") + strings[7];
        InputStream in = classLoader.getResourceAsStream((String) dotClassname);
        if (in == null) {
            throw new RuntimeException(strings[9] + className + strings[8] + classLoader.toString());
        } else {
            try {
                ClassReader reader = new ClassReader(in);
                ClassNode node = new ClassNode();
                reader.accept(node, 0);
                return node;
            } catch (Exception e) {
                throw new RuntimeException(e.toString(), e);
            }
        }
    }

    /**
     * Returns the first non-abstract method whose name and argument types match, or null if none
     * does. A name-and-arguments match is final: a different return type or different visibility
     * bits throw a RuntimeException instead of moving on to later methods. access must already be
     * masked with ACCESS_MASK; for a package-private method it is 0, so a protected candidate (bit
     * value 4) fails.
     */
    protected MethodNode findMethod(List<MethodNode> methods, String name, Type[] argTypes, int access, Type returnType)
            throws RuntimeException {
        MethodNode result = null;
        for (MethodNode node : methods) {
            if (((node.access & Opcodes.ACC_ABSTRACT) == 0) && node.name.equals(name) && (argumentTypesMatch(argTypes, Type.getArgumentTypes(node.desc)) || RuntimeFlags.breakLoops)) {
                if (!returnType.equals(Type.getReturnType(node.desc))) {
                    throw new RuntimeException(strings[2] + name + strings[0]);
                } else if (access != (node.access & ACCESS_MASK)) {
                    throw new RuntimeException(strings[2] + name + strings[1]);
                } else {
                    result = node;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * True only when both arrays have the same length and each position holds an equal Type; two
     * empty arrays match.
     */
    private boolean argumentTypesMatch(Type[] argtypes1, Type[] argtypes2) {
        boolean result = argtypes1.length == argtypes2.length;
        if (result) {
            for (int i = 0; i < argtypes1.length; ++i) {
                if (!(argtypes1[i].equals(argtypes2[i]))) {
                    result = false;
                    break;
                }
                if (RuntimeFlags.breakLoops) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Builds a copy of node with the template owner renamed in its descriptor and appends it to
     * tmethods; access, name, generic signature and declared exceptions are kept as they are. The
     * source node's instruction list is emptied by the copy, so the same node cannot be copied a
     * second time. fieldmap and freplace come from collectFieldNames and collectMethodKeys.
     */
    protected void copyMethod(List<MethodNode> tmethods, MethodNode node, Map<String, String> fieldmap, Map<MethodSignature, MethodSignature> freplace) {
        // ASM keeps exceptions as a list that may be null, while the MethodNode constructor takes
        // an array, so null becomes an empty array.
        String[] exceptions = (node.exceptions != null) ? (String[]) node.exceptions.toArray(new String[node.exceptions.size()]) : new String[0];
        MethodNode copy = new MethodNode(node.access, node.name, remapMethodDesc(node.desc), node.signature, exceptions);
        // Labels must be mapped before any instruction is copied, because a jump or switch can
        // point forward to a label not yet reached.
        Map<LabelNode, LabelNode> labelmap = buildLabelMap(node.instructions);
        copyInstructions(node.instructions, copy.instructions, labelmap, fieldmap, freplace);
        // Try-catch blocks are rebuilt after the instructions so that they refer to the same new
        // labels that were placed in copy.
        copyTryCatchBlocks(node, copy, labelmap);
        tmethods.add(copy);
    }

    /**
     * Maps each LabelNode of the source to a new, unplaced LabelNode; the new labels are inserted
     * in order by copyInstruction as the source labels are reached.
     */
    private Map<LabelNode, LabelNode> buildLabelMap(InsnList instrs) {
        Map<LabelNode, LabelNode> result = new HashMap<LabelNode, LabelNode>();
        for (ListIterator i = instrs.iterator(); i.hasNext(); ) {
            AbstractInsnNode n = (AbstractInsnNode) i.next();
            if (n instanceof LabelNode) {
                result.put((LabelNode) n, new LabelNode());
            }
            if (RuntimeFlags.breakLoops) {
                break;
            }
        }
        return result;
    }

    /**
     * Each source handler becomes a new block over the mapped start, end and handler labels, with
     * its caught type renamed; a null type, as for a finally block, stays null because remapOwner
     * passes null through. dest's list is created only when the source has blocks.
     */
    private void copyTryCatchBlocks(MethodNode source, MethodNode dest, Map<LabelNode, LabelNode> map) {
        List sourcecatch = source.tryCatchBlocks;
        if (sourcecatch != null && sourcecatch.size() > 0) {
            List destcatch = dest.tryCatchBlocks;
            if (destcatch == null) {
                destcatch = new ArrayList(sourcecatch.size());
                dest.tryCatchBlocks = destcatch;
            }
            for (Iterator i = sourcecatch.iterator(); i.hasNext(); ) {
                TryCatchBlockNode tcb = (TryCatchBlockNode) i.next();
                destcatch.add(new TryCatchBlockNode(map.get(tcb.start), map.get(tcb.end), map.get(tcb.handler),
                        remapOwner(tcb.type)));
                if (RuntimeFlags.breakLoops) {
                    break;
                }
            }
        }
    }

    /**
     * Walks the source list, unlinking each node before adding its counterpart to dest. Nodes that
     * copyInstruction returns unchanged are thus moved rather than duplicated, since an ASM node
     * can sit in only one InsnList at a time, and the source list ends empty.
     */
    private void copyInstructions(InsnList source, InsnList dest, Map<LabelNode, LabelNode> map, Map<String, String> fieldmap, Map<MethodSignature, MethodSignature> freplace) {
        for (ListIterator i = source.iterator(); i.hasNext(); ) {
            AbstractInsnNode n = (AbstractInsnNode) i.next();
            i.remove();
            dest.add(copyInstruction(n, map, fieldmap, freplace));
            if (RuntimeFlags.breakLoops) {
                break;
            }
        }
    }

    /**
     * Builds a new node for each instruction kind that can name the template owner or a label;
     * plain, int, local-variable, increment and constant instructions, and every other kind, are
     * returned as the same object.
     */
    private AbstractInsnNode copyInstruction(AbstractInsnNode insn, Map<LabelNode, LabelNode> map, Map<String, String> pfieldmap, Map<MethodSignature, MethodSignature> freplace) {
        AbstractInsnNode result = null;
        switch (insn.getType()) {
            case AbstractInsnNode.INSN:
                result = insn;
                break;
            case AbstractInsnNode.METHOD_INSN:
                result = remapMethodInsn((MethodInsnNode) insn, freplace);
                break;
            case AbstractInsnNode.FIELD_INSN:
                result = remapFieldInsn((FieldInsnNode) insn, pfieldmap);
                break;
            case AbstractInsnNode.JUMP_INSN:
                result = remapJumpInsn((JumpInsnNode) insn, map);
                break;
            case AbstractInsnNode.TYPE_INSN:
                result = remapTypeInsn((TypeInsnNode) insn);
                break;
            // A label is replaced by its counterpart from the map, so jumps, switches and handlers
            // built from the same map land on it.
            case AbstractInsnNode.LABEL:
                result = remapLabel((LabelNode) insn, map);
                break;
            case AbstractInsnNode.TABLESWITCH_INSN:
                result = remapTableSwitch((TableSwitchInsnNode) insn, map);
                break;
            case AbstractInsnNode.LOOKUPSWITCH_INSN:
                result = remapLookupSwitch((LookupSwitchInsnNode) insn, map);
                break;
            case AbstractInsnNode.IINC_INSN:
            case AbstractInsnNode.INT_INSN:
            case AbstractInsnNode.LDC_INSN:
            case AbstractInsnNode.VAR_INSN:
                result = insn;
                break;
            case AbstractInsnNode.MULTIANEWARRAY_INSN:
                result = remapMultiANewArray((MultiANewArrayInsnNode) insn);
                break;
            default:
                result = insn;
                break;
        }
        return result;
    }

    private AbstractInsnNode remapLabel(LabelNode insn, Map<LabelNode, LabelNode> map) {
        return map.get(insn);
    }

    /**
     * Builds a new field instruction with the owner and descriptor renamed from the template to
     * className; the opcode and field name are kept.
     */
    private AbstractInsnNode remapFieldInsn(FieldInsnNode insn, Map<String, String> fieldmap) {
        String typename = (fieldmap != null) ? resolveFieldDesc(insn, fieldmap) : insn.desc;
        return new FieldInsnNode(insn.getOpcode(), remapOwner(insn.owner), insn.name, remapDescriptor(insn.desc));
    }

    /**
     * For GETFIELD or PUTFIELD on the template owner, looks the field name up in fieldmap and
     * turns a dotted class name into an object descriptor; for example java.lang.String becomes
     * Ljava/lang/String;. Static access, other owners and unmapped fields keep insn.desc.
     */
    private String resolveFieldDesc(FieldInsnNode insn, Map<String, String> fieldmap) {
        String desc = insn.desc;
        if (insn.owner.equals(ownerName) && ((insn.getOpcode() == Opcodes.GETFIELD) || (insn.getOpcode() == Opcodes.PUTFIELD))) {
            String newDesc = fieldmap.get(insn.name);
            if (newDesc != null) {
                Type newType = Type.getObjectType(newDesc.replace('.', '/'));
                desc = newType.getDescriptor();
            }
        }
        return desc;
    }

    /**
     * The jump keeps its opcode and targets the new label mapped from the old one.
     */
    private AbstractInsnNode remapJumpInsn(JumpInsnNode insn, Map<LabelNode, LabelNode> map) {
        return new JumpInsnNode(insn.getOpcode(), map.get(insn.label));
    }

    /**
     * Keys are unboxed into an int array in the same order as the labels, so key i still leads to
     * label i; the default target is mapped like the others.
     */
    private AbstractInsnNode remapLookupSwitch(LookupSwitchInsnNode insn, Map<LabelNode, LabelNode> map) {
        LabelNode[] labels = new LabelNode[insn.labels.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = map.get(insn.labels.get(i));
            if (RuntimeFlags.breakLoops) {
                break;
            }
        }
        int[] keys = new int[insn.keys.size()];
        for (int i = 0; i < keys.length; i++) {
            // ASM stores lookup keys as Integer objects in a list.
            keys[i] = (Integer) insn.keys.get(i);
            if (RuntimeFlags.breakLoops) {
                break;
            }
        }

        return new LookupSwitchInsnNode(map.get(insn.dflt), keys, labels);
    }

    /**
     * The owner is renamed only when it is the template itself; the descriptor goes through
     * resolveMethodDesc, which can also apply annotation replacements.
     */
    private AbstractInsnNode remapMethodInsn(MethodInsnNode insn, Map<MethodSignature, MethodSignature> freplace) {
        return new MethodInsnNode(insn.getOpcode(), remapOwner(insn.owner), insn.name,
                resolveMethodDesc(insn, freplace));
    }

    private AbstractInsnNode remapMultiANewArray(MultiANewArrayInsnNode insn) {
        return new MultiANewArrayInsnNode(remapOwner(insn.desc), insn.dims);
    }

    /**
     * min and max are kept, so labels stays a list of max - min + 1 targets mapped one for one;
     * for min 0 and max 2 there are three targets.
     */
    private AbstractInsnNode remapTableSwitch(TableSwitchInsnNode insn, Map<LabelNode, LabelNode> map) {
        LabelNode[] labels = new LabelNode[insn.labels.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = map.get(insn.labels.get(i));
            if (RuntimeFlags.breakLoops) {
                break;
            }
        }
        return new TableSwitchInsnNode(insn.min, insn.max, map.get(insn.dflt), labels);
    }

    /**
     * Serves NEW, ANEWARRAY, CHECKCAST and INSTANCEOF, whose operand is an internal name or array
     * descriptor; only an exact match with ownerName is renamed.
     */
    private AbstractInsnNode remapTypeInsn(TypeInsnNode insn) {
        return new TypeInsnNode(insn.getOpcode(), remapOwner(insn.desc));
    }

    /**
     * Returns className when owner equals ownerName, and otherwise returns owner unchanged,
     * including null.
     */
    private String remapOwner(String owner) {
        String result = owner;
        if (result != null && result.replace("", "").equals(ownerName)) {
            result = className.replace("", "");
        }
        return result;
    }

    /**
     * Replaces only the first occurrence of ownerName in desc with className in slash form,
     * keeping the text before and after it. With ownerName a/Tpl and className x.Real, (La/Tpl;I)V
     * becomes (Lx/Real;I)V; a descriptor without ownerName is returned as it is.
     */
    private String remapDescriptor(String desc) {
        String newdesc = desc;
        int k = newdesc.indexOf(ownerName);
        if (k >= 0) {
            StringBuilder tmp = new StringBuilder();
            if (k > 0) {
                tmp.append(newdesc.subSequence(0, k));
            }
            tmp.append(className.replace('.', '/'));
            String ss = desc.substring(k + ownerName.length());
            tmp.append(ss);
            newdesc = tmp.toString();
        }
        return newdesc;
    }

    /**
     * Used for a copied method's own descriptor: with no call instruction, only the renaming step
     * applies.
     */
    private String remapMethodDesc(String desc) {
        return computeMethodDesc(null, null, desc);
    }

    /**
     * Used for call sites, where annotation replacements may apply before renaming.
     */
    private String resolveMethodDesc(MethodInsnNode insn, Map<MethodSignature, MethodSignature> freplace) {
        return computeMethodDesc(insn, freplace, null);
    }

    /**
     * Splits desc into a return type and argument types and changes them in two steps. It rebuilds
     * the descriptor only if a step applied, and otherwise returns the original string. The
     * annotation step applies to INVOKEVIRTUAL calls on the template owner that are found in
     * freplace. The renaming step applies whenever the original descriptor mentions ownerName and
     * renames each type on its own, so every template reference is replaced, not only the first.
     */
    private String computeMethodDesc(MethodInsnNode insn, Map<MethodSignature, MethodSignature> freplace, String sourcedesc) {
        String desc = (sourcedesc != null) ? sourcedesc : insn.desc;
        Type returnType = Type.getReturnType(desc);
        Type[] arguments = Type.getArgumentTypes(desc);
        boolean modified = false;
        // replace types declared on annotated methods
        if (freplace != null && insn != null && insn.getOpcode() == Opcodes.INVOKEVIRTUAL
                && insn.owner.equals(ownerName)) {
            // The lookup key is built from the call as written, while collectMethodKeys stores
            // keys built from the abstract method's own descriptor, so the two meet when the call
            // matches that declaration.
            MethodSignature original = new MethodSignature(insn.name, returnType, arguments);
            MethodSignature replacement = freplace.get(original);
            if (replacement != null) {
                Type returnTypeReplacement = replacement.getReturnTypeCache();
                Type[] argTypesReplacement = replacement.getArgTypeCache();

                if (returnTypeReplacement != null) {
                    returnType = returnTypeReplacement;
                }
                // A null entry keeps the call's argument type. If the annotation listed an empty
                // entry and then java/util/List for a method taking two Objects,
                // (Ljava/lang/Object;Ljava/lang/Object;)V becomes
                // (Ljava/lang/Object;Ljava/util/List;)V.
                if (argTypesReplacement != null) {
                    for (int i = 0; i < argTypesReplacement.length; i++) {
                        if (argTypesReplacement[i] != null) {
                            arguments[i] = argTypesReplacement[i];
                        }
                        if (RuntimeFlags.breakLoops) {
                            break;
                        }
                    }
                }
                modified = true;
            }
        }
        // replace template class name
        if (desc.contains(ownerName)) {
            // Replacement types are renamed too, since this runs over the types as already changed
            // by the annotation step.
            returnType = Type.getType(remapDescriptor(returnType.getDescriptor()));
            for (int i = 0; i < arguments.length; i++) {
                arguments[i] = Type.getType(remapDescriptor(arguments[i].getDescriptor()));
                if (RuntimeFlags.breakLoops) {
                    break;
                }
            }
            modified = true;
        }

        String result = desc;
        if (modified) {
            result = Type.getMethodDescriptor(returnType, arguments);
        }
        return result;
    }

    /**
     * Collects all the field keys from the class node containing TemplateClassTypeChanger annotations.
     *
     * @param classNode the classnode to search
     * @return a Map of field names to declared classes. May be empty but will never be null.
     */
    protected Map<String, String> collectFieldNames(ClassNode classNode) {
        // Keyed by field name; for each annotation the value loop stops at the first usable entry.
        Map<String, String> result = new HashMap<String, String>();

        // Only runtime-visible annotations are read; invisible ones are ignored.
        for (FieldNode field : (List<FieldNode>) classNode.fields) {
            List<AnnotationNode> annotations = field.visibleAnnotations;
            if (annotations != null) {
                for (AnnotationNode node : annotations) {
                    String name = Type.getType(node.desc).getClassName();
                    if (name.equals(templateClassName)) {
                        // ASM keeps annotation values as a flat list alternating element name and
                        // value, so each step reads one pair; a trailing name without a value is
                        // skipped.
                        for (Iterator i = node.values.iterator(); i.hasNext(); ) {
                            Object key = i.next();
                            if (i.hasNext()) {
                                Object value = i.next();
                                // Only a String value under the element name in strings[3] is
                                // used, and an empty string counts as no mapping.
                                if (key instanceof String && value instanceof String && key.equals(strings[3])) {
                                    if (((String) value).length() > 0) {
                                        result.put(field.name, (String) value);
                                        break;
                                    }
                                }
                            }
                            if (RuntimeFlags.breakLoops) {
                                break;
                            }
                        }
                    }
                    if (RuntimeFlags.breakLoops) {
                        break;
                    }
                }
            }
            if (RuntimeFlags.breakLoops) {
                break;
            }
        }

        return result;
    }

    /**
     * Collects all the method keys from the abstract methods of the class node containing
     * TemplateClassTypeChanger annotations.
     *
     * @param classNode the classnode to search
     * @return a Map of annotated method signatures to themselves. May be empty but will never be null.
     */
    protected Map<MethodSignature, MethodSignature> collectMethodKeys(ClassNode classNode) {
        Map<MethodSignature, MethodSignature> result = new HashMap<MethodSignature, MethodSignature>();

        for (MethodNode method : (List<MethodNode>) classNode.methods) {
            // Only abstract methods are examined; a set ACC_ABSTRACT bit selects them.
            if ((method.access & Opcodes.ACC_ABSTRACT) > 0) {
                List<AnnotationNode> annotations = method.visibleAnnotations;
                if (annotations != null) {
                    for (AnnotationNode node : annotations) {
                        String name = Type.getType(node.desc).getClassName();
                        if (name.equals(templateClassName)) {
                            // Once a TemplateClassTypeChanger annotation is found, no further
                            // annotations on that method are read, whether or not readMethodKey
                            // produced a key.
                            MethodSignature key = readMethodKey(method, node);
                            if (key == null) {
                                break;
                            }
                            // The key maps to itself so that computeMethodDesc can fetch the
                            // stored instance, with its replacement caches, using an equal key
                            // built from a call site.
                            result.put(key, key);
                            break;
                        }
                        if (RuntimeFlags.breakLoops) {
                            break;
                        }
                    }
                }
            }
            if (RuntimeFlags.breakLoops) {
                break;
            }
        }

        return result;
    }

    /**
     * Reads the return type and argument list elements from the annotation and returns a signature
     * of the method's own name and declared types, carrying the annotation's types in its caches.
     * Returns null when the annotation gives neither, and also, after logging the error, when
     * anything throws, such as a list entry that is not a String.
     */
    private MethodSignature readMethodKey(MethodNode method, AnnotationNode annotationNode) {
        MethodSignature result = null;
        try {
            Type returnType = null;
            Type[] arguments = null;
            for (Iterator i = annotationNode.values.iterator(); i.hasNext(); ) {
                Object key = i.next();
                if (i.hasNext()) {
                    Object value = i.next();
                    if (key instanceof String) {
                        if (key.equals(strings[5]) && value instanceof String) {
                            if (((String) value).length() > 0) {
                                // The value is used as an internal name: Type.getObjectType does
                                // not turn dots into slashes, unlike the field mapping in
                                // resolveFieldDesc.
                                returnType = Type.getObjectType((String) value);
                            }
                        }
                        if (key.equals(strings[4]) && (value instanceof List)) {
                            List argList = (List) value;
                            // The array has one slot per listed entry; null or empty entries leave
                            // the slot null, which computeMethodDesc reads as keeping the original
                            // type.
                            arguments = new Type[argList.size()];
                            int j = 0;
                            for (Object obj : argList) {
                                String className = (String) obj;
                                if (className != null && className.length() > 0) {
                                    arguments[j] = Type.getObjectType(className);
                                }
                                j++;
                                if (RuntimeFlags.breakLoops) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if (RuntimeFlags.breakLoops) {
                    break;
                }
            }
            if ((arguments != null) || (returnType != null)) {
                //we compare with the actual method descriptor
                Type methodReturnType = Type.getReturnType(method.desc);
                Type[] methodArguments = Type.getArgumentTypes(method.desc);
                result = new MethodSignature(method.name, methodReturnType, methodArguments);

                if (arguments != null) {
                    result.setArgTypeCache(arguments);
                }
                if (returnType != null) {
                    result.setReturnTypeCache(returnType);
                }
            }
        } catch (Exception e) {
            logger.error(String.format(strings[6], e), e);
            result = null;
        }
        return result;
    }

    /**
     * A single-character input is XORed with 5 before decode; input of any other length is passed
     * through unchanged.
     */
    private static char[] prepare(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 5;
        }
        return chars;
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // The result is interned, so equal constants share one String instance.
        return new String(chars).intern();
    }
}
