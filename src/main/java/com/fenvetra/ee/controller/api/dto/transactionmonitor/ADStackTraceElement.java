/*
 * Models one stack frame as a mutable bean: class name, source file name, line number and method
 * name, each with a getter and a setter.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class ADStackTraceElement implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String className;
    private String fileName;
    /**
     * Defaults to 0 until it is set. No range is enforced, so any int the caller passes is stored,
     * including a negative one.
     */
    private int lineNumber;
    private String methodName;

    public String getClassName() {
        return className;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
}
