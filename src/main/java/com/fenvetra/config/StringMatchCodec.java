/*
 * Empty interface that declares no methods or constants.
 */
package com.fenvetra.config;

public interface StringMatchCodec {
}
