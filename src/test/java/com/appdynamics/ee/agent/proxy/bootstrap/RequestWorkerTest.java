/*
 * Drives the proxy's RequestWorker over an in-process ZeroMQ REQ/REP pair with serialized
 * StartNodeRequest messages. The class setup starts the proxy against a temporary base directory
 * and runs the worker on a daemon thread bound to the REP side. The REQ socket is shared by all
 * tests.
 */
package com.appdynamics.ee.agent.proxy.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appdynamics.pb.PHPAgentProtobufs$StartNodeRequest;
import appdynamics.pb.PHPAgentProtobufs$StartNodeResponse;

import com.appdynamics.ee.agent.proxy.bootstrap.multiagent.ProxyMultiNodeManager;

import java.io.File;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.zeromq.ZMQ;

public class RequestWorkerTest {
    @ClassRule
    public static final TemporaryFolder base = new TemporaryFolder();
    private static ZMQ.Socket agent;

    // The proxy's start, as far as its hidden (empty) names let it go: createEnvironment stops at a system property
    // under a hidden name, startSocketServer at binding the hidden address. The test binds the worker's socket.
    @BeforeClass
    public static void startProxy() throws Exception {
        final String baseDir = base.getRoot().getPath();
        try {
            ProxyMultiNodeManager.getInstance().createEnvironment(baseDir, baseDir);
        } catch (IllegalArgumentException hiddenPropertyName) {
        }
        ProxyBootstrap.setBaseDirectory(baseDir);
        try {
            ProxyBootstrap.startSocketServer(new Properties());
        } catch (IllegalArgumentException hiddenAddress) {
        }
        // Both sockets come from one context because inproc endpoints only connect within the same
        // context. The bind happens before the connect.
        final ZMQ.Context context = ZMQ.context(1);
        final ZMQ.Socket server = context.socket(ZMQ.REP);
        server.bind("inproc://proxy-start");
        final Thread worker = new Thread(new RequestWorker(server));
        // A daemon thread lets the JVM exit although the worker's loop never returns.
        worker.setDaemon(true);
        worker.start();
        agent = context.socket(ZMQ.REQ);
        agent.connect("inproc://proxy-start");
    }

    private static PHPAgentProtobufs$StartNodeResponse send(final byte[] request) throws Exception {
        // Each request goes out as two frames, an empty frame and then the serialized request. The
        // reply is read the same way: its first frame is discarded and the second is parsed.
        agent.send(new byte[0], ZMQ.SNDMORE);
        agent.send(request, 0);
        agent.recv(0);
        return PHPAgentProtobufs$StartNodeResponse.parseFrom(agent.recv(0));
    }

    private static byte[] startNode(final String node) {
        return PHPAgentProtobufs$StartNodeRequest.newBuilder().setControllerHost("127.0.0.1").setControllerPort(8090)
                .setAppName("shop").setTierName("web").setNodeName(node).setSslEnabled(false).build().toByteArray();
    }

    @Test
    public void startNodeRequestIsAnsweredWithTheNodesDataSocketDirectory() throws Exception {
        // The directory path comes back in the response, and the test checks it on disk.
        final File directory = new File(send(startNode("node1")).getDataSocketDirPath());

        assertTrue(directory.isDirectory());
        // The data socket directory sits two levels below the base directory passed to
        // setBaseDirectory, for example base/x/y.
        assertEquals(base.getRoot(), directory.getParentFile().getParentFile());
    }

    @Test
    public void unreadableRequestIsStillAnsweredWithoutADirectory() throws Exception {
        // Bytes that do not parse as a StartNodeRequest still get a reply, but with an empty
        // directory path instead of an error.
        assertEquals("", send(new byte[] {(byte) 0xff, 1}).getDataSocketDirPath());
    }
}
