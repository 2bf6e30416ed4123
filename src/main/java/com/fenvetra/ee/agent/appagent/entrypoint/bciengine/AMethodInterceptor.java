/*
 * Base for interceptors called at a method's start and end with its execution environment;
 * subclasses must supply both callbacks and may override name, description and priority.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * An interceptor that the method delegator calls with the method's execution environment.
 */
public abstract class AMethodInterceptor {
    private int transformationId;

    public abstract void onMethodBegin(MethodExecutionEnvironment env);

    public abstract void onMethodEnd(MethodExecutionEnvironment env);

    public String getName() {
        // Defaults to the runtime class's name, which getDescription also returns unless
        // overridden.
        return getClass().getName();
    }

    public String getDescription() {
        return getName();
    }

    public int getPriority() {
        return 0;
    }

    public int getTransformationId() {
        // Zero until setTransformationId is called.
        return transformationId;
    }

    public void setTransformationId(int transformationId) {
        this.transformationId = transformationId;
    }
}
