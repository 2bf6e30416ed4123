/*
 * Extends IMatchPointRule with read-only StringMatch rules for a Spring bean's id, business
 * interface, class name and superclass, plus an array of method matches.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class SpringBeanMatchRule extends IMatchPointRule {
    private static final long serialVersionUID = 1L;

    private StringMatch beanID;
    private StringMatch businessIntf;
    private StringMatch className;
    private StringMatch extendsFromClass;
    private StringMatch[] methodMatchData;

    public StringMatch getBeanID() {
        return beanID;
    }

    public StringMatch getBusinessIntf() {
        return businessIntf;
    }

    public StringMatch getClassName() {
        return className;
    }

    public StringMatch getExtendsFromClass() {
        return extendsFromClass;
    }

    /**
     * Returns the stored array itself, so callers share it with this rule.
     */
    public StringMatch[] getMethodMatchData() {
        return methodMatchData;
    }
}
