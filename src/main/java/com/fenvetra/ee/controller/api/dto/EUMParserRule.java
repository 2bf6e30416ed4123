/*
 * Describes how end user monitoring invokes and writes through application code: a header prefix,
 * a class and method to invoke, a method definition, parameter indexes, and a write method with
 * its parameters. All of it is readable through getters.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

public class EUMParserRule implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String headerPrefix;
    private String invokeClassName;
    private String invokeMethodName;
    private POJOMethodDefinition methodDefinition;
    /**
     * Held as one int, which starts at 0.
     */
    private int paramIndexes;
    private String writeMethodName;
    /**
     * The write method's parameters are kept as a single string, not as an array.
     */
    private String writeMethodParams;

    public String getHeaderPrefix() {
        return headerPrefix;
    }

    public String getInvokeClassName() {
        return invokeClassName;
    }

    public String getInvokeMethodName() {
        return invokeMethodName;
    }

    public POJOMethodDefinition getMethodDefinition() {
        return methodDefinition;
    }

    public int getParamIndexes() {
        return paramIndexes;
    }

    public String getWriteMethodName() {
        return writeMethodName;
    }

    public String getWriteMethodParams() {
        return writeMethodParams;
    }
}
