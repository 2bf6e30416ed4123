package com.fenvetra.ee.agent.util;

/**
 * The handler that a kernel hands out when a node's calls need nothing of their own.
 */
public class DefaultHandler implements Handler {
}
