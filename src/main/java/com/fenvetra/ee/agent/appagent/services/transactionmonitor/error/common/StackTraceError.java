/*
 * Error entry that wraps an ErrorLogRecord and uses its throwable snapshot as the identity key.
 * The constructor hashes the snapshot into an int code, wraps the code as the IntErrorKey class
 * key and appends it to the record's message to form the name. toThrowables walks the snapshot's
 * cause chain into ADThrowable objects, and getStackTrace formats that array, so each call
 * rebuilds it. Summary, details and description return null, and matches returns false for every
 * input.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.ThrowableSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogRecord;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ADStackTraceElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ADThrowable;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class StackTraceError extends AbstractErrorEntry {
    private final ErrorLogRecord record;
    private final IntErrorKey intKey;
    private int code;
    private final String identifier;

    public StackTraceError(ErrorLogRecord record) {
        // The snapshot becomes the identity key, so equals and hashCode compare snapshots, not the
        // computed code.
        super(record.getThrowableSnapshot());
        this.record = record;
        code = ErrorStackTraces.computeErrorHash(record.getThrowableSnapshot());
        intKey = new IntErrorKey(this.code);
        // A message "Timeout" with code 17 gives the name "Timeout17".
        identifier = record.getErrorMessage() + String.valueOf(this.code);

    }

    
    /**
     * Produces one ADThrowable per throwable, from the outermost one through each getCause until
     * null. When maxDepth is zero, each ADThrowable gets every non-null frame.
     */
    public final ADThrowable[] toThrowables() {

        List<ADThrowable> throwables = new ArrayList<ADThrowable>();

        ThrowableSnapshot current = record.getThrowableSnapshot();
        while (current != null) {
            List<ADStackTraceElement> elements = new ArrayList<ADStackTraceElement>();
            ADThrowable adThrowable = new ADThrowable();
            final StackTraceElement[] stackTrace = current.getStackTrace();

            adThrowable.setClassName(current.getClassName());

            for (int i = 0; i < stackTrace.length; i++) {
                ADStackTraceElement ste = new ADStackTraceElement();
                StackTraceElement jste = stackTrace[i];

                // With maxDepth zero, null frames are skipped, so the element array can be shorter
                // than the original stack trace.
                if (jste == null && AbstractErrorEntry.maxDepth == 0) {
                    continue;
                }

                ste.setClassName(jste.getClassName());
                ste.setMethodName(jste.getMethodName());
                ste.setFileName(jste.getFileName());
                ste.setLineNumber(jste.getLineNumber());
                elements.add(ste);

                // Stops the frame loop after the first frame has been added.
                if (AbstractErrorEntry.maxDepth != 0) {
                    break;
                }
            }
            // Sized to the list, so copyToArray fills the array exactly.
            ADStackTraceElement[] steArray = new ADStackTraceElement[elements.size()];
            CollectionUtil.copyToArray(elements, steArray);
            adThrowable.setAdStackTraceElements(steArray);
            throwables.add(adThrowable);
            current = current.getCause();

            // Stops the cause walk after the outermost throwable.
            if (AbstractErrorEntry.maxDepth != 0) {
                break;
            }
        }
        ADThrowable[] result = new ADThrowable[throwables.size()];
        CollectionUtil.copyToArray(throwables, result);
        return result;
    }

    
    public ErrorLogRecord getSourceRecord() {
        return record;
    }

    @Override
    public String getStackTrace() {
        return ErrorStackTraces.formatThrowables(toThrowables());
    }

    @Override
    public ErrorType getErrorType() {
        return ErrorType.STACK_TRACE;
    }

    @Override
    public boolean matches(String s) {
        return false;
    }

    @Override
    public String getMessage() {
        return record.getErrorMessage();
    }

    @Override
    public String getClassName() {
        // The message also serves as the class name, so the inherited getLabel shows the message.
        return getMessage();
    }

    @Override
    public ErrorClassKey getErrorClassKey() {
        return intKey;
    }

    @Override
    public String getName() {
        return identifier;
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public String getDetails() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }
}
