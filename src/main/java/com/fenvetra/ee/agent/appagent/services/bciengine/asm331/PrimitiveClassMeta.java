/*
 * Describes primitive types and arrays. When typeName names a primitive, assignability compares
 * primitive kinds only. Otherwise typeName is treated as an array's element name, and the
 * element's ClassMeta is resolved on demand as a delegate. The reported name is the primitive's
 * name, or the element name followed by ARRAY_SUFFIX. Array subclass checks compare dimension
 * counts and then ask the delegates.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;
import com.fenvetra.ee.agent.appagent.services.bciengine.PrimitiveType;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;

import java.lang.ref.WeakReference;

/**
 * Uses the protected superclass constructor, so super name, interfaces and methods are left unset
 * and supplied by the overrides below.
 */
public class PrimitiveClassMeta extends ClassMeta {
    private WeakReference<ClassMeta> delegateRef;
    private final String typeName;
    private final PrimitiveType primitiveType;
    /**
     * -1 means getDimensions has not computed it yet.
     */
    private int dimensions = -1;
    private final boolean reportMissing;
    private static final String ARRAY_SUFFIX;

    /**
     * reportMissing is passed to the resolver when the element delegate is looked up.
     */
    PrimitiveClassMeta(String typeName, ClassLoader loader, boolean reportMissing) {
        super(loader);
        this.typeName = ClassNameUtil.toDotName(typeName);
        this.primitiveType = PrimitiveClassMeta.primitiveOf(typeName);
        this.reportMissing = reportMissing;
    }

    private static final PrimitiveType primitiveOf(String typeName) {
        return PrimitiveType.getType(typeName);
    }

    /**
     * ClassMeta's equals and hashCode use this, so two array metas with the same element name
     * compare equal.
     */
    @Override
    public String getName2() {
        if (this.primitiveType != null) {
            return this.primitiveType.getName();
        }
        return this.typeName + ARRAY_SUFFIX;
    }

    /**
     * Primitives and arrays both report java.lang.Object as their super name.
     */
    @Override
    public String getSuperName() {
        return OBJECT_CLASS_NAME;
    }

    @Override
    public boolean isInterface() {
        return false;
    }

    @Override
    ClassMeta[] getInterfaceInfos() {
        return new ClassMeta[0];
    }

    /**
     * Null for primitives. For arrays, a cleared or unset reference triggers a new lookup each
     * call, since failed lookups are not remembered.
     */
    private ClassMeta getDelegate() {
        ClassMeta delegate = null;
        if (this.primitiveType == null) {
            delegate = this.delegateRef != null ? this.delegateRef.get() : null;
            if (delegate == null) {
                delegate = PrimitiveClassMeta.getResolver().resolveClassMeta(this.typeName, this.getClassLoader(), this.reportMissing);
                this.delegateRef = delegate != null ? new WeakReference<ClassMeta>(delegate) : null;
            }
        }
        return delegate;
    }

    /**
     * Primitives count 1. Arrays start at 1 and add one for each trailing ARRAY_SUFFIX stripped
     * from typeName, so a typeName ending in two suffixes gives 3. The result is cached.
     */
    @Override
    public int getDimensions() {
        boolean cond = RuntimeFlags.flag;
        if (this.dimensions < 0) {
            if (this.primitiveType != null) {
                this.dimensions = 1;
                if (!cond) return this.dimensions;
            }
            int dimCount = 1;
            String dimName = this.typeName;
            while (dimName.endsWith(ARRAY_SUFFIX)) {
                ++dimCount;
                dimName = dimName.substring(0, dimName.length() - 2);
                if (cond) break;
            }
            this.dimensions = dimCount;
        }
        return this.dimensions;
    }

    /**
     * Object is a supertype of everything. Otherwise only an array with at least as many
     * dimensions as another array type is compared, and only by its element delegates; a missing
     * delegate gives false.
     */
    @Override
    public boolean isSubclassOf(TypeInfo type) {
        boolean isSubclass = false;
        if (type.getName2().equals(OBJECT_CLASS_NAME)) {
            isSubclass = true;
            if (!RuntimeFlags.flag) return isSubclass;
        }
        if (this.getDimensions() >= type.getDimensions() && this.primitiveType == null && type instanceof PrimitiveClassMeta) {
            ClassMeta classMeta = this.getDelegate();
            ClassMeta classMeta2 = ((PrimitiveClassMeta)type).getDelegate();
            if (classMeta != null && classMeta2 != null) {
                isSubclass = classMeta.isSubclassOf(classMeta2);
            }
        }
        return isSubclass;
    }

    /**
     * A primitive is assignable only to or from the same primitive kind; arrays use the class
     * rules, based on name equality and subclass checks.
     */
    @Override
    public boolean isAssignableTo(TypeInfo desc) {
        boolean isAssignable = false;
        if (this.primitiveType != null) {
            if (desc instanceof PrimitiveClassMeta) {
                isAssignable = this.primitiveType.equals(((PrimitiveClassMeta)desc).primitiveType);
            }
            return isAssignable;
        }
        return super.isAssignableTo(desc);
    }

    static {
        // decodes the obfuscated string constant
        char[] chars = "".toCharArray();
        // Each char is XORed with a key chosen by its index mod 5, and the interned result becomes
        // the array name suffix.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 9;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        ARRAY_SUFFIX = new String(chars).intern();
    }
}
