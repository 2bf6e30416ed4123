/*
 * Pairs a type id with a text, and caches that text parsed as an int, falling back to -1, in the
 * constructor. All fields are final and set once. equals and hashCode cover the parsed value, the
 * type id and the text. toString joins three decoded labels with the fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.util.string.StringUtil;

public class RuleKey {
   private final int parsedValue;
   private final int typeId;
   private final String text;
   private static final String[] strings = new String[]{
           decode("".toCharArray()),
           decode("".toCharArray()),
           decode("".toCharArray()),
   };

   public RuleKey(int typeId, String text) {
      this.typeId = typeId;
      this.text = text;
      // Text that does not parse as an int yields the default -1.
      this.parsedValue = StringUtil.toIntOrDefault(this.text, -1);
   }

   public boolean isPositive() {
      // Both zero and the -1 fallback give false, so "0" and non-numeric text count as
      // non-positive.
      return this.parsedValue > 0;
   }

   public int getParsedValue() {
      return this.parsedValue;
   }

   public int getTypeId() {
      return this.typeId;
   }

   public String getText() {
      return this.text;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         RuleKey other = (RuleKey)o;
         // The int fields are compared first; texts are then equal when both are null or equals
         // agrees.
         if(this.parsedValue != other.parsedValue) {
            return false;
         } else if(this.typeId != other.typeId) {
            return false;
         } else {
            if(this.text != null) {
               if(this.text.equals(other.text)) {
                  return true;
               }
            } else if(other.text == null) {
               return true;
            }

            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Standard 31 multiplier: parsedValue 2, typeId 3 and null text give (2*31+3)*31+0 = 2015.
      int result = this.parsedValue;
      result = 31 * result + this.typeId;
      result = 31 * result + (this.text != null?this.text.hashCode():0);
      return result;
   }

   @Override
   public String toString() {
      // A quote and closing brace follow the text; a null text prints as "null".
      return strings[0] + this.parsedValue + strings[1] + this.typeId + strings[2] + this.text + '\'' + '}';
   }

   // XOR-decodes a masked string constant with a five-byte key
   private static String decode(char[] c) {
      int lenc = c.length;
      for (int i = 0, m; lenc > i; ++i) {
         // Key bytes rotate 48, 95, 90, 101, 127 by position modulo 5.
         m = switch (i % 5) {
            case 0 -> 48;
            case 1 -> 95;
            case 2 -> 90;
            case 3 -> 101;
            default -> 127;
         };
         c[i] = (char) (c[i] ^ m);
      }
      return new String(c).intern();
   }
}
