/*
 * Wraps method visitors so that chosen methods of chosen classes are rewritten by MethodCorruptor.
 * The rules are read once, when the class is initialized, from JVM system properties whose key
 * starts with configKeyPrefix. Each value must split into a class name, a method name and a
 * corruption type, and they are grouped per class in rulesByClass. Each visitor looks up its
 * class's rules when it is constructed. visitMethod then wraps the downstream visitor for every
 * method whose name has a rule.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.ClassVisitor;
import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class CorruptionClassVisitor extends ClassVisitor {
   private static final String configKeyPrefix;
   /**
    * Keyed by dot-form class name; each inner map uses the CorruptionKey as both key and value, so
    * a lookup key built from a method name alone returns the stored rule with its corruption type.
    */
   private static final Map<HashedString, Map<CorruptionKey, CorruptionKey>> rulesByClass;
   private final String className;
   private final Map<CorruptionKey, CorruptionKey> methodRules;
   private final AgentLogger reporter;
   private static final String[] strings;

   public CorruptionClassVisitor(String className, ClassVisitor delegate, AgentLogger reporter) {
      super(327680, delegate);
      this.className = className;
      this.reporter = reporter;
      // Null when no rule names this class, which makes visitMethod pass every method through
      // unchanged.
      this.methodRules = findRules(className);
      if(this.methodRules != null && reporter != null) {
         reporter.log(strings[0] + className + strings[1]);
      }

   }

   private static final Map<CorruptionKey, CorruptionKey> findRules(String className) {
      // Rules are stored with dot names, so internal slash names such as java/lang/String are
      // normalized before lookup.
      return rulesByClass.get(new HashedString(className.replace('/', '.')));
   }

   public static boolean hasRules(String className) {
      return findRules(className) != null;
   }

   /**
    * @return how the method of the class is to be corrupted, or null when it is not
    */
   public static MethodCorruptor$CorruptionType corruptionOf(String className, String methodName) {
      Map<CorruptionKey, CorruptionKey> rules = findRules(className);
      CorruptionKey rule = rules == null ? null : rules.get(new CorruptionKey(methodName));
      return rule == null ? null : rule.corruptionType;
   }

   public String getClassName() {
      return this.className;
   }

   @Override
   public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
      // The downstream visitor is created first so the corruptor can wrap it and pass its output
      // on.
      MethodVisitor vis = this.cv.visitMethod(access, name, desc, signature, exceptions);
      MethodCorruptor corruptor = null;
      if(this.methodRules != null) {
         CorruptionKey config = this.methodRules.get(new CorruptionKey(name));
         if(config != null) {
            corruptor = new MethodCorruptor(name, config.corruptionType, vis, this.reporter, this);
         }
      }

      if(corruptor != null) {
         vis = corruptor;
      }

      return vis;
   }

   static {
      // Decodes the obfuscated string constants.
      String[] decoded = new String[2];
      // configKeyPrefix must be built before the property loop below, which compares every key
      // against it.
      char[] prefixChars = "".toCharArray();
      int prefixLength = prefixChars.length;

      for(int i = 0; prefixLength > i; ++i) {
         int index = i % 5;
         prefixChars[i] = (char)(prefixChars[i] ^ (index == 0?82:(index == 1?96:(index == 2?61:(index == 3?69:109)))));
      }

      configKeyPrefix = (new String(prefixChars)).intern();
      char[] firstChars = "".toCharArray();
      int firstLength = firstChars.length;

      for(int i = 0; firstLength > i; ++i) {
         int index = i % 5;
         firstChars[i] = (char)(firstChars[i] ^ (index == 0?82:(index == 1?96:(index == 2?61:(index == 3?69:109)))));
      }

      decoded[0] = (new String(firstChars)).intern();
      char[] secondChars = "".toCharArray();
      int secondLength = secondChars.length;

      for(int i = 0; secondLength > i; ++i) {
         int index = i % 5;
         secondChars[i] = (char)(secondChars[i] ^ (index == 0?82:(index == 1?96:(index == 2?61:(index == 3?69:109)))));
      }

      decoded[1] = (new String(secondChars)).intern();
      strings = decoded;
      rulesByClass = new HashMap();
      // Iterates over a copy of the system properties, so rules are fixed at class initialization
      // and properties set later are ignored.
      Properties props = new Properties();
      props.putAll(System.getProperties());
      Iterator i = props.entrySet().iterator();

      while(i.hasNext()) {
         Map.Entry entry = (Map.Entry)i.next();
         String name = (String)entry.getKey();
         String value = (String)entry.getValue();
         if(name.startsWith(configKeyPrefix)) {
            String[] tok = value.split("");
            // Values that do not split into exactly three non-empty tokens, or whose type
            // MethodCorruptor.parseType rejects, are silently skipped.
            if(tok.length == 3 && tok[0].length() > 0 && tok[1].length() > 0 && tok[2].length() > 0) {
               MethodCorruptor$CorruptionType corruptType = MethodCorruptor.parseType(tok[2]);
               if(corruptType != null) {
                  HashedString classNameHash = new HashedString(tok[0]);
                  Map methodRules = rulesByClass.get(classNameHash);
                  if(methodRules == null) {
                     methodRules = new HashMap();
                     rulesByClass.put(classNameHash, methodRules);
                  }

                  CorruptionKey cc = new CorruptionKey(tok[1], corruptType);
                  // A later entry whose key equals an earlier one replaces it; property iteration
                  // order is not defined, so which of two such duplicates wins is not fixed.
                  methodRules.put(cc, cc);
               }
            }
         }
      }

   }
}
