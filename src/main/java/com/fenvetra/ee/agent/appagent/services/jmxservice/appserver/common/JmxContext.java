/*
 * Keeps the JMX metric rules sent by the controller in two concurrent maps keyed by rule id:
 * active rules and exclusion rules, each holding the rule with its MBean pattern parsed into an
 * ObjectName. registerRules adds, replaces or moves rules between the maps, while removeRule and
 * removeRules drop them and unregister their attributes from the JmxMetricRegistry.
 * groupEnabledQueries then returns the enabled, non-excluded active rules bucketed by one key
 * property, with exclusion decided by a wildcard matcher over domain and key properties. A
 * ReentrantLock serialises removal and domain disabling, and callers can hold it through
 * lock/unlock around their own work. The context also keeps the MBean servers grouped by string
 * key and a static list of ObjectName filters.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class JmxContext {
    private static final Logger logger = Logger.getLogger(decodeString(xorChars("")));
    private JmxMetricRegistry dataSink;
    /**
     * Replaced wholesale through setServerMap rather than edited in place, hence volatile. The
     * empty default lets hasServers run before any map is set.
     */
    private volatile Map<String, Set<MBeanServer>> serverMap = new HashMap<String, Set<MBeanServer>>(1);
    /**
     * Rules whose MBeans are collected, keyed by rule id; a later rule with the same id replaces
     * the earlier one.
     */
    private ConcurrentMap<Long, JmxMetricRuleContext> activeRules = new ConcurrentHashMap<Long, JmxMetricRuleContext>(6);
    /**
     * Exclusion rules keyed by rule id; isExcluded tests ObjectNames against every enabled entry
     * here.
     */
    private ConcurrentMap<Long, JmxMetricRuleContext> excludedRules = new ConcurrentHashMap<Long, JmxMetricRuleContext>(1);
    /**
     * Reentrant, so a caller that already holds it through lock() can still reach removeRule or
     * disableDomainRules without deadlocking.
     */
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Replaced as a whole set, never mutated here, so readers see either the old or the new set.
     */
    private volatile Set<String> aliases = Collections.emptySet();
    /**
     * Shared by all contexts and read by matchesFilter; assigning a new list is the way to change
     * it, so a running iteration keeps the old list.
     */
    public static volatile List<ObjectNamePattern> filters = Collections.emptyList();
    /**
     * Message texts and lookup keys built once at class load by decodeString. Members look entries
     * up by index, so inserting or reordering entries changes what every use refers to.
     */
    private static final String[] encodedStrings = new String[]{decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))};

    /**
     * Takes the given map as it is; later changes to that map are seen here.
     */
    public JmxContext(Map<String, Set<MBeanServer>> serverMap, JmxMetricRegistry dataSink) {
        this.serverMap = serverMap;
        this.dataSink = dataSink;
    }

    /**
     * Leaves serverMap as the empty default until setServerMap is called.
     */
    public JmxContext(JmxMetricRegistry dataSink) {
        this.dataSink = dataSink;
    }

    public void setServerMap(Map<String, Set<MBeanServer>> serverMap) {
        this.serverMap = serverMap;
    }

    /**
     * Keeps the aliases of the JMX configurations that the controller knows.
     */
    public void setAliases(Set<String> aliases) {
        this.aliases = aliases;
    }

    /**
     * Returns the live concurrent map, not a copy, so callers can see and make changes while rules
     * are registered or removed.
     */
    public ConcurrentMap getActiveRules() {
        return this.activeRules;
    }

    public Map<String, Set<MBeanServer>> getServerMap() {
        return this.serverMap;
    }

    public boolean hasServers() {
        // True when the server map holds either of two keys from the string table. The second key
        // is the domain that makes addRule normalise a pattern.
        return this.serverMap.containsKey(encodedStrings[22]) || this.serverMap.containsKey(encodedStrings[23]);
    }

    /**
     * True when some filter's ObjectName pattern matches objectName and that filter's included
     * keys contain type. An empty filter list gives false.
     */
    public static boolean matchesFilter(ObjectName objectName, String type) {
        int guard = JmxAttribute.guard;
        Iterator<ObjectNamePattern> iterator = filters.iterator();
        while (iterator.hasNext()) {
            ObjectNamePattern oop = iterator.next();
            if (oop.getObjectName().apply(objectName) && oop.getIncludedKeys().containsKey(type)) {
                return true;
            }
            if (guard != 0) break;
        }
        return false;
    }

    /**
     * Must be paired with unlock in a finally block, as removeRule does; the lock counts holds, so
     * each lock needs its own unlock.
     */
    public void lock() {
        this.lock.lock();
    }

    public void unlock() {
        this.lock.unlock();
    }

    /**
     * Null or empty input does nothing. Each rule is handled on its own, and an exception (for
     * example, a malformed MBean pattern) is logged so the rest of the array is still processed.
     */
    public void registerRules(JMXMetricRule[] jmxRules) {
        int guard = JmxAttribute.guard;
        if (null != jmxRules && jmxRules.length > 0) {
            JMXMetricRule[] ruleArray = jmxRules;
            int ruleCount = ruleArray.length;
            int index = 0;
            while (index < ruleCount) {
                JMXMetricRule rule = ruleArray[index];
                ruleHandled:
                {
                    try {
                        JmxMetricRuleContext exRuleCtx;
                        if (logger.isTraceEnabled()) {
                            logger.trace(encodedStrings[17] + rule + encodedStrings[19]);
                        }
                        // An exclusion rule goes into excludedRules, and any active rule with the
                        // same id is removed and its attributes unregistered, so one id is never
                        // both collecting and excluding.
                        if (rule.isExclude()) {
                            exRuleCtx = new JmxMetricRuleContext(rule, new ObjectName(rule.getMbeanQuery().getMbeanPattern()));
                            this.excludedRules.put(rule.getId(), exRuleCtx);
                            logger.info(encodedStrings[16] + rule + "");
                            this.removeRule(rule.getId());
                            if (guard == 0) {
                                break ruleHandled;
                            }
                        }
                        // An existing active rule is removed before being added again, so the
                        // attributes of the old version are unregistered rather than left
                        // registered under a replaced context.
                        exRuleCtx = this.activeRules.get(rule.getId());
                        if (null != exRuleCtx) {
                            this.removeRule(rule.getId());
                            this.addRule(rule);
                        } else {
                            this.addRule(rule);
                            if (guard != 0) {
                                this.removeRule(rule.getId());
                                this.addRule(rule);
                            }
                        }
                        // Runs only for non-exclusion rules: an id that was an exclusion and now
                        // arrives as a normal rule stops excluding.
                        this.excludedRules.remove(rule.getId());
                    } catch (Exception e) {
                        logger.error(encodedStrings[20] + rule + encodedStrings[18], e);
                    }
                }
                ++index;
                if (guard != 0) break;
            }
        }
    }

    /**
     * Builds a new map on every call, so callers may change it freely. Rules lacking the grouping
     * key property fall under the null key, which HashMap allows.
     */
    public Map<String, List<JmxMetricRuleContext>> groupEnabledQueries() {
        int guard = JmxAttribute.guard;
        HashMap<String, List<JmxMetricRuleContext>> groupMap = new HashMap<String, List<JmxMetricRuleContext>>();
        for (JmxMetricRuleContext ruleCtx : this.activeRules.values()) {
            List<JmxMetricRuleContext> ruleList;
            // A rule needs all three conditions: the rule is enabled, its key properties are
            // enabled, and its own ObjectName is not caught by an enabled exclusion rule.
            if (ruleCtx.getMetricRule().isEnabled() && ruleCtx.getKeyPropertiesEnabled() && !this.isExcluded(ruleCtx.getObjectName())) {
                String type = ruleCtx.getObjectName().getKeyPropertyList().get(encodedStrings[26]);
                ruleList = groupMap.get(type);
                if (ruleList == null) {
                    ruleList = new ArrayList<JmxMetricRuleContext>();
                    groupMap.put(type, ruleList);
                }
                ruleList.add(ruleCtx);
            }
            if (guard != 0) break;
        }
        return groupMap;
    }

    /**
     * For each id, an exclusion with that id is removed first; only when none exists is the active
     * rule removed, so an id found among exclusions leaves the active map untouched. Each element
     * is unboxed for removeRule, so a null id throws a NullPointerException.
     */
    public void removeRules(Set<Long> ids) {
        int guard = JmxAttribute.guard;
        for (Long id : ids) {
            JmxMetricRuleContext ruleContext = this.excludedRules.remove(id);
            removal:
            {
                // Not an exclusion rule, so drop it from the active rules instead
                if (ruleContext == null) {
                    this.removeRule(id);
                    if (guard == 0) {
                        break removal;
                    }
                }
                logger.info(encodedStrings[21] + ruleContext.getMetricRule() + "");
            }
            if (guard != 0) break;
        }
    }

    /**
     * Does nothing for an unknown id. Otherwise it unregisters every attribute of the removed rule
     * from the data sink while holding the lock.
     */
    private void removeRule(long id) {
        int guard = JmxAttribute.guard;
        try {
            this.lock();
            JmxMetricRuleContext rule = this.activeRules.remove(id);
            if (rule != null) {
                logger.info(encodedStrings[24] + rule.getMetricRule() + "");
                for (JmxAttribute attribute : rule.getAttributes()) {
                    this.dataSink.unregister(attribute);
                    if (guard != 0) break;
                }
            }
        } finally {
            this.unlock();
        }
    }

    /**
     * Compares objectName against each enabled exclusion rule, using the exclusion's ObjectName as
     * the pattern. For example, exclusion d:type=Mem* catches d:type=Memory,name=x, because keys
     * missing from the exclusion are ignored.
     */
    public boolean isExcluded(ObjectName objectName) {
        int guard = JmxAttribute.guard;
        for (JmxMetricRuleContext rule : this.excludedRules.values()) {
            if (rule.getMetricRule().isEnabled() && this.keyPropertiesMatch(objectName, rule.getObjectName())) {
                return true;
            }
            if (guard != 0) break;
        }
        return false;
    }

    /**
     * Rules whose domain equals one table entry (ignoring case) stay in activeRules. They are only
     * flagged as ignored and their attributes marked removed, with nothing unregistered from the
     * data sink.
     */
    public void disableDomainRules() {
        int guard = JmxAttribute.guard;
        try {
            this.lock();
            for (JmxMetricRuleContext ruleCtx : this.activeRules.values()) {
                if (encodedStrings[27].equalsIgnoreCase(ruleCtx.getMetricRule().getDomain())) {
                    ruleCtx.setIgnoreFlag(true);
                    List<JmxAttribute> attribs = ruleCtx.getAttributes();
                    if (null != attribs) {
                        for (JmxAttribute a : attribs) {
                            a.setRemoved(true);
                            if (guard != 0) break;
                        }
                    }
                }
                if (guard != 0) break;
            }
        } finally {
            this.unlock();
        }
    }

    /**
     * Patterns in one particular domain (the same key hasServers looks for) are rewritten by
     * normalizePattern before parsing; all others are parsed as written. A
     * MalformedObjectNameException leaves activeRules unchanged, because the put comes last.
     */
    private void addRule(JMXMetricRule rule) throws MalformedObjectNameException {
        ObjectName mbean;
        int guard = JmxAttribute.guard;
        String queryPattern = rule.getMbeanQuery().getMbeanPattern();
        String domainPattern = this.extractDomain(queryPattern);
        if (encodedStrings[23].equals(domainPattern)) {
            String normalizeMbeanPattern = this.normalizePattern(queryPattern);
            mbean = new ObjectName(normalizeMbeanPattern);
            if (guard != 0) {
                mbean = new ObjectName(queryPattern);
            }
        } else {
            mbean = new ObjectName(queryPattern);
        }
        JmxMetricRuleContext ruleCtx = new JmxMetricRuleContext(rule, mbean);
        this.activeRules.put(rule.getId(), ruleCtx);
        logger.info(encodedStrings[25] + rule + "");
    }

    // Returns the domain part of the pattern (everything before ':'), without wildcard characters
    private String extractDomain(String pattern) throws MalformedObjectNameException {
        int guard = JmxAttribute.guard;
        StringBuilder val = new StringBuilder();
        char[] chars = pattern.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c;
            appendChar:
            {
                skipChar:
                {
                    switch (c = chars[index]) {
                        case '\n':
                            throw new MalformedObjectNameException(encodedStrings[14]);
                        case '*':
                        case '?':
                            ++index;
                            if (guard != 0) {
                                break skipChar;
                            }
                            break appendChar;
                        case ':':
                            if (guard != 0) {
                                break;
                            }
                            return val.toString();
                        case '=':
                            break;
                        default:
                            break skipChar;
                    }
                    // an '=' must still be followed by a ':'
                    ++index;
                    int i = index;
                    // Scans ahead from just after the '=' for a ':'; reaching the end without one
                    // throws. This index scan does not move the main loop forward.
                    while (i < length && chars[i++] != ':') {
                        if (i == length) {
                            throw new MalformedObjectNameException(encodedStrings[15]);
                        }
                    }
                    break appendChar;
                }
                ++index;
            }
            val.append(c);
            if (guard != 0) break;
        }
        String domain = val.toString();
        return domain;
    }

    /**
     * Strips one pair of surrounding double quotes only: "\"x\"" becomes "x", while a lone "\"" or
     * an unquoted value is returned as is.
     */
    public static String unquote(String str) {
        int length = str.length();
        if (length >= 2 && str.charAt(0) == '\"' && str.charAt(length - 1) == '\"') {
            return str.substring(1, length - 1);
        }
        return str;
    }

    // Rebuilds the pattern with its domain wildcards dropped and unquoted property values put in quotes
    private String normalizePattern(String queryPattern) throws MalformedObjectNameException {
        int guard = JmxAttribute.guard;
        StringBuilder val = new StringBuilder();
        char[] chars = queryPattern.toCharArray();
        int length = chars.length;
        int len = 0;
        domainLoop:
        while (len < length) {
            char c;
            appendChar:
            {
                skipChar:
                {
                    switch (c = chars[len]) {
                        case '\n':
                            throw new MalformedObjectNameException(encodedStrings[14]);
                        case '*':
                        case '?':
                            ++len;
                            if (guard != 0) {
                                break skipChar;
                            }
                            break appendChar;
                        case ':':
                            ++len;
                            val.append(c);
                            if (guard != 0) {
                                break;
                            }
                            break domainLoop;
                        case '=':
                            break;
                        default:
                            break skipChar;
                    }
                    ++len;
                    int i = len;
                    while (i < length && chars[i++] != ':') {
                        if (i == length) {
                            throw new MalformedObjectNameException(encodedStrings[15]);
                        }
                    }
                    break appendChar;
                }
                ++len;
            }
            val.append(c);
            if (guard != 0) break;
        }
        // Having no ':' at all makes the pattern invalid.
        if (len == length) {
            throw new MalformedObjectNameException(encodedStrings[9]);
        }
        boolean sawAsterisk = false;
        // Walks the key properties one at a time, each as key=value, optionally separated by
        // commas, with at most one bare '*' entry.
        while (len < length) {
            char c = chars[len];
            if (c == '*') {
                if (sawAsterisk) {
                    throw new MalformedObjectNameException(encodedStrings[11]);
                }
                sawAsterisk = true;
                ++len;
                // A bare '*' must be the last entry or be followed directly by a comma, and the
                // comma is skipped.
                if (len < length && chars[len] != ',') {
                    throw new MalformedObjectNameException(encodedStrings[7]);
                }
                if (len == length) {
                    val.append(c);
                    if (guard == 0) break;
                }
                ++len;
                val.append(c);
                if (guard == 0) continue;
            }
            int nStart = len;
            boolean propWildcardMatch = false;
            // An empty key (an '=' at the start of an entry) is rejected.
            if (chars[len] == '=') {
                throw new MalformedObjectNameException(encodedStrings[6]);
            }
            // Copies key characters up to the '='; a newline, '*', ',', ':' or '?' inside a key
            // throws, with the newline shown by a table entry in the message.
            while (len < length && (c = chars[len++]) != '=') {
                switch (c) {
                    case '\n':
                    case '*':
                    case ',':
                    case ':':
                    case '?': {
                        String cstr = c == '\n' ? encodedStrings[5] : "" + c;
                        throw new MalformedObjectNameException(encodedStrings[0] + cstr + encodedStrings[13]);
                    }
                    default: {
                        val.append(c);
                    }
                }
                if (guard != 0) break;
            }
            if (chars[len - 1] == '=') {
                val.append("");
            }
            // Reaching the end without an '=' means the entry had no value.
            if (chars[len - 1] != '=') {
                throw new MalformedObjectNameException(encodedStrings[3]);
            }
            int nPropEq = len;
            int propLen = nPropEq - nStart - 1;
            boolean isQuotedExpr;
            valueBlock:
            {
                // A quoted value is copied without its enclosing quotes. A backslash may only
                // escape a quote, '*', '?', a backslash or 'n', and only the escaped character is
                // kept. A raw newline or a missing closing quote throws.
                if (len < length && chars[len] == '\"') {
                    isQuotedExpr = true;
                    while (++len < length && (c = chars[len]) != '\"') {
                        escapeChecked:
                        {
                            if (c == '\\') {
                                if (++len == length) {
                                    throw new MalformedObjectNameException(encodedStrings[8]);
                                }
                                switch (c = chars[len]) {
                                    case '\"':
                                    case '*':
                                    case '?':
                                    case '\\':
                                    case 'n':
                                        if (guard != 0) {
                                            break;
                                        }
                                        break escapeChecked;
                                    default:
                                        break;
                                }
                                throw new MalformedObjectNameException(encodedStrings[4] + c + encodedStrings[1]);
                            }
                            if (c == '\n') {
                                throw new MalformedObjectNameException(encodedStrings[12]);
                            }
                            switch (c) {
                                case '*':
                                case '?':
                                    propWildcardMatch = true;
                                    break;
                                default:
                                    break;
                            }
                        }
                        val.append(c);
                        if (guard != 0) break;
                    }
                    if (len == length) {
                        throw new MalformedObjectNameException(encodedStrings[8]);
                    }
                    ++len;
                    int propValLen = len - nPropEq;
                    if (guard == 0) break valueBlock;
                }
                // An unquoted value is copied up to the next comma and wrapped in double quotes,
                // so type=Memory has its value Memory written as "Memory".
                isQuotedExpr = false;
                val.append('\"');
                while (len < length && (c = chars[len]) != ',') {
                    switch (c) {
                        case '*':
                        case '?':
                            propWildcardMatch = true;
                            ++len;
                            if (guard != 0) {
                                ++len;
                            }
                            break;
                        default:
                            ++len;
                            break;
                    }
                    int propValLen = len - nPropEq;
                    val.append(c);
                    if (guard != 0) break;
                }
                if (len <= length) {
                    val.append('\"');
                }
                if (len < length && chars[len] == ',') {
                    val.append(chars[len]);
                }
            }
            // Ending one character short of the input, such as a trailing comma, leaves an entry
            // with nothing after it and is rejected.
            if (len == length - 1) {
                if (isQuotedExpr) {
                    throw new MalformedObjectNameException(encodedStrings[2] + chars[len] + "");
                }
                throw new MalformedObjectNameException(encodedStrings[10]);
            }
            ++len;
            if (guard != 0) break;
        }
        return val.toString();
    }

    // Matches strA against pattern strB, where '?' is any single character and '*' any sequence
    private boolean wildcardMatch(char[] strA, char[] strB, int startS, int startP) {
        int sLength = strA.length;
        int pLength = strB.length;
        while (startP < pLength) {
            char c = strB[startP++];
            if (c == '?') {
                if (++startS > sLength) {
                    return false;
                }
                continue;
            } else if (c == '*') {
                if (startP >= pLength) {
                    return true;
                }
                do {
                    if (this.wildcardMatch(strA, strB, startS, startP)) {
                        return true;
                    }
                } while (++startS < sLength);
                return false;
            }
            if (startS >= sLength || c != strA[startS++]) {
                return false;
            }
        }
        return startS == sLength;
    }

    /**
     * When either name has a domain pattern, other's domain is used as the pattern against me's
     * domain; otherwise the domains must be equal.
     */
    private boolean domainMatches(ObjectName me, ObjectName other) {
        String myDom = me.getDomain();
        String otherDom = other.getDomain();
        if (me.isDomainPattern() || other.isDomainPattern()) {
            return this.wildcardMatch(myDom.toCharArray(), otherDom.toCharArray(), 0, 0);
        }
        return otherDom.equals(myDom);
    }

    /**
     * Every key of other must exist in me, with values compared after unquoting and other's value
     * used as the wildcard pattern; extra keys in me are ignored.
     */
    private boolean keyPropertiesMatch(ObjectName me, ObjectName other) {
        int guard = JmxAttribute.guard;
        if (this.domainMatches(me, other)) {
            Map<String, String> otherKeys = other.getKeyPropertyList();
            Map<String, String> myKeys = me.getKeyPropertyList();
            for (Map.Entry<String, String> entry : otherKeys.entrySet()) {
                String myVal = myKeys.get(entry.getKey());
                if (null == myVal) {
                    return false;
                }
                myVal = JmxContext.unquote(myVal);
                if (!this.wildcardMatch(myVal.toCharArray(), JmxContext.unquote(entry.getValue()).toCharArray(), 0, 0)) {
                    return false;
                }
                if (guard != 0) break;
            }
            return true;
        }
        return false;
    }

    /**
     * Flips a one-character input with a fixed XOR; longer inputs are returned unchanged.
     */
    private static char[] xorChars(String s) {
        char[] data = s.toCharArray();
        if (data.length == 1) {
            data[0] = (char)(data[0] ^ 43);
        }
        return data;
    }

    /**
     * XORs each character with one of five fixed keys chosen by its position modulo five, changing
     * the given array in place. Interning means equal results share one String instance.
     */
    private static String decodeString(char[] encoded) {
        char[] buffer = encoded;
        int len = buffer.length;
        for (int i = 0; len > i; ++i) {
            int key;
            char c2 = buffer[i];
            switch (i % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 43;
                    break;
            }
            buffer[i] = (char)(c2 ^ key);
        }
        String decoded = new String(buffer);
        return decoded.intern();
    }
}
