package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter;

import java.util.Locale;

/**
 * Finds where the end-user monitoring header and footer go in a page: the header after the start tag of its head,
 * the footer before the end tag of its body.
 */
public class EUMHtmlParserHelper {
    private static final String HEAD_START = "";
    private static final String BODY_END = "";
    private static final char TAG_END = '>';

    /**
     * @return the position after the head's start tag, or -1 when the page has none
     */
    public static int getHeaderPosition(CharSequence page) {
        // Searched in a lower-cased copy so the tag's case does not matter. Locale.ENGLISH keeps
        // the default locale's rules out of the search.
        final int start = indexOf(lowerCase(page), HEAD_START);
        if (start < 0) {
            return -1;
        }
        // Scans to the first '>' after the marker, so the head tag's attributes are passed over.
        for (int i = start + HEAD_START.length(); i < page.length(); i++) {
            if (page.charAt(i) == TAG_END) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * @return the position of the body's end tag, or -1 when the page has none
     */
    public static int getFooterPosition(CharSequence page) {
        // lastIndexOf picks the final body end tag, so an earlier match in the content does not
        // place the footer.
        return BODY_END.length() == 0 ? -1 : lowerCase(page).lastIndexOf(BODY_END);
    }

    private static int indexOf(String text, String marker) {
        return marker.length() == 0 ? -1 : text.indexOf(marker);
    }

    private static String lowerCase(CharSequence page) {
        return page.toString().toLowerCase(Locale.ENGLISH);
    }
}
