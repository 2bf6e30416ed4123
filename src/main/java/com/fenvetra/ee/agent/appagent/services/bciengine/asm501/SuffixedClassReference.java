/*
 * Names a type for lazy lookup: resolve creates a new ClassReference for the stored name and
 * loader, and getName reports the dot-form name with nameSuffix appended.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;

class SuffixedClassReference extends ClassInfoSource
{
    private final String className;
    private final boolean initialize;
    private static final String nameSuffix;

    SuffixedClassReference(String className, ClassLoader loader)
    {
        // Defaults initialize to true; ClassReference hands that flag to loadClassInfo when the
        // class is later loaded.
        this(className, loader, true);
    }

    SuffixedClassReference(String className, ClassLoader loader, boolean initialize)
    {
        super(loader);
        this.className = className;
        this.initialize = initialize;
    }

    @Override
    ClassInfo resolve()
    {
        return new ClassReference(className, loader, initialize);
    }

    @Override
    String getName()
    {
        return ClassNameUtil.toDotName(className) + nameSuffix;
    }

    static 
    {
        // Built the same way as ClassReference's suffix: each character is XORed with a repeating
        // five-character key, then the result is interned.
        char data[] = "".toCharArray();
        char decodedValue[] = new char[data.length];
        for (int ix = 0; ix < data.length; ix++)
        {
            decodedValue[ix] = (char)(data[ix] ^ "MO+\037\017".charAt(ix % 5));
        }

        nameSuffix = (new String(decodedValue)).intern();
    }
}
