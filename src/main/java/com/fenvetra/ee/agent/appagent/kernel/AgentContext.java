/*
 * Read-only view of an agent's identity, controller connection and lifecycle state, plus a setter
 * for the account profile, a string filter and a hook that takes an exit-point configuration.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitPointConfig;
import com.fenvetra.ee.controller.api.dto.AccountProfile;

public abstract interface AgentContext
{
  public abstract AccountProfile getAccountProfile();

  public abstract void setAccountProfile(AccountProfile paramAccountProfile);

  public abstract String getAgentName();

  public abstract boolean isEnabled();

  /**
   * Registered, connected, started, ready, running and active are separate flags here; each
   * implementation decides how they relate, so callers should query the one they need.
   */
  public abstract boolean isRegistered();

  public abstract boolean isConnected();

  public abstract AgentType getAgentType();

  public abstract boolean isStarted();

  public abstract boolean isReady();

  public abstract boolean isRunning();

  public abstract String getHostName();

  public abstract String getControllerUrl();

  public abstract boolean isActive();

  public abstract boolean accepts(String paramString);

  public abstract void registerListener(ExitPointConfig paramExitPointConfig);

  public abstract String getVersion();
}
