/*
 * Produces a version of a class in which every method declared on targetClass exists, then defines
 * it in an agent class loader. generateBytes loads the class named className from the loader.
 * addStubMethods then adds a throwing stub for each declared method of targetClass that findMethod
 * does not find among its non-abstract methods, and the result is written out with computed stack
 * sizes. defineInto hands the bytes to the loader together with this class's protection domain.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.ClassWriter;
import com.fenvetra.asm331.org.objectweb.asm.Opcodes;
import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.asm331.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.InsnList;
import com.fenvetra.asm331.org.objectweb.asm.tree.InsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.LdcInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.TypeInsnNode;
import com.fenvetra.ee.agent.appagent.IAgentClassLoader;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDefiner;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.security.ProtectionDomain;

public class StubClassGenerator extends BaseClassTransformer implements ClassDefiner {

    private static final Logger logger2 = Logger.getLogger(decode(prepare("")));
    /**
     * Internal name of UnsupportedOperationException, used both as each stub's declared exception
     * and as the type it constructs and throws.
     */
    private static final String unsupportedName = Type.getInternalName(UnsupportedOperationException.class);
    private static final ProtectionDomain domain = protectionDomain();
    private static final String[] strings = new String[]{decode(prepare("")),
            decode(prepare("")), decode(prepare(""))};

    private Class<?> targetClass;
    /**
     * Set by generateBytes and read by addStubMethods, so stubs are added to the class node most
     * recently loaded.
     */
    private ClassNode classNode;

    public StubClassGenerator(String className, Class<?> targetClass) {
        super(className);
        this.targetClass = targetClass;
    }

    public void defineClass(ClassLoader classLoader) {
        defineInto(classLoader);
    }

    /**
     * The loader must implement IAgentClassLoader, or the cast throws ClassCastException after the
     * bytes are built.
     */
    public void defineInto(ClassLoader classLoader) {
        byte[] b = generateBytes(classLoader);
		((IAgentClassLoader)classLoader).defineGeneratedClass(className, b, domain);
    }

    private byte[] generateBytes(ClassLoader classLoader) {
        classNode = loadClassNode(className, classLoader);
        addStubMethods();
        int clWriteFlags = ClassWriter.COMPUTE_MAXS;
        // Frames are computed only for class files of version 1.6 or later, which carry stack map
        // frames; older versions need only max stack and locals.
        if (classNode.version >= Opcodes.V1_6) {
            clWriteFlags |= ClassWriter.COMPUTE_FRAMES;
        }
        ClassWriter cw = new ClassWriter(clWriteFlags);
        classNode.accept(cw);
        return cw.toByteArray();
    }

    /**
     * Checks each method declared directly on targetClass, not inherited ones. A match in name and
     * arguments with the wrong return type or visibility makes findMethod throw, which ends
     * generation.
     */
    private void addStubMethods() {
        Method[] maybeMissedmethods = targetClass.getDeclaredMethods();
        for (Method maybeMissedmethod : maybeMissedmethods) {
            Type returnType = Type.getReturnType(maybeMissedmethod);
            Type[] argTypes = Type.getArgumentTypes(maybeMissedmethod);
            MethodNode existingMethod = findMethod(classNode.methods, maybeMissedmethod.getName(), argTypes,
                    maybeMissedmethod.getModifiers() & ACCESS_MASK, returnType);
            if (existingMethod == null) {
                // The stub keeps every modifier of the reflected method, not only its visibility.
                MethodNode missingMethod = createStubMethod(maybeMissedmethod.getName(), maybeMissedmethod.getModifiers(),
                        argTypes, returnType);
                if (missingMethod != null) {
                    classNode.methods.add(missingMethod);
                }
            }
            if (RuntimeFlags.breakLoops) {
                break;
            }
        }
    }

    /**
     * Builds a method whose body constructs and throws UnsupportedOperationException with a
     * message formatted from the method name. The body is NEW, DUP, LDC, INVOKESPECIAL, ATHROW:
     * the stack peaks at three entries (the new object, its copy and the message), which
     * COMPUTE_MAXS works out when the class is written. No return instruction is needed because
     * ATHROW ends the only path.
     */
    private MethodNode createStubMethod(String name, int access, Type[] argTypes, Type returnType) {
        String desc = Type.getMethodDescriptor(returnType, argTypes);
        MethodNode newMethod = new MethodNode(access, name, desc, null, new String[]{unsupportedName});
        InsnList body = newMethod.instructions;
        body.add(new TypeInsnNode(Opcodes.NEW, unsupportedName));
        body.add(new InsnNode(Opcodes.DUP));
        body.add(new LdcInsnNode(String.format(strings[1], name)));
        body.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, unsupportedName, strings[2],
                Type.getMethodDescriptor(Type.VOID_TYPE, new Type[]{Type.getType(String.class)})));
        body.add(new InsnNode(Opcodes.ATHROW));

        // Each added stub is logged with its name, its descriptor and the class it was added to.
        logger2.info(String.format(strings[0], name, desc, className));

        return newMethod;
    }

    /**
     * Generated classes are defined with the protection domain of StubClassGenerator itself.
     */
    static private ProtectionDomain protectionDomain() {
        return StubClassGenerator.class.getProtectionDomain();
    }

    /**
     * A single-character input is XORed with 0x1d before decode; other lengths pass through
     * unchanged.
     */
    private static char[] prepare(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x1d;
        }
        return chars;
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
