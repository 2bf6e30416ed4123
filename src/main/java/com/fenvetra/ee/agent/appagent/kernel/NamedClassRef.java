/*
 * Pairs a name with a Class reference; both fields are package-visible and can be reassigned.
 */
package com.fenvetra.ee.agent.appagent.kernel;

class NamedClassRef
{
  String name;
  Class<?> type;

  NamedClassRef(String name, Class<?> type)
  {
    this.name = name;
    this.type = type;
  }
}
