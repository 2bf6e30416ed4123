/*
 * An empty type that implements SingularitySerializable and adds no state or behaviour of its own.
 */
package com.fenvetra.ee.controller.api.dto.serviceendpoint;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class ServiceEndpointDefinitions implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

}
