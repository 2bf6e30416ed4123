/*
 * Package-private holder of one scheme's display name, with no parts field, unlike the ASP and JMS
 * holder classes.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco;

class POCONamingSchemeInfo
{
  String name;
  
  POCONamingSchemeInfo(String inName)
  {
    name = inName;
  }

}
