/*
 * Read-only view of a rule list message: indexed and whole-list access to PayloadMessage rules,
 * plus matching RuleEntryOrBuilder views and a count.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface RuleListOrBuilder extends MessageOrBuilder {
    public abstract List<PayloadMessage> getRulesList();

    public abstract PayloadMessage getRules(int index);

    public abstract int getRulesCount();

    public abstract List<? extends RuleEntryOrBuilder> getRulesOrBuilderList();

    public abstract RuleEntryOrBuilder getRulesOrBuilder(int index);
}
