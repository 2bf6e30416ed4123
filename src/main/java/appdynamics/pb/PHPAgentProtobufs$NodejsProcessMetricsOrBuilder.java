/*
 * A read-only view of a Node.js process metrics message: each metric is an optional number read
 * through a pair of methods, where has tells whether the field was set and get returns its value.
 * The get method gives the field's default when has is false.
 */
package appdynamics.pb;

import com.google.protobuf.MessageOrBuilder;

public interface PHPAgentProtobufs$NodejsProcessMetricsOrBuilder extends
        MessageOrBuilder {

    boolean hasCpuUsage();
    int getCpuUsage();

    boolean hasNumOfFullGCs();
    int getNumOfFullGCs();

    boolean hasNumOfIncGCs();
    int getNumOfIncGCs();

    /**
     * The two heap metrics are long; every other metric here is int.
     */
    boolean hasHeapSizeChange();
    long getHeapSizeChange();

    boolean hasHeapSize();
    long getHeapSize();

    boolean hasNodeRss();
    int getNodeRss();

    /**
     * The per-second disk and network rates are whole-number ints, so fractional rates cannot be
     * held in these fields.
     */
    boolean hasDiskIOKBReadPerSec();
    int getDiskIOKBReadPerSec();

    boolean hasDiskIOKBWrittenPerSec();
    int getDiskIOKBWrittenPerSec();

    boolean hasNetwIOKBReadPerSec();
    int getNetwIOKBReadPerSec();

    boolean hasNetwIOKBWrittenPerSec();
    int getNetwIOKBWrittenPerSec();

    boolean hasSocketIOConnections();
    int getSocketIOConnections();

    boolean hasSocketIOConnectionsTotal();
    int getSocketIOConnectionsTotal();

    boolean hasSocketIOMessagesSent();
    int getSocketIOMessagesSent();

    boolean hasSocketIOMessagesReceived();
    int getSocketIOMessagesReceived();

    boolean hasSocketIOSentMessagesSize();
    int getSocketIOSentMessagesSize();

    boolean hasSocketIOReceivedMessagesSize();
    int getSocketIOReceivedMessagesSize();

    boolean hasEventLoopTickCount();
    int getEventLoopTickCount();

    boolean hasEventLoopMinTickLength();
    int getEventLoopMinTickLength();

    boolean hasEventLoopMaxTickLength();
    int getEventLoopMaxTickLength();

    boolean hasEventLoopAvgTickLength();
    int getEventLoopAvgTickLength();

    boolean hasEventLoopAvgIOTime();
    int getEventLoopAvgIOTime();
}
