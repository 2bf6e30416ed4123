/*
 * A POJOMatchRule subclass with no behavior of its own. Both constructors go straight to the
 * parent, and the match type, the root class-name criterion and the method criteria are passed on
 * unchanged.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

public class POCOMatchRule extends POJOMatchRule
{
  private static final long serialVersionUID = 2154805662008849759L;
  
  public POCOMatchRule(POJOMatchType inMatchType, StringMatch inRootPOJOClassNameMatchCriteria, StringMatch[] inMethodMatchCriteria)
  {
    super(inMatchType, inRootPOJOClassNameMatchCriteria, inMethodMatchCriteria);
  }
  
  /**
   * All initial state comes from POJOMatchRule's no-argument constructor.
   */
  public POCOMatchRule() {}
}
