/*
 * Empty type used only to tell a constructor overload apart.
 */
package appdynamics.pb;

final class AppAgentMetricRegistration$1 {
  private AppAgentMetricRegistration$1() {
  }
}
