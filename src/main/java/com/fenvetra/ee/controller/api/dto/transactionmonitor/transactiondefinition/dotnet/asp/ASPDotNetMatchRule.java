/*
 * A servlet match rule subclass that changes only toString, which joins a fixed label, the
 * parent's string and a trailing constant, and can also advance the static invocation counter in
 * ASPDotNetNamingSchemes.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

public class ASPDotNetMatchRule extends ServletMatchRule
{
  @Persisted
  private static final long serialVersionUID = 5651812970540878111L;

  private static final String label = 

"".intern();
  
  @Override
  public String toString() {
      // The counter is read before the string is built and written back one higher only when
      // AFastMethodInterceptor.stateFlag is set, so 4 becomes 5.
      int count = ASPDotNetNamingSchemes.invocationCount;
      
      StringBuilder buffer = new StringBuilder();
      buffer.append(label)
            .append(super.toString())
            .append("");
      
      String returnVal = buffer.toString();
      if (AFastMethodInterceptor.stateFlag) {
          ASPDotNetNamingSchemes.invocationCount = ++count;
      }
      return returnVal;
  }
}
