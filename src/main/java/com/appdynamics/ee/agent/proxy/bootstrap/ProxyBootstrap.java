/*
 * Sets up the bootstrap side of a proxy agent: a per-run working directory, a ZeroMQ socket whose
 * address is built from the base directory, and worker threads that serve start-node requests on
 * that socket. setBaseDirectory must run before startSocketServer and newSubdirectory, because the
 * first reads baseDir and the second reads currentDir, both set there. shutdown closes the socket
 * and then terminates the shared context. toProperties and setSystemProperties copy the same
 * StartNodeRequest fields into a Properties object or into JVM system properties, writing optional
 * fields only when the request carries them. Keys, messages and address parts come from the table
 * filled in the static initializer, and toggleCount and AFastMethodInterceptor.switchFlag are
 * state shared by startup and request handling.
 */
package com.appdynamics.ee.agent.proxy.bootstrap;

import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$StartNodeRequest;

import com.appdynamics.ee.agent.proxy.ConfigIntReader;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceConfigurationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.util.HostNames;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.zeromq.ZMQ;

public class ProxyBootstrap
{

    /**
     * Shared with RequestWorker, which logs only through ProxyBootstrap.log; its name is produced
     * in the static initializer.
     */
    static final com.fenvetra.util.org.apache.log4j.Logger log;

    /**
     * Bytes of an empty string, sent by every worker as the empty first frame of each reply.
     */
    private static final byte[] emptyMessage;

    private static final int version = 1;

    /**
     * Created once with one I/O thread in the static initializer; after shutdown terminates it, no
     * new socket can be made from it.
     */
    private static final ZMQ.Context context;

    /**
     * Set by startSocketServer and handed to every worker thread, so all workers receive from and
     * send on this one socket; shutdown closes it only if it was created.
     */
    private static ZMQ.Socket socket;

    /**
     * Atomic so concurrent newSubdirectory calls get distinct numbers; the first value handed out
     * is 1.
     */
    private static AtomicInteger dirCounter;


    /**
     * Set by setBaseDirectory; startSocketServer uses it for host-name initialization and as part
     * of the socket address.
     */
    private static String baseDir;

    /**
     * Randomized directory under baseDir, created by setBaseDirectory; every path from
     * newSubdirectory sits directly inside it.
     */
    private static String currentDir;

    /**
     * Read as a toggle by startSocketServer and RequestWorker.run, where any nonzero value changes
     * their behaviour, and incremented by toProperties while switchFlag is set.
     */
    public static int toggleCount;

    /**
     * Filled once by the static initializer; methods pick entries by index, so the indices used
     * here must stay in step with the order in which the initializer fills the slots.
     */
    private static final String[] strings;

	/**
	 * Builds currentDir, a separator and the next counter value, so the third call yields
	 * currentDir/3; if setBaseDirectory has not run, currentDir is null and the path begins with
	 * the text null.
	 */
	public static String newSubdirectory() throws IOException {
        String newdir = currentDir +
             File.separatorChar +
            "" +  dirCounter.incrementAndGet();

        // The directory is created before the path is returned, so callers get an existing
        // directory; an IOException propagates, and the counter value already taken is not reused.
        ConfigIntReader.createDirectory(newdir);
        return newdir;
    }

    public static void setBaseDirectory(String dirPath) throws IOException {
        baseDir = dirPath;
        // A fresh random suffix per call gives each run its own directory under dirPath, making
        // reuse of an earlier run's directory unlikely.
        long randval = new Random().nextLong();
        // Math.abs keeps the suffix non-negative for every value except Long.MIN_VALUE, whose
        // absolute value stays negative, so that name would contain a minus sign.
        currentDir = dirPath +
            File.separatorChar + strings[8] +
            Math.abs(randval);

            
        // Created before the log line, so the logged path names a directory that exists; a failure
        // throws before the log.
        ConfigIntReader.createDirectory(currentDir);

        log.info(strings[7] + currentDir);

    }

    /**
     * Reads the worker count, initializes agent configuration and host names, binds the shared
     * socket, then starts the workers; baseDir must already be set because it feeds both host
     * names and the socket address.
     */
    public static void startSocketServer(Properties properties) throws ServiceConfigurationException {
        // Snapshot taken once, so an increment by toProperties during startup does not change how
        // the loop below behaves.
        int toggle = toggleCount;

        log.info(strings[6]);

        int threadCount = ConfigIntReader.getInt(properties, strings[0], 1);

        // The worker count read above is also the level passed to initWithLevel, together with
        // this class's logger.
        AgentConfigFacade.initWithLevel(threadCount, new LoggerAdapter(log));

        try
        {
            // A RuntimeException here is logged and rethrown as ServiceConfigurationException with
            // the original as cause, so startup stops before any socket is created.
            HostNames.initialize(new File(baseDir), true, true);
        }
        catch (RuntimeException ex)
        {
            String errMessage = strings[5];
            log.error(errMessage);
            throw new ServiceConfigurationException(errMessage, ex);
        }


        String transport = strings[4];
        // The endpoint is transport prefix, baseDir and a fixed suffix, so it changes whenever the
        // base directory does.
        String url = transport + baseDir + strings[2];
        log.info(strings[1] + url);
        
        // One socket for all workers; the identity is set before bind because ZeroMQ applies an
        // identity only to connections made after it is set.
        socket = context.socket(4);
        // Add identity
        socket.setIdentity(strings[3].getBytes());
        socket.bind(url);
        int i = 0;
        // Every worker gets the same socket. With toggle zero the loop starts threadCount workers,
        // and none when the count is 0 or less; with toggle nonzero it flips switchFlag and stops
        // after the first thread.
        while (i < threadCount) {
            new Thread(new RequestWorker(socket)).start();
            i++;
            if (toggle != 0) {
                AFastMethodInterceptor.switchFlag = !AFastMethodInterceptor.switchFlag;
                break;
            }
        }
    }

    public static void shutdown() {
        // The socket is closed before the context is terminated, because ZeroMQ term blocks while
        // sockets of that context remain open.
        if (socket != null) {
            socket.close();
        }
        if (context != null) {
            context.term();
        }
    }

    /**
     * Required fields are always copied; optional groups only when present, with the access key
     * written only alongside an account name, and proxy user and password file only alongside a
     * proxy host. A new Properties object is built on each call.
     */
    public static Properties toProperties(PHPAgentProtobufs$StartNodeRequest request) {
        int toggle = toggleCount;
        Properties props = new Properties();
        props.put(strings[34], request.getControllerHost());
        // The port and, below, the SSL flag are stored as strings, so every value in the returned
        // Properties is a String.
        props.put(strings[32], Integer.toString(request.getControllerPort()));
        props.put(strings[30], request.getAppName());
        props.put(strings[33], request.getTierName());
        props.put(strings[31], request.getNodeName());
        props.put(strings[27], Boolean.toString(request.getSslEnabled()));
        final boolean hasLogsDir = request.hasLogsDir();
        if (hasLogsDir) {
            props.put(strings[29], request.getLogsDir());
        }
        final boolean hasAccountName = request.hasAccountName();
        if (hasAccountName) {
            props.put(strings[28], request.getAccountName());
            if (request.hasAccountAccessKey()) {
                props.put(strings[25], request.getAccountAccessKey());
            }
        }
        final boolean hasProxyHost = request.hasHttpProxyHost();
        if (hasProxyHost) {
            props.put(strings[23], request.getHttpProxyHost());
            // The proxy port is written whenever a proxy host is present, even if the request did
            // not set a port, in which case the protobuf getter returns the field's default.
            props.put(strings[35], Integer.toString(request.getHttpProxyPort()));
            if (request.hasHttpProxyUser()) {
                props.put(strings[24], request.getHttpProxyUser());
            }
            if (request.hasHttpProxyPasswordFile()) {
                props.put(strings[26], request.getHttpProxyPasswordFile());
            }
        }
        // While switchFlag is set, each call raises toggleCount to one more than the value read at
        // entry, e.g. 0 becomes 1.
        if (AFastMethodInterceptor.switchFlag) {
            toggleCount = toggle + 1;
        }
        return props;
    }

    /**
     * Applies the same presence rules as toProperties but writes JVM-wide system properties, which
     * stay visible to all code in the process until overwritten; a debug message is logged first.
     */
    private static void setSystemProperties(PHPAgentProtobufs$StartNodeRequest request) {
        final boolean debugEnabled = ProxyBootstrap.log.isDebugEnabled();
        if (debugEnabled) {
            ProxyBootstrap.log.debug(strings[15]);
        }
        System.setProperty(strings[12], request.getControllerHost());
        System.setProperty(strings[13], Integer.toString(request.getControllerPort()));
        System.setProperty(strings[18], request.getAppName());
        System.setProperty(strings[9], request.getTierName());
        System.setProperty(strings[14], request.getNodeName());
        System.setProperty(strings[11], Boolean.toString(request.getSslEnabled()));
        final boolean hasLogsDir = request.hasLogsDir();
        if (hasLogsDir) {
            System.setProperty(strings[22], request.getLogsDir());
        }
        final boolean hasAccountName = request.hasAccountName();
        if (hasAccountName) {
            System.setProperty(strings[19], request.getAccountName());
            if (request.hasAccountAccessKey()) {
                System.setProperty(strings[10], request.getAccountAccessKey());
            }
        }
        final boolean hasProxyHost = request.hasHttpProxyHost();
        if (hasProxyHost) {
            System.setProperty(strings[21], request.getHttpProxyHost());
            System.setProperty(strings[17], Integer.toString(request.getHttpProxyPort()));
            if (request.hasHttpProxyUser()) {
                System.setProperty(strings[16], request.getHttpProxyUser());
            }
            if (request.hasHttpProxyPasswordFile()) {
                System.setProperty(strings[20], request.getHttpProxyPasswordFile());
            }
        }
    }

    /**
     * Returns the shared array itself, not a copy, so callers must not change it; every reply
     * reuses it.
     */
    static byte[] getEmptyBytes() {
        return emptyMessage;
    }

    // Prepares an encoded constant for decoding.
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        // Only single-character constants get this extra XOR with 0x27; longer ones go to decode
        // unchanged.
        if (chars.length == 1) {
            chars[0] ^= 0x27;
        }
        return chars;
    }

    // Decodes a constant with a repeating five-value XOR key.
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // The key cycles with the position: index 0 uses 114, index 1 uses 72, index 5 goes
            // back to 114, and index 7 (7 % 5 = 2) uses 55.
            switch (i % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal constants share a single String instance.
        return new String(chars).intern();
    }

    static {
        // State machine filling all 36 slots in order: n starts at -1, so the default branch
        // stores slot 0; each case k then stores slot k+1 and moves to k+1, until case 34 stores
        // slot 35 and the loop exits.
        final String[] ss = new String[36];
        String[] array = ss;
        int n2 = 0;
        String s = "";
        int n = -1;
        while (true) {
            String decoded = decode(prepare(s));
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
                    array = ss;
                    n2 = 7;
                    s = "";
                    n = 6;
                    continue;
                case 6:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 8;
                    s = "";
                    n = 7;
                    continue;
                case 7:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 9;
                    s = "";
                    n = 8;
                    continue;
                case 8:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 10;
                    s = "";
                    n = 9;
                    continue;
                case 9:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 11;
                    s = "";
                    n = 10;
                    continue;
                case 10:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 12;
                    s = "";
                    n = 11;
                    continue;
                case 11:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 13;
                    s = "";
                    n = 12;
                    continue;
                case 12:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 14;
                    s = "";
                    n = 13;
                    continue;
                case 13:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 15;
                    s = "";
                    n = 14;
                    continue;
                case 14:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 16;
                    s = "";
                    n = 15;
                    continue;
                case 15:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 17;
                    s = "";
                    n = 16;
                    continue;
                case 16:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 18;
                    s = "";
                    n = 17;
                    continue;
                case 17:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 19;
                    s = "";
                    n = 18;
                    continue;
                case 18:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 20;
                    s = "";
                    n = 19;
                    continue;
                case 19:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 21;
                    s = "";
                    n = 20;
                    continue;
                case 20:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 22;
                    s = "";
                    n = 21;
                    continue;
                case 21:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 23;
                    s = "";
                    n = 22;
                    continue;
                case 22:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 24;
                    s = "";
                    n = 23;
                    continue;
                case 23:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 25;
                    s = "";
                    n = 24;
                    continue;
                case 24:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 26;
                    s = "";
                    n = 25;
                    continue;
                case 25:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 27;
                    s = "";
                    n = 26;
                    continue;
                case 26:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 28;
                    s = "";
                    n = 27;
                    continue;
                case 27:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 29;
                    s = "";
                    n = 28;
                    continue;
                case 28:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 30;
                    s = "";
                    n = 29;
                    continue;
                case 29:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 31;
                    s = "";
                    n = 30;
                    continue;
                case 30:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 32;
                    s = "";
                    n = 31;
                    continue;
                case 31:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 33;
                    s = "";
                    n = 32;
                    continue;
                case 32:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 34;
                    s = "";
                    n = 33;
                    continue;
                case 33:
                    array[n2] = decoded;
                    array = ss;
                    n2 = 35;
                    s = "";
                    n = 34;
                    continue;
                case 34:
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
        // Runs after the table is complete; the logger name goes through the same prepare and
        // decode steps.
        log = Logger.getLogger(decode(prepare("")));
        emptyMessage = "".getBytes();
        context = ZMQ.context(1);
        // Starts at 0, so the first newSubdirectory call uses 1.
        ProxyBootstrap.dirCounter = new AtomicInteger(0);
    }
}
