package com.fenvetra.ee.agent.appagent.kernel;

/**
 * Marker type for the package-visible constructor of {@link NoOpLogger}.
 */
class AccessTag
{
}
