package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes and reads the map of positions in a correlation header's exit point chain to the application ids that
 * own them: "position:id" pairs separated by commas.
 */
public final class IndexedMapCodec
{
    private IndexedMapCodec()
    {
    }

    /**
     * Encodes the map; a non-null ownId is written at ownIndex, the position of this hop.
     */
    public static String encode(Map<Integer, String> idMap, int ownIndex, String ownId)
    {
        // The TreeMap sorts by position, so a map always gives the same text. For example, {2=b,
        // 0=a} gives "0:a,2:b".
        final Map<Integer, String> sorted = new TreeMap<Integer, String>();
        if (idMap != null)
        {
            sorted.putAll(idMap);
        }
        if (ownId != null)
        {
            // The own id replaces any id already at ownIndex.
            sorted.put(ownIndex, ownId);
        }
        final StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> entry : sorted.entrySet())
        {
            if (sb.length() > 0)
            {
                sb.append(',');
            }
            // Values are written without escaping. A comma in a value makes decode split it into
            // another pair.
            sb.append(entry.getKey()).append(':').append(entry.getValue());
        }
        // Empty when there is nothing to write, and decode reads that as null.
        return sb.toString();
    }

    /**
     * Decodes what encode wrote; null for a null or empty text. Malformed pairs are skipped.
     */
    public static Map<Integer, String> decode(String text)
    {
        if (text == null || text.length() == 0)
        {
            return null;
        }
        final Map<Integer, String> map = new HashMap<Integer, String>();
        for (String pair : text.split(","))
        {
            final int colon = pair.indexOf(':');
            // A pair without a colon, or with nothing before it, is skipped. Everything after the
            // first colon is the value, which may be empty.
            if (colon <= 0)
            {
                continue;
            }
            try
            {
                // The position is trimmed, the value is not. " 2:x" gives 2 → "x", and for a
                // repeated position the later pair wins.
                map.put(Integer.valueOf(pair.substring(0, colon).trim()), pair.substring(colon + 1));
            }
            catch (NumberFormatException e)
            {
                // not a position: skipped
            }
        }
        return map;
    }
}
