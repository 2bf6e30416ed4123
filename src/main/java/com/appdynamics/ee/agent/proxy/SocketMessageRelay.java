/*
 * Runs an endless receive loop on one ZeroMQ socket and handles each multipart message by its
 * second frame. If that frame is non-empty, it reads two more frames and sends them back out on
 * the same socket as a three-frame message with a delimiter frame in the middle. If it is empty,
 * it reads one payload frame and queues a ProxyRequest carrying the first frame as its sender. A
 * ZMQException whose message starts with messages[2] closes the socket and ends run; other errors
 * are caught and the loop starts over.
 */
package com.appdynamics.ee.agent.proxy;

import java.util.concurrent.ArrayBlockingQueue;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

import org.zeromq.ZMQ;
import org.zeromq.ZMQException;

class SocketMessageRelay implements JavaSpecificHook
{
    private static final String[] messages;
    private final ZMQ.Socket socket;
    /**
     * add throws IllegalStateException when the queue is full; the generic catch below logs it and
     * the loop goes on, so that request is dropped.
     */
    private final ArrayBlockingQueue subscriberQueue;
    
    SocketMessageRelay(final ZMQ.Socket socket, final ArrayBlockingQueue subscriberQueue) {
        super();
        this.socket = socket;
        this.subscriberQueue = subscriberQueue;
    }
    
    @Override
    public void run() {
        // controlFlag is read once, when run starts; later changes are not seen by this loop.
        final int n = ZmqProxyStarter.controlFlag;
        while (true) {
            try {
                while (true) {
                    // recv(0) blocks until a frame arrives; this first frame becomes the sender of
                    // a queued request.
                    final byte[] recv = this.socket.recv(0);
                    byte[] recv2 = null;
                    if (ZmqProxyStarter.logger.isDebugEnabled()) {
                        ZmqProxyStarter.logger.debug(SocketMessageRelay.messages[1] + recv);
                    }
                    final byte[] recv3 = this.socket.recv(0);
                    // Forward path: frames [id, "x", dest, body] go out as dest, delimiter, body.
                    // Flag 2 (SNDMORE) on the first two keeps the three in one message, and the id
                    // frame is not forwarded.
                    if (recv3.length > 0) {
                        recv2 = this.socket.recv(0);
                        final byte[] recv4 = this.socket.recv(0);
                        this.socket.send(recv2, 2);
                        this.socket.send(ZmqProxyStarter.getDelimiter(), 2);
                        this.socket.send(recv4, 0);
                    }
                    else {
                        // Queue path: frames [id, "", payload] become a ProxyRequest with sender
                        // id and payload payload.
                        recv2 = this.socket.recv(0);
                        final ProxyRequest request = new ProxyRequest(null);
                        request.setSender(recv);
                        request.setPayload(recv2);
                        this.subscriberQueue.add(request);
                    }
                }
            }
            catch (ZMQException ex) {
                try {
                    // For the message prefixed by messages[2], logs messages[0] and closes the
                    // socket, and any exception from close is swallowed. Run then returns either
                    // in finally, when controlFlag was 0, or just below, so this case always ends
                    // the loop. Any other ZMQException continues it.
                    if (ex.getMessage() != null && ex.getMessage().startsWith(SocketMessageRelay.messages[2])) {
                        ZmqProxyStarter.logger.info(SocketMessageRelay.messages[0]);
                        if (this.socket != null) {
                            this.socket.close();
                        }
                    }
                }
                catch (Exception ex2) {}
                finally {
                    if (ex.getMessage() != null && ex.getMessage().startsWith(SocketMessageRelay.messages[2]) && n == 0) {
                        return;
                    }
                }
                if (ex.getMessage() == null || !ex.getMessage().startsWith(SocketMessageRelay.messages[2])) {
                    continue;
                }
                return;
            }
            catch (Exception ex3) {
                // Any other exception, such as a full queue, is logged and the loop resumes with
                // the next recv.
                ZmqProxyStarter.logger.error(ex3);
            }
        }
    }
    
    // Decodes the string table.
    static {
        // Fills three entries with the same state loop as the other classes, using its own
        // five-position XOR key; case 1 stores the last entry.
        final String[] array = new String[3];
        int n = 0;
        String encoded = "";
        int n2 = -1;
        while (true) {
            final char[] charArray = encoded.toCharArray();
            for (int length = charArray.length, i = 0; i < length; ++i) {
                charArray[i] ^= (char)((i % 5 != 4) ? ((i % 5 != 3) ? ((i % 5 != 2) ? ((i % 5 != 1) ? 32 : 83) : 100) : 37) : 25);
            }
            final String decoded = new String(charArray).intern();
            switch (n2) {
                default: {
                    array[n] = decoded;
                    n = 1;
                    encoded = "";
                    n2 = 0;
                    continue;
                }
                case 0: {
                    array[n] = decoded;
                    n = 2;
                    encoded = "";
                    n2 = 1;
                    continue;
                }
                case 1: {
                    array[n] = decoded;
                    break;
                }
            }
            break;
        }
        messages = array;
    }
}
