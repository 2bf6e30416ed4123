/*
 * Copies methods from a template class into new method nodes for a target class, rewriting each
 * reference to the template's internal name (sourceName) so it points at targetName. copyMethod
 * drives the path: mapLabels builds fresh labels, copyInstructions empties the template's
 * instruction list through copyInsn, and copyTryCatchBlocks reuses the same label map. copyInsn
 * rebuilds field, type, method, jump and switch instructions with remapped owners, descriptors and
 * labels. collectFieldNames and collectMethodKeys read TemplateClassTypeChanger annotations from
 * the template class and produce the field-type and method-signature overrides that copyMethod
 * takes as arguments. The remapping helpers all read sourceName, so it needs a value before a copy
 * runs, while findMethod and loadClassNode stand alone for locating a concrete method and parsing
 * a class file.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.ClassReader;
import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.asm501.org.objectweb.asm.tree.AbstractInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.AnnotationNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.FieldInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.FieldNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.InsnList;
import com.fenvetra.asm501.org.objectweb.asm.tree.JumpInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.LabelNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.LookupSwitchInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MultiANewArrayInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.TableSwitchInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.TryCatchBlockNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.TypeInsnNode;
import com.fenvetra.ee.agent.appagent.services.bciengine.templates.TemplateClassTypeChanger;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 *  Shared helpers for copying template methods into a target class, remapping references
 *  from the source class name to the target class name.
 */
abstract class AbstractClassTransformer {

    
    protected static final Logger logger = Logger.getLogger(AbstractClassTransformer.xorDecode(AbstractClassTransformer.toKeyChars("")));
    
    protected static final int LEVEL_LIMIT = 7;
    
    /**
     * Message and name fragments used by index: entries 0 to 5 build exception texts and the
     * class-file resource suffix, entries 6, 8 and 9 are annotation element names, and entry 7 is
     * the log format for a failed annotation read.
     */
    private static final String[] strings = {
    	xorDecode(toKeyChars("")),
    	xorDecode(toKeyChars("")),
    	xorDecode(toKeyChars("")),
    	xorDecode(toKeyChars("")),
    	xorDecode(toKeyChars("")),
    	xorDecode(toKeyChars("")),
    	xorDecode(toKeyChars("")),
    	xorDecode(toKeyChars("")),
    	xorDecode(toKeyChars("")),
    	xorDecode(toKeyChars(""))};
    
    /**
     * Dotted class name, the same form Type.getClassName returns for an annotation descriptor, so
     * annotations can be compared without converting.
     */
    private static final String annotationType = TemplateClassTypeChanger.class.getName();
    
    /**
     * Name of the class being produced; remapDescriptor turns its dots into slashes before writing
     * it into descriptors.
     */
    protected final String targetName;
    
    /**
     * Template class name, matched against instruction owners, which are in internal slash form;
     * remapDescriptor passes it to String.indexOf, which throws on null.
     */
    protected String sourceName;
    
    
    
    protected AbstractClassTransformer(String targetName) {
        this.targetName = targetName;
    }
    
    
    
    
    /**
     *  Reads the class file of the named class from the resources of the provided Class Loader.
     *  
     * @throws RuntimeException if the class file cannot be found or parsed
     */
    static ClassNode loadClassNode(final String classname, final ClassLoader classLoader) throws RuntimeException {
        // A missing resource yields null rather than an exception, and the check below turns that
        // into a RuntimeException naming the class and the loader.
        final InputStream in = classLoader.getResourceAsStream(classname.replace("", "") + strings[4]);
        if(in == null) {
            throw new RuntimeException(strings[3] + classname + strings[5] + classLoader.toString());
        }
        try {
            ClassReader reader = new ClassReader(in);
            ClassNode node = new ClassNode();
            // Flags 0 keeps debug information and frames as read, so the tree mirrors the class
            // file.
            reader.accept(node, 0);
            return node;
        } catch (Exception e) {
            // Parse errors from ClassReader are rethrown with the original exception as the cause.
            throw new RuntimeException(e.toString(), e);
        }
    }
    
    /**
     *  This will take a look at all the non-abstract methods within the List<MethodNode> and return the MethodNode if it exists
     * @param methods The List of MethodNodes to iterate over
     * @param name The method name to look for
     * @param argTypes Argument Types to use as part of the check
     * @param access Expected visibility bits (public, private, protected)
     * @param returnType Return type to use as part of the check
     * @return If found, it will return the MethodNode, otherwise Null
     * @throws RuntimeException if a matching method has another return type or visibility
     */
    protected MethodNode findMethod(final List<MethodNode> methods, final String name, final Type[] argTypes, final int access, final Type returnType) throws RuntimeException {
        for (MethodNode method : methods) {
            // Abstract declarations have no body, so they never count as an implementation.
            if ((method.access & Opcodes.ACC_ABSTRACT) != 0) {
                continue;
            }
            // The first concrete method with this name and these argument types wins; a same-name
            // overload with other arguments is skipped, but a match with the wrong return type or
            // visibility ends the search with an exception instead of continuing.
            if (method.name.equals(name) && (sameArgumentTypes(argTypes, Type.getArgumentTypes(method.desc)) || ControlFlags.LOOP_GUARD != 0)) {
                if (!returnType.equals(Type.getReturnType(method.desc))) {
                    throw new RuntimeException(strings[1] + name + strings[0]);
                }
                // 7 masks the public, private and protected flags
                if (access != (method.access & 7)) {
                    throw new RuntimeException(strings[1] + name + strings[2]);
                }
                return method;
            }
        }
        return null;
    }
    
    /**
     * Equal only when both arrays have the same length and each position holds an equal Type; two
     * empty arrays are equal, so a no-argument lookup matches a no-argument method.
     */
    private boolean sameArgumentTypes(final Type[] a1, final Type[] a2) {
        boolean result = a1.length == a2.length;
        if (result) {
            for (int i = 0; i < a1.length; i++) {
                if (!a1[i].equals(a2[i])) {
                    result = false;
                    if (ControlFlags.LOOP_GUARD == 0) {
                        break;
                    }
                }
                if (ControlFlags.LOOP_GUARD != 0) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Builds a new MethodNode with a remapped descriptor and appends it to addedMethods;
     * fixedFields and methodMap may be null. The template's instruction list is emptied along the
     * way, so a second copy of the same node would get an empty body.
     */
    protected void copyMethod(final List<MethodNode> addedMethods, final MethodNode method, final Map<String, String> fixedFields, final Map<MethodKey, MethodKey> methodMap) {
        // ASM keeps exceptions as a list while the constructor takes an array; a null list becomes
        // an empty array.
        final String[] exceptions = method.exceptions != null ?
            (String[]) method.exceptions.toArray(new String[method.exceptions.size()]) :
            new String[0];
        final MethodNode mNode = new MethodNode(method.access, method.name, remapMethodDesc(method.desc), method.signature, exceptions);
        // Labels are mapped before any instruction is copied because jumps, switches and try-catch
        // entries can point at labels that come later in the list.
        final Map<LabelNode, LabelNode> labels = mapLabels(method.instructions);
        copyInstructions(method.instructions, mNode.instructions, labels, fixedFields, methodMap);
        
        // Runs after the instruction copy so the handler ranges use the same new labels the copied
        // instructions contain.
        copyTryCatchBlocks(method, mNode, labels);
        
        addedMethods.add(mNode);
    }
    
    /**
     * Pairs each label found in the template instructions with a new LabelNode, so the copied
     * method gets its own label objects.
     */
    private Map<LabelNode, LabelNode> mapLabels(final InsnList insns) {
        final Map<LabelNode, LabelNode> map = new HashMap<LabelNode, LabelNode>();
        for (final ListIterator<AbstractInsnNode> iter = insns.iterator(); iter.hasNext();) {
            final AbstractInsnNode insn = iter.next();
            if (insn instanceof LabelNode) {
                map.put((LabelNode) insn, new LabelNode());
            }
            if (ControlFlags.LOOP_GUARD != 0) {
                break;
            }
        }
        return map;
    }

    /**
     * Recreates each handler entry against the new labels and remaps the caught type; a null type,
     * as used for finally blocks, passes through remapOwner unchanged. Blocks already on the new
     * method are kept and the copies are appended after them.
     */
    private void copyTryCatchBlocks(final MethodNode origMethod, final MethodNode newMethod, final Map<LabelNode, LabelNode> labelMap) {
        final List<TryCatchBlockNode> originalTryCatchBlocks = origMethod.tryCatchBlocks;
        if (originalTryCatchBlocks != null && originalTryCatchBlocks.size() > 0) {
            List<TryCatchBlockNode> newTryCatchBlocks = newMethod.tryCatchBlocks;
            if (newTryCatchBlocks == null) {
                newTryCatchBlocks = new ArrayList<TryCatchBlockNode>(originalTryCatchBlocks.size());
                newMethod.tryCatchBlocks = newTryCatchBlocks;
            }
            for (final TryCatchBlockNode tryCatchBlockNode : originalTryCatchBlocks) {
                newTryCatchBlocks.add(
                        new TryCatchBlockNode(
                                labelMap.get(tryCatchBlockNode.start),
                                labelMap.get(tryCatchBlockNode.end),
                                labelMap.get(tryCatchBlockNode.handler),
                                remapOwner(tryCatchBlockNode.type)
                                ));
                if (ControlFlags.LOOP_GUARD != 0) {
                    break;
                }
            }
        }
    }

    private void copyInstructions(final InsnList fromList, final InsnList toList, final Map<LabelNode, LabelNode> labels, final Map<String, String> fixedFields, final Map<MethodKey, MethodKey> methodMap) {
        // Removing through the iterator lets a node that copyInsn keeps as is be added to the new
        // list, since an ASM instruction node can belong to only one InsnList at a time.
        for (final ListIterator<AbstractInsnNode> iter = fromList.iterator(); iter.hasNext();) {
            final AbstractInsnNode insn = iter.next();
            iter.remove();  // Take each instruction out of the original method.
            toList.add(copyInsn(insn, labels, fixedFields, methodMap)); // Then add its copy to the new method.
            if (ControlFlags.LOOP_GUARD != 0) {
                break;
            }
        }
    }
    
    /**
     * Picks a rebuild by instruction kind: labels are swapped through the map, and field, type,
     * method, multi-array, jump and switch instructions are recreated with remapped names or
     * labels.
     */
    private AbstractInsnNode copyInsn(final AbstractInsnNode insn, final Map<LabelNode, LabelNode> labels, final Map<String, String> fixedFields, final Map<MethodKey, MethodKey> methodMap) {
        AbstractInsnNode result = null;
        switch (insn.getType()) {
        case AbstractInsnNode.LABEL:
            result = remapLabel((LabelNode) insn, labels);
            break;
        case AbstractInsnNode.FIELD_INSN:
            result = copyFieldInsn((FieldInsnNode) insn, fixedFields);
            break;
        case AbstractInsnNode.TYPE_INSN:
            result = copyTypeInsn((TypeInsnNode) insn);
            break;
        case AbstractInsnNode.METHOD_INSN:
            result = copyMethodInsn((MethodInsnNode) insn, methodMap);
            break;
        case AbstractInsnNode.TABLESWITCH_INSN:
            result = copyTableSwitch((TableSwitchInsnNode) insn, labels);
            break;
        case AbstractInsnNode.JUMP_INSN:
            result = copyJumpInsn((JumpInsnNode) insn, labels);
            break;
        case AbstractInsnNode.LOOKUPSWITCH_INSN:
            result = copyLookupSwitch((LookupSwitchInsnNode) insn, labels);
            break;
        case AbstractInsnNode.MULTIANEWARRAY_INSN:
            result = copyMultiANewArray((MultiANewArrayInsnNode) insn);
            break;
        // Every other kind moves across as the original node, with no remapping.
        default:
            result = insn;
        }
        return result;
    }

	/**
	 * Returns the new label that mapLabels paired with this one.
	 */
	private AbstractInsnNode remapLabel(final LabelNode labelNode, final Map<LabelNode, LabelNode> labels) {
        return labels.get(labelNode);
    }

    /**
     * The owner is remapped by exact name and the descriptor by substring, so a field typed as the
     * template class, such as Lp/Tpl;, takes the target type.
     */
    private AbstractInsnNode copyFieldInsn(final FieldInsnNode insn, final Map<String, String> fixedFields) {
        // With a fixedFields map, template instance fields can take an annotated type before
        // remapping; without one the descriptor is kept.
        final String desc = fixedFields != null ? fieldDescFor(insn, fixedFields) : insn.desc;
        return new FieldInsnNode(insn.getOpcode(),
                remapOwner(insn.owner),
                insn.name,
                remapDescriptor(desc));
    }
    
    private String fieldDescFor(final FieldInsnNode insn, final Map<String, String> matchingFields) {
        String result = insn.desc;
        // Only GETFIELD and PUTFIELD on the template class qualify; static access and other owners
        // keep their descriptor.
        if (insn.owner.equals(sourceName) && (insn.getOpcode() == Opcodes.GETFIELD || insn.getOpcode() == Opcodes.PUTFIELD)) {
            String realType = matchingFields.get(insn.name);
            if (realType != null) {
                // The map value is a dotted class name, so java.util.List becomes
                // Ljava/util/List;.
                final Type t = Type.getObjectType(realType.replace('.', '/'));
                result = t.getDescriptor();
            }
        }
        return result;
    }
    
    /**
     * A jump keeps its opcode and targets the paired new label.
     */
    private AbstractInsnNode copyJumpInsn(final JumpInsnNode insn, final Map<LabelNode, LabelNode> labels) {
        return new JumpInsnNode(insn.getOpcode(), labels.get(insn.label));
    }

    /**
     * Case labels are mapped in their original order, so key i still jumps to label i.
     */
    private AbstractInsnNode copyLookupSwitch(final LookupSwitchInsnNode insn, final Map<LabelNode, LabelNode> labels) {
        final LabelNode[] labelNodes = new LabelNode[insn.labels.size()];
        for (int i = 0; i < labelNodes.length; i++) {
            labelNodes[i] = labels.get(insn.labels.get(i));
            if (ControlFlags.LOOP_GUARD != 0) {
                break;
            }
        }
        // ASM keeps keys as boxed Integers, while the constructor takes an int array.
        final int[] keys = new int[insn.keys.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = (Integer) insn.keys.get(i);
            if (ControlFlags.LOOP_GUARD != 0) {
                break;
            }
        }
        return new LookupSwitchInsnNode(labels.get(insn.dflt), keys, labelNodes);
    }

    /**
     * The owner changes only on an exact match with sourceName, while the descriptor goes through
     * computeMethodDesc, which can also apply annotation overrides.
     */
    private AbstractInsnNode copyMethodInsn(final MethodInsnNode insn, final Map<MethodKey, MethodKey> methodMap) {
        return new MethodInsnNode(insn.getOpcode(), remapOwner(insn.owner), insn.name, methodDescFor(insn, methodMap));
    }
    
    private AbstractInsnNode copyMultiANewArray(final MultiANewArrayInsnNode insn) {
        return new MultiANewArrayInsnNode(
                remapOwner(insn.desc),
                insn.dims);
    }

    /**
     * min, max and dflt carry over, and the case labels are mapped in order so the range min..max
     * still lines up with them.
     */
    private AbstractInsnNode copyTableSwitch(final TableSwitchInsnNode insn, final Map<LabelNode, LabelNode> labels) {
        final LabelNode[] labelNodes = new LabelNode[insn.labels.size()];
        for (int i = 0; i < labelNodes.length; i++) {
            labelNodes[i] = labels.get(insn.labels.get(i));
            if (ControlFlags.LOOP_GUARD != 0) {
                break;
            }
        }
        return new TableSwitchInsnNode(insn.min, insn.max, labels.get(insn.dflt), labelNodes);
    }

    /**
     * Covers NEW, ANEWARRAY, CHECKCAST and INSTANCEOF, whose operand is an internal name, so an
     * exact match with sourceName becomes the target name.
     */
    private AbstractInsnNode copyTypeInsn(final TypeInsnNode insn) {
        return new TypeInsnNode(insn.getOpcode(), remapOwner(insn.desc));
    }

    /**
     * Whole-name replacement: only a string equal to sourceName is changed, null stays null, and
     * any other name, including one that merely contains sourceName, is returned as given.
     */
    private String remapOwner(final String owner) {
        String result = owner;
        if (result != null && result.replace("", "").equals(sourceName)) {
            result = targetName.replace("", "");
        }
        return result;
    }
    

    
    /**
     * Replaces only the first occurrence of sourceName and keeps the text around it. With
     * sourceName p/Tpl and targetName p.Real, Lp/Tpl; becomes Lp/Real;, but in (Lp/Tpl;Lp/Tpl;)V
     * only the first changes, which is why computeMethodDesc remaps each type on its own.
     */
    private String remapDescriptor(final String desc) {
        String result = desc;
        final int index = result.indexOf(sourceName);
        if (index >= 0) {
            final StringBuilder buff = new StringBuilder();
            if (index > 0) {
                buff.append(result.subSequence(0, index));
            }
            buff.append(targetName.replace('.', '/'));
            buff.append(desc.substring(index + sourceName.length()));
            result = buff.toString();
        }
        return result;
    }
    
    /**
     * Descriptor for the copied method's declaration; with no call instruction, only the
     * sourceName replacement applies.
     */
    private String remapMethodDesc(final String desc) {
        return computeMethodDesc(null, null, desc);
    }
    
    /**
     * Descriptor for a call site, which may also take annotation overrides.
     */
    private String methodDescFor(final MethodInsnNode insn, final Map<MethodKey, MethodKey> methodMap) {
        return computeMethodDesc(insn, methodMap, null);
    }
    
    /**
     * Splits the descriptor into return and argument types, applies overrides and remapping, and
     * rebuilds the string only if either step applied; otherwise the original string comes back
     * unchanged.
     */
    private String computeMethodDesc(final MethodInsnNode insn, final Map<MethodKey, MethodKey> methodMap, final String desc) {
    	String original = desc != null ? desc : insn.desc;
        Type returnType = Type.getReturnType(original);
        Type[] argTypes = Type.getArgumentTypes(original);
        boolean found = false;
    
        // Overrides apply only to INVOKEVIRTUAL calls on the template class itself; static,
        // special and interface calls, and calls on other owners, skip this step.
        if (methodMap != null && insn != null && insn.getOpcode() == Opcodes.INVOKEVIRTUAL && insn.owner.equals(sourceName)) {
            // The probe key holds the call's name and declared types; the stored key the map
            // returns carries the replacement types set by readMethodKey.
            final MethodKey key = methodMap.get(new MethodKey(insn.name, returnType, argTypes));
            if (key != null) {
                found = true;
                final Type returnType1 = key.getReturnTypeOverride();
                final Type[] argTypes1 = key.getArgTypeOverrides();
                if (returnType1 != null) {
                    returnType = returnType1;
                }
                // A null entry keeps that argument's declared type: overrides [null,
                // java/util/List] on (Ljava/lang/Object;Ljava/lang/Object;)V give
                // (Ljava/lang/Object;Ljava/util/List;)V.
                if (argTypes1 != null) {
                    for (int i = 0; i < argTypes1.length; i++) {
                        if (argTypes1[i] != null) {
                            argTypes[i] = argTypes1[i];
                        }
                        if (ControlFlags.LOOP_GUARD != 0) {
                            break;
                        }
                    }
                }
            }
        }
        // Tested on the whole original string and then applied type by type, so each argument or
        // return type naming the template class is replaced.
        if (original.contains(sourceName)) {
            found = true;
            returnType = Type.getType(remapDescriptor(returnType.getDescriptor()));
            for (int i = 0; i < argTypes.length; i++) {
                argTypes[i] = Type.getType(remapDescriptor(argTypes[i].getDescriptor()));
                if (ControlFlags.LOOP_GUARD != 0) {
                    break;
                }
            }
        }
        if (found) {
            original = Type.getMethodDescriptor(returnType, argTypes);
        }
        return original;
    }
    
    /**
     * Maps field name to class name for template fields annotated with TemplateClassTypeChanger
     * whose element strings[6] holds a non-empty string; copyMethod takes the result as
     * fixedFields.
     */
    protected Map<String, String> collectFieldNames(final ClassNode clazz) {
        final Map<String, String> map = new HashMap<String, String>();
        
        for (final FieldNode field : (List<FieldNode>) clazz.fields) {
            if (field.visibleAnnotations != null) {
                loopA:
                for (final AnnotationNode node : (List<AnnotationNode>) field.visibleAnnotations) {
                    if (Type.getType(node.desc).getClassName().equals(annotationType)) {
                        // ASM stores annotation values as a flat list that alternates element name
                        // and value, so each step reads a pair; a trailing name with no value is
                        // ignored.
                        for (final Iterator iter = node.values.iterator(); iter.hasNext();) {
                            final Object key = iter.next();
                            if (iter.hasNext()) {
                                final Object value = iter.next();
                                if (key instanceof String && value instanceof String) {
                                    if (key.equals(strings[6]) && ((String) value).length() > 0) {
                                        // The first matching element ends the scan of that
                                        // annotation's values.
                                        map.put(field.name, (String) value);
                                        if (ControlFlags.LOOP_GUARD == 0) {
                                            break;
                                        }
                                    }
                                }
                            }
                            if (ControlFlags.LOOP_GUARD != 0) {
                                break loopA;
                            }
                        }
                    }
                    if (ControlFlags.LOOP_GUARD != 0) {
                        break loopA;
                    }
                }
            }
            if (ControlFlags.LOOP_GUARD != 0) {
                break;
            }
        }
        
        return map;
    }
    
    /**
     * Collects override keys from abstract template methods that carry the
     * TemplateClassTypeChanger annotation; concrete methods are not examined.
     */
    protected Map<MethodKey, MethodKey> collectMethodKeys(final ClassNode clazz) {
        final Map<MethodKey, MethodKey> map = new HashMap<MethodKey, MethodKey>();

        
        for (final MethodNode method : (List<MethodNode>) clazz.methods) {
            if ((method.access & Opcodes.ACC_ABSTRACT) > 0) {
                if (method.visibleAnnotations != null) {
                    loopA:
                    for (final AnnotationNode node : (List<AnnotationNode>) method.visibleAnnotations) {
                        if (Type.getType(node.desc).getClassName().equals(annotationType)) {
                            final MethodKey mKey = readMethodKey(method, node);
                            if (mKey != null) {
                                // Each key maps to itself, so a lookup with an equal plain key
                                // returns this instance and its overrides.
                                map.put(mKey, mKey);
                                if (ControlFlags.LOOP_GUARD == 0) {
                                    break loopA;
                                }
                            } else {
                                // An annotation that yields no key ends the scan of this method's
                                // annotations.
                                break loopA;
                            }
                        }
                        if (ControlFlags.LOOP_GUARD != 0) {
                            break loopA;
                        }
                    }
                }
            }
            if (ControlFlags.LOOP_GUARD != 0) {
                break;
            }
        }
        
        return map;
    }
    
    /**
     * Reads the return-type element (strings[9]) and the argument-type list (strings[8]) from the
     * annotation's name/value pairs. It returns a key for the method's declared signature carrying
     * those overrides, or null when neither element is present or reading fails.
     */
    private MethodKey readMethodKey(final MethodNode method,final AnnotationNode annotation) {
        MethodKey result = null;
        try {
            Type newReturnType = null;
            Type[] newArgTypes = null;
            for (final Iterator iter = annotation.values.iterator(); iter.hasNext();) {
                final Object key =  iter.next();
                if (iter.hasNext()) {
                    final Object val = iter.next();
                    if (key instanceof String) {
                        if (key.equals(strings[9]) && val instanceof String) {
                            if (((String) val).length() > 0) {
                                // The value is taken as an internal name; an empty string leaves
                                // the return type alone.
                                newReturnType = Type.getObjectType((String) val);
                            }
                        } else if (key.equals(strings[8]) && val instanceof List) {
                            List list = (List) val;
                            newArgTypes = new Type[list.size()];
                            int ai = 0;
                            for (String str : (List<String>) list) {
                                if (str != null && str.length() > 0) {
                                    newArgTypes[ai] = Type.getObjectType(str);
                                }
                                ai++;
                                if (ControlFlags.LOOP_GUARD != 0) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if (ControlFlags.LOOP_GUARD != 0) {
                    break;
                }
            }
            if (newArgTypes != null || newReturnType != null) {
                final Type mReturnType = Type.getReturnType(method.desc);
                final Type[] mArgTypes = Type.getArgumentTypes(method.desc);
                result = new MethodKey(method.name, mReturnType, mArgTypes);
                if (newArgTypes != null) {
                    result.setArgTypeOverrides(newArgTypes);
                }
                if (newReturnType != null) {
                    result.setReturnTypeOverride(newReturnType);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a list entry that is not a String, is logged and leaves no key
            // for this method.
            logger.error(String.format(strings[7], e), e);
            result = null;
        }
        return result;
    }
    
    /**
     * Returns the characters of s; a one-character string also gets an extra XOR with a fixed
     * value first.
     */
    private static char[] toKeyChars(String s) {
		char[] chars = s.toCharArray();
		if(chars.length == 1)
			chars[0] = (char)(0xd^chars[0]);
		return chars;
	}
	
	 /**
	  * XORs each character in place with a key that cycles through five values by position, then
	  * returns the interned string.
	  */
	 private static String xorDecode(char[] chars) {
		for(int i = 0, total = chars.length; i < total; ++i) {
			int key = 0;
			switch(i % 5) {
				case 0: { key = '2'; break; }
				case 1: { key = '\''; break; }
				case 2: { key = '3'; break; }
				case 3: { key = 'K'; break; }
				case 4: { key = '\r'; break; }
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
