package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.controller.api.constants.AgentType;

class AgentTypeIndex
{
  static final int[] agentTypeOrdinals = new int[AgentType.values().length];

  static
  {
    try
    {
      agentTypeOrdinals[AgentType.DOT_NET_APP_AGENT.ordinal()] = 1;
    } catch (NoSuchFieldError localNoSuchFieldError1) {
    }
    try {
      agentTypeOrdinals[AgentType.DOT_NET_MACHINE_AGENT.ordinal()] = 2;
    } catch (NoSuchFieldError localNoSuchFieldError2) {
    }
    try {
      agentTypeOrdinals[AgentType.PHP_APP_AGENT.ordinal()] = 3;
    } catch (NoSuchFieldError localNoSuchFieldError3) {
    }
    try {
      agentTypeOrdinals[AgentType.PHP_MACHINE_AGENT.ordinal()] = 4;
    } catch (NoSuchFieldError localNoSuchFieldError4) {
    }
    try {
      agentTypeOrdinals[AgentType.NODEJS_APP_AGENT.ordinal()] = 5;
    } catch (NoSuchFieldError localNoSuchFieldError5) {
    }
    try {
      agentTypeOrdinals[AgentType.PYTHON_APP_AGENT.ordinal()] = 6;
    } catch (NoSuchFieldError localNoSuchFieldError6) {
    }
    try {
      agentTypeOrdinals[AgentType.NODEJS_MACHINE_AGENT.ordinal()] = 7;
    } catch (NoSuchFieldError localNoSuchFieldError7) {
    }
    try {
      agentTypeOrdinals[AgentType.MACHINE_AGENT.ordinal()] = 8;
    } catch (NoSuchFieldError localNoSuchFieldError8) {
    }
  }
}
