/*
 * One named business transaction with its type and its own counter. parse and serialize convert it
 * to and from text of the form type;count, and the index records a position assigned by the
 * caller.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.string.GuidParser;

public class BusinessTransactionEntry {
    public BusinessTransactionEntry() {
    }

    public BusinessTransactionEntry(String name, BusinessTransactionType businessTransactionType) {
        this.name = name;
        this.businessTransactionType = businessTransactionType;
    }

    private String name;
    private BusinessTransactionType businessTransactionType;

    private transient CounterValue counter = new FailureCounter(1);
    private int index;

    public void reset() {
        this.counter.reset();
    }

    public CounterValue getCounter() {
        return counter;
    }

    /**
     * Copies only the value from an earlier counter, so a rebuilt entry continues from the old
     * count. oldValue must not be null.
     */
    public void mergeCounter(CounterValue oldValue) {
        this.counter.setValue(oldValue.getValue());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BusinessTransactionType getBusinessTransactionType() {
        return businessTransactionType;
    }

    public void setBusinessTransactionType(BusinessTransactionType businessTransactionType) {
        this.businessTransactionType = businessTransactionType;
    }

    public static BusinessTransactionEntry parse(String key, String value) {
        String[] split = GuidParser.split(value, ";");
        // Any field count other than two returns null, for example a value with no separator. With
        // two fields, the second must be an integer or Integer.parseInt throws
        // NumberFormatException.
        if (split.length == 2) {
            BusinessTransactionEntry entry = new BusinessTransactionEntry(key, EnumUtils.enumValueOf(BusinessTransactionType.class, split[0]));
            entry.counter.setValue(Integer.parseInt(split[1]));
            return entry;
        } else {
            return null;
        }
    }

    public String serialize() {
        // Inverse of parse: a count of 7 gives the type's text, a semicolon, then 7. A null type
        // throws NullPointerException here.
        return businessTransactionType.toString() + ";" + this.counter.getValue();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
