package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The handler of the transaction monitor's core instrumentation points: they are registered so that the engine
 * knows the classes, and their loading needs nothing more.
 */
final class DefaultPointHandler {
}
