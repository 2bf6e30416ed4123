package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.hotspot;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Whether the hot spot instrumentation is traced: it is while the hot spot package logs at debug level.
 */
final class ForeverIncreasingAggregator {
    private static final Logger log = Logger.getLogger(ForeverIncreasingAggregator.class.getPackage().getName());

    private ForeverIncreasingAggregator() {
    }

    static boolean isEnabled() {
        // Checked on each call, so a change of the package's log level at runtime takes effect at
        // once.
        return log.isDebugEnabled();
    }
}
