/*
 * Holds no members, and the private constructor keeps it from being instantiated.
 */
package appdynamics.pb;

final class BackendCfgSupport {
  private BackendCfgSupport() {
  }
}
