/*
 * Keeps the error filtering rules in static fields shared by every caller and builds error records
 * for throwables and HTTP status errors. setIgnoredExceptions splits the configured exceptions
 * into class-only rules and class-plus-message rules, and isIgnored checks a throwable's record
 * against both. The source of an HTTP status code is searched once per code, and the answer is
 * cached until clearHttpErrorCache is called.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpStatusError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpStatusReport;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogRecord;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the error records of throwables and error pages, and holds the rules that leave errors out: the ignored
 * exceptions and exception messages, the ignored logged messages, and which HTTP error code range a status
 * falls in.
 */
public final class ErrorRuleRegistry {
    private static final ExceptionFilter exceptionFilter = new ExceptionFilter();
    /**
     * Parallel to ignoredExceptionMessages: the filter at index i ignores a throwable only
     * together with the pattern at index i.
     */
    private static volatile ExceptionFilter[] messageRuleFilters = new ExceptionFilter[0];
    private static volatile StringMatch[] ignoredExceptionMessages = new StringMatch[0];
    private static volatile StringMatch[] ignoredLogMessages = new StringMatch[0];
    /**
     * Maps a status code to the answer of findHttpErrorSource, including 0, so each code is
     * searched only once.
     */
    private static final SafeMap<Integer, Integer> httpSourceByStatus = new SafeMap<Integer, Integer>();

    private ErrorRuleRegistry() {
    }

    public static ExceptionFilter getExceptionFilter() {
        return exceptionFilter;
    }

    public static ErrorRecord getErrorReport(Object throwable, String name) {
        // throwable must be a Throwable; anything else fails the cast with ClassCastException.
        return new ErrorReportWrapper(new ErrorLogRecord((Throwable) throwable, name));
    }

    public static ErrorRecord createErrorRecord(HttpStatusError error, String uri) {
        return new HttpStatusReport(error, uri);
    }

    public static boolean matchesStringMatch(String message) {
        return matchesAny(ignoredLogMessages, message);
    }

    public static void clearHttpErrorCache() {
        httpSourceByStatus.clear();
    }

    /**
     * @return 1 + the index of the first range of the sources that takes the status, 0 when none does
     */
    public static int findHttpErrorSource(int statusCode, HttpErrorSource[] sources) {
        // The cache is keyed by the status alone, not by the sources, so after the sources change
        // it must be cleared or the earlier answer comes back.
        Integer index = httpSourceByStatus.get(statusCode);
        if (index == null) {
            index = 0;
            for (int i = 0; i < sources.length; i++) {
                if (sources[i].matches(statusCode)) {
                    // The index is stored one-based so that 0 can mean no match: if sources[0]
                    // does not take 503 and sources[1] does, the result is 2.
                    index = i + 1;
                    break;
                }
            }
            httpSourceByStatus.put(statusCode, index);
        }
        return index;
    }

    /**
     * The message patterns pair with the exceptions by index: an exception with a pattern is ignored only when its
     * message matches that pattern too.
     */
    static synchronized void setIgnoredExceptions(String[] exceptions, StringMatch[] messagePatterns) {
        // A null list clears every exception rule. With exceptions A and B and patterns [null, p],
        // A becomes a class-only rule and B a rule that also needs p; patterns past the last
        // exception are not read.
        final String[] classes = exceptions == null ? new String[0] : exceptions;
        final List<String> classOnly = new ArrayList<String>();
        final List<ExceptionFilter> filters = new ArrayList<ExceptionFilter>();
        final List<StringMatch> messages = new ArrayList<StringMatch>();
        for (int i = 0; i < classes.length; i++) {
            if (messagePatterns != null && i < messagePatterns.length && messagePatterns[i] != null) {
                final ExceptionFilter filter = new ExceptionFilter();
                filter.loadRules(new String[]{classes[i]});
                filters.add(filter);
                messages.add(messagePatterns[i]);
            } else {
                classOnly.add(classes[i]);
            }
        }
        // This method and isIgnored share one lock, so a check never mixes the class-only filter,
        // message filters and patterns from different calls.
        exceptionFilter.loadRules(classOnly.toArray(new String[classOnly.size()]));
        messageRuleFilters = filters.toArray(new ExceptionFilter[filters.size()]);
        ignoredExceptionMessages = messages.toArray(new StringMatch[messages.size()]);
    }

    static void addStringMatches(StringMatch[] messagePatterns) {
        if (messagePatterns != null) {
            // Replaces the earlier patterns rather than adding to them; null leaves them as they
            // are.
            ignoredLogMessages = messagePatterns;
        }
    }

    static synchronized boolean isIgnored(ErrorLogRecord record) {
        if (exceptionFilter.isIgnored(record.getThrowable())) {
            return true;
        }
        // The message is read once for all message rules; a null message matches no pattern, so
        // only class-only rules can ignore such an error.
        final String message = record.getThrowableSnapshot().getMessage();
        for (int i = 0; i < messageRuleFilters.length; i++) {
            if (messageRuleFilters[i].isIgnored(record.getThrowable())
                    && matchesAny(new StringMatch[]{ignoredExceptionMessages[i]}, message)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesAny(StringMatch[] matches, String value) {
        if (value == null) {
            return false;
        }
        // Null entries are skipped, so a missing pattern never matches.
        for (StringMatch match : matches) {
            if (match != null && match.matchString(value)) {
                return true;
            }
        }
        return false;
    }
}
