package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * The parameters of an operation of a transient session.
 */
public interface ITransientOperationParameters extends SingularitySerializable {
}
