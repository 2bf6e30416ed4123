/*
 * Gives each thread its own HealthMetrics, created fresh on first access.
 */
package com.appdynamics.ee.agent.proxy;

final class HealthMetricsThreadLocal extends ThreadLocal<HealthMetrics>
{
  @Override
  protected HealthMetrics initialValue()
  {
    return new HealthMetrics();
  }
}
