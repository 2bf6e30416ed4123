/*
 * Extends IMatchPointRule with three StringMatch rules, for the action class name, the action name
 * and the method name, each readable and replaceable.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.struts;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class StrutsActionMatchRule extends IMatchPointRule {
    private static final long serialVersionUID = 1L;

    private StringMatch actionClassName;
    private StringMatch actionName;
    private StringMatch methodName;

    public StringMatch getActionClassName() {
        return actionClassName;
    }

    public StringMatch getActionName() {
        return actionName;
    }

    public StringMatch getMethodName() {
        return methodName;
    }

    /**
     * Stores the reference, not a copy; null is accepted and stored as is, since nothing here
     * checks it.
     */
    public void setActionClassName(StringMatch actionClassName) {
        this.actionClassName = actionClassName;
    }

    public void setActionName(StringMatch actionName) {
        this.actionName = actionName;
    }

    public void setMethodName(StringMatch methodName) {
        this.methodName = methodName;
    }
}
