/*
 * Writes one line to standard output for each event passed to printEvent, made of a fixed prefix
 * followed by the requested class name; handleEvent takes no action. The prefix is built once,
 * when the class loads, by the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ClassInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.EventListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;

class ConsoleEventListener implements EventListener
{
    private static final String prefix;
    /**
     * Builds prefix by XORing each character with one of five keys picked by its position modulo
     * 5, then interns the result so it is shared with equal strings.
     */
    static
    {
        char[] chars = "".toCharArray();
        for(int i = 0, l = chars.length; i < l; i++)
        {
            char c = chars[i];
            switch(i % 5)
            {
                case 0:
                {
                    c = (char) (c ^ 29);
                    break;
                }
                case 1:
                {
                    c = (char) (c ^ 98);
                    break;
                }
                case 2:
                {
                    c = (char) (c ^ 24);
                    break;
                }
                case 3:
                {
                    c = (char) (c ^ 19);
                    break;
                }
                default:
                {
                    c = (char) (c ^ 73);
                    break;
                }
            }
            chars[i] = c;
        }
        prefix  = new String(chars).intern();
    }

    /**
     * Private constructor, so instances can only be created from inside this class.
     */
    private ConsoleEventListener() {
    }

    public void printEvent(ClassRequest cr, InstrumentationPoint ip) {
        // Prints with System.out rather than the agent's Logger, so the line goes to the process
        // console whatever the log settings are.
        System.out.println(prefix + cr.getClassName() + "");
    }

    public void handleEvent(ClassRequest cr, ClassBytesHolder bytes, ClassInfo info, InstrumentationPoint ip) {
    }
}
