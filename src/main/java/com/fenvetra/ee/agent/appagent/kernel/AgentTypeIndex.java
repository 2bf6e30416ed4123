/*
 * Builds a table from AgentType ordinal to a case number from 1 to 8, so a switch can branch on
 * agent type through an int. Each entry sits in its own try. A constant missing from the AgentType
 * present at run time raises NoSuchFieldError, which skips only that entry and leaves it 0.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.controller.api.constants.AgentType;

class AgentTypeIndex
{
  /**
   * Sized to the enum's constant count at run time, so every ordinal is a valid index.
   */
  static final int[] agentTypeOrdinals = new int[AgentType.values().length];

  static
  {
    try
    {
      agentTypeOrdinals[AgentType.DOT_NET_APP_AGENT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      agentTypeOrdinals[AgentType.DOT_NET_MACHINE_AGENT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      agentTypeOrdinals[AgentType.PHP_APP_AGENT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      agentTypeOrdinals[AgentType.PHP_MACHINE_AGENT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      agentTypeOrdinals[AgentType.NODEJS_APP_AGENT.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      agentTypeOrdinals[AgentType.PYTHON_APP_AGENT.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      agentTypeOrdinals[AgentType.NODEJS_MACHINE_AGENT.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      agentTypeOrdinals[AgentType.MACHINE_AGENT.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
  }
}
