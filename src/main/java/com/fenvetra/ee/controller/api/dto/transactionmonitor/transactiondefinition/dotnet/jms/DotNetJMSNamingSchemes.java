/*
 * Registers one naming scheme, DESTINATION_NAME, with a fixed label and no parts, and translates
 * between scheme types, enum constant names and that label. typeForName and lookupName share
 * static state. lookupName toggles invocationFlag when AFastMethodInterceptor.stateFlag is set,
 * and while invocationFlag is true, a miss in typeForName flips stateFlag before throwing.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.jms;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.EnumUtils;

import java.util.HashMap;
import java.util.Map;

public class DotNetJMSNamingSchemes
{
  
  public static boolean invocationFlag = false;
  
  private static final String label = 

"".intern();
  
  private static final Map<DotNetJMSNamingSchemeType, DotNetJMSNamingSchemeInfo> schemesByType = new HashMap<DotNetJMSNamingSchemeType, DotNetJMSNamingSchemeInfo>();
  
  static {
    // The one-argument constructor is used here, so getParts(DESTINATION_NAME) returns null.
    schemesByType.put(DotNetJMSNamingSchemeType.DESTINATION_NAME, new DotNetJMSNamingSchemeInfo(label));
  }
  
  public static DotNetJMSNamingSchemeType typeForName(String name)
  {
    // With a single map entry, a non-matching name throws either way; the flag only decides
    // whether stateFlag is flipped first.
    boolean flag = invocationFlag;
    
    for (DotNetJMSNamingSchemeType schemeType : schemesByType.keySet()) {
      if (schemesByType.get(schemeType).name.equals(name)){
          return schemeType;
      }
      
      if (flag) {
          AFastMethodInterceptor.stateFlag = !AFastMethodInterceptor.stateFlag;
          break;
      }
    }
    throw new IllegalArgumentException();
  }
  
  public static String[] getParts(DotNetJMSNamingSchemeType schemeType)
  {
    // Gives null for the registered type and throws NullPointerException for a type not in the
    // map.
    return schemesByType.get(schemeType).parts;
  }
  
  public static String lookupName(String schemeName) 
  {

      // The flag is read before the lookup. If the lookup throws, invocationFlag is unchanged.
      // Otherwise, with stateFlag set, false becomes true and a second call turns it back to
      // false.
      boolean flag = invocationFlag;
      
      DotNetJMSNamingSchemeType type = EnumUtils.enumValueOf(DotNetJMSNamingSchemeType.class, schemeName);
      String ret = schemesByType.get(type).name;
      
      if (AFastMethodInterceptor.stateFlag){
          invocationFlag = !flag;
      }
      
      return ret;
  }
}
