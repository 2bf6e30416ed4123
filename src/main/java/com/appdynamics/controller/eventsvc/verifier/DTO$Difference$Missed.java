package com.appdynamics.controller.eventsvc.verifier;

/**
 * The protobuf enum of the verifier's kinds of a missed entry of a difference: no file names its values, so it holds none.
 */
public enum DTO$Difference$Missed implements com.google.protobuf.Internal.EnumLite {
    /**
     * The lone semicolon ends an empty constant list, so values() is empty and valueOf always
     * returns null.
     */
    ;

    private final int value;

    private DTO$Difference$Missed(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    public static DTO$Difference$Missed valueOf(int value) {
        for (DTO$Difference$Missed type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
