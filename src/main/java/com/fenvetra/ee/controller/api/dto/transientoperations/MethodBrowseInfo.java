package com.fenvetra.ee.controller.api.dto.transientoperations;

public class MethodBrowseInfo {
    private boolean abstractMethod;
    private boolean finalMethod;
    private boolean instrumented;
    private String name;
    private boolean nativeMethod;
    private int paramLength;
    private String[] params;
    private boolean privateMethod;
    private boolean protectedMethod;
    private boolean publicMethod;
    private String returnType;
    private boolean staticMethod;
    private boolean synchronizedMethod;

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
}
