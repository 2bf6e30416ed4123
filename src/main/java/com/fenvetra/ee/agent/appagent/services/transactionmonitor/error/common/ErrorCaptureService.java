/*
 * Turns the controller's error configuration and four runtime agent properties into the settings
 * that error capture reads. These settings are ignored exceptions and stack limits on the reporter
 * and formatter, HTTP status-code sources and their overall range, redirect-page matches, and the
 * logger interceptor switches, which ErrorLoggingConfigurator sets. The constructor wires
 * HttpRequestContext, LoggerErrorCapture and ErrorReporter together, registers the service for
 * property changes and works out whether any HTTP status capture is active. Transaction errors are
 * handed straight to ErrorReporter. Configuration results are stored in volatile fields that are
 * replaced whole, so readers on other threads see either the old value or the new one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableFormatter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpStatusError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.BaseErrorLogInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.LoggerErrorCapture;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpRequestContext;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.util.BatchCountHolder;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorRedirectPage;
import com.fenvetra.ee.controller.api.dto.HttpErrorReturnCode;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;

/**
 * Acts as the ErrorRegistrar that forwards transaction errors to the reporter, and as the listener
 * for the four properties registered in the constructor.
 */
public class ErrorCaptureService implements ErrorRegistrar, ServicePropertyListener {
    static Logger logger;
    public static final String tracePropertyKey;
    public static final String httpErrorCodePropertyKey;

    private final LoggerErrorCapture customLoggerRegistry;
    private final ErrorReporter errorHandler;
    private final HttpRequestContext httpErrorTracker;
    private final ThrowableFormatter throwableFormatter;
    /**
     * Java runs field initializers before the constructor body, so ErrorCaptureConfig receives
     * this service before the final fields below are assigned.
     */
    private final ErrorCaptureConfig config = new ErrorCaptureConfig(this);
    /**
     * This class only ever swaps in a new array and never writes into a published one; the getters
     * hand out that same array.
     */
    private volatile HttpErrorSource[] httpErrorCodes;
    private volatile HttpStatusError[] errorRedirectPages;
    /**
     * Stays true until a configuration supplies its own value.
     */
    private volatile boolean markErrorOnLog = true;
    private volatile boolean httpCapturePresent;
    /**
     * Defaults to 50 until the strings[7] property sets it; a value that does not parse keeps the
     * previous limit.
     */
    private volatile int errorLogLimit = 50;
    /**
     * Starts as null, so the first configuration never equals it and is always applied.
     */
    private volatile String lastConfigSnapshot;
    private static final String[] strings;

    static {
        // Runs once at class load and fills the two public property keys, sixteen message and key
        // strings, and the logger name that every instance shares.
        String[] values = new String[16];
        tracePropertyKey = decodeString(toXorChars(""));
        httpErrorCodePropertyKey = decodeString(toXorChars(""));
        values[0] = decodeString(toXorChars(""));
        values[1] = decodeString(toXorChars(""));
        values[2] = decodeString(toXorChars(""));
        values[3] = decodeString(toXorChars(""));
        values[4] = decodeString(toXorChars(""));
        values[5] = decodeString(toXorChars(""));
        values[6] = decodeString(toXorChars(""));
        values[7] = decodeString(toXorChars(""));
        values[8] = decodeString(toXorChars(""));
        values[9] = decodeString(toXorChars(""));
        values[10] = decodeString(toXorChars(""));
        values[11] = decodeString(toXorChars(""));
        values[12] = decodeString(toXorChars(""));
        values[13] = decodeString(toXorChars(""));
        values[14] = decodeString(toXorChars(""));
        values[15] = decodeString(toXorChars(""));
        strings = values;
        logger = Logger.getLogger(decodeString(toXorChars("")));
    }

    public ErrorCaptureService(BciEngineContext context, IConfigManager configManager, AgentServices agentServices, TransactionMonitorContext transactionMonitorService) {
        // Created first because ErrorReporter is handed this same tracker below.
        this.httpErrorTracker = new HttpRequestContext(this, transactionMonitorService);
        this.customLoggerRegistry = new LoggerErrorCapture(context);
        // Initialized right away, before any configuration can reach applyConfigurations.
        this.customLoggerRegistry.initialize();
        // Empty arrays keep the getters and recomputeHttpCapture from ever seeing null before a
        // configuration arrives.
        this.httpErrorCodes = new HttpErrorSource[0];
        this.errorRedirectPages = new HttpStatusError[0];
        this.throwableFormatter = ThrowableFormatter.getInstance();
        this.errorHandler = new ErrorReporter(configManager, agentServices, transactionMonitorService, this.httpErrorTracker);
        // These four registrations share the same first argument; servicePropertyChanged handles
        // each of the four names.
        configManager.registerConfigPropertyChangeListener(strings[15], tracePropertyKey, (ServicePropertyListener)this);
        configManager.registerConfigPropertyChangeListener(strings[15], httpErrorCodePropertyKey, (ServicePropertyListener)this);
        configManager.registerConfigPropertyChangeListener(strings[15], strings[4], (ServicePropertyListener)this);
        configManager.registerConfigPropertyChangeListener(strings[15], strings[7], (ServicePropertyListener)this);
        // No codes exist yet, so the result here depends only on
        // HttpErrorSource.isDefaultCaptureEnabled.
        this.recomputeHttpCapture();
    }

    /**
     * The names go to a static setting on BaseErrorLogInterceptor, so they apply to every
     * interceptor built on it, not just to this service.
     */
    private static void setIgnoredLoggerNames(String[] wildcards) {
        BaseErrorLogInterceptor.setIgnoredPrefixes(wildcards);
    }

    public void start() {
        // ErrorReporter is reset on each start; stop leaves all state in place.
        this.errorHandler.reset();
    }

    public void stop() {
    }

    public void addTransactionError(ErrorRecord error) {
        // A null error is dropped silently, but releaseTransactionError below passes its argument
        // through unchecked.
        if (error == null) {
            return;
        }
        this.errorHandler.report(error);
    }

    public void releaseTransactionError(ErrorRecord error) {
        this.errorHandler.release(error);
    }

    public HttpRequestContext getHttpErrorTracker() {
        return this.httpErrorTracker;
    }

    public HttpErrorSource[] getHttpErrorCodes() {
        return this.httpErrorCodes;
    }

    public HttpStatusError[] getErrorRedirectPages() {
        return this.errorRedirectPages;
    }

    /**
     * Applies the exception, HTTP-code and redirect steps in that order and records the snapshot
     * last. If a step throws, the snapshot stays unchanged, so the same configuration is tried
     * again on the next call.
     */
    public void applyConfiguration(ErrorConfiguration config) {
        if (config == null) {
            return;
        }
        // Detects changes by comparing text, so two configurations whose toString output matches
        // count as the same and the second one is skipped.
        String snapshot = config.toString();
        if (snapshot.equals(this.lastConfigSnapshot)) {
            return;
        }
        this.applyExceptionSettings(config);
        this.applyHttpErrorCodes(config);
        this.applyRedirectPages(config);
        this.lastConfigSnapshot = snapshot;
    }

    private void applyRedirectPages(ErrorConfiguration config) {
        HttpStatusError httpError;
        int flag = AbstractErrorEntry.maxDepth;
        ErrorRedirectPage[] redirectPages = config.getErrorRedirectPages();
        // A missing or empty list clears every redirect page rather than keeping the old ones.
        if (redirectPages == null || redirectPages.length == 0) {
            this.errorRedirectPages = new HttpStatusError[0];
            return;
        }
        ArrayList<HttpStatusError> errorCodes = new ArrayList<HttpStatusError>();
        ErrorRedirectPage[] errorRedirectPageArray = redirectPages;
        int n = redirectPages.length;
        int n2 = 0;
        while (n2 < n) {
            ErrorRedirectPage ep = errorRedirectPageArray[n2];
            // Disabled pages are left out entirely, whereas disabled HTTP codes are still kept
            // with their disable flag.
            if (!ep.isDisable()) {
                httpError = new HttpStatusError(ep.getName(), ep.getMatch());
                errorCodes.add(httpError);
            }
            ++n2;
            if (flag != 0) {
                break;
            }
        }
        if (errorCodes.size() > 0) {
            logger.info((Object)(strings[8] + errorCodes));
        }
        // Published with a single volatile write once the list is complete.
        this.errorRedirectPages = CollectionUtil.toArray(errorCodes, new HttpStatusError[errorCodes.size()]);
    }

    private void applyHttpErrorCodes(ErrorConfiguration config) {
        int flag = AbstractErrorEntry.maxDepth;
        HttpErrorReturnCode[] errorCodes = config.getHttpErrorReturnCodes();
        // Clearing the codes also clears the ErrorRuleRegistry HTTP error cache, just as the
        // non-empty path does.
        if (errorCodes == null || errorCodes.length == 0) {
            this.httpErrorCodes = new HttpErrorSource[0];
            ErrorRuleRegistry.clearHttpErrorCache();
            return;
        }
        BatchCountHolder minimum = null;
        BatchCountHolder maximum = null;
        // When the default HTTP error code is enabled, the range starts at the default bounds, so
        // configured codes can only widen it. For example, a default of 400 to 599 plus a code of
        // 300 to 399 gives 300 to 599.
        if (TransactionMonitorService.getInstance().isEnableDefaultHTTPErrorCode()) {
            minimum = new BatchCountHolder(HttpErrorSource.getDefault().getLowerBound());
            maximum = new BatchCountHolder(HttpErrorSource.getDefault().getUpperBound());
        }
        ArrayList<HttpErrorSource> sources = new ArrayList<HttpErrorSource>();
        HttpErrorReturnCode[] httpErrorReturnCodeArray = errorCodes;
        int n = errorCodes.length;
        int n2 = 0;
        while (n2 < n) {
            HttpErrorReturnCode returnCode = httpErrorReturnCodeArray[n2];
            if (!returnCode.isDisable()) {
                // Only enabled codes affect the range. If the default is off and every code is
                // disabled, both bounds stay null when they reach setStatusCodeRange.
                if (minimum == null || returnCode.getLowerBound() < minimum.getValue()) {
                    minimum = new BatchCountHolder(returnCode.getLowerBound());
                }
                if (maximum == null || returnCode.getUpperBound() > maximum.getValue()) {
                    maximum = new BatchCountHolder(returnCode.getUpperBound());
                }
            }
            // Each entry is kept whether enabled or not, and carries its disable flag into the
            // HttpErrorSource.
            sources.add(new HttpErrorSource(returnCode.getName(), returnCode.getLowerBound(), returnCode.getUpperBound(), returnCode.isDisable()));
            ++n2;
            if (flag != 0) {
                break;
            }
        }
        if (sources.size() > 0) {
            logger.info((Object)(strings[0] + sources));
        }
        this.httpErrorCodes = CollectionUtil.toArray(sources, new HttpErrorSource[sources.size()]);
        // The cache is cleared only after the new array is in place.
        ErrorRuleRegistry.clearHttpErrorCache();
        this.httpErrorTracker.setStatusCodeRange(minimum, maximum);
        // Must run after the array is swapped, because it reads httpErrorCodes.
        this.recomputeHttpCapture();
    }

    private void applyExceptionSettings(ErrorConfiguration config) {
        String[] ignoreExceptions = config.getIgnoreExceptions();
        logger.info((Object)(strings[12] + CollectionUtil.arrayToString(ignoreExceptions)));
        StringMatch[] ignoreExceptionMsgPatterns = config.getIgnoreExceptionMsgPatterns();
        logger.info((Object)(strings[11] + CollectionUtil.arrayToString(ignoreExceptionMsgPatterns)));
        // The exception class names and the message patterns reach the reporter in one call.
        this.errorHandler.setIgnoredExceptions(ignoreExceptions, ignoreExceptionMsgPatterns);
        int maxFramesInRootCause = config.getMaxFramesInRootCause();
        // The root-cause frame limit is a static setting on ErrorStackTraces and is shared across
        // the process.
        ErrorStackTraces.setFrameLimit(maxFramesInRootCause);
        logger.info((Object)(strings[9] + maxFramesInRootCause));
        int stackTraceLineLimit = config.getStackTraceLineLimit();
        // The formatter comes from getInstance, and tracePropertyKey also sets this depth, so
        // whichever of the two runs last decides it.
        this.throwableFormatter.setMaxDepth(stackTraceLineLimit);
        logger.info((Object)(strings[10] + stackTraceLineLimit));
        this.customLoggerRegistry.applyConfigurations(config.getCustomerLoggerDefinitions());
        String[] ignoreLoggerNames = config.getIgnoreLoggerNames();
        logger.info((Object)(strings[14] + CollectionUtil.arrayToString(ignoreLoggerNames)));
        ErrorCaptureService.setIgnoredLoggerNames(ignoreLoggerNames);
        // Switches the logging interceptors on or off from the same configuration object.
        ErrorLoggingConfigurator.applyLoggingSettings(config);
        // Logger message patterns go to the reporter only while capture of logger error and fatal
        // messages is on.
        if (config.isCaptureLoggerErrorAndFatalMessages()) {
            logger.info((Object)(strings[13] + CollectionUtil.arrayToString(config.getIgnoreLoggerMsgPatterns())));
            this.errorHandler.addStringMatches(config.getIgnoreLoggerMsgPatterns());
        }
        this.markErrorOnLog = config.isMarkTransactionAsErrorOnErrorMessageLog();
    }

    /**
     * Returns the same ErrorReporter as getRegistry.
     */
    public ErrorReporter getErrorHandler() {
        return this.errorHandler;
    }

    /**
     * @return what registers the errors with the controller and keeps their ids
     */
    public ErrorReporter getRegistry() {
        return this.errorHandler;
    }

    /**
     * Queues the stack trace for registration with the controller, unless it has its id already.
     */
    public void registerStackTrace(StackTraceError error) {
        // Takes the same path as releaseTransactionError.
        this.errorHandler.release(error);
    }

    @Override
    public void servicePropertyChanged(String constant, String name, String value) {
        int flag = AbstractErrorEntry.maxDepth;
        logger.info((Object)(strings[2] + name + strings[3] + value + ""));
        if (name.equals(tracePropertyKey)) {
            // A value that does not parse keeps the formatter's current depth.
            this.throwableFormatter.setMaxDepth(StringUtil.parseInt(value, this.throwableFormatter.getMaxDepth()));
            if (flag == 0) return;
        }
        if (name.equals(httpErrorCodePropertyKey)) {
            // A null or empty value leaves the mask untouched and ends handling at once.
            if (value == null || value.length() <= 0) return;
            int errorMask = StringUtil.parseInt(value, HttpErrorSource.getErrorMask());
            // The mask is static on HttpErrorSource, so it applies to every source.
            HttpErrorSource.setErrorMask(errorMask);
            if (flag == 0) return;
        }
        if (name.equals(strings[7])) {
            // A value that does not parse keeps the previous limit.
            this.errorLogLimit = StringUtil.parseInt(value, this.errorLogLimit);
            if (flag == 0) return;
        }
        if (name.equals(strings[4])) {
            // An empty value is ignored, and text that does not parse falls back to 500. For
            // example, "0" or "-3" only logs a warning, while "1000" calls updateLimit(1000).
            if (StringUtil.isEmpty(value)) {
                return;
            }
            int newLimit = StringUtil.parseInt(value, 500);
            if (newLimit <= 0) {
                logger.warn((Object)strings[5]);
                return;
            }
            ErrorRegistrationProcessor.updateLimit(newLimit);
            if (flag == 0) return;
        }
        logger.warn((Object)(strings[6] + name + strings[1]));
    }

    /**
     * @return the capture of the configured loggers' errors, which logged error entries come from
     */
    public LoggerErrorCapture getSource() {
        return this.customLoggerRegistry;
    }

    public ErrorCaptureConfig getConfig() {
        return this.config;
    }

    public boolean isMarkErrorOnLog() {
        return this.markErrorOnLog;
    }

    public int getErrorLogLimit() {
        return this.errorLogLimit;
    }

    public boolean isHttpCapturePresent() {
        return this.httpCapturePresent;
    }

    /**
     * Sets httpCapturePresent to true if any configured code has capture enabled; otherwise it
     * takes the default source's setting. For example, if no code captures but the default does,
     * the result is still true.
     */
    private void recomputeHttpCapture() {
        int flag = AbstractErrorEntry.maxDepth;
        boolean codeCapture = false;
        if (this.httpErrorCodes != null) {
            HttpErrorSource[] httpErrorSourceArray = this.httpErrorCodes;
            int n = httpErrorSourceArray.length;
            int n2 = 0;
            while (n2 < n) {
                HttpErrorSource code = httpErrorSourceArray[n2];
                if (code.isCaptureEnabled()) {
                    codeCapture = true;
                    if (flag == 0) break;
                }
                ++n2;
                if (flag == 0) continue;
                break;
            }
        }
        if (!codeCapture) {
            codeCapture = HttpErrorSource.isDefaultCaptureEnabled();
        }
        // Written once at the end, so readers never see a half-computed value.
        this.httpCapturePresent = codeCapture;
    }

    public long getErrorStatistic(int dimension) {
        // Delegates to ErrorReporter with the same dimension.
        return this.errorHandler.getStatistic(dimension);
    }

    public HttpErrorInfo getErrorDetail(int index) {
        return this.errorHandler.getErrorInfo(index);
    }

    // Single-character strings get an extra XOR before the rotating key is applied
    private static char[] toXorChars(String value) {
        // toCharArray returns a fresh array, so the caller's string is never changed; strings of
        // any length other than one pass through as they are.
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x46;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string with a five-value rotating key
    private static String decodeString(char[] chars) {
        // The array is rewritten in place and the result is interned, so equal strings share one
        // instance.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
