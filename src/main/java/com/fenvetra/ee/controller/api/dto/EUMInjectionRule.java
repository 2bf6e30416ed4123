/*
 * Describes one rule for injecting the end user monitoring script: the instrumented method,
 * whether the rule is enabled, whether it fires at method begin, and whether it injects a header.
 * All flags start false.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

public class EUMInjectionRule implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private POJOMethodDefinition instrumentationMethod;
    private boolean enabled;
    private boolean executeOnMethodBegin;
    private boolean injectHeader;

    public POJOMethodDefinition getInstrumentationMethod() {
        return instrumentationMethod;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExecuteOnMethodBegin() {
        return executeOnMethodBegin;
    }

    public boolean isInjectHeader() {
        return injectHeader;
    }
}
