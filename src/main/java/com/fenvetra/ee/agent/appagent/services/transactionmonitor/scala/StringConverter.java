/*
 * Converts with toString(), passing a null element through as null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

final class StringConverter implements Converter<Object, String> {
    public String convert(Object from) {
        return from != null ? from.toString() : null;
    }
}
