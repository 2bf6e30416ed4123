package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Pairs a CallElement with an integer position.
 */
public class CallElementEntry {
    public final CallElement element;
    public final int position;
    
    public CallElementEntry(CallElement element, int position) {
        this.element = element;
        this.position = position;
    }
}
