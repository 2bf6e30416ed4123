/*
 * Package-private holder of a scheme's display name and component names; the one-argument
 * constructor leaves parts null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp;

class ASPNamingSchemeInfo
{
  String name;
  String[] parts;
  
  ASPNamingSchemeInfo(String inName)
  {
    name = inName;
  }
  
  ASPNamingSchemeInfo(String inName, String[] inParts)
  {
    name = inName;
    parts = inParts;
  }
}
