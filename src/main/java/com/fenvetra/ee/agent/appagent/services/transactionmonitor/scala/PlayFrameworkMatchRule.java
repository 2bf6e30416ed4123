/*
 * Builds the POJO match rule for Play's Java actions: classes that inherit from the action class,
 * with the method whose name equals the action method.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * The POJO match rule of the Play framework's Java actions: the action method of the classes that extend Play's
 * Java action class.
 */
public class PlayFrameworkMatchRule extends POJOMatchRule {
    private static final long serialVersionUID = 1L;

    /**
     * Both names are matched with EQUALS, and SplitMatchRule reuses them, so changing either
     * changes both rules.
     */
    static final String JAVA_ACTION_CLASS = "";
    static final String JAVA_ACTION_METHOD = "";

    PlayFrameworkMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        super(matchClassType, classMatch, methodMatch);
    }

    public static PlayFrameworkMatchRule getJavaPlayMatchRule() {
        // Each call returns a new rule whose method match array holds one entry.
        return new PlayFrameworkMatchRule(POJOMatchType.INHERITS_FROM_CLASS,
                new StringMatch(StringMatchType.EQUALS, JAVA_ACTION_CLASS),
                new StringMatch[]{new StringMatch(StringMatchType.EQUALS, JAVA_ACTION_METHOD)});
    }
}
