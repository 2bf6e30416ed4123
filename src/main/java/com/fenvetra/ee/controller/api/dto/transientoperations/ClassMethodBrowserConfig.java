/*
 * Holds the parameters of a class or method browse operation in a transient session: a match type
 * and a package filter for choosing classes, a target class name, the session and operation ids,
 * and a flag that asks for all instrumented classes. The class has getters but no setters or
 * constructor, so its fields can only be filled from outside the class, for example by
 * deserialization. A missing object field reads as null, and a missing id reads as 0.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class ClassMethodBrowserConfig implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;

    private POJOMatchType matchType;
    private StringMatch packageFilter;
    private String targetClassName;
    private long transientSessionId;
    private long transientSessionOpId;
    private boolean allInstrumentedClasses;

    public POJOMatchType getMatchType() {
        return matchType;
    }

    public StringMatch getPackageFilter() {
        return packageFilter;
    }

    public String getTargetClassName() {
        return targetClassName;
    }

    public long getTransientSessionId() {
        return transientSessionId;
    }

    public long getTransientSessionOpId() {
        return transientSessionOpId;
    }

    public boolean isAllInstrumentedClasses() {
        return allInstrumentedClasses;
    }
}
