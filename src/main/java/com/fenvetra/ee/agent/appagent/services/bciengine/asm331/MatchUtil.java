package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Matches a class by the names of its type and super types, and by its annotations.
 */
final class MatchUtil {
    private MatchUtil() {
    }

    /**
     * @return whether the match accepts the class's name or the name of one of its super types
     */
    static boolean matchesType(TypeInfo type, StringMatch match) {
        // The type's own name comes first, then its super types; null names are skipped and the
        // first match wins.
        for (String name : type.getNames()) {
            if (name != null && match.matchString(name)) {
                return true;
            }
        }
        return false;
    }

    static boolean hasAnnotation(TypeInfo type, StringMatch match) {
        String[] annotations = type.getAnnotationNames();
        // A type with no annotation names matches nothing.
        if (annotations != null) {
            for (String annotation : annotations) {
                if (match.matchString(annotation)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean hasAnnotation(TypeInfo type, String name) {
        String[] annotations = type.getAnnotationNames();
        if (annotations != null) {
            for (String annotation : annotations) {
                // Exact comparison: name must be in the form getAnnotationNames returns.
                if (annotation.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
