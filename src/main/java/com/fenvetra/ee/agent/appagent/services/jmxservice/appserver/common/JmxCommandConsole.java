/*
 * An interactive console that reads lines from standard input and passes each one as a command to
 * JmxBeanInvoker against one or more MBean servers. run loops through prompt, readLine, handleLine
 * and dispatchCommand until input ends, a line equals encodedStrings[0], or JmxAttribute.guard is
 * non-zero. The reader, output stream and logger are static, so every instance shares the same
 * standard input and output. Subclasses can hook in through prepare, handleLine and prompt.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Collections;
import java.util.Set;
import java.util.StringTokenizer;

import javax.management.MBeanServer;

/**
 * Reads commands from standard input and invokes them on the MBean servers.
 */
@Deprecated
public class JmxCommandConsole {

    /**
     * Set once in the static block to System.out and shared by every console.
     */
    private static PrintStream out;
    private static BufferedReader reader;
    private StringBuffer buffer = new StringBuffer();
    private static Logger logger;

    /**
     * Assigned only by the single-server constructor; dispatchCommand uses servers instead, so the
     * Set constructor leaves this null.
     */
    private MBeanServer server;
    private Set<MBeanServer> servers;

    private static final String[] encodedStrings = new String[]{
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars(""))
    };

    static {
        out = System.out;
        reader = new BufferedReader(new InputStreamReader(System.in));
        logger = Logger.getLogger(decodeString(encodeChars("")));
    }

    public JmxCommandConsole(MBeanServer server) {
        this.server = server;
        // Collections.singleton gives an immutable one-element set, so dispatch iterates the same
        // way whichever constructor was used.
        this.servers = Collections.singleton(server);
    }

    public JmxCommandConsole(Set<MBeanServer> servers) {
        // The caller's set is kept by reference, so later changes to it are seen by
        // dispatchCommand.
        this.servers = servers;
    }

    /**
     * Runs the command loop until end of input or the exit command.
     *
     * @throws IOException
     */
    public void run() throws IOException {
        // Copied into a local once, so changes to JmxAttribute.guard while the loop runs have no
        // effect on it.
        int guard = JmxAttribute.guard;

        prepare();

        prompt();
        String line = reader.readLine();

        while (line != null) {
            // The exit check ignores case and surrounding whitespace, and it applies only while
            // guard is zero.
            if (line.trim().equalsIgnoreCase(encodedStrings[0]) && guard == 0) {
                break;
            }

            // Blank lines are skipped. Any Throwable from a command is printed, so one bad command
            // does not end the loop.
            try {
                if (!line.trim().equals(""))
                    handleLine(line);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            prompt();
            line = reader.readLine();
            // With a non-zero guard, only the first line is handled; the next line is read and the
            // loop stops.
            if (guard != 0) {
                break;
            }
        }
    }

    /**
     * Prepare for run.
     */
    protected void prepare() {
    }

    /**
     * Handle the command line.
     *
     * @param line
     * @throws Exception
     */
    protected void handleLine(String line) throws Exception {
        dispatchCommand(line.trim());
    }

    /**
     * Dispatch the command and invoke the method.
     *
     * @param command
     * @throws Exception
     */
    private void dispatchCommand(String command) throws Exception {
        int guard = JmxAttribute.guard;
        // Splits on spaces, with a run of spaces counted as a single break.
        StringTokenizer tokenizer = new StringTokenizer(command, " ");
        String beanName = "";
        String methodName = "";
        // One token names a bean with an empty method, and two give the bean and then the method.
        // Three tokens skip the first and read the method, then the bean, so "x getCount myBean"
        // invokes getCount on myBean. Four or more tokens leave both names empty and still fall
        // through to the per-server loop.
        if (tokenizer.countTokens() == 1) {
            beanName = tokenizer.nextToken();
        } else if (tokenizer.countTokens() == 2) {
            beanName = tokenizer.nextToken();
            methodName = tokenizer.nextToken();
        } else if (tokenizer.countTokens() == 3) {
            System.out.println(encodedStrings[1]);
            tokenizer.nextToken();
            methodName = tokenizer.nextToken();
            beanName = tokenizer.nextToken();
            // The three-token form passes the whole set in one call and prints its errors.
            // Exceptions from the loop below instead propagate up to run.
            try {
                JmxBeanInvoker.invoke(servers, beanName, methodName);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return;
        }

        // With a non-zero guard, only the first server in iteration order is invoked.
        for (MBeanServer server : servers) {
            JmxBeanInvoker.invoke(server, beanName, methodName);
            if (guard != 0) {
                break;
            }
        }
    }

    public void printLine(String str) {
        out.println(str);
    }

    protected void prompt() {
        out.print(encodedStrings[2]);
    }

    private static char[] encodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= '?';
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= switch (i % 5) {
                case 0 -> '\030';
                case 1 -> 'u';
                case 2 -> 'Q';
                case 3 -> '\023';
                default -> '?';
            };
        }
        return new String(chars).intern();
    }

}
