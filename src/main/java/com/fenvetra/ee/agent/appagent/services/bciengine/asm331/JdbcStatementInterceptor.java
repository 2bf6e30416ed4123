package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.ClassReader;
import com.fenvetra.asm331.org.objectweb.asm.ClassWriter;

/**
 * The class writer of the ASM 3 transformer: it finds the common super class of two classes through the class
 * cache, which reads the class files without loading them (the class being written from its own bytes).
 */
class JdbcStatementInterceptor extends ClassWriter {
    private static final String OBJECT = "java/lang/Object";

    private final ClassLoader loader;
    private final String className;
    private final byte[] classBytes;

    JdbcStatementInterceptor(ClassReader classReader, int flags, ClassLoader loader, String className,
            byte[] classBytes, boolean computeFrames) {
        super(classReader, flags);
        this.loader = loader;
        // Stored in slash form, because ASM passes internal names to getCommonSuperClass.
        this.className = className.replace('.', '/');
        this.classBytes = classBytes;
    }

    @Override
    protected String getCommonSuperClass(String type1, String type2) {
        ClassMeta c1 = resolve(type1);
        ClassMeta c2 = resolve(type2);
        // An unknown type or an interface gives Object, the usual answer for frame merging.
        if (c1 == null || c2 == null || c1.isInterface() || c2.isInterface()) {
            return OBJECT;
        }
        // a.isAssignableTo(b) of the class cache answers whether b is assignable to a (b is a or a sub type of a)
        if (c1.isAssignableTo(c2)) {
            return type1;
        }
        if (c2.isAssignableTo(c1)) {
            return type2;
        }
        // Walks up c1 until a super class that c2 is assignable to: ArrayList and LinkedList give
        // java/util/AbstractList.
        do {
            c1 = (ClassMeta) c1.getSuperclass();
        } while (c1 != null && !c1.isAssignableTo(c2));
        return c1 == null ? OBJECT : c1.getClassName().replace('.', '/');
    }

    private ClassMeta resolve(String type) {
        AgentClassCache cache = AgentClassCache.current();
        if (cache == null) {
            return null;
        }
        // The class being written is read from its own bytes, not looked up by name through the
        // loader.
        return type.equals(className) ? cache.resolveBytes(type, classBytes, loader)
                : cache.findClassMeta(type.replace('/', '.'), loader);
    }
}
