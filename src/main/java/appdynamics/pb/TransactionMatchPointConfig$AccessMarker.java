/*
 * Empty final class whose private constructor stops anyone from creating an instance.
 */
package appdynamics.pb;

/**
 * Serves as the type of an ignored extra parameter on a package-private message constructor.
 */
final class TransactionMatchPointConfig$AccessMarker {
  private TransactionMatchPointConfig$AccessMarker() {
  }
}
