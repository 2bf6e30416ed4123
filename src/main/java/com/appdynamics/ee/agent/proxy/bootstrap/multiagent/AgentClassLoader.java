/*
 * Loads classes for an agent, choosing for each class name between the superclass's loading and a
 * local lookup by testing the binary name against regular-expression pattern tables. The static
 * block fills delegatePatterns when the class loads, and MultiAgentFlags.flowFlag controls both
 * how many patterns are tested and whether a delegated class is returned at once.
 */
package com.appdynamics.ee.agent.proxy.bootstrap.multiagent;

import com.fenvetra.ee.agent.appagent.services.multiagentmanager.MultiAgentClassLoader;

import java.net.URL;

public class AgentClassLoader extends MultiAgentClassLoader
{
    static final String[] delegatePatterns;
  
  public AgentClassLoader(URL[] urls, ClassLoader classLoader)
  {
    super(urls, classLoader);
  }
  
  @Override
  protected Class<?> loadClass(String className, boolean resolveIt)
    throws ClassNotFoundException
  {
    // With flowFlag at 0, each loop stops at the first matching pattern; with any other value,
    // each loop stops after testing only its first pattern, whether or not it matched.
    int flag = MultiAgentFlags.flowFlag;
    boolean shouldDelegate = false;
    boolean isLocal = false;
    for (String pattern : localPatterns) {
      if (className.matches(pattern)) {
        isLocal = true;
        if (flag == 0) break;
      }
      if (flag != 0) break;
    }
    if (!isLocal) {
      for (String pattern : delegatePatterns) {
        if (className.matches(pattern)) {
          shouldDelegate = true;
          if (flag == 0) break;
        }
        if (flag != 0) break;
      }
    }
    Class<?> clazz;
    // A delegated class is returned straight from the superclass only when the flag is 0;
    // otherwise the local lookup below replaces that result.
    if (shouldDelegate) {
      clazz = super.loadClass(className, resolveIt);
      if (flag == 0) {
        return clazz;
      }
    }
    

    clazz = findLoadedClass(className);
    if (clazz == null) {
      try {
        // When findClass misses, loadFallbackClass gets a second try; if that also fails, the
        // first ClassNotFoundException is rethrown, so the caller sees the original cause.
        clazz = findClass(className);
      }
      catch (ClassNotFoundException cnfe) {
        try {
          clazz = loadFallbackClass(className);
        }
        catch (ClassNotFoundException fallbackCnfe) {
          throw cnfe;
        }
      }
      // Resolution runs only for a class found by findClass or the fallback, not for one already
      // returned by findLoadedClass.
      if (resolveIt) {
        resolveClass(clazz);
      }
    }
    return clazz;
  }
  

  static final String[] localPatterns = new String[0];
  
  // Decodes the XOR-obfuscated pattern table.
  static
  {
    // Starting at state -1, the default branch fills slot 0, then states 0 to 3 fill slots 1 to 4
    // and the loop stops; each value is XORed with a key that cycles through five codes by
    // position modulo 5, then interned.
    String[] strings = new String[5];
    String[] target = strings;
    int index = 0;
    String encoded = "";
    int state = -1;
    while (true) {
      int current = state;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      for (int i = 0; length > i; i++) {
        char c = chars[i];
        int neededChar;
        switch (i % 5) {
        case 0: 
          neededChar = 79; break;
        case 1: 
          neededChar = 55; break;
        case 2: 
          neededChar = 64; break;
        case 3: 
          neededChar = 98; break;
        default: 
          neededChar = 32; break; }
        chars[i] = (char) (c ^ neededChar);
      }
      String decoded = new String(chars).intern();
      switch (current) {
      case 0:
        target[index] = decoded;
        target = strings;
        index = 2;
        encoded = "";
        state = 1;
        continue;
      case 1:
        target[index] = decoded;
        target = strings;
        index = 3;
        encoded = "";
        state = 2;
        continue;
      case 2:
        target[index] = decoded;
        target = strings;
        index = 4;
        encoded = "";
        state = 3;
        continue;
      case 3:
        target[index] = decoded;
        break;
      default:
        target[index] = decoded;
        target = strings;
        index = 1;
        encoded = "";
        state = 0;
        continue;
      }
      break;
    }
    delegatePatterns = strings;
  }
}
