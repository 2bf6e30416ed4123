/*
 * Enumerates how a POJO rule picks classes: by name, superclass, interface or annotation.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

public enum POJOMatchType {
    MATCHES_CLASS,
    INHERITS_FROM_CLASS,
    IMPLEMENTS_INTERFACE,
    HAS_CLASS_ANNOTATION
}
