/*
 * Class filter whose test always passes, for bindings that need a filter object but no class
 * condition.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDetails;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodFilter;

/**
 * A class test that adds no condition: it takes every class.
 */
public class NoopAction extends MethodFilter {

    /**
     * Ignores the request, the class bytes and the details it is given.
     */
    public boolean matches(ClassRequest classRequest, ClassBytesHolder classBytes, ClassDetails classDetails) {
        return true;
    }
}
