/*
 * Package-private holder of a scheme's name and optional parts; with the one-argument constructor
 * parts stays null, and DotNetJMSNamingSchemes.getParts then returns that null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.jms;

class DotNetJMSNamingSchemeInfo
{
  String name;
  String[] parts;
  
  DotNetJMSNamingSchemeInfo(String inName)
  {
    name = inName;
  }
  
  DotNetJMSNamingSchemeInfo(String inName, String[] inParts)
  {
    name = inName;
    parts = inParts;
  }
}
