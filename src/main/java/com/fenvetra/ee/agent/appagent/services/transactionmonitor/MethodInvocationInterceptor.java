/*
 * Treats the end of an intercepted method as a trigger for configured rules, and builds those
 * rules from XML. Nothing happens at method entry. At exit, the interceptor looks up the bindings
 * for the operation id and runs each bound MethodInvocationRule whose match test passes. parseRule
 * reads the rule's name and enabled attributes, one set of child elements as data gatherer
 * configs, and another set as match conditions that each carry a StringMatch. Loop behavior in
 * both paths also depends on the shared TransactionMonitorService.controlFlag, read once per call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.config.GathererConfigReader;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.List;

public class MethodInvocationInterceptor extends AbstractInterceptor {
   /**
    * Assigned in the static block; used for the per-rule debug and error messages in onMethodEnd.
    */
   static final Logger logger;
   /**
    * Decoded once at class load; indexes 0 and 1 are the name and description, 2 to 8 are XML
    * attribute and element names, and 9 to 11 are log text.
    */
   private static final String[] strings = new String[]{
           decode(encode("")),
           decode(encode("")),
           decode(encode("")),
           decode(encode("")),
           decode(encode("")),
           decode(encode("")),
           decode(encode("")),
           decode(encode("")),
           decode(encode("")),
           decode(encode("")),
           decode(encode("")),
           decode(encode("")),
   };

   /**
    * Returning null makes the state handed to onMethodEnd null; all rule work waits until the
    * method returns.
    */
   @Override
   public Object onMethodBegin(Object invokedObject, String innerClassName, String innerMethodName, Object[] params, int operationId) {
      return null;
   }

   @Override
   public int getInterceptorId() {
      // Reports the DebugInterceptor ordinal from the fast interceptor registry as this
      // interceptor's id.
      return FastInterceptorClassRegistry$Id.DebugInterceptor.ordinal();
   }

   @Override
   public String getName() {
      return strings[0];
   }

   @Override
   public String getDescription() {
      return strings[1];
   }

   /**
    * This flag and the two below have the engine pass arguments, call onMethodEnd, and supply the
    * return value, all of which rule matching receives.
    */
   @Override
   public boolean shouldPassParamsToOnMethodBegin() {
      return true;
   }

   @Override
   public boolean shouldCallOnMethodEnd() {
      return true;
   }

   @Override
   public boolean shouldPassReturnValueToOnMethodEnd() {
      return true;
   }

   @Override
   public void onMethodEnd(Object state, Object invokedObject, String innerClassName, String innerMethodName, Object[] params, Throwable throwable, Object returnValue, int operationId) {
      // When this is nonzero, the loop returns after the first binding, and a matching rule still
      // falls through to the debug line.
      int flag = TransactionMonitorService.controlFlag;

      // Only bindings whose module is a MethodInvocationRule are evaluated; other modules are
      // skipped but still reach the flag check below.
      for (InterceptorBinding interceptorBinding : TransactionMonitorService.getInstance().getBciEngine().getInterceptorRegistry().getEntry(operationId).getBindings()) {
         AgentModule agentModule = interceptorBinding.getModule();
         if (agentModule instanceof MethodInvocationRule) {
            MethodInvocationRule rule = (MethodInvocationRule) agentModule;

            try {
               // With the flag at zero, a rule that matches is executed and logs nothing, while a
               // rule that does not match logs a debug line naming it.
               if (rule.matches(invokedObject, innerClassName, innerMethodName, params, throwable, returnValue)) {
                  rule.execute(invokedObject, innerClassName, innerMethodName, params, throwable, returnValue);
                  // a matching rule skips the debug message
                  if (flag == 0) {
                     continue;
                  }
               }

               logger.debug(strings[10] + rule.getName() + strings[9]);
            } catch (Throwable exc) {
               logger.error(strings[11] + rule.getName(), exc);
            }
         }

         if (flag != 0) {
            return;
         }
      }
   }

   /**
    * Returns null for a null element; the rule's enabled value falls back to false when the
    * attribute does not convert to a boolean.
    */
   public AgentModule parseRule(Element element) {
      int flag = TransactionMonitorService.controlFlag;
      if (element != null) {
         MethodInvocationRule rule = new MethodInvocationRule(this, null);
         MethodInvocationRule.setName(rule, element.getAttribute(strings[7]));
         MethodInvocationRule.setEnabled(rule, StringUtil.toBoolean(element.getAttribute(strings[6]), false));
         // Each matching child becomes a gatherer config named from that child's own name
         // attribute, added in document order.
         List<Element> children = XmlUtils.getChildElementsByName((Node) element, strings[5]);
         Iterator iterator = children.iterator();

         while (iterator.hasNext()) {
            Element child = (Element)iterator.next();
            MethodInvocationDataGathererConfig config = GathererConfigReader.parseGathererConfig(child);
            config.setName(child.getAttribute(strings[7]));
            rule.gathererConfigs.add(config);
            // A nonzero flag limits this loop to the first child.
            if (flag != 0) {
               break;
            }
         }

         children = XmlUtils.getChildElementsByName((Node) element, strings[8]);
         // Sized to the count of condition elements; index marks the next slot to fill, in
         // document order.
         MethodInvocationDataMatchCondition[] conditions = new MethodInvocationDataMatchCondition[children.size()];
         int index = 0;
         Iterator conditionIterator = children.iterator();

         while (conditionIterator.hasNext()) {
            Element conditionElement = (Element)conditionIterator.next();
            MethodInvocationDataMatchCondition condition = new MethodInvocationDataMatchCondition();
            condition.setMatch(this.parseMatch(conditionElement));
            // One element supplies both the match attributes and the gatherer config for its
            // condition.
            condition.setMethodDataGathererConfig(GathererConfigReader.parseGathererConfig(conditionElement));
            conditions[index++] = condition;
            if (flag != 0) {
               break;
            }
         }

         rule.matchDefinition.setMatchConditions(conditions);
         return rule;
      } else {
         return null;
      }
   }

   protected final StringMatch parseMatch(Element element) {
      StringMatch stringMatch = new StringMatch();
      // Boolean.parseBoolean gives true only for a case-insensitive "true", so an absent or empty
      // attribute means not inverted; type and pattern are copied as raw attribute text.
      stringMatch.setInverse(Boolean.parseBoolean(element.getAttribute(strings[3])));
      stringMatch.setExtendedMatchType(element.getAttribute(strings[4]));
      stringMatch.setExtendedMatchPattern(element.getAttribute(strings[2]));
      return stringMatch;
   }

   static {
      // The logger name comes from the same decode routine as the constants.
      logger = Logger.getLogger(decode(encode("")));
   }

   /**
    * A one-character string has that character XORed with '?' before decoding; empty or longer
    * strings pass through unchanged.
    */
   private static char[] encode(String s) {
      char[] c = s.toCharArray();
      if (c.length == 1) {
         c[0] = (char) (c[0] ^ '?');
      }
      return c;
   }

   // XOR-decodes a masked string constant with a five-byte key
   private static String decode(char[] c) {
      int lenc = c.length;
      // The key cycles with i % 5, so positions 0, 5 and 10 use 76, and position 7 (7 % 5 = 2)
      // uses 9; interning makes equal results share one instance.
      for (int i = 0, m; lenc > i; ++i) {
         m = switch (i % 5) {
            case 0 -> 76;
            case 1 -> 109;
            case 2 -> 9;
            case 3 -> 99;
            default -> 63;
         };
         c[i] = (char) (c[i] ^ m);
      }
      return new String(c).intern();
   }
}
