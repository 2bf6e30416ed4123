package com.fenvetra.ee.util.httpclient;

/**
 * Names an HTTP response for a log line.
 */
interface ResponseDescriptor {

    String describe();
}
