/*
 * Tests a class request against one StringMatch on the class's dotted name; named builds the
 * common case of a single exact name.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

/**
 * Handles the classes whose (dotted) names the string match accepts.
 */
public class ClassNameFilter extends RuleHandler {
    private final StringMatch match;

    public ClassNameFilter(StringMatch match) {
        this.match = match;
    }

    /**
     * @return a match of the one class name
     */
    public static StringMatch named(String className) {
        // Slashes become dots, so "java/util/Map" and "java.util.Map" produce the same match, in
        // the dotted form that matches compares against.
        return new StringMatch(StringMatchType.EQUALS, className.replace('/', '.'));
    }

    public StringMatch getMatch() {
        return match;
    }

    public boolean matches(ClassRequest classRequest, ClassBytesHolder classBytes) {
        return match.matchString(classRequest.getClassName());
    }

    public String toString() {
        return String.valueOf(match);
    }
}
