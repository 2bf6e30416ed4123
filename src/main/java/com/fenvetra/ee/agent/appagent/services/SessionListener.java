/*
 * Callback contract telling a listener that one session stopped or that sessions were cleared.
 */
package com.fenvetra.ee.agent.appagent.services;

public abstract interface SessionListener
{
  public abstract void onSessionStopped(String sessionId);

  public abstract void onSessionCleared();
}
