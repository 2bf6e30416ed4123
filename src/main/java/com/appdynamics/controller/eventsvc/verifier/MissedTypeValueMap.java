/*
 * Maps a wire number to its DTO$Difference$Missed constant for protobuf, delegating the lookup to
 * valueOf.
 */
package com.appdynamics.controller.eventsvc.verifier;

final class MissedTypeValueMap implements com.google.protobuf.Internal.EnumLiteMap<DTO$Difference$Missed> {
    @Override
    public DTO$Difference$Missed findValueByNumber(int number) {
        return DTO$Difference$Missed.valueOf(number);
    }
}
