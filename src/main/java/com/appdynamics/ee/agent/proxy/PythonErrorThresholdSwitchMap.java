/*
 * Maps the four listed Python error-threshold constants to case numbers 1 to 4 by ordinal, filled
 * once when the class loads.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$PythonErrorThreshold;

class PythonErrorThresholdSwitchMap {
    /**
     * Unlisted constants keep 0; for example, PY_INFO's slot holds 3 whatever its ordinal is.
     */
    static final int[] errorThresholdOrdinals = new int[PHPAgentProtobufs$PythonErrorThreshold.values().length];
    
    static {
        try {
            // NoSuchFieldError is ignored, so a missing constant leaves its slot at 0 without
            // stopping class loading.
            errorThresholdOrdinals[PHPAgentProtobufs$PythonErrorThreshold.PY_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorThresholdOrdinals[PHPAgentProtobufs$PythonErrorThreshold.PY_WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorThresholdOrdinals[PHPAgentProtobufs$PythonErrorThreshold.PY_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorThresholdOrdinals[PHPAgentProtobufs$PythonErrorThreshold.PY_HTTP_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
