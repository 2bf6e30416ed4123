package com.fenvetra.ee.controller.api.dto;

import java.io.Serializable;

/**
 * Marks a DTO that travels between the agent and the controller.
 */
public interface SingularitySerializable extends Serializable {
}
