package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDetails;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodFilter;

/**
 * The method filter of an activity rule that names its class exactly: of the classes of that name it takes the
 * ones that the loader's instrumentation engine may transform.
 */
class MatchTypeAdapter extends MethodFilter {
    final ActivityInterceptorLoader owner;

    MatchTypeAdapter(ActivityInterceptorLoader owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(ClassRequest classRequest, ClassBytesHolder classBytes, ClassDetails classDetails) {
        final Class<?> requestClass = classRequest.getRequestClass();
        // A request with no loaded class yet always matches. A loaded class matches only if the
        // engine does not exclude it from retransformation.
        return requestClass == null
                || !ActivityInterceptorLoader.getBciContext(owner).isExcludedFromRetransform(requestClass);
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal whatever their owner, so a set of filters holds at most one of
        // them.
        return o != null && o.getClass().equals(this.getClass());
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: one hash for the class.
        return this.getClass().hashCode();
    }
}
