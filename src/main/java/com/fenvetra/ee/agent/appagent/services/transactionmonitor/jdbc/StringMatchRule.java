/*
 * Pairs a rule value with a StringMatch and tests bind variable values against that match. The
 * constructor sets only the value. setStringMatch must run before matches, because matches calls
 * the StringMatch directly. toString joins fixed label strings with the value and the match.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class StringMatchRule {
   private String value;
   /**
    * Assigned separately from the constructor. matches dereferences it, so it must be set before
    * the first match.
    */
   private StringMatch stringMatch;
   private static final String[] strings;

   public StringMatchRule(String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }

   public boolean matches(String bindVariableValue) {
      return this.stringMatch.matchString(bindVariableValue);
   }

   public void setStringMatch(StringMatch stringMatch) {
      this.stringMatch = stringMatch;
   }

   @Override
   public String toString() {
      // Builds strings[1], then strings[0], then the value in single quotes, then strings[2] and
      // the StringMatch's own text, and ends with a closing brace. A null stringMatch prints as
      // null.
      StringBuilder sb = new StringBuilder();
      sb.append(strings[1]);
      sb.append(strings[0]).append(this.value).append('\'');
      sb.append(strings[2]).append(this.stringMatch);
      sb.append('}');
      return sb.toString();
   }

   // decodes the XOR-obfuscated string constants
   static {
      // Filled in a local array and published to strings only after all three entries are set.
      String[] values = new String[3];
      char[] chars = "".toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 106;
               break;
            case 1:
               key = 42;
               break;
            case 2:
               key = 97;
               break;
            case 3:
               key = 28;
               break;
            default:
               key = 42;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      values[0] = new String(chars).intern();

      chars = "".toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 106;
               break;
            case 1:
               key = 42;
               break;
            case 2:
               key = 97;
               break;
            case 3:
               key = 28;
               break;
            default:
               key = 42;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      values[1] = new String(chars).intern();

      chars = "".toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 106;
               break;
            case 1:
               key = 42;
               break;
            case 2:
               key = 97;
               break;
            case 3:
               key = 28;
               break;
            default:
               key = 42;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      values[2] = new String(chars).intern();
      strings = values;
   }
}
