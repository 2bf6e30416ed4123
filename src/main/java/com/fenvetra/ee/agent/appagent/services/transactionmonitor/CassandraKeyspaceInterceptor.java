/*
 * Records the keyspace a Cassandra client is switched to. When an intercepted method is entered
 * with exactly one String argument, that string is stored against the intercepted object through
 * ClientNameResolver.setKeyspace. onMethodEnd does nothing, so the keyspace is captured before the
 * call runs, whether or not the call then succeeds. The static initializer prepares the name,
 * description, log texts and logger, and takes the interceptor id from the registry enum.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

public class CassandraKeyspaceInterceptor
  extends AbstractInterceptor
{
  private static final String name;
  private static final String[] strings;
  private static final Logger logger;
  private static final int interceptorId;
  
  public CassandraKeyspaceInterceptor() {}
  
  @Override
  public Object onMethodBegin(Object objectGettingIntercepted, String methodName, String type, Object[] params, int methodHash)
  {
    // Every other call shape is ignored, including a null target or a single non-String argument.
    // Returning null passes no state to onMethodEnd.
    if ((objectGettingIntercepted == null) || (params == null) || (params.length != 1) || (!(params[0] instanceof String))) {
      return null;
    }
    String keyspace = (String)params[0];
    ClientNameResolver.setKeyspace(objectGettingIntercepted, keyspace);
    // The identity hash identifies the client instance in the log without calling its toString.
    if (logger.isDebugEnabled()) logger.info(strings[1] + System.identityHashCode(objectGettingIntercepted) + strings[0] + keyspace + "");
    return null;
  }
  
  @Override
  public void onMethodEnd(Object objectGettingIntercepted, Object throwIfVoidMethod, String type, String methodName, Object[] params, Throwable throwableFromMethod, Object stateFromMethodBegin, int methodHash) {}
  
  @Override
  public boolean shouldPassParamsToOnMethodBegin()
  {
    // onMethodBegin needs the argument array, since it returns early when params is null.
    return true;
  }
  
  @Override
  public String getName()
  {
    return name;
  }
  
  @Override
  public String getDescription()
  {
    return strings[2];
  }
  
  @Override
  public int getInterceptorId()
  {
    return interceptorId;
  }
  
  static
  {
    // Each text goes through toXorChars and then decryptString. The id is an enum ordinal, so
    // reordering the registry enum changes it.
    String[] arrayOfString = new String[3];
    name = decryptString(toXorChars(""));
    arrayOfString[0] = decryptString(toXorChars(""));
    arrayOfString[1] = decryptString(toXorChars(""));
    arrayOfString[2] = decryptString(toXorChars(""));
    strings = arrayOfString;
    logger = Logger.getLogger(decryptString(toXorChars("")));
    interceptorId = FastInterceptorClassRegistry$Id.CassandraSetKeyspaceInterceptor.ordinal();
  }
  
  private static char[] toXorChars(String str)
  {
    // Only a one-character input is altered: that char is XORed with 0x1F before decryptString
    // applies the repeating key. Empty or longer inputs pass through unchanged.
    char[] chars = str.toCharArray();
    if (chars.length == 1) {
      chars[0] = ((char)(chars[0] ^ 0x1F));
    }
    return chars;
  }
  
  // decodes an obfuscated string with a repeating XOR key
  private static String decryptString(char[] chars)
  {
    // Each char j is XORed in place with key char j % 5, so the five-char key repeats; for
    // example, index 7 uses key index 2. Interning makes equal results share one String instance.
    int i = chars.length;for (int j = 0; i > j; chars[j] = ((char)(chars[j] ^ "kiX\177\037".charAt(j % 5))) , j++) { i = chars.length; }
    return new String(chars).intern();
  }
}
