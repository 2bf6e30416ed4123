/*
 * Copies the logger-capture switches from an ErrorConfiguration into public static flags and into
 * the interceptor classes for java.util.logging, SLF4J, Log4j2 and Log4j, logging each resulting
 * state. For SLF4J, Log4j2 and Log4j, one interceptor follows the library's disable flag alone,
 * and the other is also turned off when capture of logger error and fatal messages is skipped.
 * java.util.logging has one interceptor, which follows only its own flag. ErrorCaptureService
 * calls this while applying exception settings.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Log4j2LoggerExceptionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Log4j2LoggerMessageInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Log4jLoggerExceptionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Log4jLoggerMessageInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.JavaUtilLoggingInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Slf4jLoggerExceptionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.Slf4jLoggerInterceptor;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;

public class ErrorLoggingConfigurator {
    /**
     * These flags are static and shared across the process; each call overwrites all four. Until
     * the first call they are false, and skipLoggerErrorCapture is false by the Java default.
     */
    public static boolean disableJavaLogging = false;
    public static boolean disableLog4jLogging = false;
    public static boolean skipLoggerErrorCapture;
    public static boolean disableSlf4jLogging = false;
    private static final String[] strings = new String[]{decodeString("".toCharArray()), decodeString("".toCharArray()), decodeString("".toCharArray()), decodeString("".toCharArray()), decodeString("".toCharArray()), decodeString("".toCharArray()), decodeString("".toCharArray())};

    /**
     * All four settings are read into the flags first, and only then pushed to the interceptors.
     */
    static void applyLoggingSettings(ErrorConfiguration config) {
        int flag = AbstractErrorEntry.maxDepth;
        disableJavaLogging = config.isDisableJavaLogging();
        disableLog4jLogging = config.isDisableLog4JLogging();
        disableSlf4jLogging = config.isDisableSLF4JLogging();
        // Skipping is the inverse of the capture setting. For example, with capture false and
        // SLF4J not disabled, Slf4jLoggerInterceptor stays enabled while
        // Slf4jLoggerExceptionInterceptor is disabled.
        skipLoggerErrorCapture = !config.isCaptureLoggerErrorAndFatalMessages();
        JavaUtilLoggingInterceptor.setDisabled(disableJavaLogging);
        ErrorCaptureService.logger.info((Object)(strings[6] + disableJavaLogging));
        // The logged value combines both flags, while JavaUtilLoggingInterceptor above received
        // only disableJavaLogging.
        ErrorCaptureService.logger.info((Object)(strings[1] + (disableJavaLogging || skipLoggerErrorCapture)));
        Slf4jLoggerInterceptor.setDisabled(disableSlf4jLogging);
        Slf4jLoggerExceptionInterceptor.setDisabled(disableSlf4jLogging || skipLoggerErrorCapture);
        ErrorCaptureService.logger.info((Object)(strings[5] + disableSlf4jLogging));
        ErrorCaptureService.logger.info((Object)(strings[4] + (disableSlf4jLogging || skipLoggerErrorCapture)));
        Log4j2LoggerExceptionInterceptor.setDisabled(disableLog4jLogging);
        // The Log4j2 and Log4j message interceptors take the combined flag, while their exception
        // interceptors take the library flag alone.
        Log4j2LoggerMessageInterceptor.setDisabled(disableLog4jLogging || skipLoggerErrorCapture);
        Log4jLoggerExceptionInterceptor.setDisabled(disableLog4jLogging);
        Log4jLoggerMessageInterceptor.setDisabled(disableLog4jLogging || skipLoggerErrorCapture);
        ErrorCaptureService.logger.info((Object)(strings[3] + disableLog4jLogging));
        ErrorCaptureService.logger.info((Object)(strings[0] + (disableLog4jLogging || skipLoggerErrorCapture)));
        ErrorCaptureService.logger.info((Object)(strings[2] + skipLoggerErrorCapture));
        if (flag == 0) return;
        AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
    }

    // XOR-decodes an obfuscated string with a five-value rotating key
    private static String decodeString(char[] chars) {
        // Uses its own key values; it rewrites the array in place and interns the result.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
