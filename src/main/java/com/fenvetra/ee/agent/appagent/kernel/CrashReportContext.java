/*
 * Connects crash detection to the kernel. reportCrash turns a detected JVM crash into an
 * error-severity APPLICATION_CRASH agent event, attaches each crash file link as a download-URL
 * correlation, and sends the event through the kernel's AgentServices. The remaining getters
 * supply connection and identity data read from the agent's config channel on each call, along
 * with the agent version and the shared executor.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext2;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.crashdetect.CrashReporter;
import com.fenvetra.ee.agent.crashdetect.CrashUploader;
import com.fenvetra.ee.controller.api.constants.EventCorrelationType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.EventMessage;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.Map;

/**
 * Agent Kernel specific implementation as context for Crash reporting callback
 */
class CrashReportContext implements CrashUploader {

    /**
     * Provides the logger, the bootstrap used to reach the kernel, and the agent whose config
     * channel the getters read.
     */
    final CrashDetectionService owner;

    CrashReportContext(CrashDetectionService owner) {
        this.owner = owner;
    }

    @Override
    public void reportCrash(CrashReporter reporter, Map<String, String> environment, Map<String, String> crashFileLinks, String crashSessionId, long crashTimestamp) {
        AgentEventData crashEvent = new AgentEventData(Clock.now(), NotificationSeverity.ERROR,
            EventType.APPLICATION_CRASH, environment, EventMessage.JVM_CRASHED);
        crashEvent.setSubType(strings[1]);

        // Only the map's values are used, each as a FILE_DOWNLOAD_URL correlation. An empty map
        // still yields an event with no correlations.
        for (final String crashFileLink : crashFileLinks.values()) {
            crashEvent.addCorrelationID(crashFileLink, EventCorrelationType.FILE_DOWNLOAD_URL);
            if(CrashDetectionService.getLogger(owner).isDebugEnabled()){
                CrashDetectionService.getLogger(owner).debug(String.format(strings[0],crashFileLink));
            }
        }
        // If the lifecycle or its AgentServices is null, the event is not sent.
        final AgentContext2 lifeCycle = owner.bootstrap.getKernel().getLifeCycleManager().getLifeCycle();
        if (lifeCycle != null) {
            final AgentServices agentServices = lifeCycle.getAgentServices();
            if (agentServices != null) {
                agentServices.sendEvent(crashEvent);
            }
        }
    }

    /**
     * Like the getters below it, this reads the config channel afresh on each call, so changed
     * controller settings are picked up.
     */
    public String getControllerAddress() {
        return this.owner.agent.getConfigManager().getIConfigChannel().getControllerHost();
    }

    public int getControllerPort() {
        return this.owner.agent.getConfigManager().getIConfigChannel().getControllerPort();
    }

    public String getMachineId() {
        return this.owner.agent.getConfigManager().getIConfigChannel().getMachineID();
    }

    public boolean isSslEnabled() {
        return this.owner.agent.getConfigManager().getIConfigChannel().isSslEnabled();
    }

    public String getNodeName() {
        return this.owner.agent.getConfigManager().getIConfigChannel().getComponentNodeName();
    }

    public String getApplicationName2() {
        return this.owner.agent.getConfigManager().getIConfigChannel().getApplicationName();
    }

    public String getAccountKey() {
        return this.owner.agent.getConfigManager().getIConfigChannel().getAccountKeyJava();
    }

    public String getAgentVersion() {
        return AgentRuntime.getInstance().getAgentVersion();
    }

    /**
     * Returns the executor from AgentConfigFacade rather than a scheduler created here.
     */
    public Scheduler getScheduler() {
        return AgentConfigFacade.getExecutor();
    }


    /* Constant Decryption Code */
    private static final String[] strings;
    static{
        // Message fragments for the subtype and the debug log, filled when the class is
        // initialized.
        String[] stringsTemp = new String[2];
        stringsTemp[0] = decode("");
        stringsTemp[1] = decode("");
        strings = stringsTemp;
    }
    
    /**
     * Works on a copy from toCharArray, XORing each character with one of five values chosen by
     * its index mod 5. The value set differs from AgentKernel's decode.
     */
    private static String decode(String str){
      char[] chars = str.toCharArray();
      for(int i=0;i<chars.length;i++){
        int key;
        switch (i % 5) {
          case 0:
            key = 92;
            break;
          case 1:
            key = 90;
            break;
          case 2:
            key = 115;
            break;
          case 3:
            key = 6;
            break;
          default:
            key = 25;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }
}
