package com.fenvetra.ee.agent.util;

/**
 * What a kernel hands out to handle the calls of one application node.
 */
public interface Handler {
}
