/*
 * Extends ASM's ClassWriter so that, when two types must be merged, their nearest common
 * superclass is worked out from ClassInfo metadata taken from the shared ClassInfoRepository. The
 * class being written is resolved from its own bytes, and every other name is resolved through the
 * given loader. Unresolvable types and pairs involving an interface yield a fixed fallback name.
 * With strictResolution set, meeting a class whose info reports it is already loaded aborts with
 * an exception.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.ClassReader;
import com.fenvetra.asm501.org.objectweb.asm.ClassWriter;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciException;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;

class CommonSuperClassWriter extends ClassWriter {
    /**
     * Returned whenever no precise common superclass can be found; set once in the static
     * initializer.
     */
    private static final String fallbackSuperClass;
    private final ClassLoader loader;
    private final String className;
    private final byte[] classBytes;
    private final boolean strictResolution;
    private static final String[] MESSAGES;

    static {
        fallbackSuperClass = decode("");
        MESSAGES = new String[] { decode(""), decode("") };
    }

    CommonSuperClassWriter(ClassReader classReader, int flags, ClassLoader loader, String className, byte[] classBytes, boolean strictResolution) {
        super(classReader, flags);

        this.loader = loader;
        this.className = className;
        this.classBytes = classBytes;
        this.strictResolution = strictResolution;
    }

    // Decodes an XOR-obfuscated string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles through five fixed values by character position, and the result is
            // interned so equal constants share one instance.
            switch (i % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Both names are resolved before any comparison, and any failure, including the strict-mode
     * BciException, is rethrown unchecked. If one type is assignable from the other, that name is
     * returned exactly as given. For B extends A and C extends A, neither is assignable from the
     * other, so the walk below climbs from B to A, which accepts C, and A is returned.
     */
    protected String getCommonSuperClass(String class1, String class2) {
        TypeInfo c1;
        TypeInfo c2;

        try {
            c1 = this.resolveClassInfo(class1);
            c2 = this.resolveClassInfo(class2);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // A type that cannot be resolved leaves no way to compare, so the fallback is returned
        // instead of failing.
        if (c1 == null || c2 == null) {
            return fallbackSuperClass;
        }

        if (c1.isAssignableFrom(c2)) {
            return class1;
        }
        if (c2.isAssignableFrom(c1)) {
            return class2;
        }

        // Interfaces have no useful superclass chain to walk, so any pair involving one goes
        // straight to the fallback.
        if (c1.isInterface() || c2.isInterface()) {
            return fallbackSuperClass;
        }

        // The walk starts at c1's superclass, since c1 itself was already ruled out; reaching the
        // top of the chain leaves c1 null.
        do {
            c1 = c1.getSuperClass();
        } while (c1 != null && !c1.isAssignableFrom(c2));

        // getClassName gives the dotted form, so dots are turned back into the slash-separated
        // internal form that ASM works with.
        return c1 != null ? c1.getClassName().replace('.',  '/') : fallbackSuperClass;
    }

    private ClassInfo resolveClassInfo(String klass) throws BciException {
        ClassInfoRepository registry = ClassInfoRepository.getInstance();
        ClassInfo info;

        // The class being written is resolved from the bytes held here, not looked up by name
        // through the loader.
        if (className.equals(klass)) {
            info = registry.resolveFromBytes(klass, classBytes, loader);
        } else {
            info = registry.resolve(klass, loader);
        }

        // In strict mode, a resolved type that reports itself as loaded is rejected; when the
        // loader is null, the second message string takes its place in the text.
        if (strictResolution && info.isLoaded()) {
            throw new BciException(String.format(MESSAGES[0], klass, loader != null ? loader : MESSAGES[1]));
        }

        return info;
    }
}
