/*
 * Holds one naming scheme's name, which BinaryRemotingNamingScheme reads directly through the
 * package-private field.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting;

class NamingSchemeEntry {

    String name;

    NamingSchemeEntry(String name) {
        this.name = name;
    }
}
