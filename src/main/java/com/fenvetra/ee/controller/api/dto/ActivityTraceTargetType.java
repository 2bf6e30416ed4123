/*
 * Enumerates five activity trace target kinds: four accessor kinds and one custom class name and
 * method.
 */
package com.fenvetra.ee.controller.api.dto;

public enum ActivityTraceTargetType {
    CONSTRUCTOR_ACCESSOR,
    MAP_PUT_ACCESSOR,
    COLLECTION_ADD_ACCESSOR,
    CACHE_ACCESSOR,
    TRACE_CUSTOM_CLASS_NAME_METHOD
}
