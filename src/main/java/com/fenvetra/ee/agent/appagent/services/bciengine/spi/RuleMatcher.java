package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * A view of one class that rules ask whether it matches their names, super types, interfaces and annotations.
 */
public interface RuleMatcher {
    /**
     * matchesClass takes a plain name, while the matches methods below take a StringMatch.
     */
    boolean matchesClass(String className);

    boolean excludesClass(String className);

    /**
     * Each StringMatch check tests one aspect of the class: name, super name, annotation,
     * interface or class name.
     */
    boolean matchesName(StringMatch stringMatch);

    boolean matchesSuperName(StringMatch stringMatch);

    boolean matchesAnnotation(StringMatch stringMatch);

    boolean matchesInterface(StringMatch stringMatch);

    boolean matchesPackage(String name);

    boolean matchesClassName(StringMatch stringMatch);

    String getClassName();

    boolean matchesMethod(String name);

    String[] getInterfaces(String[] names);
}
