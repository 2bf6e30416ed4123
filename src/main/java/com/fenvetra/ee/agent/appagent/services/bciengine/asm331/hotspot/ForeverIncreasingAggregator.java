package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.hotspot;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Whether the hot spot instrumentation (ASM 3) is traced: it is while the hot spot package logs at debug level.
 */
final class ForeverIncreasingAggregator {
    /**
     * Named after the package, so the package's log level, not this class's, decides the result.
     */
    private static final Logger log = Logger.getLogger(ForeverIncreasingAggregator.class.getPackage().getName());

    private ForeverIncreasingAggregator() {
    }

    static boolean isDisabled() {
        return log.isDebugEnabled();
    }
}
