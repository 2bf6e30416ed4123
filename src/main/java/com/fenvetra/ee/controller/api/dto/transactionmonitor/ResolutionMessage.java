/*
 * Mutable wrapper for the message key that ResolutionMessageMap stores per DiscoveryResolution.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

class ResolutionMessage {

    String value;

    ResolutionMessage(String value) {
        this.value = value;
    }
}
