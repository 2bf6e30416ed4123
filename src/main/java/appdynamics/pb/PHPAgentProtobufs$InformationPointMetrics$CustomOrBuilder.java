/*
 * Read accessors for a custom metric entry as a message or builder: the name as text or bytes, the
 * rollup mode, the value, the call count, and the minimum and maximum, each with a presence check.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$InformationPointMetrics$CustomOrBuilder extends MessageOrBuilder {
    boolean hasName();
    String getName();
    ByteString getNameBytes();
    boolean hasRollup();
    Instrumentation$CustomMetricDefinition$Rollup getRollup();
    boolean hasValue();
    double getValue();
    boolean hasNumOfCalls();
    int getNumOfCalls();
    boolean hasMinValue();
    double getMinValue();
    boolean hasMaxValue();
    double getMaxValue();
}
