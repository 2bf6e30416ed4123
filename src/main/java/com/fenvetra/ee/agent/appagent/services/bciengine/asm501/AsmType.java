/*
 * Wraps an ASM Type behind the ConfigOptions<Type> interface. Static helpers convert between
 * wrapper arrays and raw Type arrays, and build descriptors and internal names from classes,
 * constructors and methods by delegating to Type. Instance methods forward to the wrapped Type.
 * Equality and hashing follow the wrapped Type, so two wrappers made separately around equal Types
 * match as map keys.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.ee.agent.appagent.services.bciengine.ConfigOptions;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class AsmType implements ConfigOptions<Type>
{
    /**
     * These codes have the same values as ASM's Type sort constants, from void at 0 to method at
     * 11, so a getSort() result can be compared directly with them.
     */
    public static final int VOID_SORT = 0;
    public static final int BOOLEAN_SORT = 1;
    public static final int CHAR_SORT = 2;
    public static final int BYTE_SORT = 3;
    public static final int SHORT_SORT = 4;
    public static final int INT_SORT = 5;
    public static final int FLOAT_SORT = 6;
    public static final int LONG_SORT = 7;
    public static final int DOUBLE_SORT = 8;
    public static final int ARRAY_SORT = 9;
    public static final int OBJECT_SORT = 10;
    public static final int METHOD_SORT = 11;
    /**
     * Shared wrappers for void and the eight primitive types, each filled in by the static block
     * at the end of the class.
     */
    public static final AsmType VOID_WRAPPER;
    public static final AsmType BOOLEAN_WRAPPER;
    public static final AsmType CHAR_WRAPPER;
    public static final AsmType BYTE_WRAPPER;
    public static final AsmType SHORT_WRAPPER;
    public static final AsmType INT_WRAPPER;
    public static final AsmType FLOAT_WRAPPER;
    public static final AsmType LONG_WRAPPER;
    public static final AsmType DOUBLE_WRAPPER;
    private final Type type;
    
    /**
     * A null array gives null; otherwise elements are wrapped position by position into a new
     * array of the same length.
     */
    public static AsmType[] fromTypes(final Type[] array) {
        final int e = AsmFlags.guard;
        if (array == null) {
            return null;
        }
        final AsmType[] array2 = new AsmType[array.length];
        int i = 0;
        while (i < array.length) {
            array2[i] = new AsmType(array[i]);
            ++i;
            if (e != 0) {
                break;
            }
        }
        return array2;
    }
    
    /**
     * The reverse of fromTypes: null gives null, and each element's getType() fills the same slot,
     * so a null element throws NullPointerException.
     */
    public static Type[] toTypes(final ConfigOptions<Type>[] array) {
        if (array == null) {
            return null;
        }
        final Type[] array2 = new Type[array.length];
        for (int i = 0; i < array.length; ++i) {
            array2[i] = array[i].getType();
        }
        return array2;
    }
    
    public static ConfigOptions typeOf(final Class<?> clazz) {
        return new AsmType(Type.getType(clazz));
    }
    
    public static ConfigOptions fromDescriptor(final String s) {
        return new AsmType(Type.getType(s));
    }
    
    /**
     * The varargs become the argument types, e.g. INT_WRAPPER with one LONG_WRAPPER argument gives
     * "(J)I", and INT_WRAPPER with no arguments gives "()I".
     */
    public static String methodDescriptor(final ConfigOptions<Type> configOptions, final ConfigOptions<Type>... array) {
        return Type.getMethodDescriptor(configOptions.getType(), toTypes(array));
    }
    
    public static String getInternalName(final Class<?> clazz) {
        return Type.getInternalName(clazz);
    }
    
    public static String getConstructorDescriptor(final Constructor constructor) {
        return Type.getConstructorDescriptor(constructor);
    }
    
    public static String getMethodDescriptor(final Method method) {
        return Type.getMethodDescriptor(method);
    }
    
    public static String getDescriptor(final Class<?> clazz) {
        return Type.getDescriptor(clazz);
    }
    
    /**
     * Gives the same result as getInternalName(Class), such as java/lang/String for String.class,
     * but builds a Type first.
     */
    public static String internalNameOf(final Class<?> clazz) {
        return Type.getType(clazz).getInternalName();
    }
    
    /**
     * The type is stored as given; equals and hashCode accept null, but the getters below throw
     * NullPointerException on it.
     */
    public AsmType(final Type type) {
        this.type = type;
    }
    
    public Type getType() {
        return this.type;
    }
    
    public int getSort() {
        return this.type.getSort();
    }
    
    public int getDimensions() {
        return this.type.getDimensions();
    }
    
    public String getClassName() {
        return this.type.getClassName();
    }
    
    public String getInternalName() {
        return this.type.getInternalName();
    }
    
    public String getDescriptor() {
        return this.type.getDescriptor();
    }
    
    /**
     * Number of local-variable or operand-stack slots a value takes: 2 for long and double, 0 for
     * void, 1 otherwise.
     */
    public int getSize() {
        return this.type.getSize();
    }
    
    /**
     * Adapts an int-form opcode such as ILOAD or IRETURN to this type, so IRETURN on the long
     * wrapper gives LRETURN.
     */
    public int getOpcode(final int n) {
        return this.type.getOpcode(n);
    }
    
    /**
     * Requires the exact same class, so a subclass instance never equals an AsmType; two wrappers
     * with null types are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final AsmType asmType = (AsmType)o;
        if (this.type != null) {
            if (this.type.equals(asmType.type)) {
                return true;
            }
        }
        else if (asmType.type == null) {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return (this.type != null) ? this.type.hashCode() : 0;
    }
    
    static {
        VOID_WRAPPER = new AsmType(Type.VOID_TYPE);
        BOOLEAN_WRAPPER = new AsmType(Type.BOOLEAN_TYPE);
        CHAR_WRAPPER = new AsmType(Type.CHAR_TYPE);
        BYTE_WRAPPER = new AsmType(Type.BYTE_TYPE);
        SHORT_WRAPPER = new AsmType(Type.SHORT_TYPE);
        INT_WRAPPER = new AsmType(Type.INT_TYPE);
        FLOAT_WRAPPER = new AsmType(Type.FLOAT_TYPE);
        LONG_WRAPPER = new AsmType(Type.LONG_TYPE);
        DOUBLE_WRAPPER = new AsmType(Type.DOUBLE_TYPE);
    }
}
