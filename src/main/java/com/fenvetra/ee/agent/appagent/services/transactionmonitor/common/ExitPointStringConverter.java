/*
 * Maps the conversion type to one TransactionInfo attribute; the numeric id and entry point type
 * go through String.valueOf, and the others are returned as stored.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Writes an attribute of a business transaction as the text a correlation header carries.
 */
public final class ExitPointStringConverter {
    private ExitPointStringConverter() {
    }

    public static String convert(TransactionInfo transaction, BTStringConverter$ConversionType type) {
        switch (type) {
            case ID:
                return String.valueOf(transaction.getId());
            case NAME:
                return transaction.getName();
            case COMPONENT:
                return transaction.getSource();
            case TYPE:
                return String.valueOf(transaction.getEntryPointType());
            case MATCH_CRITERIA_TYPE:
                return transaction.getMethod();
            // Any other type falls back to the path; a null type throws NullPointerException at
            // the switch.
            default:
                return transaction.getPath();
        }
    }
}
