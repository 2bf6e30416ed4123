/*
 * Joins the two rule-parser contracts into the one type that providers implement.
 */
package com.fenvetra.config;

public interface ConfigProvider extends MatchRuleParser, NamedRuleParser {
}
