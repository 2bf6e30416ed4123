package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx;

import javax.management.ObjectName;

/**
 * How an MBean attribute or operation is named in the runbook's results and logs.
 */
public class MBeanDescriptions {
    public static String describeAttribute(ObjectName objectName, String attribute) {
        // For example, attribute "Count" gives "attribute Count of " followed by the object name.
        return "attribute " + attribute + " of " + objectName;
    }

    public static String describeOperation(ObjectName objectName, String operation) {
        return "operation " + operation + " of " + objectName;
    }
}
