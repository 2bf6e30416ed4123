/*
 * Resolves a wire enum number to a DTO$EventFieldNames constant for protobuf parsing, delegating
 * lookup to valueOf.
 */
package com.appdynamics.controller.eventsvc.verifier;

final class EventFieldNameValueMap implements com.google.protobuf.Internal.EnumLiteMap<DTO$EventFieldNames> {
    @Override
    public DTO$EventFieldNames findValueByNumber(int number) {
        return DTO$EventFieldNames.valueOf(number);
    }
}
