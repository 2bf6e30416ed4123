/*
 * Resolves a value locally through a Loader that it creates, initializes in the constructor and
 * shuts down in stop(). run() asks the loader for a LoadResult and stores its value as this
 * resolver's result. Failures are logged and swallowed, so a caller of run() sees no exception,
 * only a missing result. It takes no part in a chain: getChain returns null and usesChain returns
 * false.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.AgentLogger;

public class LocalResolver extends ResolverBase {
    /**
     * Built with a back-reference to this resolver, and shut down only through stop().
     */
    private final Loader client;
    private static final String[] messages;
    
    public LocalResolver(AgentLogger logger) {
        super(logger);
        client = new Loader(this, logger);
        // Must come after client is assigned, because init() calls client.initialize(); swapping
        // the two lines would dereference a null client.
        this.init();
    }
    
    @Override
    public String getName() {
        return messages[0];
    }
    
    @Override
    public void run() {
        this.logger.debug(String.valueOf(this.getName()) + messages[1]);
        try {
            // A null result skips setResult, so any result already held is left as it was.
            LoadResult r = client.load(true, false);
            if (r != null) {
                this.setResult(r.value);
            }
        }
        catch (Exception e) {
            // The exception is logged rather than rethrown, and the finally block still logs the
            // end of the run before returning.
            logger.error(messages[3] + this.getName() + messages[4], e);
            return;
        }
        finally {
            this.logger.debug(String.valueOf(this.getName()) + messages[2]);
        }
    }
    
    @Override
    public void stop() {
        client.shutdown();
    }
    
    @Override
    public void init() {
        client.initialize();
    }
    
    @Override
    public Chain getChain() {
        return null;
    }
    
    @Override
    public boolean usesChain() {
        return false;
    }
    
    // Unmasks a string table entry in place with a repeating five-char XOR key.
    private static void decode(int length, char[] array) {
        // The key index is i % 5, so the mask repeats every five chars, and applying decode twice
        // gives back the input because XOR undoes itself.
        for (int i = 0; i < length; ++i) {
            switch (i % 5) {
                case 0: {
                    array[i] ^= 'y';
                    break;
                }
                case 1: {
                    array[i] ^= '&';
                    break;
                }
                case 2: {
                    array[i] ^= ':';
                    break;
                }
                case 3: {
                    array[i] ^= 'g';
                    break;
                }
                case 4: {
                    array[i] ^= '\u0017';
                    break;
                }
            }
        }
    }
    
    static {
        // Fills the table that getName and the log calls index by position, so entry order must
        // stay fixed; class initialization completes it before any instance exists.
        final String[] s = new String[5];
        final char[] charArray = "".toCharArray();
        final int length = charArray.length;
        decode(length, charArray);
        s[0] = new String(charArray).intern();
        final char[] charArray2 = "".toCharArray();
        final int length2 = charArray2.length;
        decode(length2, charArray2);
        s[1] = new String(charArray2).intern();
        final char[] charArray3 = "".toCharArray();
        final int length3 = charArray3.length;
        decode(length3, charArray3);
        s[2] = new String(charArray3).intern();
        final char[] charArray4 = "".toCharArray();
        final int length4 = charArray4.length;
        decode(length4, charArray4);
        s[3] = new String(charArray4).intern();
        final char[] charArray5 = "".toCharArray();
        final int length5 = charArray5.length;
        decode(length5, charArray5);
        s[4] = new String(charArray5).intern();
        messages = s;
    }
}
