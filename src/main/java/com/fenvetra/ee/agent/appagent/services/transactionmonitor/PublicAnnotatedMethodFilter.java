/*
 * Matches only public methods that carry one fixed annotation name, which is built at class load
 * by XORing each character with a key chosen by its position modulo 5.
 * TransactionMonitorBootstrap.toggleFlag can narrow the scan to the first annotation. All
 * instances compare as equal, whatever bootstrap they hold.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;

import java.lang.reflect.Modifier;

class PublicAnnotatedMethodFilter extends AbstractRequestFilter {

  private static final String annotationName;
  final TransactionMonitorBootstrap bootstrap;

  static {
    char[] chars = "".toCharArray();
    for (int i = 0, len = chars.length; i < len; i++) {
      char ch = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 16;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 36;
          break;
        case 3:
          key = 45;
          break;
        default:
          key = 85;
      }
      chars[i] = (char) (ch ^ key);
    }
    annotationName = new String(chars).intern();
  }

  PublicAnnotatedMethodFilter(TransactionMonitorBootstrap transactionMonitorBootstrap) {
    this.bootstrap = transactionMonitorBootstrap;
  }

  @Override
  public boolean matches(MethodContext methodContext) {
    // Read once into a local, so the whole scan uses a single value even if the flag changes
    // meanwhile.
    boolean toggleFlag = TransactionMonitorBootstrap.toggleFlag;

    // Non-public methods are rejected before their annotations are read.
    if (!Modifier.isPublic(methodContext.getModifiers())) {
      return false;
    }
    String[] annotationNames = methodContext.getAnnotationNames();
    // A null annotation list means no match.
    if (annotationNames != null) {
      for (String annotationString : annotationNames) {
        if (annotationName.equals(annotationString))
          return true;
        // with the flag set only the first entry is checked
        if (toggleFlag) {
          break;
        }
      }
    }
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    // Ignores the bootstrap field and requires exactly the same class, so a subclass instance is
    // never equal; hashCode also depends only on the class, which keeps the two consistent.
    return obj != null && obj.getClass().equals(getClass());
  }

  @Override
  public int hashCode() {
    return getClass().hashCode();
  }


}
