package appdynamics.pb;

/**
 * The tag type of the package-private constructors of the PHPAgentProtobufs messages and builders: callers pass
 * null for it, which tells those constructors apart from the private ones of the same parameters.
 */
final class PHPAgentProtobufs$1 {
    /**
     * Never called, so no instance exists and callers only ever pass null.
     */
    private PHPAgentProtobufs$1() {
    }
}
