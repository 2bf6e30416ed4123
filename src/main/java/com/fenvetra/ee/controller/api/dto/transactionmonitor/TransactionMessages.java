/*
 * Builds a set of string constants at class initialization, each piece passing through decodeChars
 * and then decodeString. Most message constants are built by buildMessageWithFlag as prefix, first
 * part, separator, second part, suffix and a trailing boolean. messageList gathers the constants
 * built through buildMessage, whose flag is true, and flaggedMessageList those built with false.
 * printMessages prints one built message and the number of pieces GuidParser.split returns for it.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.util.string.GuidParser;

public class TransactionMessages {
    /**
     * Static fields initialize top to bottom, so prefix, separator and suffix must stay above the
     * buildMessage calls; if they came later they would still be null and be concatenated as
     * "null".
     */
    private static final String encodedPrefix = decodeString(decodeChars(""));
    public static final String prefix = decodeString(decodeChars(""));
    public static final String suffix = decodeString(decodeChars(""));
    public static final String separator = decodeString(decodeChars(""));
    public static final String messageD = decodeString(decodeChars(""));
    /**
     * A literal, not passed through the decoders.
     */
    public static final String emptyMessage = "";

    /**
     * buildMessage appends true as the trailing flag.
     */
    public static final String messageF = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageG = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageH = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageI = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageJ = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageK = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageL = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageM = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageN = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageO = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageP = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageQ = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageR = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageS = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageT = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageU = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageV = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageW = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageX = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageY = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageZ = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageUpperA = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    public static final String messageUpperB = buildMessage(decodeString(decodeChars("")), decodeString(decodeChars("")));
    /**
     * Built with flag false; this and the seven constants after it make up flaggedMessageList.
     */
    public static final String messageUpperC = buildMessageWithFlag(decodeString(decodeChars("")), decodeString(decodeChars("")), false);
    public static final String messageUpperD = buildMessageWithFlag(decodeString(decodeChars("")), decodeString(decodeChars("")), false);
    public static final String messageUpperE = buildMessageWithFlag(decodeString(decodeChars("")), decodeString(decodeChars("")), false);
    public static final String messageUpperF = buildMessageWithFlag(decodeString(decodeChars("")), decodeString(decodeChars("")), false);
    public static final String messageUpperG = buildMessageWithFlag(decodeString(decodeChars("")), decodeString(decodeChars("")), false);
    public static final String messageUpperH = buildMessageWithFlag(decodeString(decodeChars("")), decodeString(decodeChars("")), false);
    public static final String messageUpperI = buildMessageWithFlag(decodeString(decodeChars("")), decodeString(decodeChars("")), false);
    public static final String messageUpperJ = buildMessageWithFlag(decodeString(decodeChars("")), decodeString(decodeChars("")), false);
    /**
     * Order differs from declaration: messageT sits after messageX, so code reading by index must
     * follow this array's order.
     */
    public static final String[] messageList = {messageF, messageG, messageH, messageI, messageJ, messageK, messageL, messageM, messageN, messageO, messageP, messageQ, messageR, messageS, messageU, messageV, messageW, messageX, messageT, messageY, messageZ, messageUpperA, messageUpperB,};
    public static final String[] emptyList = {};
    /**
     * messageUpperE comes before messageUpperD here, unlike the declaration order.
     */
    public static final String[] flaggedMessageList = {messageUpperC, messageUpperE, messageUpperD, messageUpperF, messageUpperG, messageUpperH, messageUpperI, messageUpperJ,};

    public static String buildMessage(String a, String b) {
        return buildMessageWithFlag(a, b, true);
    }


    /**
     * Plain string concatenation: null arguments appear as "null", and the boolean is appended as
     * "true" or "false".
     */
    public static String buildMessageWithFlag(String a, String b, boolean flag) {
        return prefix + "" + a + "" + separator + "" + b + "" + suffix + "" + flag;
    }

    /**
     * The args parameter is not read.
     */
    public static void printMessages(String[] args) {
        // encodedPrefix is used only here, as the first part of the built message.
        String rawCheck = buildMessage(encodedPrefix, "");
        System.out.println("" + rawCheck);
        System.out.println(GuidParser.split(rawCheck, "").length);
    }

    /**
     * Changes only single-character input, XORing that character with 49; input of any other
     * length is returned as converted, and decodeString then changes this same array in place.
     */
    private static char[] decodeChars(String input) {
        char[] value = input.toCharArray();
        if (value.length == 1)
            value[0] = (char) (value[0] ^ 49);
        return value;
    }

    /**
     * Changes the given array in place; the key depends on index modulo 5, so index 6 gives 6 % 5
     * = 1 and key 11. A single-character input is XORed first with 49 in decodeChars, then with 59
     * here.
     */
    private static String decodeString(char[] value) {
        for (int i = 0, n = value.length; i < n; i++) {
            switch (i % 5) {
                case 0:
                    value[i] = (char) (value[i] ^ 59);
                    break;
                case 1:
                    value[i] = (char) (value[i] ^ 11);
                    break;
                case 2:
                    value[i] = (char) (value[i] ^ 121);
                    break;
                case 3:
                    value[i] = (char) (value[i] ^ 3);
                    break;
                default:
                    value[i] = (char) (value[i] ^ 49);
                    break;
            }
        }
        return new String(value).intern();
    }
}
