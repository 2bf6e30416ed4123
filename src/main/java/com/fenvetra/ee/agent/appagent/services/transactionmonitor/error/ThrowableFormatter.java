/*
 * Writes throwables as text into a StringBuilder, either as a one-line chain of toString values or
 * as full traces with stack frames. Instance tracing prints a ThrowableSnapshot's class name,
 * message and frames up to maxDepth, then walks the cause chain, printing for each cause only the
 * frames it does not share with the stack it caused and a count of the shared ones. The static
 * formatThrowable does the same trimming for ADThrowable objects after turning their frames into
 * StackTraceElements. A single shared instance holds maxDepth, which ThrowableSnapshot also reads
 * when capturing stacks.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.ADStackTraceElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ADThrowable;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ThrowableFormatter {
	private static final Logger LOGGER = Logger.getLogger(decode(""));

    public static final char NEWLINE = '\n';

    // minimum allowed depth, also used as the default
    private static final int DEFAULT_DEPTH = 200;

    /**
     * Volatile so a depth set on one thread is seen by threads that are formatting or capturing
     * snapshots.
     */
    private volatile int maxDepth = DEFAULT_DEPTH;
    /**
     * The static path borrows this instance's appendFrame.
     */
    private static final ThrowableFormatter INSTANCE = new ThrowableFormatter();

    private static final String[] MESSAGES = {decode(""),
            decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""),
            decode(""),
            decode(""),
            decode(""), decode(""),
            decode(""),
            decode(""),
            decode(""), decode(""),
            decode(""), decode("")};

    protected ThrowableFormatter() {
    }

    public static ThrowableFormatter getInstance() {
        return INSTANCE;
    }

    public void setMaxDepth(int maxDepth) {
    	// Clamped to at least 200: setMaxDepth(50) stores 200, setMaxDepth(500) stores 500.
    	this.maxDepth = maxDepth >= DEFAULT_DEPTH ? maxDepth : DEFAULT_DEPTH;
    	final StringBuilder sb = new StringBuilder();
    	sb.append(MESSAGES[15]).append(this.maxDepth);
    	// Tests the argument, not the field, so the extra text is logged only when the request was
    	// raised to the floor.
    	if(maxDepth < DEFAULT_DEPTH) {
        	sb.append(MESSAGES[16]).append(MESSAGES[13]).append(MESSAGES[12]).append(maxDepth).append(MESSAGES[11]).append(DEFAULT_DEPTH).append(MESSAGES[14]);
    	}
    	LOGGER.info(sb.toString());

    }

    public int getMaxDepth() {
        return maxDepth;
    }

    /**
     * cause must not be null, since its getCause is called directly; each further cause is added
     * after the MESSAGES[2] separator, one recursion level per cause.
     */
    public StringBuilder format(Throwable cause) {
        StringBuilder sb = new StringBuilder();
        sb.append(cause);
        appendCauses(cause.getCause(), sb);
        return sb;
    }

    private void appendCauses(Throwable cause, StringBuilder sb) {
        if (cause != null) {
            sb.append(MESSAGES[2]);
            sb.append(cause);
            appendCauses(cause.getCause(), sb);
        }
    }

    public void appendThrowable(StringBuilder target, ThrowableSnapshot throwable,
                                StackTraceElement[] stack, boolean isCauseOfPreviousException) {

        // A trace that is itself the cause of an earlier one shows at most 2 frames.
        int stackLen = isCauseOfPreviousException ? 2 : stack.length;
        target.append(throwable.getClassName()).append(NEWLINE);
        // Any Throwable raised while appending the message is replaced by MESSAGES[7], so the
        // frames are still written.
        try {
            target.append(throwable.getMessage()).append(NEWLINE);
        } catch (Throwable t) {
            target.append(MESSAGES[7]);
        }

        int printStackLen = stackLen < stack.length ? stackLen : stack.length;

        for (int i = 0, frameCount = 0; i < printStackLen; i++) {
            target.append('\t').append(MESSAGES[3]);
            appendFrame(stack[i], target);
            // Post-increment means the check follows the frame, so with maxDepth 200 and 300
            // frames, 201 frames print before the notice and the loop stops.
            if (frameCount++ >= maxDepth) {
                appendOmittedCount(target, printStackLen - 1);
                break;
            }
        }

        ThrowableSnapshot cause = throwable.getCause();

        if (cause != null) {
            appendCause(target, stack, cause, printStackLen, isCauseOfPreviousException);
        }
    }

    private void appendCause(StringBuilder target, final StackTraceElement[] causedStack,
                             ThrowableSnapshot exception, int causedStackLen, boolean isCauseOfPreviousException) {

        StackTraceElement[] stack = exception.getStackTrace();

        int m = stack.length - 1;
        int n = causedStack.length - 1;
        // Walks both stacks from their ends while frames match. Example: 10 cause frames, 8 caused
        // frames, last 6 equal, so m goes 9 to 3 and framesInCommon is 6.
        while (m >= 0 && n >= 0 && stack[m].equals(causedStack[n])) {
            m--;
            n--;
        }

        int framesInCommon = (stack.length - 1) - m;

        target.append(MESSAGES[6]).append(exception).append(NEWLINE);


        // m is the index of the last frame not shared with the caused stack
        int printStackLen = isCauseOfPreviousException && m > causedStackLen
                ? causedStackLen - 1
                : m;

        for (int i = 0, frameCount = 0; i <= printStackLen; i++) {
            target.append('\t').append(MESSAGES[3]);
            appendFrame(stack[i], target);
            if (frameCount++ >= maxDepth) {
                appendOmittedCount(target, printStackLen - 1);
                break;
            }
        }

        if (framesInCommon != 0) {
            target.append(MESSAGES[4]).append(framesInCommon).append(MESSAGES[5]).append(NEWLINE);
        }

        ThrowableSnapshot cause = exception.getCause();
        if (cause != null) {
            // The next cause is compared against this cause's full stack, while causedStackLen
            // passes down unchanged.
            appendCause(target, stack, cause, causedStackLen, isCauseOfPreviousException);
        }
    }

    /**
     * Appends the throwable and then each of the causes from firstCause on, the frames that a cause shares with
     * the one it caused counted, not repeated.
     */
    public static void formatThrowable(StringBuilder target, String label, ADThrowable throwable, ADStackTraceElement[] stack,
                                       int framesToAppend, boolean includeHeader, ADThrowable[] causes, int firstCause, char newline) {
        if (label != null) {
            target.append(label);
        }
        // A null frame array becomes an empty one, so comparisons and loops simply skip it.
        StackTraceElement[] enclosing = toElements(stack);
        appendThrowable(target, throwable, enclosing, framesToAppend, includeHeader, newline);
        // causes must not be null; entries before firstCause are not printed.
        for (int i = firstCause; i < causes.length; i++) {
            StackTraceElement[] causeStack = toElements(causes[i].getAdStackTraceElements());
            int m = causeStack.length - 1;
            for (int n = enclosing.length - 1; m >= 0 && n >= 0 && causeStack[m].equals(enclosing[n]); n--) {
                m--;
            }
            target.append(MESSAGES[6]);
            // m + 1 is the number of leading frames not shared with the enclosing stack, and the
            // header is always written for causes.
            appendThrowable(target, causes[i], causeStack, m + 1, true, newline);
            if (m < causeStack.length - 1) {
                target.append(MESSAGES[4]).append(causeStack.length - 1 - m).append(MESSAGES[5]).append(newline);
            }
            // Each cause is trimmed against the one before it, not against the first throwable.
            enclosing = causeStack;
        }
    }

    private static void appendThrowable(StringBuilder target, ADThrowable throwable, StackTraceElement[] stack,
                                        int framesToAppend, boolean includeHeader, char newline) {
        if (includeHeader) {
            target.append(throwable.getClassName()).append(newline);
        }
        // Limited only by framesToAppend and the stack length; maxDepth is not applied on this
        // path.
        for (int i = 0; i < framesToAppend && i < stack.length; i++) {
            INSTANCE.appendFrame(stack[i], target.append('\t').append(MESSAGES[3]));
        }
    }

    private static StackTraceElement[] toElements(ADStackTraceElement[] elements) {
        StackTraceElement[] result = new StackTraceElement[elements == null ? 0 : elements.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new StackTraceElement(elements[i].getClassName(), elements[i].getMethodName(),
                    elements[i].getFileName(), elements[i].getLineNumber());
        }
        return result;
    }

    public static class StackTraceHelper {
        public enum Mode {
            OPTIMIZED_FRAMES_MODE
        }
    }

    private void appendOmittedCount(StringBuilder target, int i) {
        target.append(i).append(MESSAGES[8])
                .append(MESSAGES[9]).append(maxDepth).append(MESSAGES[10])
                .append(NEWLINE);
    }

    private StringBuilder appendFrame(StackTraceElement element, StringBuilder target) {
        String fileName = element.getFileName();
        int lineNumber = element.getLineNumber();

        // Native frames get MESSAGES[0]; with no file name the frame gets MESSAGES[1]; a file name
        // with a negative line shows the name alone; otherwise name and line number.
        String fileDescription = element.isNativeMethod() ? MESSAGES[0]
                : fileName == null || lineNumber< 0 ? fileName == null ? MESSAGES[1] : ""+fileName+""
                : ""+fileName+""+lineNumber+"";

        target.append(element.getClassName()).append('.')
                .append(element.getMethodName())
                .append(fileDescription)
                .append(NEWLINE);
        return target;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // A one-char string gets an extra XOR with 0x69 before the five-key cycle is applied.
        if (chars.length == 1) {
            chars[0] ^= 0x69;
        }
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
