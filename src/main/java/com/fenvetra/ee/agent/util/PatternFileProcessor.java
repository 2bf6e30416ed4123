/*
 * Scans text files line by line and counts, per key, how often each line matches one of two
 * compiled patterns, so that heavily repeated keys can be turned into registered aggregators.
 * readFile drives the work: each matching line passes its captured group to recordMatch, which
 * updates the shared counts map. When the number of accepted readFile calls reaches flushInterval,
 * reportStale hands qualifying keys to the sink, and setEnabled(true) then clears the counts. The
 * enabled flag, linesRead and counts are shared mutable state with no synchronisation.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ForeverIncreasingAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternFileProcessor implements MatchSource
{
    /**
     * The logger name and both pattern strings are built during class initialisation through
     * toXorChars and then xorDecode.
     */
    private static final Logger logger = Logger.getLogger(xorDecode(toXorChars("")));

    private static final String[] regexes = new String[]{
            xorDecode(toXorChars("")),
            xorDecode(toXorChars(""))
    };
    /**
     * Both patterns need a capturing group 1, because readFile calls group(1) on whichever pattern
     * matched.
     */
    Pattern completePattern = Pattern.compile(regexes[0]);
    Pattern partialPattern = Pattern.compile(regexes[1]);
    /**
     * Counts readFile calls that get past the enabled check, not lines, and is never reset.
     */
    int linesRead = 0;
    private boolean enabled = true;

    /**
     * How often to report. Value is the number of files processed.
     */
    private final int flushInterval;
    /**
     * Count that must be exceeded for a key to be reported
     */
    private final int threshold;
    private AgentServices sink;

    /**
     * Value is current count and whether the last match was complete
     */
    Map<String, PatternStats> counts = new HashMap<String, PatternStats>();

    /**
     * No validation: linesRead is at least 1 when compared, so a flushInterval of zero or less
     * never triggers a report.
     */
    public PatternFileProcessor(int flushInterval, int threshold, AgentServices sink)
    {
        this.flushInterval = flushInterval;
        this.threshold = threshold;
        this.sink = sink;
    }

    public void readFile(File f, boolean delete)
    {
        // Returns before linesRead is incremented or the file is opened, so a skipped call neither
        // counts toward the flush nor deletes the file.
        if (enabled)
        {
            return;
        }
        linesRead++;

        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader(f));
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                boolean complete = false;
                String partialMatch = null;
                Matcher completeMatcher = completePattern.matcher(line);
                // matches() must cover the whole line, and the complete pattern is tried first, so
                // a line matching both counts as complete.
                if (completeMatcher.matches())
                {
                    partialMatch = completeMatcher.group(1);
                    complete = true;
                }
                else
                {
                    Matcher partialMatcher = partialPattern.matcher(line);
                    if (partialMatcher.matches())
                    {
                        partialMatch = partialMatcher.group(1);
                    }
                }
                // A line matching neither pattern leaves partialMatch null and is ignored.
                if (partialMatch != null)
                {
                    recordMatch(partialMatch, complete);
                }
            }
            // With flushInterval 3, the third accepted file triggers the report after all of its
            // lines have been counted.
            if (linesRead == flushInterval)
            {
                reportStale();
                // This also clears counts, and later readFile calls return at once until the flag
                // is turned off again.
                setEnabled(true);
            }
        }
        catch (Exception ex)
        {
            // Any failure, including a failed substring in recordMatch, abandons the rest of the
            // file and skips the report for this call.
            ex.printStackTrace();
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                    // Deletion happens only after a successful close, so a file that could not be
                    // opened, or whose close threw, is kept.
                    if (delete)
                    {
                        f.delete();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private void reportStale()
    {
        for (String key : counts.keySet())
        {
            PatternStats counter = counts.get(key);
            // The complete flag reflects only the key's latest match, while count includes
            // complete and partial matches alike.
            if (!counter.complete)
            {
                // Strictly greater than: with threshold 200, a count of 201 is reported and 200 is
                // not.
                if (counter.count > threshold)
                {

                    sink.register(new ForeverIncreasingAggregator(new StringMatch(StringMatchType.STARTSWITH, key)));
                }
            }
        }
    }

    /**
     * The processor reads files only while its flag is off: it starts with the flag on, and turns it on
     * again once it has reported.
     */
    public void setDisabled(boolean disabled)
    {
        // Passes the argument through unchanged, so it clears counts just as setEnabled does.
        setEnabled(disabled);
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        // Any change of the flag discards counts that have not been reported, while linesRead is
        // kept.
        counts.clear();
    }

    private void recordMatch(String partialMatch, boolean complete)
    {
        // Matches sharing the text before the last occurrence of the separator share one counter.
        // If the separator is absent, lastIndexOf gives -1 and substring throws.
        String key = partialMatch.substring(0, partialMatch.lastIndexOf(""));
        PatternStats counter = counts.get(key);
        if (counter == null)
        {
            counter = new PatternStats(this);
            counts.put(key, counter);
        }
        // Overwritten on every match, so only the most recent match decides.
        counter.complete = complete;
        counter.count++;
    }

    public static void main(String[] args)
    {
        // An interval of 1 makes the first accepted file trigger a report. A path must be given in
        // args[0].
        PatternFileProcessor processor = new PatternFileProcessor(1, 200, new InstrumentationManager(null, null));
        processor.readFile(new File(args[0]), false);
    }

    // First stage of string decoding: single-character strings get an extra XOR
    private static char[] toXorChars(String s)
    {
        // toCharArray returns a fresh array, so the XOR below leaves s unchanged.
        char[] chars = s.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 53;
        }
        return chars;
    }

    // Second stage of string decoding: XOR with a repeating five-value key
    private static String xorDecode(char[] chars)
    {
        for (int i = 0, charsLength = chars.length; i < charsLength; i++)
        {
            int key;
            // The key cycles with position: for i = 7, 7 % 5 = 2 selects 86.
            switch (i % 5)
            {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars).intern();
    }
}
