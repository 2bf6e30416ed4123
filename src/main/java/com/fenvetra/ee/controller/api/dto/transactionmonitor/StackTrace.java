/*
 * Carries a diagnostic-data id, its name and an exception message; each field is marked with a
 * @FieldIndex number, and the class is tied to the named proto file. The two-argument constructor
 * sets the id and message through the setters and leaves the name null. A public delimiter
 * constant is produced at class load by running decode over a stored string.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@ConfigObjectType(protoFile = "TransactionMonitor.proto")
public class StackTrace implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private long applicationDiagnosticDataId;

    @FieldIndex(3)
    private String applicationDiagnosticDataName;

    @FieldIndex(4)
    private String exceptionMessage;

    /**
     * Set once when the class loads; because it is interned, it is the same instance as any equal
     * string literal.
     */
    @Persisted
    public final static String CAUSE_MESSAGE_DELIMITER = decode("");

    public StackTrace() {
    }

    public StackTrace(long applicationDiagnosticDataId,
                      String exceptionMessage ) {
        this.setApplicationDiagnosticDataId(applicationDiagnosticDataId);
        this.setExceptionMessage(exceptionMessage);
    }

    // The delimiter is kept XOR-encoded with a five-character repeating key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Because XOR undoes itself, running decode over its own output with the same key cycle
        // gives back the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 11;
                    break;
            }
            // Every key is below 128, so only the low seven bits of each char can change.
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning means equal results share one String instance.
        return new String(chars).intern();
    }

    public long getApplicationDiagnosticDataId() {
        return applicationDiagnosticDataId;
    }

    public void setApplicationDiagnosticDataId(long applicationDiagnosticDataId) {
        this.applicationDiagnosticDataId = applicationDiagnosticDataId;
    }

    public String getApplicationDiagnosticDataName() {
        return applicationDiagnosticDataName;
    }

    public void setApplicationDiagnosticDataName(String applicationDiagnosticDataName) {
        this.applicationDiagnosticDataName = applicationDiagnosticDataName;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

}
