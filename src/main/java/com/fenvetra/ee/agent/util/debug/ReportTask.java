/*
 * Scheduled job that runs one MethodTimers.report per call. It catches every Throwable and logs it
 * through the MethodTimers logger, so a failing report is recorded instead of reaching the
 * scheduler.
 */
package com.fenvetra.ee.agent.util.debug;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class ReportTask
    implements JavaSpecificHook
{
    private static final String MESSAGE = decode("".toCharArray());

    public void run()
    {
        try
        {
            MethodTimers.report();
        }
        catch (Throwable localThrowable) {
            MethodTimers.getLogger().error(MESSAGE, localThrowable);
        }
    }

    // Reverses the XOR masking applied to string constants.
    private static String decode(char[] paramArrayOfChar)
    {
        // Works on the passed array in place with five keys chosen by index modulo 5, then interns
        // the result.
        int i = paramArrayOfChar.length;
        for (int j = 0; i > j; j++) {
            switch (j % 5) {
            case 0:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x15);
                break;
            case 1:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x8);
                break;
            case 2:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x38);
                break;
            case 3:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x4C);
                break;
            case 4:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x72);
            }
        }
        return new String(paramArrayOfChar).intern();
    }
}
