/*
 * Describes a type by name for type checks without loading it up front. Primitive names are
 * recognised through PrimitiveType; other names are kept in dot form. A name is loaded through the
 * repository only when a subclass check needs the real ClassInfo, which is then cached behind a
 * weak reference. Depth is derived from the trailing nameSuffix on the name and cached after the
 * first call.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;
import com.fenvetra.ee.agent.appagent.services.bciengine.PrimitiveType;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;

import java.lang.ref.WeakReference;

public class ClassReference extends ClassInfo
{
    private final String className;
    private final boolean initialize;
    private final PrimitiveType primitiveType;
    /**
     * Weak so the cached ClassInfo can be collected; resolveClass reloads it once the reference
     * has been cleared.
     */
    private WeakReference<ClassInfo> cachedClass;
    /**
     * -1 marks the depth as not yet computed.
     */
    private int depth;
    private static final String nameSuffix;

    ClassReference(String name, ClassLoader loader, boolean initialize)
    {
        super(loader);
        depth = -1;
        className = ClassNameUtil.toDotName(name);
        primitiveType = primitiveTypeOf(name);
        this.initialize = initialize;
    }

    private static final PrimitiveType primitiveTypeOf(String name)
    {
        return PrimitiveType.getType(name);
    }

    @Override
    public String getTypeName()
    {
        if (primitiveType != null)
        {
            return primitiveType.getName();
        } else
        {
            return className + nameSuffix;
        }
    }

    @Override
    public String getSuperName()
    {
        return superName;
    }

    @Override
    public boolean isInterface()
    {
        return false;
    }

    @Override
    ClassInfo[] resolveInterfaces()
    {
        return new ClassInfo[0];
    }

    private ClassInfo resolveClass()
    {
        // Returns null for primitives and when the repository cannot load the name. A failed load
        // leaves the cache empty, so the next call tries again.
        ClassInfo c = null;
        if (primitiveType == null)
        {
            c = cachedClass != null ? cachedClass.get() : null;
            if (c == null)
            {
                c = getRepository().loadClassInfo(className, getClassLoader(), initialize);
                cachedClass = c != null ? new WeakReference<ClassInfo>(c) : null;
            }
        }
        return c;
    }

    @Override
    public int getDepth()
    {
        if (depth < 0)
        {
            if (primitiveType != null)
            {
                depth = 1;
                if (ControlFlags.flag == 0)
                {
                    return depth;
                }
            }
            // one level per trailing suffix on the name
            int d = 1;
            // Each step drops two characters and checks the suffix again. Because the count starts
            // at 1, a name with no trailing suffix gets depth 1, the same as a primitive.
            for (String s = className; s.endsWith(nameSuffix); s = s.substring(0, s.length() - 2))
            {
                d++;
                if (ControlFlags.flag != 0)
                {
                    break;
                }
            }

            depth = d;
        }
        return depth;
    }

    @Override
    public boolean isSubclassOf(TypeInfo typeInfo)
    {
        boolean result = false;
        // A direct match against superName answers true without loading anything.
        if (typeInfo.getTypeName().equals(superName))
        {
            result = true;
            if (ControlFlags.flag == 0)
            {
                return result;
            }
        }
        // Otherwise classes are loaded and compared only when this type is not shallower than the
        // other, is not primitive, and the other is also a ClassReference. A failed load on either
        // side gives false.
        if (getDepth() >= typeInfo.getDepth() && primitiveType == null && (typeInfo instanceof ClassReference))
        {
            ClassInfo ci0 = resolveClass();
            ClassInfo ci1 = ((ClassReference)typeInfo).resolveClass();
            if (ci0 != null && ci1 != null)
            {
                result = ci0.isSubclassOf(ci1);
            }
        }
        return result;
    }

    @Override
    public boolean isAssignableFrom(TypeInfo ti)
    {
        boolean result;
        // A primitive is assignable only from a ClassReference of the same primitive type;
        // reference types follow ClassInfo's rule.
        if (primitiveType != null)
        {
            result = false;
            if (ti instanceof ClassReference)
            {
                result = primitiveType.equals((((ClassReference)ti)).primitiveType);
            }
        } else
        {
            result = super.isAssignableFrom(ti);
        }
        return result;
    }

    static 
    {
        // nameSuffix is built by XORing each character with a repeating five-character key and
        // interning the result.
        char data[] = "".toCharArray();
        char decodedValue[] = new char[data.length];
        for (int ix = 0; ix < data.length; ix++)
        {
            decodedValue[ix] = (char)(data[ix] ^ "*02\007^".charAt(ix % 5));
        }

        nameSuffix = (new String(decodedValue)).intern();
    }
}
