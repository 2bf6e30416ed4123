package com.fenvetra.ee.agent.util;

/**
 * What describes the metrics of an exit call; its implementors call nothing on it.
 */
public interface ExitCallContext2 {
}
