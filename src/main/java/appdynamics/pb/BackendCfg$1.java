/*
 * Empty class with no instances; its only constructor is private.
 */
package appdynamics.pb;

final class BackendCfg$1 {
  private BackendCfg$1() {
  }
}
