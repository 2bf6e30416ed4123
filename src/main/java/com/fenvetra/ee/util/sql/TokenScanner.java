package com.fenvetra.ee.util.sql;

/**
 * Walks a text token by token. position is where the current token starts and tokenLength how
 * long it is; each call of nextToken() (advance() is the same step) moves to the next one. The
 * tests on characters and words ignore case, and an empty word matches nothing.
 */
public abstract class TokenScanner {

    public static boolean relaxedMode;

    public static boolean tamperFlag;

    protected char[] text;

    protected int textLength;

    protected int inputLength;

    protected int position;

    protected int tokenLength;

    /**
     * The characters that nextToken skips between tokens.
     */
    protected char[] whitespace = {' ', '\t', '\n', '\r', '\f'};

    /**
     * This is the same array as whitespace, not a copy, so a change through one shows through the
     * other.
     */
    protected char[] whitespaceChars = whitespace;

    protected char singleQuote = '\'';

    protected char doubleQuote = '"';

    /**
     * Calls setSql, so a null text throws NullPointerException.
     */
    protected TokenScanner(String text) {
        setSql(text);
    }

    /**
     * Starts over on another text.
     */
    public void setSql(String sql) {
        this.text = sql.toCharArray();
        this.textLength = text.length;
        this.inputLength = text.length;
        // Without reset, position and tokenLength from the old text could point past the end of
        // the new one.
        reset();
    }

    public void reset() {
        position = 0;
        tokenLength = 0;
    }

    /**
     * Moves to the next token: a run of digits, a run of other word characters, or one other
     * character; white space between tokens is skipped. Returns false at the end of the text.
     */
    public boolean nextToken() {
        // Skips the token that was current. On the first call tokenLength is 0, so nothing is
        // skipped.
        position += tokenLength;
        tokenLength = 0;
        while (!atEnd() && atAnyOf(whitespace)) {
            position++;
        }
        if (atEnd()) {
            return false;
        }
        int start = position;
        if (atDigit()) {
            while (!atEnd() && atDigit()) {
                position++;
            }
        } else if (!atDelimiter()) {
            while (!atEnd() && !atDelimiter() && !atAnyOf(whitespace)) {
                position++;
            }
        } else {
            // A quote is a token of its own.
            position++;
        }
        // position goes back to the token's start. Its end is kept only as tokenLength, which the
        // next call adds.
        tokenLength = position - start;
        position = start;
        return true;
    }

    public boolean advance() {
        return nextToken();
    }

    public boolean atEnd() {
        return position >= textLength;
    }

    public char current() {
        // Throws ArrayIndexOutOfBoundsException at the end of the text, so test atEnd() first.
        return text[position];
    }

    /**
     * The character at offset i from the current position; 0 past the end.
     */
    public char charAt(int i) {
        int at = position + i;
        // Gives (char) 0 outside the text, before it as well as after it.
        return at >= 0 && at < textLength ? text[at] : 0;
    }

    public boolean isChar(char c) {
        return !atEnd() && text[position] == c;
    }

    public boolean currentIs(char c) {
        return isChar(c);
    }

    public boolean atAnyOf(char[] chars) {
        if (atEnd()) {
            return false;
        }
        for (char c : chars) {
            if (text[position] == c) {
                return true;
            }
        }
        return false;
    }

    public boolean currentIn(char[] chars) {
        return atAnyOf(chars);
    }

    /**
     * Whether the text at the current position starts with the word.
     */
    public boolean startsWith(char[] word) {
        // A word longer than the rest of the text never matches.
        if (word.length == 0 || position + word.length > textLength) {
            return false;
        }
        for (int i = 0; i < word.length; i++) {
            // Both sides are lowered one character at a time, so "SELECT" matches "select".
            if (Character.toLowerCase(text[position + i]) != Character.toLowerCase(word[i])) {
                return false;
            }
        }
        return true;
    }

    public boolean currentMatches(char[] word) {
        return startsWith(word);
    }

    /**
     * Whether the current token is the word.
     */
    public boolean atKeyword(char[] word) {
        // startsWith alone would take "selector" for "select"; the length check makes the whole
        // token match.
        return tokenLength == word.length && startsWith(word);
    }

    public boolean nextIs(char c) {
        // Moves on even when the test fails, and the scanner stays at the new token.
        return advance() && currentIs(c);
    }

    public boolean nextMatches(char[] word) {
        return advance() && currentMatches(word);
    }

    /**
     * A digit, or a point between digits, as in 12.5 or 10.0.0.1.
     */
    private boolean isNumberChar(int at) {
        if (at < 0 || at >= textLength) {
            return false;
        }
        char c = text[at];
        // A point counts only right after a digit, so "1.5" is one number, while ".5" starts a
        // word.
        return Character.isDigit(c) || (c == '.' && at > 0 && Character.isDigit(text[at - 1]));
    }

    public boolean atDigit() {
        return isNumberChar(position);
    }

    public boolean isDigit() {
        return isNumberChar(position);
    }

    /**
     * Digits only; unlike atDigit, a point never counts here.
     */
    public boolean isDigitAt(int i) {
        int at = position + i;
        return at >= 0 && at < textLength && Character.isDigit(text[at]);
    }

    /**
     * The number that the digits at offset i make.
     */
    public int numberAt(int i) {
        int at = position + i;
        int n = 0;
        // Stops at the first non-digit. With no digit at offset i the result is 0; at "42ms",
        // numberAt(0) is 42.
        while (at < textLength && Character.isDigit(text[at])) {
            n = n * 10 + (text[at++] - '0');
        }
        return n;
    }

    /**
     * A quote, which starts or ends a delimited literal and so ends a word.
     */
    public boolean atDelimiter() {
        return atSingleQuote() || atDoubleQuote();
    }

    /**
     * Only '.' and '-' count. charAt gives 0 outside the text, which is neither.
     */
    public boolean isSeparatorAt(int i) {
        char c = charAt(i);
        return c == '.' || c == '-';
    }

    public boolean isQuote() {
        // Unlike atSingleQuote, this reads current() directly and so throws at the end of the
        // text.
        char c = current();
        return c == singleQuote || c == doubleQuote;
    }

    public boolean atSingleQuote() {
        return isChar(singleQuote);
    }

    public boolean atDoubleQuote() {
        return isChar(doubleQuote);
    }

    public String currentToken() {
        // Math.min cuts the length at the end of the text. Before the first nextToken the token is
        // empty.
        return new String(text, position, Math.min(tokenLength, textLength - position));
    }

    /**
     * The current token as a number; -1 when it is none.
     */
    public int tokenAsInt() {
        try {
            // A token with a point, such as "12.5", is not an int and so gives -1.
            return Integer.parseInt(currentToken().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
