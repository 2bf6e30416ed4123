/*
 * Holds seven public string constants that are built when the class loads by XORing each literal
 * with a repeating five-value key. They are assigned in a different order from their declaration,
 * and each final field gets its value exactly once in the static block.
 */
package com.fenvetra.ee.rest.controller.request;

public class StringConstants {
    public static int counter;

    public static final String constantA, constantB, constantC, constantD, constantE, constantF, constantG;
    static {
        constantG = decodeString("".toCharArray()); // 0
        constantD = decodeString("".toCharArray()); // 1
        constantC = decodeString("".toCharArray()); // 2
        constantE = decodeString("".toCharArray()); // 3
        constantA = decodeString("".toCharArray()); // 4
        constantF = decodeString("".toCharArray()); // 5
        constantB = decodeString("".toCharArray()); // 6
    }


    /**
     * Output has the same length as the input; char i is XORed with 27, 61, 77, 36 or 30 according
     * to i % 5, so index 9 gives 9 % 5 = 4 and uses 30. The result is interned, so equal results
     * share one instance.
     */
    private static String decodeString(char[] xorChars) {

            char[] decodedChars = new char[xorChars.length];

            char nextChar;

        for (int i = 0, xorCharsLength = xorChars.length; i < xorCharsLength; i++) {

                nextChar = xorChars[i];

                switch (i % 5 ) {
                        case 0 :
                                decodedChars[i] = (char) (nextChar ^ 27);
                                break;

                        case 1 :
                                decodedChars[i] = (char) (nextChar ^ 61);
                                break;

                        case 2 :
                                decodedChars[i] = (char) (nextChar ^ 77);
                                break;

                        case 3 :
                                decodedChars[i] = (char) (nextChar ^ 36);
                                break;

                        default :
                                decodedChars[i] = (char) (nextChar ^ 30);
                                break;
                    }
            }

            // Ensure that the string is placed in string constant pool
            return new String(decodedChars).intern();
    }


}
