/*
 * Extends IMatchPointRule to pick classes and methods: a POJOMatchType says how classMatch is
 * applied to a class, methodMatch holds an array of method StringMatch rules, excludes holds a
 * single StringMatch, and splitConfig holds an array of SplitConfig entries with a setter.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class POJOMatchRule extends IMatchPointRule {
    private static final long serialVersionUID = 1L;

    private StringMatch classMatch;
    private StringMatch excludes;
    private POJOMatchType matchClassType;
    private StringMatch[] methodMatch;
    private SplitConfig[] splitConfig;

    public POJOMatchRule() {
    }

    /**
     * Leaves excludes and splitConfig null; the methodMatch array is stored as given.
     */
    public POJOMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        this.matchClassType = matchClassType;
        this.classMatch = classMatch;
        this.methodMatch = methodMatch;
    }

    public StringMatch getClassMatch() {
        return classMatch;
    }

    public StringMatch getExcludes() {
        return excludes;
    }

    public POJOMatchType getMatchClassType() {
        return matchClassType;
    }

    public StringMatch[] getMethodMatch() {
        return methodMatch;
    }

    public SplitConfig[] getSplitConfig() {
        return splitConfig;
    }

    public void setSplitConfig(SplitConfig[] splitConfig) {
        this.splitConfig = splitConfig;
    }
}
