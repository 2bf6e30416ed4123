package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

/**
 * Empty placeholder class.
 */
class UnusedStub {
}
