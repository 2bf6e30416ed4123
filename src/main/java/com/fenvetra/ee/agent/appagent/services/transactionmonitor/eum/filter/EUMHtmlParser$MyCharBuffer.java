/*
 * A growable char array that the filter's writer appends a page into. length counts the used
 * chars; slots past it are stale and never read.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter;

/**
 * The characters of a page that the end-user monitoring filter holds back until the page is complete.
 */
public class EUMHtmlParser$MyCharBuffer implements CharSequence {
    private char[] chars = new char[1024];
    private int length;

    public void append(char[] source, int offset, int count) {
        ensureCapacity(length + count);
        System.arraycopy(source, offset, chars, length, count);
        length += count;
    }

    public void append(String text) {
        append(text.toCharArray(), 0, text.length());
    }

    public void append(char c) {
        ensureCapacity(length + 1);
        chars[length++] = c;
    }

    private void ensureCapacity(int capacity) {
        if (capacity > chars.length) {
            // Grows to the larger of the need and double the size: at 1000 used of 1024, appending
            // 100 needs 1100, so the array becomes 2048, keeping repeated appends cheap.
            final char[] grown = new char[Math.max(capacity, chars.length * 2)];
            System.arraycopy(chars, 0, grown, 0, length);
            chars = grown;
        }
    }

    public void clear() {
        // Keeps the array, so a reset page reuses its grown capacity.
        length = 0;
    }

    public int length() {
        return length;
    }

    public char charAt(int index) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return chars[index];
    }

    public CharSequence subSequence(int start, int end) {
        // Builds the whole string first, so bounds are checked by String.substring.
        return toString().substring(start, end);
    }

    public String toString() {
        return new String(chars, 0, length);
    }
}
