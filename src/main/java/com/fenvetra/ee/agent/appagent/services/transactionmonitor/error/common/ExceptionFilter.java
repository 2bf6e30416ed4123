package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.GuidParser;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExceptionFilter {
  private static Logger LOGGER = Logger.getLogger(decode(prepare("")));

  //Fully qualified exception classes to be ignored completely
  private Set<String/*class*/> ignoredExceptions = new HashSet<String>();
  private Map<String/*class*/, String[][/*chains of discard classes in the cause of this*/]> causeChains = new HashMap<String, String[][]>();

  private static final String[] STRINGS = {decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare(""))};

  /**
   * Returns true if we should ignore reporting an error for this throwable
   * Short circuits ignoredExceptions if the throwable class matches
   * matches the cause of the chain of the throwable against the configured chains
   */
  public boolean isIgnored(Throwable t) {
    String tClass = ReflectionUtil.getClassName(t.getClass());

    if (ignoredExceptions.contains(tClass)) {
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace(tClass + STRINGS[7]);
      }
      return true;
    }

    if (t.getCause() != null && causeChains.containsKey(tClass)) {
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace(STRINGS[6] + tClass);
      }
      String[][] chains = causeChains.get(tClass);
      for (String[] chain : chains) {

        //look at cause
        Throwable cause = t.getCause();
        for (int i = 0; i < chain.length; i++) {

          if (cause == null){
            //cause is null before end of chain
            break;
          }

          String causeClass = ReflectionUtil.getClassName(cause.getClass());
          if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(STRINGS[8] + causeClass);
          }

          //check this cause with the chain
          if (causeClass.equals(chain[i])) {
            if (LOGGER.isTraceEnabled()) {
              LOGGER.trace(STRINGS[10] + chain[i]);
            }
            if (i == chain.length - 1) {
              //end of chain
              if (LOGGER.isTraceEnabled()) {
                LOGGER.trace(STRINGS[11]);
              }
              return true;
            }
            cause = cause.getCause();
          } else {
            //chain is broken
            if (LOGGER.isTraceEnabled()) {
              LOGGER.trace(STRINGS[9] + chain[i]);
            }
            break;
          }
        }
      }
    }

    return false;
  }

  /**
   * Normalize the passed in rules and turn them into our internal representation for speedy retrieval
   *
   * @param rules raw set of rules
   */
  public void loadRules(String[] rules) {
    Map<String, List<String[]>> rulesCache = new HashMap<String, List<String[]>>();
    Set<String> ignored = new HashSet<String>();

    List<String> normalizedRules = normalizeRules(rules);
    for (String rule : normalizedRules) {
      if (rule.contains("")) {
        if (LOGGER.isTraceEnabled()) {
          LOGGER.trace(STRINGS[5] + rule + "");
        }

        String[] ruleTokens = splitTokens(rule);
        String key = ruleTokens[0];

        //single class without a cause chain
        if (ruleTokens.length == 1) {
          ignored.add(key);
        } else {
          List<String[]> causes = rulesCache.get(key);
          if (causes == null) {
            causes = new ArrayList<String[]>(2);
            rulesCache.put(key, causes);
          }

          //exclude the first key
          String[] causesChain = new String[ruleTokens.length - 1];

          for (int j = 1; j < ruleTokens.length; j++) {
            String cause = ruleTokens[j];
            causesChain[j - 1] = cause;
          }
          causes.add(causesChain);
        }
      } else {
        ignored.add(rule);
      }
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(STRINGS[4]);
    }
    logRules(rulesCache);

    // copy to a form where the values are arrays of cause chains
    Map<String/*for throwable class/parent of cause chain*/, String[][]> tuplesCache = new HashMap<String, String[][]>();
    for (String key : rulesCache.keySet()) {
      List<String[]> tuples = rulesCache.get(key);
      tuplesCache.put(key, CollectionUtil.toArray(tuples, new String[0][0]));
    }

    ignoredExceptions = ignored;
    causeChains = tuplesCache;
  }

  private String[] splitTokens(String rule) {
    String[] keys = GuidParser.split(rule, "");
    List<String> trimmedKeys = new ArrayList<String>(keys.length);

    for (String k : keys) {
      String trimmed = k.trim();
      if (!trimmed.equals("")) {
        trimmedKeys.add(trimmed);
      }
    }
    return CollectionUtil.toArray(trimmedKeys, new String[trimmedKeys.size()]);
  }

  private void logRules(Map<String, List<String[]>> rulesCache) {
    if (!LOGGER.isDebugEnabled()) {
      return;
    }

    for (String key : rulesCache.keySet()) {
      StringBuilder sb = new StringBuilder(key);
      sb.append("\n");

      List<String[]> tuples = rulesCache.get(key);
      for (String[] k : tuples) {
        sb.append(STRINGS[3]);
        for (String c : k) {
          sb.append(c).append(STRINGS[2]);
        }
      }
      LOGGER.debug(sb.toString());
    }
  }

  /**
   * Normalize the set of rules
   * This removes sorted rules that only extend a preceding rule with a cause chain
   *
   * @param rules raw set of rules
   * @return normalized rules
   */
  private List<String> normalizeRules(String[] rules) {

    if (LOGGER.isTraceEnabled()) {
      for (String r : rules) {
        LOGGER.trace(r);
      }
    }

    ArrayList<String> rulesList = new ArrayList<String>(rules.length);
    for (String rule : rules) {
      rulesList.add(rule);
    }
    CollectionUtil.sort(rulesList);

    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace(STRINGS[0]);
      for (String r : rulesList) {
        LOGGER.trace(r);
      }
    }

    DuplicatePrefixRemover.removeRedundantPrefixes(rulesList);

    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace(STRINGS[1]);
      for (String r : rulesList) {
        LOGGER.trace(r);
      }
      LOGGER.trace("");
    }

    return rulesList;
  }

  // first step of decoding the obfuscated string constants
  private static char[] prepare(String encoded) {
    char[] chars = encoded.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x7c;
    }
    return chars;
  }

  // decodes the XOR-obfuscated string constants
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 3;
          break;
        case 1:
          key = 19;
          break;
        case 2:
          key = 16;
          break;
        case 3:
          key = 51;
          break;
        default:
          key = 124;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
