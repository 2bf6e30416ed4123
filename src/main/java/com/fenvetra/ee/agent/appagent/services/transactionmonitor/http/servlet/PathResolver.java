/*
 * Builds a string from a target object by reading each stored segment through a PropertyResolver
 * and appending the values in order. A segment whose value is null or has an empty string form
 * makes the whole result null. The segments are fixed once in the constructor, and toString
 * reports them together with a two-entry string table that the static initializer fills in.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.util.string.StringUtil;

import java.util.Arrays;

public class PathResolver {
   final PropertyResolver resolver;
   private final String[] segments;
   private static final String[] strings;

   /**
    * The path is split once here, so resolvePath does no parsing on each call.
    */
   public PathResolver(PropertyResolver propertyResolver, String path) {
      this.resolver = propertyResolver;
      this.segments = path.split("");
   }

   /**
    * With no segments the loop never runs, the builder stays null and the method returns null. A
    * single failed segment discards whatever was already appended.
    */
   public String resolvePath(Object target) {
      int flag = PropertyResolver.controlFlag;
      StringBuilder builder = null;
      String[] parts = this.segments;
      int count = parts.length;
      int index = 0;

      Object value;
      while(index < count) {
         String segment = parts[index];
         value = PropertyResolver.readValue(this.resolver, target, segment);
         if(value == null || StringUtil.isEmpty(String.valueOf(value))) {
            return null;
         }

         if(builder == null) {
            builder = new StringBuilder();
         }

         // Calling charAt(0) cannot fail here, because values with an empty string form already
         // returned null above. 47 is the character code of '/'.
         if(String.valueOf(value).charAt(0) != 47) {
            builder.append("");
         }

         builder.append(value);
         ++index;
         if(flag != 0) {
            break;
         }
      }

      value = null;
      if(builder != null) {
         value = builder.toString();
      }

      return (String)value;
   }

   @Override
   public String toString() {
      // The second table entry comes first, then the first entry, then the segments in
      // Arrays.toString form, then a closing brace.
      StringBuilder builder = new StringBuilder(strings[1]);
      builder.append(strings[0]).append(Arrays.toString(this.segments));
      builder.append('}');
      return builder.toString();
   }

   // Decodes the XOR-masked string table.
   static {
      String[] decoded = new String[2];
      char[] chars = "".toCharArray();

      // Each character is XORed with a key picked by index mod 5 (29, 52, 98, 36, 116), and the
      // second entry below repeats the same cycle before interning.
      for(int index = 0; chars.length > index; ++index) {
         short key;
         switch(index % 5) {
         case 0:
            key = 29;
            break;
         case 1:
            key = 52;
            break;
         case 2:
            key = 98;
            break;
         case 3:
            key = 36;
            break;
         default:
            key = 116;
         }

         chars[index] = (char)(chars[index] ^ key);
      }

      decoded[0] = (new String(chars)).intern();
      chars = "".toCharArray();

      for(int index = 0; chars.length > index; ++index) {
         short key;
         switch(index % 5) {
         case 0:
            key = 29;
            break;
         case 1:
            key = 52;
            break;
         case 2:
            key = 98;
            break;
         case 3:
            key = 36;
            break;
         default:
            key = 116;
         }

         chars[index] = (char)(chars[index] ^ key);
      }

      decoded[1] = (new String(chars)).intern();
      strings = decoded;
   }
}
