package com.fenvetra.ee.agent.util.reflect;

/**
 * Which annotations of a class are read: all, inherited ones included, or only those declared on it.
 */
public enum ReflectionUtility$AnnotationType {
    ALL_ANNOTATIONS,
    DECLARED_ANNOTATIONS
}
