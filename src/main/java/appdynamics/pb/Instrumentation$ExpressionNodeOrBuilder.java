/*
 * Declares the read side of an expression node: a type value, an entity value and six operator
 * fields (caller, string match, split, regex capture, merge and "and"). Each field has a presence
 * check and a getter, and every field except the type also has an OrBuilder getter. Because it
 * extends MessageOrBuilder, callers can read a built message or a builder in progress through one
 * type.
 */
package appdynamics.pb;

public interface Instrumentation$ExpressionNodeOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  boolean hasType();
  Instrumentation$ExpressionNode$Type getType();
  boolean hasEntityValue();
  Instrumentation$EntityCollector getEntityValue();
  Instrumentation$EntityCollectorOrBuilder getEntityValueOrBuilder();
  boolean hasCallerOp();
  Instrumentation$Operator$Caller getCallerOp();
  Instrumentation$Operator$CallerOrBuilder getCallerOpOrBuilder();
  boolean hasStringMatchOp();
  Instrumentation$Operator$StringMatch getStringMatchOp();
  Instrumentation$Operator$StringMatchOrBuilder getStringMatchOpOrBuilder();
  boolean hasSplitOp();
  Instrumentation$Operator$Split getSplitOp();
  Instrumentation$Operator$SplitOrBuilder getSplitOpOrBuilder();
  boolean hasRegexCaptureOp();
  Instrumentation$Operator$RegexCapture getRegexCaptureOp();
  Instrumentation$Operator$RegexCaptureOrBuilder getRegexCaptureOpOrBuilder();
  boolean hasMergeOp();
  Instrumentation$Operator$Merge getMergeOp();
  Instrumentation$Operator$MergeOrBuilder getMergeOpOrBuilder();
  boolean hasAndOp();
  Instrumentation$Operator$And getAndOp();
  Instrumentation$Operator$AndOrBuilder getAndOpOrBuilder();
}
