/*
 * Serves start-node requests on the shared bootstrap socket in an endless loop: each pass skips a
 * first frame, parses the second as a StartNodeRequest, converts it with
 * ProxyBootstrap.toProperties and asks the ProxyMultiNodeManager singleton to start a proxy. Every
 * pass then sends a two-frame reply, an empty frame and then the serialized response, even when
 * parsing or startup failed. On failure, a fallback response carrying only a fixed data-socket
 * path is sent. Messages come from this class's constant table and go through ProxyBootstrap.log.
 */
package com.appdynamics.ee.agent.proxy.bootstrap;

import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$StartNodeRequest;
import appdynamics.pb.PHPAgentProtobufs$StartNodeResponse;
import appdynamics.pb.PHPAgentProtobufs$StartNodeResponse$Builder;

import com.appdynamics.ee.agent.proxy.bootstrap.multiagent.ProxyMultiNodeManager;
import com.appdynamics.ee.agent.proxy.ProxyMessages;
import com.google.protobuf.TextFormat;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

import java.util.Properties;

import org.zeromq.ZMQ;

/**
 * Worker that answers start-node requests received on the bootstrap socket.
 */
class RequestWorker implements JavaSpecificHook {


    private final ZMQ.Socket socket;

    /**
     * Seven constants filled by the static initializer and used by run for log messages and the
     * fallback data-socket path.
     */
    private static final String[] strings;

    static {
        String[] ss = new String[7];
        String[] array = ss;
        int n2 = 0;
        String s = "";
        int n = -1;
        // Same slot order as ProxyBootstrap: n starts at -1, so the default branch stores slot 0,
        // each case k stores slot k+1, and case 5 stores slot 6 and exits.
        while (true) {
            // decode the constant with a repeating five-value XOR key
            char[] chars = s.toCharArray();
            int length = chars.length;
            for (int i = 0; i < length; i++) {
                int key;
                // The key cycles 95, 18, 113, 1, 125 by position, so index 6 (6 % 5 = 1) uses 18.
                switch (i % 5) {
                    case 0:
                        key = 95;
                        break;
                    case 1:
                        key = 18;
                        break;
                    case 2:
                        key = 113;
                        break;
                    case 3:
                        key = 1;
                        break;
                    default:
                        key = 125;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            String decoded = new String(chars).intern();
            switch (n) {
                case 0:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 2;
                    s = "";
                    n = 1;
                    continue;
                case 1:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 3;
                    s = "";
                    n = 2;
                    continue;
                case 2:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 4;
                    s = "";
                    n = 3;
                    continue;
                case 3:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 5;
                    s = "";
                    n = 4;
                    continue;
                case 4:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 6;
                    s = "";
                    n = 5;
                    continue;
                case 5:
                    array[n2] = decoded;
                    break;
                default:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 1;
                    s = "";
                    n = 0;
                    continue;
            }
            break;
        }
        strings = ss;
    }

	/**
	 * The socket is owned by ProxyBootstrap, which passes the same instance to every worker and
	 * closes it in shutdown.
	 */
	RequestWorker(ZMQ.Socket socket) {
		this.socket = socket;
	}

	@Override
	public void run() {
        // Read once per worker. When it is nonzero, the debug lines below are logged even when
        // trace is on; when it is zero, trace and debug output exclude each other.
        int toggle = ProxyBootstrap.toggleCount;
		while (true) {
			PHPAgentProtobufs$StartNodeResponse$Builder builder = null;
            try {

                // 1st frame is skipped
                socket.recv(0);

                // 2nd frame is the message payload
                byte[] raw_request = socket.recv(0);

                // A malformed payload throws here; the catch logs it and the finally block still
                // sends a reply, so each received request is answered.
                PHPAgentProtobufs$StartNodeRequest request = PHPAgentProtobufs$StartNodeRequest.parseFrom(raw_request);

                final boolean traceEnabled = ProxyBootstrap.log.isTraceEnabled();
                if (traceEnabled) {
                    ProxyBootstrap.log.trace(RequestWorker.strings[5] + TextFormat.printToString(request) + "");
                }
                if (!traceEnabled || toggle != 0) {
                    final boolean debugEnabled = ProxyBootstrap.log.isDebugEnabled();
                    if (debugEnabled) {
                        ProxyBootstrap.log.debug(ProxyMessages.format(RequestWorker.strings[3], request.getAppName(), request.getTierName(), request.getNodeName()));
                    }
                }

                // The Properties built here are the only input startProxy gets from the request.
                Properties props = ProxyBootstrap.toProperties(request);

                //get the singleton instance
                ProxyMultiNodeManager manager = ProxyMultiNodeManager.getInstance();

                //Start the proxy agent.
                builder = manager.startProxy(props);

            } catch (Exception e) {
                ProxyBootstrap.log.error(RequestWorker.strings[2], e);
            } finally {
                // builder is still null if any earlier step threw or if startProxy returned null;
                // the fallback then sets only the data-socket path.
                if (builder == null) {
                    ProxyBootstrap.log.warn(RequestWorker.strings[6]);
                    builder = PHPAgentProtobufs$StartNodeResponse.newBuilder();
                    builder.setDataSocketDirPath(RequestWorker.strings[4]);
                }
                final boolean traceEnabled = ProxyBootstrap.log.isTraceEnabled();
                if (traceEnabled) {
                    ProxyBootstrap.log.trace(RequestWorker.strings[1] + TextFormat.printToString(builder) + "");
                }
                if (!traceEnabled || toggle != 0) {
                    final boolean debugEnabled = ProxyBootstrap.log.isDebugEnabled();
                    if (debugEnabled) {
                        ProxyBootstrap.log.debug(RequestWorker.strings[0] + builder.getDataSocketDirPath());
                    }
                }
                //The empty data frame
                socket.send(ProxyBootstrap.getEmptyBytes(), ZMQ.SNDMORE);
                //The message content
                socket.send(builder.build().toByteArray(), 0);
			}
		}
	}


}
