/*
 * Resolves a ClassMeta later, for one class name and loader. resolve first asks AgentClassCache to
 * load the Class and builds reflection-based metadata from it. If no Class is loaded, it locates
 * the class file resource through the owner and parses that. When both fail it returns null,
 * logging at info if reportMissing and info logging are on, otherwise at debug if enabled.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;

class LoaderClassMeta
extends ClassMetaSource {
    private final String className;
    private final boolean reportMissing;
    final AgentClassCache owner;
    private static final String[] strings = new String[]{decode(""), decode("")};

    /**
     * Defaults to reporting missing classes at info level.
     */
    LoaderClassMeta(AgentClassCache owner, String className, ClassLoader loader) {
        this(owner, className, loader, true);
    }

    LoaderClassMeta(AgentClassCache owner, String className, ClassLoader loader, boolean reportMissing) {
        super(loader);
        this.owner = owner;
        this.className = className;
        this.reportMissing = reportMissing;
    }

    // decodes an obfuscated string constant
    private static String decode(String encoded) {
        // Each char is XORed with a key chosen by its index mod 5, and the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    ClassMeta resolve() {
        ClassMeta ci = null;
        // A loaded Class is tried first, since its constructor links superclass and interface
        // metadata right away.
        Class<?> clazz = AgentClassCache.loadClass(this.owner, this.className, this.loader);
        if (clazz != null) {
            ci = new ClassMeta(clazz);
        } else {
            // Falls back to parsing the class file found through the owner when no Class could be
            // loaded.
            String resourceName = ClassNameUtil.toSlashName(this.className) + strings[0x1];
            ClassResource resource = this.owner.findResource(resourceName, this.loader);
            if (resource != null) {
                ci = new ClassMeta(this.className, resource);
            } else {
                if (AgentClassCache.log.isInfoEnabled() && this.reportMissing) {
                    AgentClassCache.log.info(strings[0x0] + this.className);
                    if (!RuntimeFlags.flag) return ci;
                }
                if (AgentClassCache.log.isDebugEnabled()) {
                    AgentClassCache.log.debug(strings[0x0] + this.className);
                }
            }
        }
        return ci;
    }

    /**
     * Returns the dot form even when className was given in slash form.
     */
    @Override
    String getName() {
        return ClassNameUtil.toDotName(this.className);
    }
}
