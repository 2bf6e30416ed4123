/*
 * Accumulates statistics for one named exit call: a running total duration and a per-call count
 * keyed by a pair of call info and method instruction. recordCall fills an insertion-ordered map,
 * and describeCalls and listNames read it back as text rows or as names. When
 * AbstractJdbcInterceptor.collapseRows is set, both readers stop after the first recorded entry.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Responsible for storing the stats for an exit call instance.
 */
public class ExitCallStats
{
    private static final Logger LOG = Logger.getLogger(decode(toCharArray("")));
    private String name;
    private int count;
    private long duration;
    /**
     * LinkedHashMap keeps insertion order, so rows come out in the order calls were first recorded
     * and the collapsed view always shows the earliest one.
     */
    private Map<StringPair, Integer> callCounts = new LinkedHashMap<StringPair, Integer>();
	private static final String[] messages= {
			decode(toCharArray("")),
				decode(toCharArray("")),
					decode(toCharArray("")),
					decode(toCharArray("")),
				decode(toCharArray("")),
			};
	


    public ExitCallStats(String name)
    {
        this.name = name;
    }


    
    /**
     * Adds the elapsed time to the running total; nothing in this class subtracts from or resets
     * it.
     */
    public void addDuration(long elaspsedTime) {
        duration += elaspsedTime;
    }



    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public long getDuration() {
        return duration;
    }



    /**
     * Records a call as a {@link StringPair} and counts how often it was made.
     */
    public void recordCall(String callInfo, String methodInstruction) {
        // A fresh StringPair is built for every lookup and store, so earlier entries are found
        // only through StringPair's equals and hashCode.
        Integer count = callCounts.get(new StringPair(callInfo, methodInstruction,null));
        // A first sighting (missing or zero) stores 1. With debug off it returns at once; with
        // debug on and collapseRows off it returns right after logging.
        if (count == null || count.intValue() == 0) {
            callCounts.put(new StringPair(callInfo, methodInstruction,null), 1);
            if(!LOG.isDebugEnabled())
            {
                return;
            }
            LOG.debug(messages[1] + callInfo + "");
            if(!AbstractJdbcInterceptor.collapseRows)
            {
                return;
            }
        }

        // Reached for repeat calls, or on a first sighting with debug on and collapseRows set; in
        // that second case count is null or 0, so the stored value stays 1. For a repeat, an entry
        // at 3 becomes 4.
        count = (count == null ? 0 : count.intValue()) + 1;
        callCounts.put(new StringPair(callInfo, methodInstruction,null), count);

        if(!LOG.isDebugEnabled())
        {
            return;
        }
        LOG.debug(messages[2] + callInfo + messages[3] + count);
    }

    /**
     * Describes each recorded call together with its count.
     */
    public List<String> describeCalls() {
        // Reads collapseRows once so the whole loop uses one setting even if the flag changes
        // meanwhile.
        boolean collapse = AbstractJdbcInterceptor.collapseRows;
        List<String> rows = new ArrayList<String>();
        for (StringPair sp : callCounts.keySet()) {
            StringBuilder s = new StringBuilder();
            s.append(sp.getFirst()).append("");
            // Keys without a method instruction take the else branch instead of appending a second
            // value.
            if (sp.getSecond() != null) {
                s.append(sp.getSecond());
                if (collapse) {
                    s.append("");
                }
            }
            else {
                s.append("");
            }
            // Each row ends with that key's count from the map.
            s.append("").append(callCounts.get(sp));
            rows.add(s.toString());
            // In collapsed mode only the first row is produced.
            if (collapse) {
                break;
            }
        }
        if(LOG.isDebugEnabled())
        {
            LOG.debug(messages[4] + rows + "");
        }
        return rows;
    }

    /**
     * Lists the names of the methods thats been called.
     * <p/>
     * If collapsed, this method will list a single entry.
     */
    public List<String> listNames() {
        // Works like describeCalls but yields only the call info of each key; the list is empty
        // when nothing was recorded.
        boolean collapse = AbstractJdbcInterceptor.collapseRows;
        List<String> rows = new ArrayList<String>();
        for (StringPair sp : callCounts.keySet()) {
            rows.add(sp.getFirst());
            if (collapse) {
                break;
            }
        }
        return rows;
    }

    @Override
    public String toString()
    {
        // Includes only the name; counts and duration are not part of this text.
        return messages[0] + name + "";
    }

    // decoding of the obfuscated string constants
	private static char[] toCharArray(String str) {
        char[] result = str.toCharArray();
        if (result.length == 1)
        {
            char c = result[0];
            result[0] = (char) (c ^ 13);
        }
        return result;
    }

    private static String decode(char[] chars)
    {
        for(int i = 0, l = chars.length; i < l; i++)
        {
            char c = chars[i];
            switch(i % 5)
            {
                case 0:
                {
                    c = (char) (c ^ 80);
                    break;
                }
                case 1:
                {
                    c = (char) (c ^ 2);
                    break;
                }
                case 2:
                {
                    c = (char) (c ^ 102);
                    break;
                }
                case 3:
                {
                    c = (char) (c ^ 45);
                    break;
                }
                default:
                {
                    c = (char) (c ^ 13);
                    break;
                }
            }
            chars[i] = c;
        }
        return new String(chars).intern();
    }
}
