/*
 * Holds no members, and its private constructor blocks instantiation.
 */
package appdynamics.pb;

final class AppAgentConfigRequest$1 {
  private AppAgentConfigRequest$1() {
  }
}
