/*
 * Moves raw frames from a ZeroMQ socket into a shared bounded queue on a thread running run(). A
 * ZMQException whose message starts with stringTable[0] closes the socket and ends the loop. Other
 * failures are logged or ignored, and receiving continues.
 */
package com.appdynamics.ee.agent.proxy;

import java.util.concurrent.ArrayBlockingQueue;

import org.zeromq.ZMQ;
import org.zeromq.ZMQException;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class ZmqReceiver implements JavaSpecificHook {

    private final ZMQ.Socket socket;
    private final ArrayBlockingQueue receivedQueue;

    ZmqReceiver(ZMQ.Socket socket, ArrayBlockingQueue receivedQueue) {
        this.socket = socket;
        this.receivedQueue = receivedQueue;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // recv(0) blocks until a frame arrives.
                byte[] rqtData = socket.recv(0);
                // add throws IllegalStateException when the queue is full; the generic catch below
                // logs it and that frame is dropped.
                receivedQueue.add(rqtData);
            } catch (ZMQException zmqException) {
                // A ZMQException with any other message, or none, is neither logged nor fatal: the
                // loop simply receives again.
                try {
                    if (zmqException.getMessage() != null && zmqException.getMessage().startsWith(stringTable[0])) {
                        ZmqProxyStarter.logger.info(stringTable[1]);
                        if (socket != null) {
                            socket.close();
                        }

                    }
                } catch (Exception e) {
                    // a failure while closing is ignored; the check below decides whether to stop
                } finally {
                    // The stop check is repeated in finally so the loop still ends if closing the
                    // socket threw.
                    if (zmqException.getMessage() != null && zmqException.getMessage().startsWith(stringTable[0])) {
                        break;
                    }
                }
            } catch (Exception e) {
                ZmqProxyStarter.logger.error(e);
            }
        }
    }

    /**
     * Texts for the prefix check and the info log above, filled by the static blocks below in the
     * same way as in ZmqPublisher.
     */
    private static final String stringTable[] = new String[2];

    private static final int[] xorKey = {(int) '\u0014', (int) '\u0018',
            (int) '*', (int) ']', (int) 'w'
    };

    static {

        String s = "";
        char c[] = s.toCharArray();
        for (int i = 0, len = c.length; i < len;) {
            c[i] = (char) (c[i] ^ xorKey[i % 5]);
            i++;
        }
        stringTable[0] = new String(c).intern();
    }

    static {

        String s2 = "";
        char c2[] = s2.toCharArray();
        for (int i = 0, len = c2.length; i < len;) {
            c2[i] = (char) (c2[i] ^ xorKey[i % 5]);
            i++;
        }
        stringTable[1] = new String(c2).intern();
    }


}
