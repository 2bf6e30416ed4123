/*
 * Read-only accessors shared by the PHP probe message and its builder for four optional nested
 * matches (class, method, closure and file). Each match has a presence check, a message getter and
 * an OrBuilder getter.
 */
package appdynamics.pb;

public interface Instrumentation$InstrumentationProbe$PHPOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasClassMatch();
  Instrumentation$ClassMatch getClassMatch();
  Instrumentation$ClassMatchOrBuilder getClassMatchOrBuilder();
  boolean hasMethodMatch();
  Instrumentation$MethodMatch getMethodMatch();
  Instrumentation$MethodMatchOrBuilder getMethodMatchOrBuilder();
  boolean hasClosureMatch();
  Instrumentation$ClosureMatch getClosureMatch();
  Instrumentation$ClosureMatchOrBuilder getClosureMatchOrBuilder();
  boolean hasFileMatch();
  Instrumentation$FileMatch getFileMatch();
  Instrumentation$FileMatchOrBuilder getFileMatchOrBuilder();
}
