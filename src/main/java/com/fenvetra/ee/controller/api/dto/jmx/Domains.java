/*
 * Transient operation result holding an array of JMX domain names, which is set only through
 * setDomains and stored as given.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;

public class Domains implements ITransientOperationResult {
    private static final long serialVersionUID = 1L;

    private String[] domains;

    public void setDomains(String[] domains) {
        this.domains = domains;
    }
}
