/*
 * Serializable type with no state beyond its serial version id.
 */
package com.fenvetra.ee.controller.api.dto;

public class UserComment implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

}
