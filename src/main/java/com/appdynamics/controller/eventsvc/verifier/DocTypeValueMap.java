/*
 * Lets protobuf turn a wire number into its DTO$DocType constant by delegating to valueOf.
 */
package com.appdynamics.controller.eventsvc.verifier;

final class DocTypeValueMap implements com.google.protobuf.Internal.EnumLiteMap<DTO$DocType> {
    @Override
    public DTO$DocType findValueByNumber(int number) {
        return DTO$DocType.valueOf(number);
    }
}
