package com.fenvetra.ee.util.httpclient;

/**
 * What holds the HTTP connection that a response's stream reads from.
 */
interface ConnectionOwner {
}
