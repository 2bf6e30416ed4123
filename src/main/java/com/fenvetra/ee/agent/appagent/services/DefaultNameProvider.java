/*
 * Supplies a fixed name, decoded once when the class loads, and answers every span-context request
 * with the registry's default state, ignoring the context passed in. Instances come only through
 * the package-private constructor taking a NameProviderAccess, which delegates to the private
 * no-argument one.
 */
package com.fenvetra.ee.agent.appagent.services;

class DefaultNameProvider
  implements NameProvider
{
  private static final String name;

  // Decodes the name constant with a repeating five-value XOR mask.
  static {
    char[] chars = "".toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 5) {
        case 0:
          mask = 48;
          break;
        case 1:
          mask = 5;
          break;
        case 2:
          mask = 41;
          break;
        case 3:
          mask = 22;
          break;
        default:
          mask = 90;
          break;
      }
      chars[index] = (char) (chars[index] ^ mask);
    }
    // Interning makes equal names share one reference.
    name = new String(chars).intern();
  }

  private DefaultNameProvider() {
  }

  public ContextSource createSpanContext(SpanContext spanContext)
  {
    return ConfigurationRegistry.getDefaultState();
  }

  public String getName()
  {
    return name;
  }

  DefaultNameProvider(NameProviderAccess access) {
    this();
  }
}
