/*
 * Describes one method in a method browse result. It records the name, the return type, the
 * parameter types and their count, the modifier flags, whether the method is instrumented, and an
 * interceptor description. Each field has only a setter, and nothing in this class reads a field
 * back, so a producer fills the fields one by one and the object is then carried as serialized
 * data.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class MethodBrowseInfo implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each modifier is its own boolean and defaults to false. No code here keeps the flags
     * consistent with each other, so whoever fills the object decides which flags are set
     * together.
     */
    private boolean abstractMethod;
    private boolean finalMethod;
    private boolean instrumented;
    private String name;
    private boolean nativeMethod;
    /**
     * The count is set separately from params, and nothing here ties it to params.length. A
     * producer that changes one must also set the other.
     */
    private int paramLength;
    /**
     * The array is stored as given, and a later change to the caller's array shows through.
     */
    private String[] params;
    private boolean privateMethod;
    private boolean protectedMethod;
    private boolean publicMethod;
    private String returnType;
    private boolean staticMethod;
    private boolean synchronizedMethod;
    private String interceptorDescription;

    public void setAbstractMethod(boolean abstractMethod) {
        this.abstractMethod = abstractMethod;
    }

    public void setFinalMethod(boolean finalMethod) {
        this.finalMethod = finalMethod;
    }

    public void setInstrumented(boolean instrumented) {
        this.instrumented = instrumented;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativeMethod(boolean nativeMethod) {
        this.nativeMethod = nativeMethod;
    }

    public void setParamLength(int paramLength) {
        this.paramLength = paramLength;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    public void setPrivateMethod(boolean privateMethod) {
        this.privateMethod = privateMethod;
    }

    public void setProtectedMethod(boolean protectedMethod) {
        this.protectedMethod = protectedMethod;
    }

    public void setPublicMethod(boolean publicMethod) {
        this.publicMethod = publicMethod;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public void setStaticMethod(boolean staticMethod) {
        this.staticMethod = staticMethod;
    }

    public void setSynchronizedMethod(boolean synchronizedMethod) {
        this.synchronizedMethod = synchronizedMethod;
    }

    public void setInterceptorDescription(String interceptorDescription) {
        this.interceptorDescription = interceptorDescription;
    }
}
