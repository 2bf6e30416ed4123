package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InvocationTargetContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb.EJBMatchRule;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Matches EJB invocations against the criteria defined in an EJBMatchRule.
 *
 * @see EJBMatchRule
 */
public class EjbTransactionMatcher implements ClassMatchRule {

    private static final Logger log;

    public static final Set<String> ejbInterfaceNames;
    private static final String[] stringTable = {decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor(""))};

    static {
        log = Logger.getLogger(decodeString(toCharArrayXor("")));
        ejbInterfaceNames = new HashSet<String>(4);
        ejbInterfaceNames.add(stringTable[15]); 
        ejbInterfaceNames.add(stringTable[16]); 
        ejbInterfaceNames.add(stringTable[14]); 
        ejbInterfaceNames.add(stringTable[17]); 
    }

    public boolean matches(com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState state, IMatchPointRule rule, String className, boolean annotationAttributeFlag) {
        // check that the invoked object is not null
        InvocationContext invocationState = (InvocationContext) state;
        if (invocationState.getInvocation().getInvokedObject() == null) {
            log.debug(stringTable[23] + invocationState.getInvocation().getMethodName() + stringTable[24] + invocationState.getInvocation().getClassName() + "");
            return false;
        } else {
            return matchesInvocation((EJBMatchRule) rule, invocationState, annotationAttributeFlag);
        }
    }

    private boolean matchesInvocation(EJBMatchRule rule, InvocationContext invContext, boolean annotationAttributeFlag) {
        try {
            if (invContext instanceof InvocationTargetContext && ((InvocationTargetContext) invContext).getTargetClass() != null &&
                    !StringUtil.isEmpty(((InvocationTargetContext) invContext).getTargetMethodName())) {   
                return matchesClass(rule,
                        ((InvocationTargetContext) invContext).getTargetClass(),
                        ((InvocationTargetContext) invContext).getTargetMethodName(),
                        annotationAttributeFlag);    
            } else {
                return matchesClass(rule,
                        invContext.getInvocation().getInvokedObject().getClass(),
                        invContext.getInvocation().getMethodName(),
                        annotationAttributeFlag);    
            }
        } catch (Exception ex) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[22], ex); 
            }
            return false;
        }
    }

    public boolean matchesClass(EJBMatchRule rule, Class methodClass, String methodName, boolean annotationAttributeFlag) {
        AtomicReference<Boolean> hasSpecialCriteria = new AtomicReference<Boolean>(false);
        if (log.isTraceEnabled()) {
            log.trace(stringTable[25] + methodClass); 
        }
        try {
            //If we fail any of the rule matches, the rule match fails. Otherwise the result tells
            //whether any of the criteria matched.
            if (!matchesType(rule, methodClass, methodName, hasSpecialCriteria)) return false;
            if (!matchesEjbName(rule, methodClass, methodName, hasSpecialCriteria)) return false;
            if (!matchesClassName(rule, methodClass, methodName, hasSpecialCriteria, annotationAttributeFlag)) return false;
            if (!matchesBusinessInterface(rule, methodClass, methodName, hasSpecialCriteria)) return false;
            if (!matchesExtendsClass(rule, methodClass, methodName, hasSpecialCriteria)) return false;
            if (!matchesMethodName(rule, methodClass, methodName, hasSpecialCriteria)) return false;
        } catch (Exception ex) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[26] + methodClass.getName()); 
            }
            return false;
        }
        // log match if debug is enabled
        if (log.isDebugEnabled()) {
            log.debug(stringTable[27] + methodClass.getName()); 
        }
        return hasSpecialCriteria.get();
    }

    private boolean matchesType(EJBMatchRule rule, Class methodClass, String methodName, AtomicReference<Boolean> matchRule) {
        try {
            if (log.isTraceEnabled()) {
                log.trace(stringTable[9]);
            }
            return matchesEjbInterface(rule, methodClass, methodName, matchRule) || matchesEjbHome(rule, methodClass, methodName, matchRule);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks the EJB type of the rule against the types found in the class hierarchy.
     *
     * @param rule        The EJBMatchRule to check.
     * @param methodClass The class in question.
     * @param methodName  The method being invoked.
     * @param matchRule   Holds a boolean to determine if we matched certain rules.
     * @return True if we should go on, false if they have bad match criteria and this invocation should be skipped.
     */
    private boolean matchesEjbInterface(EJBMatchRule rule, Class methodClass, String methodName, AtomicReference<Boolean> matchRule) {
        int instanceCounter = AgentCounters.instanceCounter;
        // check to see if the interface used is matching the expected interface type
        if (rule.getEjbType() != null) {
            switch (EjbTypeMapping.ejbTypeOrdinals[rule.getEjbType().ordinal()]) {
                case 1:
                    if (ReflectionUtility.hasAnnotationInHierarchy(methodClass, stringTable[15]) || 
                            ReflectionUtility.hasAnnotationInHierarchy(methodClass, stringTable[16])) {
                        if (log.isDebugEnabled()) {
                            log.debug(methodClass.getName() + stringTable[20]);
                        }
                        matchRule.set(true);
                        if (instanceCounter == 0) {
                            break;
                        }
                    }
                    return false;
                case 2:
                    if (ReflectionUtility.hasAnnotationInHierarchy(methodClass, stringTable[14])) {
                        if (log.isDebugEnabled()) {
                            log.debug(methodClass.getName() + stringTable[19]);
                        }
                        matchRule.set(true);
                        if (instanceCounter == 0) {
                            break;
                        }
                    }
                    return false;
                case 3:
                    if (ReflectionUtility.hasAnnotationInHierarchy(methodClass, stringTable[17])) {
                        if (log.isDebugEnabled()) {
                            log.debug(methodClass.getName() + stringTable[18]);
                        }
                        matchRule.set(true);
                        if (instanceCounter == 0) {
                            break;
                        }
                    }
                    return false;
                default:
                    break;
            }
            if (!matchRule.get()) {
                if (log.isDebugEnabled()) {
                    log.debug(methodClass.getName() + stringTable[21]);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the EJB type of the rule against the interfaces implemented in the class hierarchy.
     *
     * @param rule        The EJBMatchRule to check.
     * @param methodClass The class in question.
     * @param methodName  The method being invoked.
     * @param matchRule   Holds a boolean to determine if we matched certain rules.
     * @return True if we should go on, false if they have bad match criteria and this invocation should be skipped.
     */
    private boolean matchesEjbHome(EJBMatchRule rule, Class methodClass, String methodName, AtomicReference<Boolean> matchRule) {
        int instanceCounter = AgentCounters.instanceCounter;
        if (log.isDebugEnabled()) {
            log.debug(methodClass.getName() + stringTable[38]);
        }
        // check to see if the interface used is matching the expected interface type
        if (rule.getEjbType() != null) {
            switch (EjbTypeMapping.ejbTypeOrdinals[rule.getEjbType().ordinal()]) {
                case 1:
                    if (ReflectionUtility.implementsInHierarchy(methodClass, stringTable[36])) {
                        if (log.isDebugEnabled()) {
                            log.debug(methodClass.getName() + stringTable[20]);
                        }
                        matchRule.set(true);
                        if (instanceCounter == 0) {
                            break;
                        }
                    }
                    return false;
                case 2:
                    if (ReflectionUtility.implementsInHierarchy(methodClass, stringTable[37])) {
                        if (log.isDebugEnabled()) {
                            log.debug(methodClass.getName() + stringTable[19]);
                        }
                        matchRule.set(true);
                        if (instanceCounter == 0) {
                            break;
                        }
                    }
                    return false;
                case 3:
                    if (ReflectionUtility.implementsInHierarchy(methodClass, stringTable[35])) {
                        if (log.isDebugEnabled()) {
                            log.debug(methodClass.getName() + stringTable[18]);
                        }
                        matchRule.set(true);
                        if (instanceCounter == 0) {
                            break;
                        }
                    }
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Matches the EJB name of the class against the rule.
     *
     * @param rule        The EJBMatchRule to check.
     * @param methodClass The class in question.
     * @param methodName  The method being invoked.
     * @param matchRule   Holds a boolean to determine if we matched certain rules.
     * @return True if we should go on, false if they have bad match criteria and this invocation should be skipped.
     */
    private boolean matchesEjbName(EJBMatchRule rule, Class methodClass, String methodName, AtomicReference<Boolean> matchRule) {
        if (rule.getEjbName() != null) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[3] + rule.getEjbName().getMatchPattern() + stringTable[7]); 
            }
            String ejbName = null;
            try {
                // find the ejb-name attribute from the appropriate annotation. It's okay if this value is null;
                ejbName = (String) ReflectionUtility.getAnnotationAttributeFromClass(methodClass, ejbInterfaceNames, stringTable[5]); 
            } catch (ReflectionException e) {
                if (log.isDebugEnabled()) {
                    log.debug(stringTable[4] + e.getMessage(), e); 
                }
                return false;
            }
            // compare ejbname attribute, fall back to class name if unspecified
            if (StringUtil.isEmpty(ejbName)) {
                ejbName = methodClass.getSimpleName();
            }
            if (!rule.getEjbName().matchString(ejbName)) {
                if (log.isDebugEnabled()) {
                    log.debug(stringTable[6] + ejbName); 
                }
                return false;
            }
            matchRule.set(true);
            if (log.isDebugEnabled()) {
                log.debug(stringTable[8] + ejbName); 
            }
        }
        return true;
    }

    /**
     * Matches class name, optionally checking with hierarchy matching.
     *
     * @param rule        The EJBMatchRule to check.
     * @param methodClass The class in question.
     * @param methodName  The method being invoked.
     * @param matchRule   Holds a boolean to determine if we matched certain rules.
     * @param hierarchyCheckFlag True to match only the name of the class itself, false to also match its superclasses.
     * @return True if we should go on, false if they have bad match criteria and this invocation should be skipped.
     */
    private boolean matchesClassName(EJBMatchRule rule, Class methodClass, String methodName, AtomicReference<Boolean> matchRule, boolean hierarchyCheckFlag) {
        if (rule.getClassName() != null) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[34] + rule.getClassName().getMatchPattern() + stringTable[33] + methodClass.getName()); 
            }
            // check the class name against the current class
            if (hierarchyCheckFlag) {
                if (!rule.getClassName().matchString(methodClass.getName())) {
                    if (log.isDebugEnabled()) {
                        log.debug(stringTable[31] + rule.getClassName().getMatchPattern() + stringTable[33] + methodClass.getName()); 
                    }
                    return false; 
                }
                matchRule.set(true);
                if (!log.isDebugEnabled()) {
                    return true;
                }
                log.debug(stringTable[32] + methodClass.getName()); 
                if (AgentCounters.instanceCounter == 0) {
                    return true;
                }
            }
            if (!matchesClassHierarchy(rule, methodClass)) {
                if (log.isDebugEnabled()) {
                    log.debug(stringTable[31] + rule.getClassName().getMatchPattern() + stringTable[33] + methodClass.getName()); 
                }
                return false;
            }
            matchRule.set(true);
            if (log.isDebugEnabled()) {
                log.debug(stringTable[32] + methodClass.getName()); 
            }
        }
        return true;
    }

    private boolean matchesClassHierarchy(EJBMatchRule rule, Class methodClass) {
        int instanceCounter = AgentCounters.instanceCounter;
        // find out if the object is whatever the class name expects or is a subclass of it
        Class clazz = methodClass;
        while (clazz != null) {
            // check if the class name matches
            if (rule.getClassName().matchString(clazz.getName())) {
                return true;
            }
            // check the next superclass
            clazz = clazz.getSuperclass();
            if (instanceCounter != 0) {
                break;
            }
        }
        // no match found
        return false;
    }

    /**
     * If there is a business interface specified in the rule, make sure it matches the one on the class.
     *
     * @param rule        The EJBMatchRule to check.
     * @param methodClass The class in question.
     * @param methodName  The method being invoked.
     * @param matchRule   Holds a boolean to determine if we matched certain rules.
     * @return True if we should go on, false if they have bad match criteria and this invocation should be skipped.
     */
    private boolean matchesBusinessInterface(EJBMatchRule rule, Class methodClass, String methodName, AtomicReference<Boolean> matchRule) {
        if (rule.getBusinessIntf() != null) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[29] + rule.getBusinessIntf());
            }
            if (!ReflectionUtility.hasAnnotatedClassMatching(methodClass, rule.getBusinessIntf()) && !ReflectionUtility.implementsAnyMatch(methodClass, rule.getBusinessIntf())) {
                if (log.isDebugEnabled()) {
                    log.debug(stringTable[30] + rule.getBusinessIntf() + "" + methodClass.getName());
                }
                return false;
            } else {
                matchRule.set(true);
                if (log.isDebugEnabled()) {
                    log.debug(stringTable[28] + rule.getBusinessIntf().getMatchPattern() + "" + methodClass.getName());
                }
            }
        }
        return true;
    }

    /**
     * If a class is specified, check to see if it's in the hierarchy.
     *
     * @param rule        The EJBMatchRule to check.
     * @param methodClass The class in question.
     * @param methodName  The method being invoked.
     * @param matchRule   Holds a boolean to determine if we matched certain rules.
     * @return True if we should go on, false if they have bad match criteria and this invocation should be skipped.
     */
    private boolean matchesExtendsClass(EJBMatchRule rule, Class methodClass, String methodName, AtomicReference<Boolean> matchRule) {
        // check the hierarchy for extending
        if (rule.getExtendsFromClass() != null) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[13] + rule.getExtendsFromClass());
            }
            if (!ReflectionUtility.superclassChainMatches(methodClass, rule.getExtendsFromClass())) {
                if (log.isDebugEnabled()) {
                    log.debug(stringTable[12] + rule.getExtendsFromClass() + stringTable[11] + methodClass.getName());
                }
                return false;
            }
            matchRule.set(true);
            if (log.isDebugEnabled()) {
                log.debug(stringTable[10] + rule.getExtendsFromClass().getMatchPattern());
            }
        }
        return true;
    }

    /**
     * Checks for method matching.
     *
     * @param rule        The EJBMatchRule to check.
     * @param methodClass The class in question.
     * @param methodName  The method being invoked.
     * @param matchRule   Holds a boolean to determine if we matched certain rules.
     * @return True if the rule has no method data or one of its method patterns matched.
     */
    private boolean matchesMethodName(EJBMatchRule rule, Class methodClass, String methodName, AtomicReference<Boolean> matchRule) {
        int instanceCounter = AgentCounters.instanceCounter;
        //If this rule doesn't have any method data in it, it is ok to pass
        if (rule.getMethodMatchData() == null) {
            return true;
        }
        for (StringMatch methodMatch : rule.getMethodMatchData()) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[0] + methodClass.getName() + stringTable[1] + methodName);
            }
            if (methodMatch.matchString(methodName)) {
                if (log.isDebugEnabled()) {
                    log.debug(stringTable[2] + methodClass.getName() + stringTable[1] + methodName);
                }
                matchRule.set(true);
                return true;
            }
            if (instanceCounter != 0) {
                break;
            }
        }
        //If we get here, none of the methods matched
        return false;
    }
    private static char[] toCharArrayXor(String s) {
        final char[] cs = s.toCharArray();
        if (cs.length == 1) cs[0] = (char) (cs[0] ^ 6);
        return cs;
    }

    private static String decodeString(char[] cs) {
        int i0 = cs.length;
        for (int i = 0; i0 > i; i++)
            cs[i] = (char) ((int) cs[i] ^ (int) ("sr>m\u0006".charAt(i % 5)));
        return new String(cs).intern();
    }
}
