/*
 * Decides whether the object behind an intercepted call satisfies a SpringBeanMatchRule. matches
 * takes the invoked object and method name from the InvocationContext and hands them to matchRule.
 * matchRule runs five checks in a fixed order: bean id, class name, business interface, superclass
 * and method name. Each check is skipped when its part of the rule is null, returns false on a
 * mismatch, and sets a shared AtomicReference flag when it matches. The result is false if any
 * check fails or throws, otherwise the flag, so a rule with every part null gives false.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.spring.beans.SpringBeanMatchRule;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.atomic.AtomicReference;

public class SpringBeanMatcher implements ClassMatchRule {
   private static final Logger LOG = Logger.getLogger(unscrambleToString(scrambleChars("")));
   private static final String[] strings = new String[]{unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars("")), unscrambleToString(scrambleChars(""))};

   public boolean matches(InterceptorState state, IMatchPointRule rule, String className, boolean isStatic) {
      // The state must be an InvocationContext; this cast is outside the try in matchRule, so a
      // ClassCastException reaches the caller.
      InvocationContext context = (InvocationContext)state;
      // Starts false and is flipped only by a check that actually matches. This is how a rule with
      // no parts set ends up false.
      AtomicReference match = new AtomicReference(false);
      SpringBeanMatchRule springBeanRule = (SpringBeanMatchRule)rule;
      if (LOG.isTraceEnabled()) {
         LOG.trace(strings[4] + springBeanRule);
      }

      Object invokedObject = context.getInvocation().getInvokedObject();
      // A call with no invoked object, such as a static one, never matches and no rule part is
      // evaluated.
      return invokedObject == null ? false : this.matchRule(springBeanRule, invokedObject, context.getInvocation().getMethodName(), match);
   }

   /**
    * The caller owns the flag. If it is passed in already true, a rule whose parts are all null
    * returns true. Example: a rule with only a class name pattern that matches the bean's class
    * leaves the other checks passing, flag true, result true.
    */
   public boolean matchRule(SpringBeanMatchRule rule, Object springBean, String methodName, AtomicReference<Boolean> match) {
      try {
         if (!this.matchBeanId(rule, springBean, methodName, match)) {
            return false;
         }

         if (!this.matchClassName(rule, springBean, methodName, match)) {
            return false;
         }

         if (!this.matchBusinessInterface(rule, springBean, methodName, match)) {
            return false;
         }

         if (!this.matchSuperclass(rule, springBean, methodName, match)) {
            return false;
         }

         if (!this.matchMethodName(rule, springBean, methodName, match)) {
            return false;
         }
      } catch (Exception e) {
         // Any exception from resolving ids, reflection or pattern matching counts as no match
         // instead of propagating.
         return false;
      }

      // The checks above only show that nothing mismatched. This flag tells whether at least one
      // part positively matched.
      return match.get();
   }

   private boolean matchBeanId(SpringBeanMatchRule rule, Object springBean, String methodName, AtomicReference<Boolean> match) {
      // The bean id is resolved from the bean's runtime class name, not from a bean container; the
      // same resolution runs again for each log line.
      if (rule.getBeanID() != null) {
         if (LOG.isDebugEnabled()) {
            LOG.debug(strings[6] + rule.getBeanID().getMatchPattern() + strings[5] + BeanIdResolver.resolveBeanId(springBean.getClass().getName()));
         }

         if (!rule.getBeanID().matchString(BeanIdResolver.resolveBeanId(springBean.getClass().getName()))) {
            return false;
         }

         match.set(true);
         if (LOG.isDebugEnabled()) {
            LOG.debug(strings[7] + BeanIdResolver.resolveBeanId(springBean.getClass().getName()));
         }
      }

      return true;
   }

   private boolean matchClassName(SpringBeanMatchRule rule, Object springBean, String methodName, AtomicReference<Boolean> match) {
      if (rule.getClassName() != null) {
         if (LOG.isDebugEnabled()) {
            LOG.debug(strings[11] + rule.getClassName().getMatchPattern() + strings[12] + springBean.getClass().getName());
         }

         // Compared against the runtime class name, which may be a proxy or subclass of the
         // declared bean type.
         if (!rule.getClassName().matchString(springBean.getClass().getName())) {
            return false;
         }

         match.set(true);
         if (LOG.isDebugEnabled()) {
            LOG.debug(strings[10] + springBean.getClass().getName());
         }
      }

      return true;
   }

   private boolean matchBusinessInterface(SpringBeanMatchRule rule, Object springBean, String methodName, AtomicReference<Boolean> match) {
      if (rule.getBusinessIntf() != null) {
         if (LOG.isDebugEnabled()) {
            LOG.debug(strings[0] + rule.getBusinessIntf().getMatchPattern());
         }

         // The rule's StringMatch is handed to ReflectionUtility, which checks the bean's class
         // against it.
         if (!ReflectionUtility.implementsInterface(springBean.getClass(), rule.getBusinessIntf())) {
            return false;
         }

         if (LOG.isDebugEnabled()) {
            LOG.debug(strings[1] + rule.getBusinessIntf().getMatchPattern());
         }

         match.set(true);
      }

      return true;
   }

   private boolean matchSuperclass(SpringBeanMatchRule rule, Object springBean, String methodName, AtomicReference<Boolean> match) {
      if (rule.getExtendsFromClass() != null) {
         if (LOG.isDebugEnabled()) {
            LOG.debug(strings[2] + rule.getExtendsFromClass().getMatchPattern());
         }

         // The superclass test likewise gets the pattern object, not a resolved class.
         if (!ReflectionUtility.extendsClass(springBean.getClass(), rule.getExtendsFromClass())) {
            return false;
         }

         match.set(true);
         if (LOG.isDebugEnabled()) {
            LOG.debug(strings[3] + rule.getExtendsFromClass().getMatchPattern());
         }
      }

      return true;
   }

   private boolean matchMethodName(SpringBeanMatchRule rule, Object springBean, String methodName, AtomicReference<Boolean> match) {
      boolean toggleFlag = BeanIdResolver.toggleFlag;
      // The first method pattern that matches wins. If none matches, including the case of an
      // empty array, the check fails.
      if (rule.getMethodMatchData() != null) {
         StringMatch[] methodMatches = rule.getMethodMatchData();
         int count = methodMatches.length;

         for(int i = 0; i < count; ++i) {
            StringMatch methodMatchData = methodMatches[i];
            if (methodMatchData.matchString(methodName)) {
               if (LOG.isDebugEnabled()) {
                  LOG.debug(strings[8] + springBean.getClass().getName() + strings[9] + methodName);
               }

               match.set(true);
               return true;
            }

            if (toggleFlag) {
               break;
            }
         }

         return false;
      } else {
         // With no method patterns, any method name passes but the flag is left unchanged.
         return true;
      }
   }

   /**
    * Only a single-character input has its one character XORed with a fixed value; other lengths
    * come back unchanged.
    */
   private static char[] scrambleChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 84);
      }

      return chars;
   }

   /**
    * Rewrites the given array in place with five position-cycled XOR keys, then interns the
    * string.
    */
   private static String unscrambleToString(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 56;
            break;
         case 1:
            key = 124;
            break;
         case 2:
            key = 71;
            break;
         case 3:
            key = 84;
            break;
         default:
            key = 84;
         }

         chars[i] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }
}
