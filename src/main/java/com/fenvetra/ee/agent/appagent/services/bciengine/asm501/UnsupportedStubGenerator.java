/*
 * Produces a class whose methods cover those declared on a reflected Class. It reads the class
 * file named targetName through the given loader and adds a method that throws
 * UnsupportedOperationException for each declared method of targetClass that findMethod does not
 * find in that file. defineClass drives the steps: buildClassBytes loads the node into the
 * classNode field, addMissingMethods appends stubs to it, and a ClassWriter serializes the result.
 * The bytes go to the loader's defineGeneratedClass with this class's own protection domain, so
 * the loader must be an IAgentClassLoader.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.ClassWriter;
import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.asm501.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.InsnList;
import com.fenvetra.asm501.org.objectweb.asm.tree.InsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.LdcInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.TypeInsnNode;
import com.fenvetra.ee.agent.appagent.IAgentClassLoader;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDefiner;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.security.ProtectionDomain;

/**
 * Generates stubs that throw UnsupportedOperationException for methods of the target class
 * that the loaded class definition does not implement.
 */
public class UnsupportedStubGenerator extends AbstractClassTransformer implements ClassDefiner {

    private static final Logger logger = Logger.getLogger(xorDecode(toKeyChars("")));
    
    /**
     * Internal slash-form name, the form that NEW, the throws list and the INVOKESPECIAL owner
     * expect.
     */
    private static final String UNSUPPORTED_OP_NAME =  Type.getInternalName(UnsupportedOperationException.class);

    private Class<?> targetClass;
    /**
     * Set by buildClassBytes on each call and read by addMissingMethods, so loading has to come
     * first.
     */
    private ClassNode classNode;
    
    private static final String[] strings = {
    	xorDecode(toKeyChars("")),
    	xorDecode(toKeyChars("")),
    	xorDecode(toKeyChars(""))
    };
    
    public UnsupportedStubGenerator(final String targetName, final Class<?> targetClass) {
        super(targetName);
        this.targetClass = targetClass;
    }

    /**
     * @see com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDefiner#defineClass(java.lang.ClassLoader)
     */
    public void defineClass(ClassLoader loader) {
        // A lookup or parse failure from loadClassNode, or a signature clash reported by
        // findMethod, surfaces here as a RuntimeException before anything is defined.
        final byte[] bytecode = buildClassBytes(loader);
        ((IAgentClassLoader) loader).defineGeneratedClass(targetName, bytecode,
                                UnsupportedStubGenerator.protectionDomain);
    }
    
    private byte[] buildClassBytes(final ClassLoader classLoader) {
        
        classNode = loadClassNode(targetName, classLoader);
        addMissingMethods();

        // Stack map frames are computed only for class files of version 1.6 or later, since older
        // formats carry none; COMPUTE_MAXS is always set because the stubs are added without max
        // stack or locals.
        int flags = (classNode.version >= Opcodes.V1_6 ? ClassWriter.COMPUTE_FRAMES : 0);
        final ClassWriter cWriter = new ClassWriter(ClassWriter.COMPUTE_MAXS | flags);
        classNode.accept(cWriter);
        return cWriter.toByteArray();
    }
    
    /**
     * Adds a throwing stub for every declared method of the target class that the class node does not implement.
     */
    private void addMissingMethods() {
        // Only declared methods are checked, so inherited methods get no stub.
        final Method[] methods = targetClass.getDeclaredMethods();
        
        for (final Method method : methods) {
            final Type returnType = Type.getReturnType(method);
            final Type[] argTypes = Type.getArgumentTypes(method);
            // 7 masks the public, private and protected modifiers
            MethodNode stub = findMethod(classNode.methods, method.getName(), argTypes, (method.getModifiers() & 7), returnType);
            // findMethod throws instead of returning null when a same-signature method differs in
            // return type or visibility, so a stub is added only where no such method exists.
            if(stub == null) {
            	// The stub takes the reflected method's full modifiers, not just the visibility
            	// bits used for the lookup.
            	MethodNode newMethod = createThrowingMethod(method.getName(), method.getModifiers(), argTypes, returnType);
            	if(newMethod != null) {
                	classNode.methods.add(newMethod);
            	}
            }
            
            if(ControlFlags.LOOP_GUARD != 0)
            	break;
        }
    }
    
    /**
     *  Creates a method whose body throws UnsupportedOperationException.
     */
    private MethodNode createThrowingMethod(final String name, final int access, final Type[] argTypes, final Type returnType) {
        // The body always throws, so it needs no return instruction whatever the return type.
        final String methodDesc = Type.getMethodDescriptor(returnType, argTypes);
        final MethodNode methodNode = new MethodNode(access, name, methodDesc, null, new String[] { UNSUPPORTED_OP_NAME });
        InsnList list = methodNode.instructions;
        
        // Stack after each step: the new uninitialized exception, a second reference to it, the
        // message string; the constructor call consumes two of these and leaves one for ATHROW, so
        // the maximum depth is 3.
        list.add(new TypeInsnNode(Opcodes.NEW, UNSUPPORTED_OP_NAME));
        list.add(new InsnNode(Opcodes.DUP));
        list.add(new LdcInsnNode(String.format(strings[1], name)));
        // Calls the constructor that takes one String, descriptor (Ljava/lang/String;)V.
        list.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, UNSUPPORTED_OP_NAME, strings[0], Type.getMethodDescriptor(Type.VOID_TYPE, new Type[] { Type.getType(String.class) })));
        list.add(new InsnNode(Opcodes.ATHROW));
        
        // Logs each stub with its name, its descriptor and the target class.
        logger.info(String.format(strings[2], name, methodDesc, targetName));
        return methodNode;
    }

    /**
     * Computed once when the class initializes and passed with each class that defineClass
     * defines.
     */
    private static final ProtectionDomain protectionDomain = currentProtectionDomain();
    
    private static ProtectionDomain currentProtectionDomain() {
        return UnsupportedStubGenerator.class.getProtectionDomain();
    }
   
    /**
     * Returns the characters of s; a one-character string also gets an extra XOR with a fixed
     * value first.
     */
    private static char[] toKeyChars(String s) {
		char[] chars = s.toCharArray();
		if(chars.length == 1)
			chars[0] = (char)(114^chars[0]);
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
				case 0: { key = 'B'; break; }
				case 1: { key = '\u0011'; break; }
				case 2: { key = ';'; break; }
				case 3: { key = '`'; break; }
				case 4: { key = 'r'; break; }
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}    
}
