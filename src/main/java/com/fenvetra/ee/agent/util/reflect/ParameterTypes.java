package com.fenvetra.ee.agent.util.reflect;

import java.util.Map;

/**
 * Parameter type arrays for reflective calls.
 */
public final class ParameterTypes {
    /**
     * One shared array; callers must never write to its element.
     */
    public static final Class[] SINGLE_MAP = new Class[]{Map.class};

    private ParameterTypes() {
    }
}
