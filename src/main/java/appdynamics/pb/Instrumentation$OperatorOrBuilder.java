/*
 * Read interface for Operator; it adds nothing to MessageOrBuilder because Operator declares no
 * fields.
 */
package appdynamics.pb;

public interface Instrumentation$OperatorOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

}
