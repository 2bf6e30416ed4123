package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

import java.util.Set;

/**
 * Takes the service events that it subscribes to in the engine's event registry, and holds the methods that the
 * servlet monitor instruments: the servlet entry methods (by name, return type and the parameter types of
 * defaultRuleOption), the naming method, the remoting methods and the parameter type of the session exit point.
 */
public interface ServletListener {
    /**
     * One zero-length array, shared by every entry rule below as its parameter types.
     */
    String[] defaultRuleOption = new String[0];

    /**
     * Interface fields are implicitly public static final, so these rules are built once, when the
     * interface is initialized.
     */
    InstrumentationRule PRIMARY_ENTRY_RULE = new InstrumentationRule("", "", defaultRuleOption);
    InstrumentationRule SECOND_ENTRY_RULE = new InstrumentationRule("", "", defaultRuleOption);
    InstrumentationRule THIRD_ENTRY_RULE = new InstrumentationRule("", "", defaultRuleOption);
    InstrumentationRule FOURTH_ENTRY_RULE = new InstrumentationRule("", "", defaultRuleOption);
    InstrumentationRule FIFTH_ENTRY_RULE = new InstrumentationRule("", "", defaultRuleOption);
    InstrumentationRule SIXTH_ENTRY_RULE = new InstrumentationRule("", "", defaultRuleOption);

    StringMatch NAMING_METHOD_MATCH = new StringMatch(StringMatchType.EQUALS, "");
    StringMatch REMOTING_PRIMARY_MATCH = new StringMatch(StringMatchType.EQUALS, "");
    StringMatch REMOTING_SECONDARY_MATCH = new StringMatch(StringMatchType.EQUALS, "");

    String EXIT_POINT_RULE = "";

    /**
     * Called with the type of the event and its arguments.
     */
    void onServiceEvent(String eventType, Set<String> eventArgs);
}
