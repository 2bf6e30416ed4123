package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * The class loader that a key refers to was collected.
 */
public class ClassLoaderGoneException extends Exception {
}
