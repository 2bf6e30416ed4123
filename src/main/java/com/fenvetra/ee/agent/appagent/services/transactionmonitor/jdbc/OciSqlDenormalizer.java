/*
 * Rewrites SQL that uses named bind placeholders by replacing each placeholder with its value from
 * a map, written as a quoted SQL string literal, and copying the rest of the text as it is.
 * denormalize reads the SQL one code point at a time through the states of
 * OCISQLDenormalizer$State. These states track whether the reader is in ordinary text, inside a
 * single-quoted literal, or collecting a plain or double-quoted placeholder name. flushParameter
 * looks up the collected name, and quote builds the literal.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.Map;

/**
 * Denormalizes bind variable placeholders to actual values. Supports plain
 * placeholders such as :name and quoted ones such as :"NAME".
 */
public final class OciSqlDenormalizer {
    /**
     * The replacement for each single quote found inside a bind value. It is set once at class
     * initialisation.
     */
    private static final String escapedQuote;

    // decodes the XOR-obfuscated string constant
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 27;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        escapedQuote = new String(chars).intern();
    }

    /**
     * Wraps a value as a SQL string literal, so ab becomes 'ab'. Any single quote inside the value
     * is first replaced by escapedQuote.
     */
    private static String quote(String s) {
        return "'" + s.replace("'", escapedQuote) + "'";
    }

    private static void flushParameter(final StringBuilder sql,
                                       final StringBuilder parameterName,
                                       final Map<String,String> collectedBindVariables) {
        // The key includes the leading colon, and for quoted names the double quotes too, so map
        // keys must be written the same way, such as :id or :"ID". A name with no entry is dropped
        // from the output. The name buffer is always cleared afterwards for the next placeholder.
        String pv = collectedBindVariables.get(parameterName.toString());
        if (pv!=null) {
            sql.append(quote(pv));
        }
        parameterName.setLength(0);
    }

    /**
     * With flag false, "id=:x," and the map {":x" -> "5"} trace as follows: id= is copied; the
     * colon and x collect ":x"; the comma ends the name, which flushes '5' and then copies the
     * comma, giving id='5',.
     */
    public static String denormalize(final String sql, final Map<String,String> denormalizedBinds) {
        boolean flag=AbstractJdbcInterceptor.flag;
        OCISQLDenormalizer$State state = OCISQLDenormalizer$State.START;
        StringBuilder output = new StringBuilder();
        StringBuilder parameterName = new StringBuilder();
        // Steps by code point rather than by char, so a supplementary character made of two chars
        // is read whole and count advances by 2.
        for (int count = 0; count < sql.length(); ) {
            final int cp = sql.codePointAt(count);
            count += Character.charCount(cp);
            switch(state) {
                case START:
                    switch(cp) {
                        case '\'':
                            state=OCISQLDenormalizer$State.IN_SINGLE_QUOTES;
                            output.appendCodePoint(cp);
                            if (!flag) {
                                break;
                            }
                        // The colon goes into parameterName rather than into the output, because
                        // flushParameter replaces the whole placeholder.
                        case ':':
                            state=OCISQLDenormalizer$State.IN_PARAMETER_NAME;
                            parameterName.appendCodePoint(cp);
                            if (!flag) {
                                break;
                            }
                        default:
                            output.appendCodePoint(cp);
                    }
                    if (!flag) {
                        break;
                    }
                case IN_SINGLE_QUOTES:
                    if (cp=='\'') {
                       state=OCISQLDenormalizer$State.SINGLE_QUOTE_IN_SINGLE_QUOTES;
                    }
                    output.appendCodePoint(cp);
                    if (!flag) {
                        break;
                    }
                case SINGLE_QUOTE_IN_SINGLE_QUOTES:
                    // a doubled quote stays inside the literal
                    if (cp=='\'') {
                        state=OCISQLDenormalizer$State.IN_SINGLE_QUOTES;
                        if (flag) {
                            state=OCISQLDenormalizer$State.START;
                        }
                    } else {
                        state=OCISQLDenormalizer$State.START;
                    }
                    output.appendCodePoint(cp);
                    if (!flag) {
                        break;
                    }
                case IN_PARAMETER_NAME:
                    if (cp=='"') {
                        state=OCISQLDenormalizer$State.IN_QUOTED_PARAMETER_NAME;
                        parameterName.appendCodePoint(cp);
                        if (!flag) {
                            break;
                        }
                    }
                    // Characters accepted by Character.isJavaIdentifierPart extend the name. Any
                    // other code point ends the name and is copied to the output after the
                    // substituted value.
                    if (Character.isJavaIdentifierPart(cp)) {
                        parameterName.appendCodePoint(cp);
                        if (!flag) {
                            break;
                        }
                    }
                    flushParameter(output, parameterName, denormalizedBinds);
                    state=OCISQLDenormalizer$State.START;
                    output.appendCodePoint(cp);
                    if (!flag) {
                        break;
                    }
                case IN_QUOTED_PARAMETER_NAME:
                    // Everything up to the closing double quote is part of the quoted name, spaces
                    // and punctuation included.
                    if (cp=='"') {
                       parameterName.appendCodePoint(cp);
                       flushParameter(output,parameterName,denormalizedBinds);
                       state=OCISQLDenormalizer$State.START;
                       if (flag) {
                           parameterName.appendCodePoint(cp);
                       }
                    } else {
                        parameterName.appendCodePoint(cp);
                    }
                    break;
                default:
                    break;
            }
            if (flag) {
                break;
            }
        }
        // A plain placeholder at the very end of the SQL has no character after it to end it, so
        // it is flushed here. An unclosed quoted name is not flushed and is left out of the
        // output.
        if(state==OCISQLDenormalizer$State.IN_PARAMETER_NAME) {
            flushParameter(output, parameterName, denormalizedBinds);
        }
        return output.toString();
    }
}
