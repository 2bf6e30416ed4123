/*
 * Package-private holder of a scheme's primary name and alternate names, read directly by
 * JmsNamingSchemeRegistry.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

class NamingSchemeEntry {
    String name;
    String[] alternateNames;
    
    /**
     * Leaves alternateNames null, which the registry's getAlternateNames then returns as is.
     */
    NamingSchemeEntry(String name) {
        this.name = name;
    }
    
    NamingSchemeEntry(String name, String[] alternateNames) {
        this.name = name;
        this.alternateNames = alternateNames;
    }
}
