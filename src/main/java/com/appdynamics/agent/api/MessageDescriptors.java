/*
 * Holds the protobuf metadata for one .proto file: a FileDescriptor plus ten slots, each pairing a
 * message Descriptor with its FieldAccessorTable. The static initializer parses the PROTO text
 * into a FileDescriptorProto, builds a FileDescriptor from it with no dependencies, and passes the
 * result to ExitPointConfig.assignDescriptors. The package-private setters are the only way to
 * fill the slots, so only code in this package can populate them. Every getter returns null until
 * its matching setter has run, so readers depend on that initialization having happened first.
 */
package com.appdynamics.agent.api;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.TextFormat;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class MessageDescriptors {
  /**
   * Protobuf text-format FileDescriptorProto that sets only the file name and package, so the
   * FileDescriptor built from it declares no message types of its own.
   */
  private static final String PROTO = "name: \"MessageDescriptors.proto\" package: \"com.appdynamics.agent.api\" ";

  
  public static int version;
  
  private MessageDescriptors() {}
  
  /**
   * The body is empty, so the registry passed in comes back with no extensions added.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {}
  
  /**
   * Returns null until setFileDescriptor has been called.
   */
  public static Descriptors.FileDescriptor getDescriptor() { return fileDescriptor; }
  
  /**
   * Getters come in numbered pairs: descriptor n and accessor table n describe the same message
   * slot, so any change to one index must be matched in the other.
   */
  static Descriptors.Descriptor getMessageDescriptor0() { return messageDescriptor0; }
  static GeneratedMessage.FieldAccessorTable getMessageAccessorTable0() { return messageAccessorTable0; }
  static Descriptors.Descriptor getMessageDescriptor1() { return messageDescriptor1; }
  static GeneratedMessage.FieldAccessorTable getMessageAccessorTable1() { return messageAccessorTable1; }
  static Descriptors.Descriptor getMessageDescriptor2() { return messageDescriptor2; }
  static GeneratedMessage.FieldAccessorTable getMessageAccessorTable2() { return messageAccessorTable2; }
  static Descriptors.Descriptor getMessageDescriptor3() { return messageDescriptor3; }
  static GeneratedMessage.FieldAccessorTable getMessageAccessorTable3() { return messageAccessorTable3; }
  static Descriptors.Descriptor getMessageDescriptor4() { return messageDescriptor4; }
  static GeneratedMessage.FieldAccessorTable getMessageAccessorTable4() { return messageAccessorTable4; }
  static Descriptors.Descriptor getMessageDescriptor5() { return messageDescriptor5; }
  static GeneratedMessage.FieldAccessorTable getMessageAccessorTable5() { return messageAccessorTable5; }
  static Descriptors.Descriptor getMessageDescriptor6() { return messageDescriptor6; }
  static GeneratedMessage.FieldAccessorTable getMessageAccessorTable6() { return messageAccessorTable6; }
  static Descriptors.Descriptor getMessageDescriptor7() { return messageDescriptor7; }
  static GeneratedMessage.FieldAccessorTable getMessageAccessorTable7() { return messageAccessorTable7; }
  static Descriptors.Descriptor getMessageDescriptor8() { return messageDescriptor8; }
  static GeneratedMessage.FieldAccessorTable getMessageAccessorTable8() { return messageAccessorTable8; }
  static Descriptors.Descriptor getMessageDescriptor9() { return messageDescriptor9; }
  static GeneratedMessage.FieldAccessorTable getMessageAccessorTable9() { return messageAccessorTable9; }
  
  private static Descriptors.FileDescriptor fileDescriptor;
  
  /**
   * Returns the value it stores, so a caller can assign the field and use the descriptor in a
   * single expression.
   */
  static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
    return fileDescriptor = descriptor;
  }
  
  /**
   * Each field is null by default and stays null until its setter runs.
   */
  private static Descriptors.Descriptor messageDescriptor0;
  private static GeneratedMessage.FieldAccessorTable messageAccessorTable0;
  private static Descriptors.Descriptor messageDescriptor1;
  private static GeneratedMessage.FieldAccessorTable messageAccessorTable1;
  private static Descriptors.Descriptor messageDescriptor2;
  private static GeneratedMessage.FieldAccessorTable messageAccessorTable2;
  private static Descriptors.Descriptor messageDescriptor3;
  private static GeneratedMessage.FieldAccessorTable messageAccessorTable3;
  private static Descriptors.Descriptor messageDescriptor4;
  private static GeneratedMessage.FieldAccessorTable messageAccessorTable4;
  private static Descriptors.Descriptor messageDescriptor5;
  private static GeneratedMessage.FieldAccessorTable messageAccessorTable5;
  private static Descriptors.Descriptor messageDescriptor6;
  private static GeneratedMessage.FieldAccessorTable messageAccessorTable6;
  private static Descriptors.Descriptor messageDescriptor7;
  private static GeneratedMessage.FieldAccessorTable messageAccessorTable7;
  private static Descriptors.Descriptor messageDescriptor8;
  private static GeneratedMessage.FieldAccessorTable messageAccessorTable8;
  private static Descriptors.Descriptor messageDescriptor9;
  private static GeneratedMessage.FieldAccessorTable messageAccessorTable9;
  
  /**
   * Like setFileDescriptor, each setter returns its argument so the assignment can be used inline.
   * Index n of the descriptor setters belongs with index n of the accessor-table setters.
   */
  static Descriptors.Descriptor setMessageDescriptor0(Descriptors.Descriptor descriptor) {
    return messageDescriptor0 = descriptor;
  }
  static GeneratedMessage.FieldAccessorTable setMessageAccessorTable0(GeneratedMessage.FieldAccessorTable table) {
    return messageAccessorTable0 = table;
  }
  static Descriptors.Descriptor setMessageDescriptor1(Descriptors.Descriptor descriptor) {
    return messageDescriptor1 = descriptor;
  }
  static GeneratedMessage.FieldAccessorTable setMessageAccessorTable1(GeneratedMessage.FieldAccessorTable table) {
    return messageAccessorTable1 = table;
  }
  static Descriptors.Descriptor setMessageDescriptor2(Descriptors.Descriptor descriptor) {
    return messageDescriptor2 = descriptor;
  }
  static GeneratedMessage.FieldAccessorTable setMessageAccessorTable2(GeneratedMessage.FieldAccessorTable table) {
    return messageAccessorTable2 = table;
  }
  static Descriptors.Descriptor setMessageDescriptor3(Descriptors.Descriptor descriptor) {
    return messageDescriptor3 = descriptor;
  }
  static GeneratedMessage.FieldAccessorTable setMessageAccessorTable3(GeneratedMessage.FieldAccessorTable table) {
    return messageAccessorTable3 = table;
  }
  static Descriptors.Descriptor setMessageDescriptor4(Descriptors.Descriptor descriptor) {
    return messageDescriptor4 = descriptor;
  }
  static GeneratedMessage.FieldAccessorTable setMessageAccessorTable4(GeneratedMessage.FieldAccessorTable table) {
    return messageAccessorTable4 = table;
  }
  static Descriptors.Descriptor setMessageDescriptor5(Descriptors.Descriptor descriptor) {
    return messageDescriptor5 = descriptor;
  }
  static GeneratedMessage.FieldAccessorTable setMessageAccessorTable5(GeneratedMessage.FieldAccessorTable table) {
    return messageAccessorTable5 = table;
  }
  static Descriptors.Descriptor setMessageDescriptor6(Descriptors.Descriptor descriptor) {
    return messageDescriptor6 = descriptor;
  }
  static GeneratedMessage.FieldAccessorTable setMessageAccessorTable6(GeneratedMessage.FieldAccessorTable table) {
    return messageAccessorTable6 = table;
  }
  static Descriptors.Descriptor setMessageDescriptor7(Descriptors.Descriptor descriptor) {
    return messageDescriptor7 = descriptor;
  }
  static GeneratedMessage.FieldAccessorTable setMessageAccessorTable7(GeneratedMessage.FieldAccessorTable table) {
    return messageAccessorTable7 = table;
  }
  static Descriptors.Descriptor setMessageDescriptor8(Descriptors.Descriptor descriptor) {
    return messageDescriptor8 = descriptor;
  }
  static GeneratedMessage.FieldAccessorTable setMessageAccessorTable8(GeneratedMessage.FieldAccessorTable table) {
    return messageAccessorTable8 = table;
  }
  static Descriptors.Descriptor setMessageDescriptor9(Descriptors.Descriptor descriptor) {
    return messageDescriptor9 = descriptor;
  }
  static GeneratedMessage.FieldAccessorTable setMessageAccessorTable9(GeneratedMessage.FieldAccessorTable table) {
    return messageAccessorTable9 = table;
  }
  
  static {
    // Every chunk is decoded in place and the result is stored at the same index of stringTable,
    // so the two arrays must have the same length.
    final String[] encoded = new String[] { "", "", "", "" };
    final String[] stringTable = new String[4];
    // Each descriptor chunk is XOR-decoded with a repeating five-value key.
    for (int index = 0; index < encoded.length; index++) {
      // toCharArray returns a copy, so XORing chars leaves the literal in encoded unchanged.
      final char[] chars = encoded[index].toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int key;
        // The key byte depends only on the character's position modulo 5. For example, position 7
        // gives 7 % 5 = 2, so key 68 is used. The cycle restarts at position 0 for each chunk.
        switch (pos % 5) {
          case 0:
            key = 66;
            break;
          case 1:
            key = 33;
            break;
          case 2:
            key = 68;
            break;
          case 3:
            key = 106;
            break;
          default:
            key = 50;
            break;
        }
        // XOR with the same key is its own inverse, so applying this loop twice would restore the
        // input.
        chars[pos] = (char) (chars[pos] ^ key);
      }
      // intern makes equal decoded strings share one canonical instance.
      stringTable[index] = new String(chars).intern();
    }
    // A zero-length dependency array means the descriptor may not refer to types from any other
    // .proto file. If it did, buildFrom would reject it with DescriptorValidationException.
    final Descriptors.FileDescriptor[] dependencies = new Descriptors.FileDescriptor[0];
    final DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
    try {
        // merge fills the empty builder from the PROTO text and throws ParseException if that text
        // is not valid text format for FileDescriptorProto.
        TextFormat.merge(PROTO, proto);
        // buildFrom validates the proto and links it into a FileDescriptor. That descriptor is
        // passed on at once, so any failure here occurs during class initialization, before any
        // getter can be called.
        new ExitPointConfig().assignDescriptors(Descriptors.FileDescriptor.buildFrom(proto.build(), dependencies));
    } catch (TextFormat.ParseException e) {
        // Wrapping the exception in an unchecked exception inside a static initializer makes class
        // loading fail with ExceptionInInitializerError. After that, any later use of the class
        // throws NoClassDefFoundError.
        throw new IllegalStateException(e);
    } catch (Descriptors.DescriptorValidationException e) {
        // Validation failures take the same path as parse failures, so a bad descriptor also makes
        // the class unusable.
        throw new IllegalStateException(e);
    }
  }
}
