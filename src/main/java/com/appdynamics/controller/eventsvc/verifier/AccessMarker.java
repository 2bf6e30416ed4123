package com.appdynamics.controller.eventsvc.verifier;

/**
 * Tag type of the package-private constructors that the builder and parser call with null.
 */
final class AccessMarker {
    /**
     * Private and never called, so null is the only value ever passed for this type.
     */
    private AccessMarker() {
    }
}
