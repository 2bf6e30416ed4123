package com.fenvetra.ee.agent.util;

/**
 * The handler of a kernel whose nodes need nothing of their own.
 */
public class DefaultHandler implements Handler {
}
