/*
 * Immutable holder for one exit point's async flag, stored per name in AsyncExitPointRegistry.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

class AsyncSetting {

    final boolean async;

    AsyncSetting(boolean async) {
        this.async = async;
    }
}
