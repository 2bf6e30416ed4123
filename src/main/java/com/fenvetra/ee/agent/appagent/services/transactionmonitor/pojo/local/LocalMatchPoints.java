/*
 * Keeps a named, ordered list of custom match point definitions, limited to app-agent POJO
 * entries. addMatchPoint, which only code in the same package can call, checks both types and
 * throws IllegalArgumentException naming the rejected value. It then marks the definition local to
 * the agent and appends it. getMatchPoints hands out the same list the class appends to.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

import java.util.ArrayList;
import java.util.List;

public final class LocalMatchPoints
{
  private final List<CustomMatchPointDefinition> matchPoints;
  private final String name;
  private static final String[] strings = { decode(""), decode("") };

  public LocalMatchPoints(String name) {
    this.name = name;
    // Duplicates are kept, in the order they were added.
    this.matchPoints = new ArrayList();
  }

  void addMatchPoint(CustomMatchPointDefinition matchPoint) {
    boolean flag = POJOFramework.controlFlag;
    // Both checks run before any change, so a rejected definition is neither marked local nor
    // added.
    if (matchPoint.getAgentType() != AgentType.APP_AGENT) {
      throw new IllegalArgumentException(strings[0] + matchPoint.getAgentType());
    }
    if (matchPoint.getEntryPointType() != TransactionEntryPointType.POJO) {
      throw new IllegalArgumentException(strings[1] + matchPoint.getEntryPointType());
    }
    matchPoint.setLocalToAgent();
    this.matchPoints.add(matchPoint);
    // When AFastMethodInterceptor.controlToggle is set, the shared static
    // POJOFramework.controlFlag is set to the negation of the value read on entry.
    if (AFastMethodInterceptor.controlToggle) {
      POJOFramework.controlFlag = !flag;
    }
  }

  public List<CustomMatchPointDefinition> getMatchPoints()
  {
    // Changes made through this list also change the stored match points.
    return this.matchPoints;
  }

  public String getName() {
    return this.name;
  }

    // Decodes an obfuscated string constant with a repeating XOR key.
    private static String decode(String string) {
        char[] cArray = string.toCharArray();
        int length = cArray.length;
        int pos = 0;

        // Each character is combined with one of five key values chosen by pos % 5, working on the
        // copy made by toCharArray.
        while (length > pos) {
            switch (pos % 5) {
            case 0:
                cArray[pos] ^= 31;
                break;
            case 1:
                cArray[pos] ^= 124;
                break;
            case 2:
                cArray[pos] ^= 89;
                break;
            case 3:
                cArray[pos] ^= 90;
                break;
            default:
                cArray[pos] ^= 108;
            }

            ++pos;
        }

        return (new String(cArray)).intern();
    }
}
