/*
 * Adds to the class registry fast interceptor instances bound and looked up by int id, a
 * collection-capture switch, and a per-id check on whether to dispatch.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public interface IFastInterceptorClassRegistry extends IInterceptorClassRegistry {
    void bindFastInterceptorInstance(IFastMethodInterceptor interceptor);

    void bindFastInterceptorInstance(IFastMethodInterceptor interceptor, boolean rebind);

    IFastMethodInterceptor getFastInterceptorInstance(int id);

    boolean isDisableCollectionCaptureInstrumentation();

    void setDisableCollectionCaptureInstrumentation(boolean disable);

    boolean shouldNotDispatchFMID(int fmID);
}
