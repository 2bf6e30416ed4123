/*
 * Builds a protobuf file descriptor when the class loads, from a text-format description of four
 * message types, and exposes it through static accessors. The static block parses PROTO into a
 * FileDescriptorProto builder and links it against the file descriptor of DependencyDescriptors.
 * It then hands the result to a DescriptorAssigner. The class holds shared static slots for one
 * file descriptor and thirteen numbered pairs of message descriptor and field accessor table.
 * Package-level setters fill these slots and getters read them, so a getter returns null for any
 * slot that was never set. If parsing or linking fails, loading the class fails.
 */
package com.fenvetra.config;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.TextFormat;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class MessageDescriptors {
   /**
    * Protobuf text format for a FileDescriptorProto. Types that are referenced but not declared
    * here, such as ChildMessage and MessageValue, must resolve through the dependency passed to
    * buildFrom, or validation throws. The dependency file name listed here must match the name of
    * the FileDescriptor supplied as that dependency.
    */
   private static final String PROTO = "name: \"MessageDescriptors.proto\" package: \"com.fenvetra.config\" "
           + "dependency: \"DependencyDescriptors.proto\" "
           + "message_type { name: \"ElementList\" "
           + "  field { name: \"element\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.Item\" } "
           + "} "
           + "message_type { name: \"ItemList2\" "
           + "  field { name: \"messages\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.Item\" } "
           + "} "
           + "message_type { name: \"Item\" "
           + "  field { name: \"name\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING } "
           + "  field { name: \"label\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING } "
           + "  field { name: \"code\" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING } "
           + "  field { name: \"timestamp\" number: 4 label: LABEL_OPTIONAL type: TYPE_INT64 } "
           + "  field { name: \"description\" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING } "
           + "  field { name: \"owner\" number: 6 label: LABEL_OPTIONAL type: TYPE_STRING } "
           + "  field { name: \"source\" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING } "
           + "  field { name: \"items\" number: 8 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.ValueMessage\" } "
           + "  field { name: \"children\" number: 9 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.ChildMessage\" } "
           + "} "
           + "message_type { name: \"ValueMessage\" "
           + "  field { name: \"value\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".com.fenvetra.config.MessageValue\" } "
           + "} ";

   /**
    * Holds only static state, and the private constructor keeps the class from being instantiated.
    */
   private MessageDescriptors() { }

   /**
    * The numbered slots pair up by index: messageDescriptorN goes with accessorTableN. Each slot
    * is reached only through its matching getter and setter below.
    */
   private static Descriptor messageDescriptor1;

   private static FieldAccessorTable accessorTable1;

   /**
    * Empty because the PROTO text declares no extensions, so there is nothing to add to the
    * registry.
    */
   public static void registerAllExtensions( ExtensionRegistry registry ) { }

   static {
      String[] descriptorData = new String[] { "", "", "", "", "", "" };
      // each chunk of the serialized file descriptor is stored masked with a five-value XOR key
      for (int index = 0; index < descriptorData.length; index++) {
         char[] charArray = descriptorData[index].toCharArray();
         int i2, size2 = charArray.length;
         // The key value is chosen by i2 % 5, so positions 0, 5, 10 and so on share one constant,
         // positions 1, 6, 11 and so on share the next, and the pattern repeats every five
         // characters.
         for (i2 = 0; size2 > i2; i2++) {
            charArray[i2] ^= (i2 % 5) != 0 ? (((i2 % 5) == 1) ? 81 : (((i2 % 5) == 2) ? 106 : (((i2 % 5) == 3) ? 11 : 126))) : 101;
         }
         // Interning makes an equal string elsewhere in the JVM share this same instance.
         descriptorData[index] = new String(charArray).intern();
      }
      final DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
      try {
          // Merges the parsed fields into the builder. A syntax error, or a field name that
          // FileDescriptorProto does not have, raises ParseException.
          TextFormat.merge(PROTO, proto);
          // buildFrom checks the proto against the given dependency array, in the order the proto
          // lists its dependencies. DependencyDescriptors is therefore initialised first, and its
          // descriptor must already be built.
          new DescriptorAssigner().assignDescriptors(FileDescriptor.buildFrom(proto.build(), new FileDescriptor[] {DependencyDescriptors.getFileDescriptor()}));
      } catch (TextFormat.ParseException e) {
          // An unchecked exception thrown from a static initializer surfaces as
          // ExceptionInInitializerError. After that, every later use of this class throws
          // NoClassDefFoundError.
          throw new IllegalStateException(e);
      } catch (DescriptorValidationException e) {
          throw new IllegalStateException(e);
      }
   }
   /**
    * This and the following fields are declared after the static block but have no initializer.
    * Any value a setter stores while the block runs therefore survives. Adding an explicit
    * initializer such as null would run after the block and overwrite that value.
    */
   private static Descriptor messageDescriptor2;

   private static FieldAccessorTable accessorTable2;

   private static Descriptor messageDescriptor3;

   private static FieldAccessorTable accessorTable3;

   private static Descriptor messageDescriptor4;

   private static FieldAccessorTable accessorTable4;

   private static Descriptor messageDescriptor5;

   private static FieldAccessorTable accessorTable5;

   private static Descriptor messageDescriptor6;

   private static FieldAccessorTable accessorTable6;

   private static Descriptor messageDescriptor7;

   private static FieldAccessorTable accessorTable7;

   private static Descriptor messageDescriptor8;

   private static FieldAccessorTable accessorTable8;

   private static Descriptor messageDescriptor9;

   private static FieldAccessorTable accessorTable9;

   private static Descriptor messageDescriptor10;

   private static FieldAccessorTable accessorTable10;

   private static Descriptor messageDescriptor11;

   private static FieldAccessorTable accessorTable11;

   private static Descriptor messageDescriptor12;

   private static FieldAccessorTable accessorTable12;

   private static Descriptor messageDescriptor13;

   private static FieldAccessorTable accessorTable13;

   /**
    * Stays null until setFileDescriptor is called.
    */
   private static FileDescriptor fileDescriptor;

   /**
    * Public entry point for other code that needs this file descriptor, for example as a
    * dependency of its own buildFrom call. It returns null if nothing has set it.
    */
   public static FileDescriptor getFileDescriptor() {
      return fileDescriptor;
   }

   static Descriptor getMessageDescriptor1() {
      return messageDescriptor1;
   }

   static FieldAccessorTable getAccessorTable1() {
      return accessorTable1;
   }

   static Descriptor getMessageDescriptor2() {
      return messageDescriptor2;
   }

   static FieldAccessorTable getAccessorTable2() {
      return accessorTable2;
   }

   static Descriptor getMessageDescriptor3() {
      return messageDescriptor3;
   }

   static FieldAccessorTable getAccessorTable3() {
      return accessorTable3;
   }

   static Descriptor getMessageDescriptor4() {
      return messageDescriptor4;
   }

   static FieldAccessorTable getAccessorTable4() {
      return accessorTable4;
   }

   static Descriptor getMessageDescriptor5() {
      return messageDescriptor5;
   }

   static FieldAccessorTable getAccessorTable5() {
      return accessorTable5;
   }

   static Descriptor getMessageDescriptor6() {
      return messageDescriptor6;
   }

   static FieldAccessorTable getAccessorTable6() {
      return accessorTable6;
   }

   static Descriptor getMessageDescriptor7() {
      return messageDescriptor7;
   }

   static FieldAccessorTable getAccessorTable7() {
      return accessorTable7;
   }

   static Descriptor getMessageDescriptor8() {
      return messageDescriptor8;
   }

   static FieldAccessorTable getAccessorTable8() {
      return accessorTable8;
   }

   static Descriptor getMessageDescriptor9() {
      return messageDescriptor9;
   }

   static FieldAccessorTable getAccessorTable9() {
      return accessorTable9;
   }

   /**
    * Returns the same slot as getMessageDescriptor9. Changing either one changes what both callers
    * see.
    */
   static Descriptor getElementListDescriptor() {
      return messageDescriptor9;
   }

   /**
    * Reads the same slot as getAccessorTable9.
    */
   static FieldAccessorTable getElementListFieldAccessorTable() {
      return accessorTable9;
   }

   static Descriptor getMessageDescriptor10() {
      return messageDescriptor10;
   }

   static FieldAccessorTable getAccessorTable10() {
      return accessorTable10;
   }

   static Descriptor getMessageDescriptor11() {
      return messageDescriptor11;
   }

   static FieldAccessorTable getAccessorTable11() {
      return accessorTable11;
   }

   static Descriptor getMessageDescriptor12() {
      return messageDescriptor12;
   }

   static FieldAccessorTable getAccessorTable12() {
      return accessorTable12;
   }

   static Descriptor getMessageDescriptor13() {
      return messageDescriptor13;
   }

   static FieldAccessorTable getAccessorTable13() {
      return accessorTable13;
   }

   /**
    * Stores the descriptor and returns the same reference, so the call can be used inside an
    * assignment or another expression.
    */
   static FileDescriptor setFileDescriptor( FileDescriptor descriptor ) {
      fileDescriptor = descriptor;
      return descriptor;
   }

   /**
    * Like every setter here, this overwrites any earlier value without a check. Only code in this
    * package can call it.
    */
   static Descriptor setMessageDescriptor1( Descriptor descriptor ) {
      messageDescriptor1 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable1( FieldAccessorTable table ) {
      accessorTable1 = table;
      return table;
   }

   static Descriptor setMessageDescriptor2( Descriptor descriptor ) {
      messageDescriptor2 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable2( FieldAccessorTable table ) {
      accessorTable2 = table;
      return table;
   }

   static Descriptor setMessageDescriptor3( Descriptor descriptor ) {
      messageDescriptor3 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable3( FieldAccessorTable table ) {
      accessorTable3 = table;
      return table;
   }

   static Descriptor setMessageDescriptor4( Descriptor descriptor ) {
      messageDescriptor4 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable4( FieldAccessorTable table ) {
      accessorTable4 = table;
      return table;
   }

   static Descriptor setMessageDescriptor5( Descriptor descriptor ) {
      messageDescriptor5 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable5( FieldAccessorTable table ) {
      accessorTable5 = table;
      return table;
   }

   static Descriptor setMessageDescriptor6( Descriptor descriptor ) {
      messageDescriptor6 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable6( FieldAccessorTable table ) {
      accessorTable6 = table;
      return table;
   }

   static Descriptor setMessageDescriptor7( Descriptor descriptor ) {
      messageDescriptor7 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable7( FieldAccessorTable table ) {
      accessorTable7 = table;
      return table;
   }

   static Descriptor setMessageDescriptor8( Descriptor descriptor ) {
      messageDescriptor8 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable8( FieldAccessorTable table ) {
      accessorTable8 = table;
      return table;
   }

   static Descriptor setMessageDescriptor9( Descriptor descriptor ) {
      messageDescriptor9 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable9( FieldAccessorTable table ) {
      accessorTable9 = table;
      return table;
   }

   static Descriptor setMessageDescriptor10( Descriptor descriptor ) {
      messageDescriptor10 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable10( FieldAccessorTable table ) {
      accessorTable10 = table;
      return table;
   }

   static Descriptor setMessageDescriptor11( Descriptor descriptor ) {
      messageDescriptor11 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable11( FieldAccessorTable table ) {
      accessorTable11 = table;
      return table;
   }

   static Descriptor setMessageDescriptor12( Descriptor descriptor ) {
      messageDescriptor12 = descriptor;
      return descriptor;
   }

   static FieldAccessorTable setAccessorTable12( FieldAccessorTable table ) {
      accessorTable12 = table;
      return table;
   }

   static Descriptor setMessageDescriptor13( Descriptor descriptor ) {
      messageDescriptor13 = descriptor;
      return descriptor;
   }

   /**
    * The last slot pair. Adding a fourteenth pair means adding a field, a getter and a setter
    * together, following this pattern.
    */
   static FieldAccessorTable setAccessorTable13( FieldAccessorTable table ) {
      accessorTable13 = table;
      return table;
   }
}
