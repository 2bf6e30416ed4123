/*
 * Builds agent diagnostic events and publishes them through the agent services reached from the
 * TransactionMonitorService singleton. Each event has ERROR severity, a sub-type, a three-entry
 * property map (summary, detail, mechanism) and a timestamp corrected by the controller clock
 * skew. reportError fixes the event type to AGENT_DIAGNOSTICS, while reportEvent accepts any type.
 * publish and getSkewAdjustedTime are protected, so a subclass can replace delivery or the time
 * source.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.ClockSkew;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.SafeMap;

class DiagnosticEventReporter
{

    /**
     * Sub-type given to every event this class builds.
     */
    private static final String SUB_TYPE = decodeString("".toCharArray());

    /**
     * Keys under which buildProperties stores the detail, mechanism and summary strings.
     */
    public static final String DETAIL_KEY = decodeString("".toCharArray());

    public static final String SOURCE_KEY = decodeString("".toCharArray());

    public static final String SUMMARY_KEY = decodeString("".toCharArray());

    void reportError(String summary, String detail, String mechanism)
    {
        reportEvent(summary, detail, mechanism, EventType.AGENT_DIAGNOSTICS);
    }

    void reportEvent(String summary, String detail, String mechanism, EventType eventType)
    {
        // Severity is ERROR whatever event type the caller passes.
        AgentEventData data = new AgentEventData(getSkewAdjustedTime(), NotificationSeverity.ERROR, eventType, buildProperties(summary, detail, mechanism), SUB_TYPE);
        // The sub-type is set explicitly as well as being passed to the constructor.
        data.setSubType(SUB_TYPE);
        publish(data);
    }


    protected void publish(AgentEventData data)
    {
        // Needs the TransactionMonitorService instance and its agent services to exist when an
        // event is reported.
        TransactionMonitorService.getInstance().getAgentServices().publishEvent(data);
    }

    private SafeMap<String, String> buildProperties(String summary, String detail, String mechanism)
    {
        SafeMap<String, String> properties = new SafeMap<String, String>();
        properties.put(SUMMARY_KEY, summary);
        properties.put(DETAIL_KEY, detail);
        properties.put(SOURCE_KEY, mechanism);
        return properties;
    }

    protected long getSkewAdjustedTime()
    {
        ClockSkew serverTime = TransactionMonitorService.getInstance().getAgentServices().getIConfigChannel().getSkewHandler().getClockSkew();
        long localTime = Clock.currentTime();
        // When ahead is set and ServiceFlags.guard is 0, the offset is added: local 1000, offset
        // 50 gives 1050. When ahead is false, it is subtracted, giving 950. When ahead is set and
        // guard is non-zero, both steps run and the result is 1000.
        if (serverTime.ahead)
        {
            localTime += serverTime.offset;
            if (ServiceFlags.guard == 0)
            {
                return localTime;
            }
        }
        localTime -= serverTime.offset;
        return localTime;
    }

    /**
     * XORs each char in place with a five-value key picked by index mod 5, then returns the
     * interned string.
     */
    private static String decodeString(char[] string) {
        int n = (string.length);
        for(int i=0;i<n;i++) {
            string[i] = (char) (string[i] ^ ( (char) new int[] { 0x78, 0x4a, 0x4c, 0x57, 0x2c }[i%5]));
        }
        return new String(string).intern();
    }
}
