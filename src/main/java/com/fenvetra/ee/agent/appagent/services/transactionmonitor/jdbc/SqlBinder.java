/*
 * Classifies SQL text into statement-type labels and renders SQL with bind values put in place.
 * createSqlQuery keeps the text as it is and uses a keyword check on the leading characters when
 * the descriptor has properties or DbCamConfigListener is enabled; otherwise SqlParameterizer
 * classifies and parameterizes it. Substitution and counting walk the query one character at a
 * time, toggle quote state on each single quote, and treat '?' and ':name' outside quotes as
 * placeholders numbered from 1. Each scan reads AbstractJdbcInterceptor.flag once; with it false
 * every loop runs to the end of its input.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.sql.SqlParameterizer;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class SqlBinder
{
    static final Logger LOG;
    public static final String insertType;
    public static final String updateType;
    public static final String unknownType;
    public static final String queryType;
    public static final String ddlType;
    public static final String callableType;
    public static final String deleteType;
    private static final String valueClassName;
    /**
     * A sentinel compared by identity: a bind value equal to this object renders as strings[3].
     */
    public static final Object nullMarker = new Object();
    private static final String insertKeyword;
    private static final String updateKeyword;
    private static final String deleteKeyword;
    private static final String selectKeyword;
    private static final String callKeyword;
    private static final String createKeyword;
    private static final String alterKeyword;
    private static final String dropKeyword;

    private static final String[] strings;

    public static SqlQuery createSqlQuery(MetricDescriptor ep)
    {
        String sql = ep.getName();
        // When StringUtil reports the name empty, the result uses strings[6] as its SQL,
        // unknownType as its type and no properties.
        if (StringUtil.isEmpty(sql))
        {
            return new SqlQuery(strings[6], unknownType, null);
        }
        // On this path the SQL is kept as given, typed by resolveKeyword, and the descriptor's
        // properties are passed on.
        if (ep.getProperties() != null || DbCamConfigListener.isEnabled())
        {
            return new SqlQuery(sql, resolveKeyword(sql), ep.getProperties());
        } else
        {
            SqlParameterizer parametrizer = new SqlParameterizer(sql);
            String type;
            switch (parametrizer.classifyStatement())
            {
                case INSERT:
                    type = insertType;
                    break;

                case QUERY:
                    type = queryType;
                    break;

                case UPDATE:
                    type = updateType;
                    break;

                case DELETE:
                    type = deleteType;
                    break;

                case CALLABLE:
                    type = callableType;
                    break;

                case DDL:
                    type = ddlType;
                    break;

                default:
                    type = unknownType;
                    break;
            }
            // On this path the returned SQL is the parameterized text and no properties are
            // attached.
            return new SqlQuery(parametrizer.parameterize(), type, null);
        }
    }

    /**
     * The checks run in a fixed order and the first match wins, so a statement holding both the
     * insert and select keywords within its first 20 characters is typed as an insert.
     */
    public static String resolveKeyword(String sql)
    {
        if (containsWithin(sql, insertKeyword))
        {
            return insertType;
        }
        if (containsWithin(sql, updateKeyword))
        {
            return updateType;
        }
        if (containsWithin(sql, deleteKeyword))
        {
            return deleteType;
        }
        if (containsWithin(sql, selectKeyword))
        {
            return queryType;
        }
        // After the call check, create, alter or drop gives ddlType; text that matches no keyword
        // falls back to queryType, not unknownType.
        return !containsWithin(sql, callKeyword) ? ((!containsWithin(sql, createKeyword) && !containsWithin(sql, alterKeyword) && !containsWithin(sql, dropKeyword)) ? queryType : ddlType) : callableType;
    }

    // Only the first 20 characters of the statement are searched.
    private static boolean containsWithin(String source, String subString)
    {
        char sourceChars[] = CharArrayReflector.getCharsSafely(source);
        int sourceOffset = 0;
        // Statements of 20 characters or fewer search length minus 1 characters, longer ones
        // search 20. For example, a 10-character statement gives a count of 9, and with a 6-letter
        // keyword the last start index is 3, so the final character is never compared. An empty
        // statement gives -1 and no match.
        int sourceCount = source.length() <= 20 ? source.length() - 1 : 20;
        char target[] = CharArrayReflector.getCharsSafely(subString);
        int targetOffset = 0;
        int targetCount = target.length;
        int fromIndex = 0;
        int targetIndex = indexOfChars(sourceChars, sourceOffset, sourceCount, target, targetOffset, targetCount, fromIndex);
        return targetIndex > -1;
    }

    /**
     * Source characters are lowercased before each comparison but target characters are not, so a
     * match needs the target to equal the lowercased source text.
     */
    private static int indexOfChars(char source[], int sourceOffset, int sourceCount, char target[], int targetOffset, int targetCount, int fromIndex)
    {
        boolean flag = AbstractJdbcInterceptor.flag;
        // A start at or past the searched range finds nothing unless the target is empty.
        if (fromIndex >= sourceCount)
        {
            return targetCount != 0 ? -1 : sourceCount;
        }
        if (fromIndex < 0)
        {
            fromIndex = 0;
        }
        if (targetCount == 0)
        {
            return fromIndex;
        }
        char first = target[targetOffset];
        // max is the last start index that leaves room for the whole target inside sourceCount.
        int max = sourceOffset + (sourceCount - targetCount);
        for (int i = sourceOffset + fromIndex; i <= max; i++)
        {
            // Moves i ahead to the next character that matches the target's first character, or
            // past max.
            if (Character.toLowerCase(source[i]) != first)
            {
                do
                {
                    if (++i > max)
                    {
                        break;
                    }
                    if (Character.toLowerCase(source[i]) == first)
                    {
                        break;
                    }
                } while (!flag);
            }
            if (i <= max)
            {
                int j = i + 1;
                // The remaining target characters are compared from i+1; the match succeeds only
                // if j reaches end, meaning every character matched.
                int end = (j + targetCount) - 1;
                for (int k = targetOffset + 1; j < end && Character.toLowerCase(source[j]) == target[k]; k++)
                {
                    j++;
                    if (flag)
                    {
                        break;
                    }
                }
                if (j == end)
                {
                    return i - sourceOffset;
                }
            }
            if (flag)
            {
                break;
            }
        }
        return -1;
    }

    /**
     * Appends the rendered query to the builder the caller passes in and returns its contents, so
     * any text already in sb ends up in front of the result.
     */
    static String substituteBindValues(String query, Object bindParameters, StringBuilder sb)
    {
        boolean flag = AbstractJdbcInterceptor.flag;
        if (LOG.isTraceEnabled())
        {
            if (bindParameters instanceof Object[])
            {
                LOG.trace(strings[2] + query + strings[1] + StringUtil.describeArgs((Object[])bindParameters));
            } else
            {
                LOG.trace(strings[2] + query + strings[1] + bindParameters.toString());
            }
        }
        char chars[] = CharArrayReflector.getCharsSafely(query);
        int count = chars.length;
        // Each single quote flips the state, so a doubled quote inside a literal flips it twice
        // and leaves it unchanged.
        boolean notInQuote = true;
        // One counter numbers both '?' and ':name' placeholders from 1, in the order they appear.
        int idx = 1;
        for (int i = 0; i < count; i++)
        {
            char ch = chars[i];
            if (ch == '\'')
            {
                notInQuote = !notInQuote;
            }
            // For example, "a = :id1 and b = ?" with values [5, 7] takes 5 for :id1, skips "id1",
            // and takes 7 for '?'; the continue keeps the ':' out of the output.
            if (ch == ':' && notInQuote)
            {
                sb.append(formatBindValue(bindParameters, idx++));
                // Skip the rest of the named parameter.
                while (i + 1 < count && (Character.isLetter(chars[i + 1]) || Character.isDigit(chars[i + 1])))
                {
                    i++;
                    if (flag)
                    {
                        break;
                    }
                }
                if (!flag)
                {
                    continue;
                }
            }
            if (ch == '?' && notInQuote)
            {
                sb.append(formatBindValue(bindParameters, idx++));
                if (flag)
                {
                    sb.append(ch);
                }
            } else
            {
                sb.append(ch);
            }
            if (flag)
            {
                break;
            }
        }

        return sb.toString();
    }

    /**
     * An Object[] is indexed at idx-1, so it needs at least as many elements as there are
     * placeholders; a Map is looked up by Integer idx; any other type yields no value.
     */
    private static String formatBindValue(Object bindParameters, int idx)
    {
        Object arg = null;
        if (bindParameters instanceof Object[])
        {
            arg = ((Object[])bindParameters)[idx - 1];
        } else
        if (bindParameters instanceof Map)
        {
            arg = ((Map)bindParameters).get(Integer.valueOf(idx));
        }
        // A missing or null value returns at once, before the class and marker checks.
        if (arg == null)
        {
            return "";
        }
        // For values of the class named by valueClassName, the property at path strings[5] is
        // returned as a String; if reflection fails, a debug message is logged and general
        // formatting is used instead.
        if (ReflectionUtility.getObjectClassName(arg).equals(valueClassName))
        {
            try
            {
                return (String)ReflectionUtility.getByPath(arg, strings[5]);
            }
            catch (ReflectionException reflectionException)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(strings[4] + arg);
                }
            }
        }
        if (arg == nullMarker)
        {
            return strings[3];
        }
        String s = arg.toString();
        // Any other value is rendered with toString between two fixed literals.
        return (new StringBuilder()).append("").append(s).append("").toString();
    }

    /**
     * Uses the same quote and placeholder rules as substituteBindValues, so its result matches how
     * many values a substitution consumes; for example, "a = ? and b = ':x' and c = :c" counts 2
     * because the quoted ':x' is skipped.
     */
    public static int countParameters(String query)
    {
        boolean flag = AbstractJdbcInterceptor.flag;
        char sourceChars[] = CharArrayReflector.getCharsSafely(query);
        int totalCount = sourceChars.length;
        boolean notInQuote = true;
        int count = 0;
        for (int i = 0; i < totalCount; i++)
        {
            char ch = sourceChars[i];
            if (ch == '\'')
            {
                notInQuote = !notInQuote;
            }
            if (ch == ':' && notInQuote)
            {
                // Counts the ':' once, then advances i over the letters and digits of the name
                // that follows.
                for (count++; i + 1 < sourceChars.length && (Character.isLetter(sourceChars[i + 1]) || Character.isDigit(sourceChars[i + 1])); i++)
                {
                    if (flag)
                    {
                        break;
                    }
                }

            }
            if (ch == '?' && notInQuote)
            {
                count++;
            }
            if (flag)
            {
                break;
            }
        }

        return count;
    }

    private static String substituteParameters(String sql, Map<Integer, Object> parms)
    {
        int qCnt = sql.toCharArray().length;
        // Capacity is the SQL length plus 16, leaving some room for values that are longer than
        // their placeholders.
        StringBuilder stringToReturn = new StringBuilder(qCnt + 16);
        return substituteBindValues(sql, parms, stringToReturn);
    }

    public static void main(String args[])
    {
        // Runs strings[0] through createSqlQuery and prints the SQL that results.
        String sql = strings[0];
        SqlQuery sqlQuery = createSqlQuery(new MetricDescriptor(sql, null, 0));
        System.out.println((new StringBuilder()).append("").append(sqlQuery.getSql()).toString());
    }

    public static String processSql(String sql)
    {
        // Returns only the SQL text of the result; the statement type is discarded.
        return createSqlQuery(new MetricDescriptor(sql, null, 0)).getSql();
    }

    /**
     * The Map must use Integer keys from 1 upward, because formatBindValue looks values up by
     * placeholder number.
     */
    static String bindSql(String sql, Map parms)
    {
        return substituteParameters(sql, parms);
    }

    /**
     * Only a one-character input is XORed with this class's mask before decodeString runs.
     */
    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x18;
        }
        return chars;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars)
    {
        // Five keys cycle by position modulo 5; the result is interned.
        for (int pos = 0; pos < chars.length; pos++)
        {
            int key;
            switch (pos % 5)
            {
            case 0:
                key = 104;
                break;

            case 1:
                key = 91;
                break;

            case 2:
                key = 37;
                break;

            case 3:
                key = 42;
                break;

            default:
                key = 24;
                break;
            }
            chars[pos] ^= key;
        }

        return (new String(chars)).intern();
    }

    static 
    {
        // strings gets seven entries, indices 0 to 6, which are the only ones the methods read;
        // every constant is set before LOG and before any method can run.
        String[] values = new String[7];
        insertType = decodeString(toXorChars(""));
        updateType = decodeString(toXorChars(""));
        unknownType = decodeString(toXorChars(""));
        queryType = decodeString(toXorChars(""));
        valueClassName = decodeString(toXorChars(""));
        insertKeyword = decodeString(toXorChars(""));
        updateKeyword = decodeString(toXorChars(""));
        deleteKeyword = decodeString(toXorChars(""));
        ddlType = decodeString(toXorChars(""));
        alterKeyword = decodeString(toXorChars(""));
        dropKeyword = decodeString(toXorChars(""));
        deleteType = decodeString(toXorChars(""));
        callKeyword = decodeString(toXorChars(""));
        callableType = decodeString(toXorChars(""));
        createKeyword = decodeString(toXorChars(""));
        selectKeyword = decodeString(toXorChars(""));
        values[0] = decodeString(toXorChars(""));
        values[1] = decodeString(toXorChars(""));
        values[2] = decodeString(toXorChars(""));
        values[3] = decodeString(toXorChars(""));
        values[4] = decodeString(toXorChars(""));
        values[5] = decodeString(toXorChars(""));
        values[6] = decodeString(toXorChars(""));
        strings = values;
        LOG = Logger.getLogger(decodeString(toXorChars("")));
    }
}
