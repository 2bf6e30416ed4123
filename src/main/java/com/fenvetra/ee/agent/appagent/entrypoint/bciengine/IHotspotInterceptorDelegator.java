/*
 * Delegator with a bound hotspot interceptor, called at hotspot begin and end with the ids and the
 * method names.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public interface IHotspotInterceptorDelegator extends IBaseMethodInterceptorDelegator {
    void bindInterceptor(IHotspotInterceptor interceptor);

    void OnHotspotBegin(int id, int transformationId, String className, String methodName);

    void OnHotspotEnd(int id, int transformationId, String className, String methodName);
}
