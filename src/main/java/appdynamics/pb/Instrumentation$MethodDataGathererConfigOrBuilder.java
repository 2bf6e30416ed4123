/*
 * Declares the read accessors for the id, the probe and the repeated method-data entries that
 * Instrumentation$MethodDataGathererConfig implements; the has methods report presence, since the
 * getters return defaults when a field is unset.
 */
package appdynamics.pb;

public interface Instrumentation$MethodDataGathererConfigOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasId();
  long getId();
  boolean hasProbe();
  Instrumentation$InstrumentationProbe getProbe();
  Instrumentation$InstrumentationProbeOrBuilder getProbeOrBuilder();
  java.util.List<Instrumentation$MethodDataToCollect> getMethodDataToCollectList();
  int getMethodDataToCollectCount();
  Instrumentation$MethodDataToCollect getMethodDataToCollect(int index);
  java.util.List<? extends Instrumentation$MethodDataToCollectOrBuilder> getMethodDataToCollectOrBuilderList();
  Instrumentation$MethodDataToCollectOrBuilder getMethodDataToCollectOrBuilder(int index);
}
