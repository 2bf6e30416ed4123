/*
 * Keeps the protobuf descriptors and field accessor tables for the LongList and StringList
 * messages in static fields. The builders in this package read them through the package-private
 * getters. The static block decodes the descriptor data and asks the protobuf library to build a
 * FileDescriptor from it. The library then hands the built descriptor to a
 * ControllerProtoAssigner. The static fields change only through the setters, and the getters
 * return null for any field whose setter has not run.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class ControllerProto {
  private static Descriptors.Descriptor longListDescriptor;
  private static GeneratedMessage.FieldAccessorTable longListAccessorTable;
  private static Descriptors.Descriptor stringListDescriptor;
  private static GeneratedMessage.FieldAccessorTable stringListAccessorTable;
  private static Descriptors.FileDescriptor fileDescriptor;
  /**
   * Left at its default of 0 unless assigned elsewhere. Both builders read it in mergeFrom.
   */
  static int MODE;

  static {
    // The library takes the descriptor data as an array of string parts. Here it is a single part.
    String[] descriptorData = new String[1];
    descriptorData[0] = decode("");
    ControllerProtoAssigner assigner = new ControllerProtoAssigner();
    // The empty array means the file is built with no dependency descriptors.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
  }

  // descriptor data is stored XOR-encoded with a five-value key
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // Each character's key is chosen by its index modulo 5. For example, index 9 uses the same
      // key as index 4.
      switch (i % 5) {
        case 0:
          key = 69;
          break;
        case 1:
          key = 97;
          break;
        case 2:
          key = 40;
          break;
        case 3:
          key = 59;
          break;
        default:
          key = 124;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private ControllerProto()
  {
  }

  public static void registerAllExtensions(ExtensionRegistry registry)
  {
  }

  public static Descriptors.FileDescriptor getDescriptor()
  {
    // Returns the same field as getFileDescriptor.
    return fileDescriptor;
  }

  public static Descriptors.FileDescriptor getFileDescriptor()
  {
    return fileDescriptor;
  }


  static Descriptors.Descriptor getLongListDescriptor()
  {
    return longListDescriptor;
  }

  static GeneratedMessage.FieldAccessorTable getLongListFieldAccessorTable()
  {
    return longListAccessorTable;
  }

  static Descriptors.Descriptor getStringListDescriptor()
  {
    return stringListDescriptor;
  }

  static GeneratedMessage.FieldAccessorTable getStringListFieldAccessorTable()
  {
    return stringListAccessorTable;
  }

  /**
   * Each setter returns its argument, so a caller can store the value and use it in the same
   * expression.
   */
  static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor)
  {
    ControllerProto.fileDescriptor = fileDescriptor;
    return fileDescriptor;
  }

  static Descriptors.Descriptor setLongListDescriptor(Descriptors.Descriptor descriptor)
  {
    longListDescriptor = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setLongListFieldAccessorTable(GeneratedMessage.FieldAccessorTable accessorTable)
  {
    longListAccessorTable = accessorTable;
    return accessorTable;
  }

  static Descriptors.Descriptor setStringListDescriptor(Descriptors.Descriptor descriptor)
  {
    stringListDescriptor = descriptor;
    return descriptor;
  }

  static GeneratedMessage.FieldAccessorTable setStringListFieldAccessorTable(GeneratedMessage.FieldAccessorTable accessorTable)
  {
    stringListAccessorTable = accessorTable;
    return accessorTable;
  }
}
