/*
 * Serves queued PHP agent requests. A thread running run() takes each ProxyRequest from
 * ZmqProxyStarter's router queue, parses it as an ASyncRequest, asks
 * ZmqProxyStarter.requestHandler for a BT info or config answer, and sends the reply on a DEALER
 * socket connected to the backend. Each reply is three frames: the topic payload, the requesting
 * agent's identity and the reply bytes. The socket is created once in the constructor and used by
 * run(); log texts come from stringTable, filled by the static blocks.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$ASyncRequest;
import appdynamics.pb.PHPAgentProtobufs$BTInfoRequest;
import appdynamics.pb.PHPAgentProtobufs$BTInfoResponse;
import appdynamics.pb.PHPAgentProtobufs$ConfigRequest;

import com.google.protobuf.TextFormat;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

import org.zeromq.ZMQ;

class ZmqPublisher implements JavaSpecificHook {

    private ZMQ.Socket socket;
    private ZMQ.Context zmqContext;
    private String proxyId;

    /**
     * Connects a DEALER socket whose identity is backendName encoded with the platform default
     * charset. A failure while creating or connecting is logged, and the constructor still
     * returns.
     */
    ZmqPublisher(ZMQ.Context zmqContext, String backendUrl, String backendName, String proxyId) {
        this.zmqContext = zmqContext;
        this.proxyId = proxyId;
        try {
            socket = zmqContext.socket(ZMQ.DEALER);
            socket.setIdentity(backendName.getBytes());
            socket.connect(backendUrl);
        } catch (Exception e) {
            ZmqProxyStarter.logger.error(stringTable[0] + backendUrl, e);
        }
        // Increments the shared ZmqProxyStarter.controlFlag counter only while
        // AFastMethodInterceptor.toggleFlag is set.
        if (AFastMethodInterceptor.toggleFlag) {
            ZmqProxyStarter.controlFlag++;
        }
    }

    @Override
    public void run() {

        // Loops for the life of the thread; an exception for one request is logged and the loop
        // moves on to the next.
        while (true) {
            try {
                // take() blocks until a request is queued.
                ProxyRequest proxyRequest =
                        (ProxyRequest) ZmqProxyStarter.getRouterQueue().take();

                byte[] replyData = null;
                byte[] rqtData = proxyRequest.getData();
                PHPAgentProtobufs$ASyncRequest request = PHPAgentProtobufs$ASyncRequest.parseFrom(rqtData);
                if (ZmqProxyStarter.logger.isTraceEnabled()) {
                    ZmqProxyStarter.logger.trace(stringTable[2] + TextFormat.printToString(request) + "");
                }

                switch (request.getType()) {
                    case BTINFO: {
                        PHPAgentProtobufs$BTInfoRequest btInfoRequest = request.getBtInfoReq();
                        PHPAgentProtobufs$BTInfoResponse btInfoResponse =
                                ZmqProxyStarter.requestHandler.processBTInfoRequest(btInfoRequest);

                        // With no response nothing is sent, so the requester gets no reply.
                        if (btInfoResponse != null) {
                            rqtData = btInfoResponse.toByteArray();
                            replyData = rqtData;
                        }
                        break;
                    }
                    case CONFIG: {
                        // get Config
                        PHPAgentProtobufs$ConfigRequest configRequest = request.getConfigReq();
                        replyData = ZmqProxyStarter.requestHandler.getConfig(configRequest);
                        break;

                    }
                    // Unsupported request types are logged, and the same log text is sent back as
                    // the reply so the requester still receives an answer.
                    default:
                        ZmqProxyStarter.logger.error(stringTable[4]);
                        replyData = stringTable[4].getBytes();
                        break;


                }

                // SNDMORE on the first two frames makes the three sends one multipart message; the
                // final send with flag 0 ends it.
                if (replyData != null) {
                    socket.send(ZmqProxyStarter.getTopicPayload(), ZMQ.SNDMORE);
                    socket.send(proxyRequest.getIdentity(), ZMQ.SNDMORE);
                    socket.send(replyData, 0);
                    if (ZmqProxyStarter.logger.isDebugEnabled()) {
                        ZmqProxyStarter.logger.debug(stringTable[3]);
                    }
                }

            } catch (Exception e) {
                ZmqProxyStarter.logger.error(stringTable[1], e);
            }
        }

    }

    /**
     * Message texts used by the logging calls above; each of slots 0 to 4 is written by one static
     * block.
     */
    private static final String stringTable[] = new String[5];

    /**
     * Five key values cycled by character index (i % 5) in the static blocks below.
     */
    private static final int[] xorKey = {(int) '\n', (int) '0',
            (int) '(', (int) '\r', (int) 'n'
    };

    static {

        // Each static block XORs every character of its string with xorKey[i % 5] and interns the
        // result. The blocks rely on stringTable and xorKey being assigned first, which textual
        // order guarantees; each writes a different slot, so their order among themselves does not
        // matter.
        String s8 = "";
        char c8[] = s8.toCharArray();
        for (int i = 0, len = c8.length; i < len;) {
            c8[i] = (char) (c8[i] ^ xorKey[i % 5]);
            i++;
        }
        stringTable[2] = new String(c8).intern();
    }

    static {

        String s3 = "";
        char c3[] = s3.toCharArray();
        for (int i = 0, len = c3.length; i < len;) {
            c3[i] = (char) (c3[i] ^ xorKey[i % 5]);
            i++;
        }
        stringTable[4] = new String(c3).intern();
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

        String s7 = "";
        char c7[] = s7.toCharArray();
        for (int i = 0, len = c7.length; i < len;) {
            c7[i] = (char) (c7[i] ^ xorKey[i % 5]);
            i++;
        }
        stringTable[3] = new String(c7).intern();
    }

}
