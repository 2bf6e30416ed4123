/*
 * Abstract base that takes on XmlRuleSerializer and declares no members itself.
 */
package com.fenvetra.config;

public abstract class RuleWriter implements XmlRuleSerializer {
}
