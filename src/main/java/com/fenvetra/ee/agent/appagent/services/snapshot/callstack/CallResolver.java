/*
 * Maps a script name, protocol and URL to a pooled ResolvedCall describing the called target.
 * resolve first tries a snapshot entry registered under the full name, then the ColdFusion and
 * JRuby parsers when their flags are set, then a lookup on a shorter form of the name, and finally
 * builds a POJO or POCO call depending on the runtime mode. The static block builds the decoded
 * constants that the parsers use as prefixes, separators and log text, before any call is made.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.multiagentmanager.AgentBootstrap;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotRef;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCallPool;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.string.GuidParser;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class CallResolver {
    private static final String[] encodedStrings;

    private static final String splitPattern;

    private static final Logger logger;
    private static final AgentLogger logWrapper;

    private static final String separator;

    private static final int maxDepth = 5;

    private static final String empty = "";

    private static final String stripToken;

    static {
        // Runs once at class load; every constant here is produced by decode, and the logger is
        // created from a decoded name before logWrapper wraps it.
        String[] strings = new String[11];
        splitPattern = decode(toChars(""));
        separator = decode(toChars(""));
        stripToken = decode(toChars(""));
        strings[0] = decode(toChars(""));
        strings[1] = decode(toChars(""));
        strings[2] = decode(toChars(""));
        strings[3] = decode(toChars(""));
        strings[4] = decode(toChars(""));
        strings[5] = decode(toChars(""));
        strings[6] = decode(toChars(""));
        strings[7] = decode(toChars(""));
        strings[8] = decode(toChars(""));
        strings[9] = decode(toChars(""));
        strings[10] = decode(toChars(""));
        encodedStrings = strings;
        String logggerClass = decode(toChars(""));

        logger = Logger.getLogger(logggerClass);
        logWrapper = new LoggerAdapter(logger);
    }

    public ResolvedCall resolve(String script, String protocol, String url, boolean resolveColdFusion, boolean resolveJruby) {
        boolean po =  AgentBootstrap.debugEnabled;
        // a registered snapshot entry takes precedence
        SnapshotRef snapshotRef = SnapshotService2.lookupSnapshot(script);
        // A registered entry wins only if it carries detail, which is passed where the fallback
        // passes its call type; an entry without detail does not stop the search.
        if (snapshotRef != null) {
            if (snapshotRef.getDetail() != null) {
                return ResolvedCallPool.acquireThreeArgCall(snapshotRef.getName(), empty, protocol, snapshotRef.getDetail());
            }
        }
        // The loop body runs at most once and serves only for early exits; every break jumps to
        // the checks after it.
        while (true) {
            if (resolveColdFusion) {
                ResolvedCall call = resolveColdFusion(script, protocol);
                if (call != null) {
                    return call;
                }
                if (!po) {
                    break;
                }
            }
            if (resolveJruby) {
                // resolveJRuby receives url as its second argument, so the JRuby call is built
                // around the URL rather than the protocol.
                ResolvedCall call = resolveJRuby(script, url);
                if (call != null) {
                    return call;
                }
                if (!po) {
                    break;
                }
            }

            // retry the lookup with the leading part of the name
            if (script.contains(empty)) {
                int i = script.indexOf(empty);
                // A miss on this shorter lookup leaves snapshotRef null and exits the loop, which
                // lets the protocol check below apply.
                snapshotRef = SnapshotService2.lookupSnapshot(script.substring(0, i));
                if (snapshotRef == null) break;
                if (snapshotRef.getDetail() != null) {
                    return ResolvedCallPool.acquireFourArgCall(encodedStrings[9], snapshotRef.getName(), empty, protocol, snapshotRef.getDetail());
                }
            }

            break;
        }

        // Only when no snapshot entry was found does a protocol containing encodedStrings[8] give
        // a two-argument call; an entry without detail skips this and uses the fallback.
        if (snapshotRef == null) {
            if (protocol.contains(encodedStrings[8])) {
                return ResolvedCallPool.acquireTwoArgCall(encodedStrings[10], script, resolveCallType());
            }
        }

        // falls back to a plain POJO or POCO call
        return ResolvedCallPool.acquireThreeArgCall(script, empty, protocol, resolveCallType());
    }

    /**
     * Reads the POCO mode from the current AgentRuntime instance on each call.
     */
    private CallType resolveCallType() {
        if(AgentRuntime.getInstance().isPocoMode()) {
            return CallType.POCO;
        } else {
            return CallType.POJO;
        }
    }

    // resolves a JRuby call when the script carries the JRuby prefix
    private ResolvedCall resolveJRuby(String script, String protocol) {
        // Needs both the encodedStrings[0] prefix and a non-null second argument, and returns null
        // when placeholder resolution yields null so that resolve can move on.
        if (script.startsWith(encodedStrings[0]) && protocol != null) {
            String resolvedScript = StringUtil.resolvePlaceholders(script, logWrapper);

            if (resolvedScript != null) {
                return ResolvedCallPool.acquireThreeArgCall(protocol, empty, resolvedScript, CallType.JRUBY);
            }
        }
        return null;
    }

    /**
     * A name with the encodedStrings[6] prefix becomes a script call, unless it contains separator
     * and protocol equals encodedStrings[4] or encodedStrings[3], in which case it becomes a
     * function call.
     */
    private ResolvedCall resolveColdFusion(String script, String protocol) {
        if (!script.startsWith(encodedStrings[6])) {
            return null;
        }

        // ColdFusion script
        if (!script.contains(separator) || (!protocol.equals(encodedStrings[4]) && !protocol.equals(encodedStrings[3]))) {
            // Drops the first two characters, removes every stripToken and keeps the first piece
            // split on splitPattern as the script name.
            String name = GuidParser.split(script.substring(2).replace(stripToken, empty), splitPattern)[0];
            if (logger.isTraceEnabled()) {
                logger.trace(encodedStrings[5] + script + encodedStrings[1] + protocol + encodedStrings[7] + name);
            }
            return ResolvedCallPool.acquireOneArgCall(name, CallType.COLD_FUSION_SCRIPT);
        }

        // ColdFusion function
        int result = script.indexOf(separator);
        // The class name is the text from index 2 up to the separator, cleaned the same way; the
        // method name starts five characters after the separator's start.
        String className = GuidParser.split(script.substring(2, result).replace(stripToken, empty), splitPattern)[0];
        String methodName = script.substring(result + 5);
        if (logger.isTraceEnabled()) {
            logger.trace(encodedStrings[5] + script + encodedStrings[1] + protocol + encodedStrings[7] + className + encodedStrings[2] + methodName);
        }
        return ResolvedCallPool.acquireThreeArgCall(className, empty, methodName, CallType.COLD_FUSION_FUNCTION);
    }

    /**
     * Only a one-character input gets an extra XOR with 30 before decode; longer input passes
     * through unchanged.
     */
    private static char[] toChars(String input) {
        char[] data = input.toCharArray();
        if (data.length == 1) {
            data[0] = (char) (data[0] ^ 30);
        }
        return data;
    }

    // reverses the string obfuscation
    private static String decode(char[] data) {
        // XORs each character in place with one of five keys, chosen by its position modulo 5,
        // then interns the result so that equal constants share one instance.
        for (int i = 0, limit = data.length; i < limit; i++) {
            switch (i % 5) {
                case 0: {
                    data[i] = (char)(data[i] ^ 31);
                    break;
                }
                case 1: {
                    data[i] = (char)(data[i] ^ 87);
                    break;
                }
                case 2: {
                    data[i] = (char)(data[i] ^ 30);
                    break;
                }
                case 3: {
                    data[i] = (char)(data[i] ^ 16);
                    break;
                }
                default: {
                    data[i] = (char)(data[i] ^ 30);
                }
            }
        }
        return new String(data).intern();
    }
}
