package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class POJOMatchRule {
    private StringMatch classMatch;
    private Object excludes;
    private POJOMatchType matchClassType;
    private StringMatch[] methodMatch;
    private SplitConfig[] splitConfig;
    private boolean enabled;

    public StringMatch getClassMatch() {
        return classMatch;
    }

    public Object getExcludes() {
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

    public boolean isEnabled() {
        return enabled;
    }
}
