package com.appdynamics.controller.eventsvc.verifier;

/**
 * The protobuf enum of the verifier's document types: no file names its values, so it holds none.
 */
public enum DTO$DocType implements com.google.protobuf.Internal.EnumLite {
    /**
     * The lone semicolon ends an empty constant list, so values() is empty and valueOf always
     * returns null.
     */
    ;

    private final int value;

    private DTO$DocType(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    public static DTO$DocType valueOf(int value) {
        for (DTO$DocType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
