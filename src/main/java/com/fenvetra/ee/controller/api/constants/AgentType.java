/*
 * Names agent kinds, app and machine, for several runtimes; Python has only an app kind.
 */
package com.fenvetra.ee.controller.api.constants;

public enum AgentType {
    APP_AGENT,
    MACHINE_AGENT,
    DOT_NET_APP_AGENT,
    DOT_NET_MACHINE_AGENT,
    PHP_APP_AGENT,
    PHP_MACHINE_AGENT,
    NODEJS_APP_AGENT,
    NODEJS_MACHINE_AGENT,
    PYTHON_APP_AGENT
}
