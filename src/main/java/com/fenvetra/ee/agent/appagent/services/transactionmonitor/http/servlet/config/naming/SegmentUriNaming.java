/*
 * Turns a request URI into a transaction name, or decides that it gets none. resolveName hands the
 * URI to resolveUriName, which returns null for empty URIs, for URIs caught by the static ignore
 * lists and for URIs that match a configured error redirect page; a matching error page also
 * records an error. Without a usable scheme or count parameter, the whole URI goes to
 * ServletUriNamer.rewrite. Otherwise a first-N or last-N slice of the URI is rewritten, with the
 * slice itself as the fallback. The ignore lists, the parameter keys and the messages are built
 * once in the static block, while each instance holds the error service, the rewriter and the
 * runtime config.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.util.MatchPointTarget;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SegmentUriNaming extends NamingStrategy {

    /**
     * These are the keys into strategyParams for the segment count and the segmentation scheme;
     * both are decoded once in the static block.
     */
    public static final String countKey;
    public static final String schemeKey;

    private static String[] emptyNames;
    private static String[] prefixes;
    private static String[] suffixes;

    /**
     * A rule ignores a URI that is at least minLength long and contains the rule's substring
     * anywhere, case-sensitively.
     */
    private static IgnoredSubstringRule[] ignoredSubstrings;
    private static final Logger log;

    /**
     * This is null when the constructor gets a null TransactionMonitor, and reportErrorMatch then
     * returns false.
     */
    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorCaptureService errorReporter;
    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.ServletUriNamer uriResolver;
    /**
     * Supplies isCaseInsensitiveMatching for the prefix and suffix tests, so it must not be null
     * while those lists have entries.
     */
    private final AgentRuntime config;

    /**
     * Uses the shared TransactionMonitorService instance and, through the next constructor, the
     * shared AgentRuntime.
     */
    public SegmentUriNaming() {
        this(TransactionMonitorService.getInstance());
    }

    public SegmentUriNaming(TransactionMonitor monitorContract) {

        this(monitorContract, AgentRuntime.getInstance());
    }

    public SegmentUriNaming(TransactionMonitor monitorContract, AgentRuntime config) {

        this.errorReporter = monitorContract == null ? null : monitorContract.getErrorCaptureService();
        this.config = config;
        this.uriResolver = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.ServletUriNamer(monitorContract);
    }

    @Override
    public String resolveName(InterceptorState state, Map<String, String> strategyParams) {

        final HttpRequest request = (HttpRequest) state;
        String origUri = request.getUri();
        return resolveUriName(request, origUri, strategyParams);
    }

    /**
     * Returns null for a URI that gets no name, and the URI unchanged when count is 0 or when
     * parsing or rewriting throws. Otherwise it returns a rewritten name or a segment slice.
     */
    private String resolveUriName(com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest request, String origUri, Map<String, String> strategyParams) {

        if (com.fenvetra.ee.util.string.StringUtil.isEmpty(origUri)) {
            return null;
        }
        if (isIgnoredUri(origUri)) {
            return null;
        }
        // The error check runs only after the ignore test, so an ignored URI never records an
        // error; a match adds an error record as a side effect.
        if (reportErrorMatch(origUri)) {
            return null;
        }

        // A missing params map, scheme or count each falls back to rewriting the full URI with the
        // flag true and no match point.
        if (strategyParams == null || strategyParams.isEmpty()) {
            return uriResolver.rewrite(request, origUri, true, strategyParams, null);
        }

        final String scheme = strategyParams.get(schemeKey);
        if (com.fenvetra.ee.util.string.StringUtil.isEmpty(scheme)) {
            return uriResolver.rewrite(request, origUri, true, strategyParams, null);
        }

        final String countStr = strategyParams.get(countKey);
        if (com.fenvetra.ee.util.string.StringUtil.isEmpty(countStr)) {
            return uriResolver.rewrite(request, origUri, true, strategyParams, null);
        }

        try {
            // A non-numeric count such as "two" throws NumberFormatException here; the catch below
            // returns the original URI with a warning.
            final int count = Integer.parseInt(countStr);
            // Zero keeps the whole URI and skips the rewriter, while a negative count is passed to
            // StringUtil unchanged.
            if (count == 0) {
                return origUri;
            }
            // Passed to rewrite so the code can tell whether a rule matched even when rewrite
            // returns null.
            final MatchPointTarget mp = new MatchPointTarget(false);
            String segmentStr = null;

            if (scheme.equals(com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.UriSchemeRegistry.getSchemeValue(URISegmentScheme.FIRST_N_SEGMENTS))) {
                segmentStr = com.fenvetra.ee.util.string.StringUtil.firstSegments(origUri, count);

            } else if (scheme.equals(com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.UriSchemeRegistry.getSchemeValue(URISegmentScheme.LAST_N_SEGMENTS))) {
                segmentStr = com.fenvetra.ee.util.string.StringUtil.lastSegments(origUri, count);
            }
            String bt = uriResolver.rewrite(request, segmentStr, false, strategyParams, mp);
            if (bt != null) {
                return bt;
            }
            // A rule that matched but produced null gives null rather than the slice; with no
            // match the slice itself is returned.
            if (mp.isMatched()) {
                return null;
            } else {
                return segmentStr;
            }

        } catch (Exception e) {
            log.warn(messages[1] + origUri + messages[0] + strategyParams, e);
            return origUri;
        }
    }

    /**
     * Records an error and returns true for a non-null error page that matches the URI and gets a
     * non-null record from ErrorRuleRegistry; a page whose record is null does not count as a
     * match.
     */
    public boolean reportErrorMatch(String uri) {
        int guard = NamingStrategy.flowGuard;
        if (errorReporter != null) {
            com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpStatusError[] errors = errorReporter.getErrorRedirectPages();
            if (errors != null && errors.length > 0) {

                for (com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpStatusError error : errors) {
                    if (error != null) {

                        if (error.matchesUri(uri)) {

                            ErrorRecord record = com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry.createErrorRecord(error, uri);

                            if (record != null) {
                                errorReporter.addTransactionError(record);
                                return true;
                            }
                        }
                    }
                    if (guard != 0) {
                        break;
                    }
                }

            }
        }
        return false;
    }

    /**
     * Tests the prefixes, then the suffixes, then the substring rules, returning true at the first
     * hit. The prefix and suffix tests follow the runtime case setting, but the substring rules do
     * not.
     */
    public boolean isIgnoredUri(String origUri) {
        int guard = NamingStrategy.flowGuard;

        for (String s : prefixes) {

            if (com.fenvetra.ee.util.string.StringMatchUtil.startsWith(origUri, s, config.isCaseInsensitiveMatching())) {
                return true;
            }
            if (guard != 0) {
                break;
            }
        }

        for (String s : suffixes) {

            if (com.fenvetra.ee.util.string.StringMatchUtil.endsWith(origUri, s, config.isCaseInsensitiveMatching())) {
                return true;
            }
            if (guard != 0) {
                break;
            }
        }

        for (IgnoredSubstringRule r : ignoredSubstrings) {
            if (origUri.length() >= r.minLength && origUri.indexOf(r.substring) >= 0) {
                return true;
            }
            if (guard != 0) {
                break;
            }
        }

        if (AFastMethodInterceptor.flowToggle) {
            guard++;
            NamingStrategy.flowGuard = guard;
        }
        return false;
    }

    private static final String[] messages;

    static {
        String[] decoded = new String[3];
        countKey = decode(toChars(""));
        schemeKey = decode(toChars(""));
        decoded[0] = decode(toChars(""));
        decoded[1] = decode(toChars(""));
        decoded[2] = decode(toChars(""));
        messages = decoded;
        log = Logger.getLogger(decode(toChars("")));
        emptyNames = new String[0];
        prefixes = emptyNames;
        suffixes = emptyNames;
        ignoredSubstrings = new IgnoredSubstringRule[0];

        // The sets drop duplicate decoded values before they become arrays, and a HashSet gives no
        // order, so the test order within each list is not fixed.
        Set<String> prefixSet = new HashSet<String>();

        prefixSet.add(decode(toChars("")));

        prefixSet.add(decode(toChars("")));

        prefixSet.add(decode(toChars("")));

        prefixSet.add(decode(toChars("")));

        prefixSet.add(decode(toChars("")));

        prefixSet.add(decode(toChars("")));

        prefixSet.add(decode(toChars("")));

        prefixes = CollectionUtil.toArray(prefixSet, new String[prefixSet.size()]);

        Set<String> suffixSet = new HashSet<String>();

        suffixSet.add(decode(toChars("")));

        suffixSet.add(decode(toChars("")));

        suffixes = CollectionUtil.toArray(suffixSet, new String[suffixSet.size()]);

        Set<IgnoredSubstringRule> ignoredSubstringSet = new HashSet<IgnoredSubstringRule>();
        ignoredSubstringSet.add(new IgnoredSubstringRule('+', messages[2]));

        ignoredSubstrings = CollectionUtil.toArray(ignoredSubstringSet, new IgnoredSubstringRule[ignoredSubstringSet.size()]);
    }

    /**
     * A one-char string has its char XORed with 0x38 before decode; other lengths are returned
     * unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x38;
        }
        return chars;
    }

    // Decodes a string constant that is stored in obfuscated form.
    private static String decode(char[] chars) {
        // Index 3 takes key 53 since 3 % 5 = 3; intern returns the pooled instance, so equal
        // constants share one object.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 53;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
