/*
 * Empty final class whose private constructor stops anyone from creating an instance.
 */
package appdynamics.pb;

final class TransactionMatchPointConfig$1 {
  private TransactionMatchPointConfig$1() {
  }
}
