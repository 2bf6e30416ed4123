package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import java.util.Map;

/**
 * Writes EUM metadata as the page and its cookies carry it: each key, its mark, its value; entries parted by the
 * second mark.
 */
final class EUMMetadataFormatter {
    private EUMMetadataFormatter() {
    }

    static String format(EUMMetadataKey key, Object value, String[] marks) {
        // A null value writes the key and the first mark with nothing after them. For GUID with
        // value g: "GUID" + marks[0] + "g".
        return key.name() + marks[0] + (value != null ? value : "");
    }

    static String formatAll(Map<EUMMetadataKey, Object> metadata, String[] marks) {
        final StringBuilder result = new StringBuilder();
        for (Map.Entry<EUMMetadataKey, Object> entry : metadata.entrySet()) {
            // The second mark goes only between entries. One entry has none, and an empty map
            // gives an empty string.
            if (result.length() > 0) {
                result.append(marks[1]);
            }
            result.append(format(entry.getKey(), entry.getValue(), marks));
        }
        return result.toString();
    }
}
