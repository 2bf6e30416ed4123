/*
 * Pairs a name string with a flag that says whether it should be shown quoted. toString always
 * returns the raw value, while format wraps the value using a pattern from the string table only
 * when the flag is set. Other classes in the package build instances through the three-argument
 * constructor.
 */
package com.appdynamics.ee.agent.proxy;

public final class FormattableName
{
    private static final String[] messages;
    public final String value;
    public final boolean quoted;
    
    private FormattableName(final String value, final boolean quoted) {
        super();
        this.value = value;
        this.quoted = quoted;
    }
    
    @Override
    public String toString() {
        return this.value;
    }
    
    /**
     * When quoted, messages[1] and the value become the first and second arguments of the pattern
     * in messages[0], so swapping either entry changes the output.
     */
    public String format() {
        if (!this.quoted) {
            return this.value;
        }
        return String.format(FormattableName.messages[0], FormattableName.messages[1], this.value);
    }
    
    /**
     * The third argument is not used; it only gives this constructor a signature distinct from the
     * private one.
     */
    FormattableName(final String value, final boolean quoted, final b marker) {
        this(value, quoted);
    }
    
    // Decodes the string table.
    static {
        // A small state loop: each pass turns the current string into a char array, XORs it
        // against a key that repeats every five positions, and stores the interned result at index
        // n. The switch then chooses the next index, and case 0 stores the last entry and leaves
        // the loop.
        final String[] array = new String[2];
        int n = 0;
        String encoded = "";
        int n2 = -1;
        while (true) {
            final char[] charArray = encoded.toCharArray();
            for (int length = charArray.length, i = 0; i < length; ++i) {
                charArray[i] ^= (char)((i % 5 != 4) ? ((i % 5 != 3) ? ((i % 5 != 2) ? ((i % 5 != 1) ? 125 : 8) : 114) : 2) : 106);
            }
            final String decoded = new String(charArray).intern();
            switch (n2) {
                default: {
                    array[n] = decoded;
                    n = 1;
                    encoded = "";
                    n2 = 0;
                    continue;
                }
                case 0: {
                    array[n] = decoded;
                    break;
                }
            }
            break;
        }
        messages = array;
    }
}
