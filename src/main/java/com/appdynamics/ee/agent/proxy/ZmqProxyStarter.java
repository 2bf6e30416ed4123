/*
 * Starts a ZeroMQ bridge. startBridge reads thread counts and queue sizes from a settings map,
 * sizes the agent pools, and checks the agent home. It then binds a SUB socket and a ROUTER socket
 * on addresses built from that home, and schedules a receiver, a relay, publishers and async
 * workers on those pools. The queues and sockets are static and shared through package accessors,
 * and all sockets come from one context created at class load. stopBridge ends that context.
 */
package com.appdynamics.ee.agent.proxy;

import com.appdynamics.ee.agent.proxy.kernel.Proxy;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceConfigurationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.util.HostNames;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import org.zeromq.ZMQ;

public class ZmqProxyStarter {
    static final Logger logger;
    private static final byte[] subscriptionFilter;
    private static final byte[] delimiter;
    private static final byte[] topicPayload = {1};
    /**
     * Filled by the ZmqReceiver from the SUB socket; it is null until startBridge runs and is
     * replaced on each call.
     */
    private static ArrayBlockingQueue<byte[]> jdbcQueue;

    /**
     * Handed to the SocketMessageRelay that owns the ROUTER socket; it is null until startBridge
     * runs.
     */
    private static ArrayBlockingQueue<ProxyRequest> routerQueue;
    static final ProxyRequestHandler requestHandler;
    private static final int ioThreads = 2;
    /**
     * Created once in the static block with ioThreads I/O threads and shared by both bound sockets
     * and every ZmqPublisher.
     */
    private static final ZMQ.Context bridgeZmqContext;
    private static ZMQ.Socket zmqRouterSocket;
    private static ZMQ.Socket zmqJdbcSocket;

    /**
     * Read once at the start of startBridge. Any nonzero value cuts both worker loops to a single
     * iteration.
     */
    public static int controlFlag;
    private static final String[] strings;

    static ArrayBlockingQueue getRouterQueue() {
        return routerQueue;
    }

    static byte[] getDelimiter() {
        return delimiter;
    }

    static ArrayBlockingQueue getJdbcQueue() {
        return jdbcQueue;
    }

    static byte[] getSubscriptionFilter() {
        return subscriptionFilter;
    }

    // The first frame of a publisher's reply: not empty, so that the relay tells it from a client's request.
    static byte[] getTopicPayload() {
        return topicPayload;
    }

    /**
     * Builds the message only when debug is on; for example, true and false log as "true false".
     */
    static void reportCaptureDecision(final boolean captured, final boolean limited) {
        if (logger.isDebugEnabled()) {
            logger.debug(captured + " " + limited);
        }
    }

    public static void startBridge(Map<String, String> connectionInfo)
            throws ServiceConfigurationException {
        // Snapshot, so a change to controlFlag during startup does not alter the loops below.
        int oldFlag = ZmqProxyStarter.controlFlag;
        System.out.println(strings[3]);
        // 3 and 5 are the fallback values passed to ConfigIntReader for the handler and supplier
        // thread counts.
        int numHandlerThreads = ConfigIntReader.readInt(connectionInfo, strings[10], 3);
        int numSupplyThreads = ConfigIntReader.readInt(connectionInfo, strings[2], 5);
        // Must run before getHandler and getSupplier are used below, since these counts bound
        // those pools.
        AgentConfigFacade.initWithBounds(numHandlerThreads, numSupplyThreads, new LoggerAdapter(logger));

        int jdbcQueueSize = ConfigIntReader.readInt(connectionInfo, strings[8], 5000);
        int zmqRouterQueueSize = ConfigIntReader.readInt(connectionInfo, strings[11], 5000);
        // ArrayBlockingQueue rejects a capacity below 1 with IllegalArgumentException, so the
        // configured sizes must be positive.
        jdbcQueue = new ArrayBlockingQueue<byte[]>(jdbcQueueSize);
        routerQueue = new ArrayBlockingQueue<ProxyRequest>(zmqRouterQueueSize);

        String base = Proxy.getAgentHome();
        // Fails before any socket is created, so a missing home leaves no bound endpoints.
        if (base == null) {
            throw new ServiceConfigurationException(strings[7]);
        }
		
		try {
			HostNames.validatePath(new File(base), true, true);
		} catch (RuntimeException e) {
			// Wraps the path check's failure with its cause, so callers see only
			// ServiceConfigurationException.
			throw new ServiceConfigurationException(strings[14], e);
		}
		

        // Both endpoints share this prefix and home and differ only by suffix.
        String base64Base = strings[9] + base;
        String zmqRouterSpec = base64Base + strings[6];
        String jdbcZmqAddr = base64Base + strings[4];

        logger.info(strings[1] + base64Base + "");
        logger.info(strings[13] + zmqRouterSpec);
        logger.info(strings[12] + jdbcZmqAddr);


        zmqJdbcSocket = bridgeZmqContext.socket(ZMQ.SUB);
        // The SUB side binds and publishers connect to it. Without the subscribe call, a SUB
        // socket drops every message.
        zmqJdbcSocket.bind(jdbcZmqAddr);
        zmqJdbcSocket.subscribe(subscriptionFilter);

        zmqRouterSocket = bridgeZmqContext.socket(ZMQ.ROUTER);
        // The identity is set before bind so that it applies to the peers that connect afterwards.
        zmqRouterSocket.setIdentity(strings[0].getBytes());
        zmqRouterSocket.bind(zmqRouterSpec);

        // A single task per socket, since each task owns its socket.
        AgentConfigFacade.getHandler().schedule(new ZmqReceiver(zmqJdbcSocket, jdbcQueue),
                0L, AgentTimeUnit.MILLISECONDS);
        AgentConfigFacade.getSupplier().schedule(new SocketMessageRelay(zmqRouterSocket, routerQueue),
                0L, AgentTimeUnit.MILLISECONDS);


        // Additional workers that read from and write to the queues.

        for (int t = 0; t < numSupplyThreads -1; t++) {
            // Runs numSupplyThreads - 1 times, because the relay already holds one supplier slot;
            // with 5, publishers get suffixes 0 to 3. A nonzero snapshot schedules one publisher,
            // flips toggleFlag once and stops.
            AgentConfigFacade.getSupplier().schedule(
                    new ZmqPublisher(bridgeZmqContext, zmqRouterSpec, strings[5] + t, base),
                    0L, AgentTimeUnit.MILLISECONDS);
            if (oldFlag != 0) {
                AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
                break;
            }
        }

        // The receiver holds one handler slot, so 3 threads give 2 workers; a count of 1 or less
        // gives none, and a nonzero snapshot gives one.
        for (int t = 0; t < numHandlerThreads -1; t++) {
            AgentConfigFacade.getHandler().schedule(
                    new AsyncMessageWorker(null),
                    0L, AgentTimeUnit.MILLISECONDS);
          if (oldFlag != 0) {
               break;
            }
        }

    }

    public static void stopBridge() {
        // Ends the shared context from which both sockets and all publishers were made.
        if (bridgeZmqContext != null) {
            bridgeZmqContext.term();
        }
    }

    /**
     * Converts the masked string to chars, flipping the first char of
     * strings shorter than two characters.
     */
    private static char[] prepare(String plain) {
        char[] chars = plain.toCharArray();

        if (chars.length == 1) {
            chars[0] ^= 0x67;
        }

        return chars;
    }

    // XORs each char with a repeating five-value key.
    private static String decode(char[] encoded) {
        // Works in place on the given array; the pad cycles every five chars, so index 7 uses 7 %
        // 5 = 2, which is 0x23.
        for (int i=0, len = encoded.length; i<len; ++i) {
            final int pad;
            switch(i%5) {
                case 0: pad = 0x6d; break;
                case 1: pad = 0x6b; break;
                case 2: pad = 0x23; break;
                case 3: pad = 0x11; break;
                default: pad = 0x67; break;
            }
            encoded[i] = (char)(encoded[i] ^ pad);
        }
		
		// Interning makes equal decoded values share one instance.
		return new String(encoded).intern();


    }
    static {

        // The strings are stored XOR-masked and decoded once here.
        strings = new String[]{
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
				decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
                decode(prepare("")),
				decode(prepare("")),
                decode(prepare("")),
				decode(prepare("")),
                decode(prepare("")),

        };


		

		// The logger is assigned here, after strings, and startBridge and reportCaptureDecision
		// need it.
		logger = Logger.getLogger(decode(prepare("")));
        subscriptionFilter = "".getBytes();
        delimiter = "".getBytes();
        // The shared AgentProxyService instance serves as the package's request handler.
        requestHandler = AgentProxyService.getInstance();
        bridgeZmqContext = ZMQ.context(ioThreads);
    }
}
