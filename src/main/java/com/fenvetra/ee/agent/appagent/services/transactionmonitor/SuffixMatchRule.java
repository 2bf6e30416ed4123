/*
 * Selects classes and methods for instrumentation by name suffix. A class qualifies when its name
 * ends with one suffix and is not the one excluded name. A method of that class then qualifies
 * when any of its type names ends with a second suffix. All instances compare equal and share one
 * hash code, so a hash set holds at most one of them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDetails;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodFilter;

class SuffixMatchRule
  extends MethodFilter
{
  final TransactionMonitorBootstrap owner;
  private static final String[] strings;
  
  SuffixMatchRule(TransactionMonitorBootstrap owner)
  {
    this.owner = owner;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    // Equality checks only the class and ignores owner, so rules with different owners count as
    // the same filter.
    return (obj != null) && (obj.getClass().equals(getClass()));
  }
  
  @Override
  public int hashCode()
  {
    return getClass().hashCode();
  }
  
  @Override
  public boolean matches(ClassRequest classDescription, ClassBytesHolder classBytes, ClassDetails method)
  {
    boolean bool = TransactionMonitorBootstrap.toggleFlag;
    String name = classDescription.getClassName();
    // Both the suffix check and the exclusion of one exact name must pass before any method is
    // examined.
    if (!name.endsWith(strings[0])) return false;
    if (name.equals(strings[2])) { return false;
    }
    String[] signatureAndMethod = method.getTypeNames();
    // When toggleFlag is set, the loop stops after the first type name that does not match.
    String[] i = signatureAndMethod;int j = i.length;for (int k = 0; k < j; k++) { String typeName = i[k];
      if (typeName.endsWith(strings[1])) return true;
      if (bool) break; }
    return false;
  }
  
  // decodes an obfuscated string with a repeating XOR key
  private static String decryptString(char[] chars)
  {
    int i = chars.length;for (int j = 0; i > j; chars[j] = ((char)(chars[j] ^ "\013[\030M+".charAt(j % 5))) , j++) { i = chars.length; }
    return new String(chars).intern();
  }
  
  static
  {
    String[] arrayOfString = new String[3];
    arrayOfString[0] = decryptString("".toCharArray());
    arrayOfString[1] = decryptString("".toCharArray());
    arrayOfString[2] = decryptString("".toCharArray());
    strings = arrayOfString;
  }
}
