/*
 * Holds the runtime descriptor for the EPType proto file, built once at class load from an
 * embedded text-format definition of two enums, entry point types and exit point types. The enum
 * classes fetch their own descriptors from this one by position, so the order of the enum_type
 * blocks in PROTO fixes which index each enum uses.
 */
package appdynamics.pb;

public final class EPType {
  private EPType() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }


  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  /**
   * Text-format FileDescriptorProto whose enum values must stay in step with the Java enum
   * constants and their numbers.
   */
  private static final String PROTO =
      "name: \"EPType.proto\"\n" +
      "package: \"appdynamics.pb\"\n" +
      "enum_type { name: \"EntryPointType\"\n" +
      "  value { name: \"PHP_WEB\" number: 0 }\n" +
      "  value { name: \"PHP_MVC\" number: 1 }\n" +
      "  value { name: \"PHP_DRUPAL\" number: 2 }\n" +
      "  value { name: \"PHP_WORDPRESS\" number: 3 }\n" +
      "  value { name: \"PHP_CLI\" number: 4 }\n" +
      "  value { name: \"PHP_WEB_SERVICE\" number: 5 }\n" +
      "  value { name: \"NODEJS_WEB\" number: 6 }\n" +
      "  value { name: \"WEB\" number: 7 }\n" +
      "  value { name: \"PYTHON_WEB\" number: 8 }\n" +
      "}\n" +
      "enum_type { name: \"ExitPointType\"\n" +
      "  value { name: \"EXIT_HTTP\" number: 0 }\n" +
      "  value { name: \"EXIT_DB\" number: 1 }\n" +
      "  value { name: \"EXIT_CACHE\" number: 2 }\n" +
      "  value { name: \"EXIT_RABBITMQ\" number: 3 }\n" +
      "  value { name: \"EXIT_WEBSERVICE\" number: 4 }\n" +
      "  value { name: \"EXIT_CUSTOM\" number: 5 }\n" +
      "}\n";
  static {
    // A parse or validation failure is rethrown as IllegalStateException, which fails class
    // initialization, so a bad PROTO makes the class unusable rather than leaving descriptor null.
    try {
      com.google.protobuf.DescriptorProtos.FileDescriptorProto.Builder proto =
          com.google.protobuf.DescriptorProtos.FileDescriptorProto.newBuilder();
      com.google.protobuf.TextFormat.merge(PROTO, proto);
      // The dependency array is empty because the definition imports no other proto files.
      descriptor = com.google.protobuf.Descriptors.FileDescriptor.buildFrom(proto.build(),
          new com.google.protobuf.Descriptors.FileDescriptor[] {  });
    } catch (com.google.protobuf.TextFormat.ParseException e) {
      throw new IllegalStateException(e);
    } catch (com.google.protobuf.Descriptors.DescriptorValidationException e) {
      throw new IllegalStateException(e);
    }

  }

}
