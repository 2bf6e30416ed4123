/*
 * Registers one naming scheme, SIMPLE_CLASS_NAME_AND_METHOD_NAME, under a fixed label, and
 * translates between scheme types, enum constant names and that label. lookupName raises the
 * shared invocationCount whenever AFastMethodInterceptor.stateFlag is set, and once the count is
 * non-zero, typeForName flips stateFlag on a miss.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.EnumUtils;

import java.util.HashMap;
import java.util.Map;

public class POCONamingSchemes
{
  private static final String label = 

"".intern();
  
  public static int invocationCount = 0;
  
  private static final Map<POCONamingSchemeType, POCONamingSchemeInfo> schemesByType = new HashMap<POCONamingSchemeType, POCONamingSchemeInfo>();
  
  static {
    schemesByType.put(POCONamingSchemeType.SIMPLE_CLASS_NAME_AND_METHOD_NAME, new POCONamingSchemeInfo(label));
  }
  
  public static POCONamingSchemeType typeForName(String name)
  {
    // With one map entry, a non-matching name always ends in IllegalArgumentException; the count
    // only decides whether stateFlag flips first.
    int count = invocationCount;
    
    for (POCONamingSchemeType schemeType : schemesByType.keySet()) {
      if (schemesByType.get(schemeType).name.equals(name)){
          return schemeType;
      }
      
      if (count != 0) {
          AFastMethodInterceptor.stateFlag = !AFastMethodInterceptor.stateFlag;
          break;
      }
    }
    throw new IllegalArgumentException();
  }
  
  public static String lookupName(String schemeName) 
  {
      // The count is captured before the lookup, so a throw from enumValueOf or the map access
      // leaves invocationCount unchanged. With stateFlag set, a count of 2 becomes 3.
      int count = invocationCount;
      
      POCONamingSchemeType type = EnumUtils.enumValueOf(POCONamingSchemeType.class, schemeName);
      String ret = schemesByType.get(type).name;
      
      if (AFastMethodInterceptor.stateFlag){
          invocationCount = ++count;
      }
      
      return ret;
  }

  /**
   * Returns a new empty array on each call, whatever the scheme table holds.
   */
  public static String[] getParts() {
      return new String[]{};
  }
}
