/*
 * Empty package-private marker type that DelegatingBootLogger's package-visible constructor takes
 * as an extra argument.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

class BootMarker {
}
