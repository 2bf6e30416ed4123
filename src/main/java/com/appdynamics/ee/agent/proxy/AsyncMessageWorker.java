/*
 * Runs a worker loop that takes serialized async messages off a shared blocking queue, parses each
 * into a protobuf ASyncMessage and hands it to the matching handler on
 * ZmqProxyStarter.requestHandler. The message type's ordinal is turned into a case number through
 * AsyncMessageSwitchMap.asyncMessageOrdinals. Log text comes from a string table that the static
 * initializer fills before any instance exists. Failures while handling one message are logged and
 * the loop moves on to the next queue entry.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$ASyncMessage;

import com.google.protobuf.TextFormat;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * Supplies run() through JavaSpecificHook; the loop in run() has no exit of its own and ends only
 * through the outer catch.
 */
class AsyncMessageWorker implements JavaSpecificHook {

    /**
     * Holds seven log messages, filled once in the static block and read by index in run(); slot
     * order matters because run() uses fixed indexes 0 to 6.
     */
    private static final String[] strings;

    // decode the string table
    static {
        // Every pass XOR-decodes the current encoded text and stores it in the next slot, so all
        // seven slots are written in order 0 to 6 before the loop breaks.
        String[] all = new String[7];
        String[] target = all;
        int index = 0;
        String encoded = "";
        int state = -1;
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // Each character is XORed with one of five keys picked by its position modulo 5, so
            // position 7 takes the third key (7 % 5 = 2) and position 10 wraps back to the first.
            for (int pos = 0; length > pos; pos++) {
                char c = chars[pos];
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 27;
                        break;
                    case 1:
                        key = 110;
                        break;
                    case 2:
                        key = 36;
                        break;
                    case 3:
                        key = 24;
                        break;
                    default:
                        key = 117;
                        break;
                }
                chars[pos] = (char) (c ^ key);
            }
            // Interning the decoded text means equal messages share one pooled String instance.
            String decoded = new String(chars).intern();
            // The state starts at -1, so the first pass takes the default branch and writes slot
            // 0; states 0 through 4 then write slots 1 to 5, and state 5 writes slot 6 and leaves
            // the loop.
            switch (state) {
                case 0:
                    target[index] = decoded;
                    target = all;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target[index] = decoded;
                    target = all;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    target[index] = decoded;
                    target = all;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                case 3:
                    target[index] = decoded;
                    target = all;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                case 4:
                    target[index] = decoded;
                    target = all;
                    index = 6;
                    encoded = "";
                    state = 5;
                    continue;
                case 5:
                    target[index] = decoded;
                    break;
                default:
                    target[index] = decoded;
                    target = all;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
        strings = all;
    }

    /**
     * A private no-argument constructor, reached only through the package constructor at the
     * bottom.
     */
    private AsyncMessageWorker() {
    }

    @Override
    public void run() {
        // controlFlag is read once when run() starts, so later changes to it do not affect this
        // loop.
        int stop = ZmqProxyStarter.controlFlag;
        try {
            while (true) {
                try {
                    // take() blocks until a byte array is queued; a payload that is not a valid
                    // ASyncMessage throws here and lands in the inner catch.
                    PHPAgentProtobufs$ASyncMessage asyncMessage = PHPAgentProtobufs$ASyncMessage.parseFrom((byte[]) ZmqProxyStarter.getJdbcQueue().take());
                    if (ZmqProxyStarter.logger.isTraceEnabled()) {
                        // The full text form of the message is built only when trace logging is
                        // on, which avoids the cost of printing every message.
                        ZmqProxyStarter.logger.trace(strings[5] + TextFormat.printToString(asyncMessage) + "");
                    }
                    // The table value at the type's ordinal picks the case; any value outside 1 to
                    // 5 falls to the default branch and is logged as an error.
                    switch (AsyncMessageSwitchMap.asyncMessageOrdinals[asyncMessage.getType().ordinal()]) {
                        case 1:
                            if (ZmqProxyStarter.logger.isDebugEnabled()) {
                                ZmqProxyStarter.logger.debug(strings[0]);
                            }
                            ZmqProxyStarter.requestHandler
                                    .processBTDetails(asyncMessage.getBtDetails());
                            // With stop at zero, each case goes back to the top of the loop after
                            // its handler instead of reaching the next case.
                            if (stop == 0) {
                                continue;
                            }
                        case 2:
                            ZmqProxyStarter.requestHandler
                                    .processSelfBackendReResolution(asyncMessage.getSelfReResolution());
                            if (stop == 0) {
                                continue;
                            }
                        case 3:
                            if (ZmqProxyStarter.logger.isDebugEnabled()) {
                                ZmqProxyStarter.logger.debug(strings[3]);
                            }
                            ZmqProxyStarter.requestHandler
                                    .processProcSnapshot(asyncMessage.getProcessSnapshot());
                            if (stop == 0) {
                                continue;
                            }
                        case 4:
                            if (ZmqProxyStarter.logger.isDebugEnabled()) {
                                ZmqProxyStarter.logger.debug(strings[2]);
                            }
                            ZmqProxyStarter.requestHandler
                                    .processAppException(asyncMessage.getAppException());
                            if (stop == 0) {
                                continue;
                            }
                        case 5:
                            ZmqProxyStarter.requestHandler
                                    .processInstanceTrackingData(asyncMessage.getInstanceData());
                            if (stop == 0) {
                                continue;
                            }
                        default:
                            ZmqProxyStarter.logger.error(strings[4]);
                    }
                } catch (Exception e) {
                    // Catching here, inside the while loop, keeps one bad message or handler
                    // failure from ending the worker; the exception is logged and the next message
                    // is taken.
                    ZmqProxyStarter.logger.error(strings[1], e);
                }
            }
        } catch (Exception ex) {
            // Leaving through this catch logs a message and ends run(), so the worker stops taking
            // messages.
            ZmqProxyStarter.logger.error(strings[6]);
            return;
        }
    }

    /**
     * Takes the switch map only as a marker argument and ignores it, delegating to the private
     * constructor.
     */
    AsyncMessageWorker(AsyncMessageSwitchMap switchMap) {
        this();
    }
}
