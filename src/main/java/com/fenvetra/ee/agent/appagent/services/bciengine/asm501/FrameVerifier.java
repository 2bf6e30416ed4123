/*
 * Checks the stack frames of selected methods in one class with an ASM analysis, answering
 * class-relationship questions through a shared ClassInfoRepository and the given loader rather
 * than by loading classes. verifyMethods parses the class bytes once, builds a TypeInfo for the
 * class, and runs one FrameAnalyzer over each non-empty method the InterceptorRegistry contains.
 * When asked, it first indexes the instructions the registry flags. An analysis error is then
 * judged by whether the instruction last passed to setCurrentInsn is one of them. merge,
 * isAssignableFrom, isInterface and getSuperClass supply the type answers the analysis needs.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.ClassReader;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.asm501.org.objectweb.asm.tree.AbstractInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.analysis.AnalyzerException;
import com.fenvetra.asm501.org.objectweb.asm.tree.analysis.BasicValue;
import com.fenvetra.asm501.org.objectweb.asm.tree.analysis.SimpleVerifier;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorRegistry;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class FrameVerifier extends SimpleVerifier {

	static {
		// Runs once per class load; hierarchy is a single repository shared by every FrameVerifier
		// instance.
		String[] strings = new String[14];
		NULL_TYPE_DESC = decodeString(stringToChars(""));
		strings[0] = decodeString(stringToChars(""));
		strings[1] = decodeString(stringToChars(""));
		strings[2] = decodeString(stringToChars(""));
		strings[3] = decodeString(stringToChars(""));
		strings[4] = decodeString(stringToChars(""));
		strings[5] = decodeString(stringToChars(""));
		strings[6] = decodeString(stringToChars(""));
		strings[7] = decodeString(stringToChars(""));
		strings[8] = decodeString(stringToChars(""));
		strings[9] = decodeString(stringToChars(""));
		strings[10] = decodeString(stringToChars(""));
		strings[11] = decodeString(stringToChars(""));
		strings[12] = decodeString(stringToChars(""));
		strings[13] = decodeString(stringToChars(""));
		MESSAGES = strings;
		OBJECT_TYPE = Type.getObjectType(decodeString(stringToChars("")));
		hierarchy = ClassInfoRepository.getInstance();
	}

	private static char[] stringToChars(final String str) {
		final char[] chars = str.toCharArray();
		// Only a one-character input gets this extra XOR with 0xE before decodeString applies the
		// repeating key; the array is changed in place.
		if (chars.length == 1) {
			chars[0] ^= 0xE;
		}
		return chars;
	}

	// XORs each character with a five-value repeating key
	private static String decodeString(final char[] cArray) {
		final char[] caesarCodedArray = cArray;
		final int caesarLength = caesarCodedArray.length;
		for (int cIndex = 0; cIndex < caesarLength; cIndex++) {
			final int key;
			switch (cIndex % 5) {
				case 0:
					key = 86;
					break;
				case 1:
					key = 75;
					break;
				case 2:
					key = 112;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 14;
					break;
			}
			caesarCodedArray[cIndex] ^= key;
		}
		// Interning makes equal decoded constants share one String instance.
		return new String(caesarCodedArray).intern();
	}

	/**
	 * Bounds the supertype walk in merge; with the pre-decrement test the loop runs at most 49
	 * times.
	 */
	private static final int MAX_HIERARCHY_DEPTH = 50;
	private static final String NULL_TYPE_DESC;
	private final byte[] classBytes;
	private final ClassLoader loader;
	private final AgentLogger logger;
	/**
	 * Built in verifyMethods and used only in the warning text when an analysis error is rethrown.
	 */
	private TypeInfo context;
	private static ClassInfoRepository hierarchy;
	/**
	 * Parsed lazily from classBytes by getClassNode and reused for later calls.
	 */
	private ClassNode classNode;
	/**
	 * Maps each registry-flagged instruction to its number among real instructions; replaced for
	 * each method by indexInstructions.
	 */
	private Map<AbstractInsnNode, Integer> insnIndexes;
	/**
	 * True when the instruction last passed to setCurrentInsn is a flagged one; decides whether an
	 * analysis error stops verifyMethods.
	 */
	private boolean failed;
	private static final Type OBJECT_TYPE;
	private static final String[] MESSAGES;

	/**
	 * Joins two values where control flow meets: equal values are kept, and a pair that is not
	 * both object or array types becomes uninitialized. A value with the NULL_TYPE_DESC descriptor
	 * gives way to the other. Otherwise the result is whichever side accepts the other, then the
	 * nearest supertype of the first type that accepts the second, and finally the generic
	 * reference value.
	 */
	public BasicValue merge(final BasicValue basicValue, final BasicValue basicValue2) {
		final int parameterCountAndFlow = ControlFlags.flag;
		if (!basicValue.equals(basicValue2)) {
			Type type = basicValue.getType();
			final Type type2 = basicValue2.getType();
			// only object and array values are merged
			if ((type == null) || ((type.getSort() != 10) && (type.getSort() != 9)) || (type2 == null) || ((type2.getSort() != 10) && (type2.getSort() != 9))) {
				return BasicValue.UNINITIALIZED_VALUE;
			}
			// Checked before assignability so the other side's type passes through unchanged.
			if (NULL_TYPE_DESC.equals(type.getDescriptor())) {
				return basicValue2;
			}
			if (NULL_TYPE_DESC.equals(type2.getDescriptor())) {
				return basicValue;
			}
			// If one type accepts the other, the accepting side is the merge result.
			if (isAssignableFrom(type, type2)) {
				return basicValue;
			}
			if (isAssignableFrom(type2, type)) {
				return basicValue2;
			}
			// walk up the first type's hierarchy looking for a common supertype
			int n2 = FrameVerifier.MAX_HIERARCHY_DEPTH;
			while (--n2 > 0) {
				if (type == null) {
					break;
				}
				// For an interface, the first superinterface that accepts the second type becomes
				// the merged value.
				if (this.isInterface(type)) {
					final Type[] interfaces = this.getInterfaces(type);
					int length = interfaces.length;
					int length2 = 0;
					while (length2 < length) {
						final Type type3 = interfaces[length2];
						if (this.isAssignableFrom(type3, type2)) {
							return this.newValue(type3);
						}
						++length2;
						if (parameterCountAndFlow != 0) {
							break;
						}
					}
				}
				// A null superclass, for an unknown type or the top of the hierarchy, ends the
				// walk at the next test.
				type = this.getSuperClass(type);
				if ((type != null) && (this.isAssignableFrom(type, type2))) {
					return this.newValue(type);
				}
			}
			return BasicValue.REFERENCE_VALUE;
		}
		return basicValue;
	}

	void setCurrentInsn(final AbstractInsnNode abstractInsnNode) {
		// Before any method has been indexed the map is null, so failed stays false.
		this.failed = (this.insnIndexes != null ? this.insnIndexes.get(abstractInsnNode) != null : false);
	}

	/**
	 * Each listed method with instructions is analysed in turn with one shared FrameAnalyzer. With
	 * b set, an error raised while failed is false is only logged at debug level and the loop goes
	 * on to the next method. Any other error is logged as a warning with the class description and
	 * rethrown, ending the loop at that method.
	 */
	void verifyMethods(final InterceptorRegistry interceptorRegistry, final boolean b) throws AnalyzerException {
		final int parameterCountAndFlow = ControlFlags.flag;
		final ClassNode classNode = this.getClassNode();
		if (classNode.methods != null) {
			// context must exist before the loop because the warning in the outer catch reads it.
			this.context = FrameVerifier.hierarchy.createTypeInfo(classNode, this.loader);
			final Iterator<MethodNode> iterator = classNode.methods.iterator();
			final FrameAnalyzer frameAnalyzer = new FrameAnalyzer(this);
			while (iterator.hasNext()) {
				final MethodNode methodNode = iterator.next();
				if ((methodNode.instructions.size() > 0) && (interceptorRegistry.contains(methodNode.name, methodNode.desc))) {
					try {
						if (b) {
							// Without b the error path rethrows whatever failed says, so indexing
							// is not needed.
							this.indexInstructions(methodNode, interceptorRegistry);
						}
						try {
							frameAnalyzer.analyze(classNode.name, methodNode);
						}
						catch (AnalyzerException analyzerException) {
							if ((!this.failed) && (b)) {
								this.logger.debug(FrameVerifier.MESSAGES[4] + analyzerException.toString() + FrameVerifier.MESSAGES[7]);
							}
							else {
								throw analyzerException;
							}
						}
						this.logger.debug(FrameVerifier.MESSAGES[5] + methodNode.name + FrameVerifier.MESSAGES[6] + methodNode.desc + FrameVerifier.MESSAGES[3] + classNode.name + FrameVerifier.MESSAGES[2]);
					}
					catch (AnalyzerException analyzerException) {
						this.logger.warn(FrameVerifier.MESSAGES[9] + analyzerException.toString() + FrameVerifier.MESSAGES[8] + methodNode.name + FrameVerifier.MESSAGES[10] + methodNode.desc + FrameVerifier.MESSAGES[1] + this.context.describe());
						throw analyzerException;
					}
				}
				if (parameterCountAndFlow != 0) {
					break;
				}
			}
		}
	}

	/**
	 * Flags 0 keep debug information and existing frames in the tree.
	 */
	private ClassNode getClassNode() {
		if (this.classNode == null) {
			final ClassReader classReader = new ClassReader(this.classBytes);
			this.classNode = new ClassNode();
			classReader.accept(this.classNode, 0);
		}
		return this.classNode;
	}

	/**
	 * Numbers only real instructions, from 0, and records those the registry flags for this method
	 * under that number. For example, in LABEL, LINENUMBER, ALOAD, FRAME, INVOKEVIRTUAL the ALOAD
	 * is 0 and the INVOKEVIRTUAL is 1.
	 */
	private Map<AbstractInsnNode, Integer> indexInstructions(final MethodNode methodNode, final InterceptorRegistry interceptorRegistry) {
		final int parameterCountAndFlow = ControlFlags.flag;
		this.insnIndexes = new HashMap<AbstractInsnNode, Integer>();
		int n = -1;
		Iterator<AbstractInsnNode> iterator = methodNode.instructions.iterator();
		while (iterator.hasNext()) {
			final AbstractInsnNode abstractInsnNode = iterator.next();
			// frames, labels and line numbers are not counted
			if ((abstractInsnNode.getType() != 14) && (abstractInsnNode.getType() != 8) && (abstractInsnNode.getType() != 15)) {
				++n;
				if (interceptorRegistry.isFlagSet(methodNode.name, methodNode.desc, n)) {
					this.insnIndexes.put(abstractInsnNode, n);
				}
			}
			if (parameterCountAndFlow != 0) {
				break;
			}
		}
		return this.insnIndexes;
	}

	@Override
	protected boolean isInterface(final Type type) {
		boolean interface1 = false;
		// A type with no repository entry is treated as a class, not an interface.
		final ClassInfo a = FrameVerifier.hierarchy.getClassInfo(type, this.loader);
		if (a != null) {
			interface1 = a.isInterface();
		}
		return interface1;
	}

	@Override
	protected Class getClass(final Type type) {
		// SimpleVerifier would load classes through this method; throwing here means type
		// questions are answered only by the repository-backed overrides.
		throw new RuntimeException(FrameVerifier.MESSAGES[0]);
	}

	protected Type getSuperClass(final Type type) {
		// Returns null both for unknown types and for types without a superclass.
		final ClassInfo a = FrameVerifier.hierarchy.getClassInfo(type, this.loader);
		if (a != null) {
			final ClassInfo classInfo = (ClassInfo)a.getSuperClass();
			return (classInfo != null) ? classInfo.getType() : null;
		}
		return null;
	}

	@Override
	protected boolean isAssignableFrom(final Type type, final Type type2) {
		final int parameterCountAndFlow = ControlFlags.flag;
		// A primitive type is never assignable from a reference type or the reverse; primitive
		// pairs go to the superclass logic.
		if ((type.getSort() != 9) && (type.getSort() != 10)) {
			if ((type2.getSort() == 9) || (type2.getSort() == 10)) {
				return false;
			}
			return super.isAssignableFrom(type, type2);
		}
		else if ((type2.getSort() != 9) && (type2.getSort() != 10)) {
			return false;
		}
		boolean b = false;
		if (type.equals(type2)) {
			b = true;
			if (parameterCountAndFlow == 0) {
				return b;
			}
		}
		if (type2.equals(FrameVerifier.OBJECT_TYPE)) {
			b = true;
			if (parameterCountAndFlow == 0) {
				return b;
			}
		}
		// Beyond the two shortcuts above, a positive answer needs repository entries for both
		// types; the result combines their isLoaded flags with the entries' own assignability
		// test.
		final ClassInfo a = FrameVerifier.hierarchy.getClassInfo(type, this.loader);
		final ClassInfo a2 = FrameVerifier.hierarchy.getClassInfo(type2, this.loader);
		if ((a != null) && (a2 != null)) {
			b = (a.isLoaded() || a2.isLoaded() || a.isAssignableFrom(a2));
			if (parameterCountAndFlow == 0) {
				return b;
			}
		}
		// With ControlFlags.flag at zero this is reached only when an entry is missing, so false
		// is logged and returned.
		this.logger.debug(FrameVerifier.MESSAGES[13] + type2.toString() + FrameVerifier.MESSAGES[11] + type.toString() + FrameVerifier.MESSAGES[12] + ((a == null) ? type.toString() : type2.toString()));
		return b;
	}

	/**
	 * Returns null when the type has no repository entry; merge calls it only after isInterface
	 * has found one.
	 */
	private Type[] getInterfaces(final Type type) {
		final int parameterCountAndFlow = ControlFlags.flag;
		Type[] array = null;
		final ClassInfo a = FrameVerifier.hierarchy.getClassInfo(type, this.loader);
		if (a != null) {
			final ClassInfo[] resolveInterfaces = a.resolveInterfaces();
			array = new Type[resolveInterfaces.length];
			int n = 0;
			while (n < resolveInterfaces.length) {
				array[n] = resolveInterfaces[n].getType();
				++n;
				if (parameterCountAndFlow != 0) {
					break;
				}
			}
		}
		return array;
	}

	/**
	 * The class bytes are kept as given and parsed only on first use by getClassNode.
	 */
	FrameVerifier(final byte[] classBytes, final ClassLoader loader, final AgentLogger logger) {
		this.classBytes = classBytes;
		this.loader = loader;
		this.logger = logger;
	}
}
