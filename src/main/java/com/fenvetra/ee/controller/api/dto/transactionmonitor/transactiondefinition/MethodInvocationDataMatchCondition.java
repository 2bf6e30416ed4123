/*
 * Joins a StringMatch and a MethodInvocationDataGathererConfig into one persistent, serializable
 * condition, with a getter and a setter for each; it extends APersistentObject.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class MethodInvocationDataMatchCondition extends APersistentObject implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private StringMatch match;
    private MethodInvocationDataGathererConfig methodDataGathererConfig;

    public StringMatch getMatch() {
        return match;
    }

    public MethodInvocationDataGathererConfig getMethodDataGathererConfig() {
        return methodDataGathererConfig;
    }

    public void setMatch(StringMatch match) {
        this.match = match;
    }

    /**
     * Stores the reference as given, so later changes to that config show here too.
     */
    public void setMethodDataGathererConfig(MethodInvocationDataGathererConfig methodDataGathererConfig) {
        this.methodDataGathererConfig = methodDataGathererConfig;
    }
}
