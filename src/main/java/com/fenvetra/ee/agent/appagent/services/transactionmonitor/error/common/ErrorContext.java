/*
 * Holds an error's name, its string properties and a set of ids, all stored by reference as given.
 * Stack traces go into a list of StackTrace entries that is created on the first addStackTrace
 * call and bounded at 40. Until that first call, getStackTraces returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.util.BoundedList;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.StackTrace;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Simple POJO for holding name, properties and ids associated with errors
 *
 */
public class ErrorContext {

  /**
   * A single shared instance; any setter or addStackTrace call on it changes it for every caller.
   */
  public static ErrorContext EMPTY = new ErrorContext("", CollectionUtil.emptyMap(), CollectionUtil.emptySet());

  private static final String[] STRINGS = {decode(""), decode("")};

  private String name;
  private Map<String, String> properties;
  private Set<Long> ids;

  //stack traces
  private List<StackTrace> stackTraces;

  public ErrorContext(String name, Map<String, String> properties, Set<Long> ids) {
    this.name = name;
    this.properties = properties;
    this.ids = ids;
  }

  /**
   * Leaves every field null; isIdsEmpty throws NullPointerException until setIds is given a set.
   */
  public ErrorContext() {
  }

  public String getName() {
    return name;
  }

  public Map<String, String> getProperties() {
    return properties;
  }

  public Set<Long> getIds() {
    return ids;
  }
  
  /**
   * Dereferences ids directly, so it is not null-safe.
   */
  public boolean isIdsEmpty() {
  	return this.ids.isEmpty();
  }

  public void addStackTrace(long stackTraceTime, String stackTrace) {
    // The list is created lazily, so contexts that never record a trace allocate nothing.
    if (stackTraces == null) {
      stackTraces = new BoundedList<StackTrace>(40, STRINGS[1], STRINGS[0]);
    }

    // Each trace is paired with the time supplied by the caller, not a time read here.
    stackTraces.add(new StackTrace(stackTraceTime, stackTrace));
  }

  public List<StackTrace> getStackTraces() {
    return stackTraces;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setProperties(Map<String, String> properties) {
    this.properties = properties;
  }

  public void setIds(Set<Long> ids) {
    this.ids = ids;
  }

  // decodes the XOR-obfuscated string constants
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 83;
          break;
        case 1:
          key = 8;
          break;
        case 2:
          key = 69;
          break;
        case 3:
          key = 100;
          break;
        default:
          key = 13;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
