/*
 * A serializable type that declares no fields besides its serialization version id.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class EntryPointTypeAndCount implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

}
