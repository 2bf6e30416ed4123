/*
 * Pulls servlet exclude rules that match a class name exactly (EQUALS or INLIST) out of the
 * exclude list into a plain set of class names, and gives the remaining rules to the superclass.
 * The constructor and setExcludes both run the same rebuild, so getExcludedClasses and the
 * superclass's exclude list stay in step after either call. A servlet class-name rule with any
 * other match type stays in the list and is reported at debug level.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Set;

public class AgentMatchPointDiscoveryConfig extends MatchPointDiscoveryConfig {

    /**
     * Used only to report skipped match types during the rebuild; like excludedClasses it is
     * transient, so Java serialization leaves it out.
     */
    private final transient Logger logger;
    private transient Set<String> excludedClasses = null;

    /**
     * Message pieces placed around the match type name in the debug line: index 1 goes before it
     * and index 0 after.
     */
    private static final String[] MESSAGES = { decode(""), decode("") };

    public AgentMatchPointDiscoveryConfig(boolean enabled,
                                          Object aggregateEnablementExpression,
                                          ExcludeRule[] excludes,
                                          Logger logger) {
        super(enabled, aggregateEnablementExpression, excludes);
        this.logger = logger;
        // Runs after the logger is assigned because the rebuild can log, and it may replace the
        // excludes just given to super with a shorter array.
        buildOptimizedSetForServletClassNameMatch(excludes);
    }
    
    @Override
    public void setExcludes(ExcludeRule[] excludes) {
        super.setExcludes(excludes);
        // super gets the full array first, and the rebuild overwrites it with the reduced array
        // only when some servlet rule names a class, so without one the full array stays.
        buildOptimizedSetForServletClassNameMatch(excludes);
    }

    /**
     * <p>Gets the class names taken from servlet exclude rules that match the class name
     * with EQUALS or INLIST. It will not contain any class names of rules with other
     * match types, such as CONTAINS, STARTSWITH or ENDSWITH.
     *
     * @return the class names, or null if no servlet class name rule was found
     */
    public Set<String> getExcludedClasses() {
        return excludedClasses;
    }

    private void buildOptimizedSetForServletClassNameMatch(ExcludeRule[] excludes) {
        Set<String> transformableClasses = null;
        Set<ExcludeRule> remainingRules = null;

        if ((excludes != null) && (excludes.length > 0)) {
            for (ExcludeRule excRule : excludes) {
                IMatchPointRule matchPointRule = excRule.getMatchPointRule();

                if (matchPointRule instanceof ServletMatchRule) {
                    ServletMatchRule servletRule = (ServletMatchRule)matchPointRule;
                    StringMatch className = servletRule.getClassName();
                    if (className != null) {
                        if (transformableClasses == null) {
                            transformableClasses = new HashSet<String>();
                        }

                        // Seeded with every rule the first time a servlet class-name rule is seen,
                        // so rules earlier in the array are kept too; matched rules are then
                        // removed one at a time.
                        if (remainingRules == null) {
                            remainingRules = new HashSet<ExcludeRule>();
                            CollectionUtil.addAll(remainingRules, excludes);
                        }

                        StringMatchType className_matchType = className.getMatchType();
                        if (className_matchType == StringMatchType.EQUALS) {
                            transformableClasses.add(className.getMatchPattern());
                            // Example: excludes [servlet EQUALS "com.x.Foo", some other rule]
                            // gives excludedClasses {"com.x.Foo"} and superclass excludes holding
                            // only the other rule.
                            remainingRules.remove(excRule);
                            continue;
                        }

                        if (className_matchType == StringMatchType.INLIST) {
                            for (String classNameStr : className.getInList()) {
                                transformableClasses.add(classNameStr);
                            }
                            remainingRules.remove(excRule);
                            continue;
                        }

                        // Any other match type: the rule stays in remainingRules and is only
                        // logged.
                        String className_matchTypeName = EnumUtils.nameOf(className_matchType, className_matchType);
                        logger.debug(MESSAGES[1]+className_matchTypeName+MESSAGES[0]);
                    }
                }
            }
        }

        // The new array is filled from a HashSet, so the remaining rules need not keep their input
        // order.
        if (remainingRules != null) {
            ExcludeRule[] newArray = new ExcludeRule[remainingRules.size()];
            CollectionUtil.toArray(newArray, remainingRules);
            super.setExcludes(newArray);
        }
        // Null when no servlet rule had a class name, but an empty set when such rules exist and
        // none used EQUALS or INLIST.
        excludedClasses = transformableClasses;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String encoded) {
        // Each char is XORed with one of five keys chosen by its index modulo 5, and the result is
        // interned so equal strings share one instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
