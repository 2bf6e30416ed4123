/*
 * Resolves class metadata by name through a loader. A Class the repository finds already loaded is
 * wrapped directly; otherwise the class data is looked up as a resource and wrapped from that
 * source. When neither is found, resolve returns null and logs the missing name, at info level
 * only when logMissing is set.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;

class LoaderBackedClassSource extends ClassInfoSource {
    private final String name;
    private final boolean logMissing;
    /**
     * Repository used both for the loaded-class lookup and to obtain the resource source.
     */
    final ClassInfoRepository registry;
    private static final String[] STRINGS = { decode(""), decode("") };

    LoaderBackedClassSource(ClassInfoRepository registry, String name, ClassLoader loader) {
        // Missing classes are logged at info level by default.
        this(registry, name, loader, true);
    }

    LoaderBackedClassSource(ClassInfoRepository registry, String name, ClassLoader loader, boolean logMissing) {
        super(loader);
        this.registry = registry;
        this.name = name;
        this.logMissing = logMissing;
    }

    // Decodes an XOR-obfuscated string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    ClassInfo resolve() {
        ClassInfo ci = null;
        // A class that is already loaded is preferred over reading its data as a resource.
        Class c = ClassInfoRepository.findLoadedClass(this.registry, this.name, this.loader);

        if (c != null) {
            ci = new ClassInfo(c);
        } else {
            // The name is converted to slash form and the fixed suffix in STRINGS[0] is appended
            // to form the resource name.
            String resourceName = ClassNameUtil.toSlashName(this.name) + STRINGS[0];
            ClassSource cs = this.registry.getClassSource(resourceName, this.loader);

            if (cs != null) {
                ci = new ClassInfo(this.name, cs);
            } else if (ClassInfoRepository.logger.isInfoEnabled() && this.logMissing) {
                ClassInfoRepository.logger.info(STRINGS[1] + this.name);
            } else if (ClassInfoRepository.logger.isDebugEnabled()) {
                ClassInfoRepository.logger.debug(STRINGS[1] + this.name);
            }
        }

        return ci;
    }

    @Override
    String getName() {
        // The stored name may be in either form, so it is normalized to dotted form here.
        return ClassNameUtil.toDotName(this.name);
    }
}
