package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * The result of an operation of a transient session.
 */
public interface ITransientOperationResult extends SingularitySerializable {
}
