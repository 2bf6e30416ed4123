/*
 * Records an agent event that is tied to a set of business-transaction ids kept next to the
 * inherited event fields. The ids start in an empty set, so adding is possible right after any
 * constructor. Equality needs the exact same class, passes the base-class check and then compares
 * the id sets; hashing folds the id set into the base hash, and toString puts the ids ahead of the
 * base text.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@ConfigObjectType
public class BTEventData extends AgentEventData implements SingularitySerializable {
    @Persisted
    private static final long serialVersionUID = 1L;

    /**
     * Created eagerly, unlike the base-class collections; if setBtIDs ever stores null here, the
     * next addBtID throws a NullPointerException.
     */
    @FieldIndex(2)
    private Set<Long> btIDs = new HashSet<Long>(1, 1f);

    /**
     * Sets the inherited fields through the base constructor first, then records the one
     * business-transaction id, so the event starts with exactly one id.
     */
    public BTEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type,
            Map<String, String> eventDetails, String summary, long btID) {
        super(timestamp, notificationSeverity, type, eventDetails, summary);
        addBtID(btID);
    }

    public BTEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type,
            Map<String, String> eventDetails, String summary) {
        super(timestamp, notificationSeverity, type, eventDetails, summary);
    }

    public BTEventData() {
        super();
    }

    public void addBtID(long btID) {
        btIDs.add(btID);
    }

    /**
     * Returns the live set, so changes made through it change this event's ids.
     */
    public Set<Long> getBtIDs() {
        return btIDs;
    }

    public void setBtIDs(Set<Long> btIDs) {
        this.btIDs = btIDs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Requiring the exact same runtime class makes a plain AgentEventData never equal to a
        // BTEventData, even when all the shared fields match.
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        BTEventData that = (BTEventData) o;

        return CollectionEquality.equal(btIDs, that.btIDs);
    }

    @Override
    public int hashCode() {
        // Starts from 37 * 17 = 629 plus the base hash, then mixes the id set in with one more
        // multiply by 37.
        int result = 37 * 17 + super.hashCode();
        result = 37 * result + CollectionUtil.hashOfCollection(btIDs);
        return result;
    }

    private static final String[] btEventStrings;

    // Decodes the XOR-obfuscated labels used by toString().
    static {
        String[] strings = new String[2];
        char[] chars;

        chars = "".toCharArray(); for (int i = 0; i < chars.length; i++) { int key; switch (i % 5) { case 0: key = 2; break; case 1: key = 58; break; case 2: key = 98; break; case 3: key = 70; break; default: key = 120; } chars[i] ^= key; } strings[0] = new String(chars).intern();

        chars = "".toCharArray(); for (int i = 0; i < chars.length; i++) { int key; switch (i % 5) { case 0: key = 2; break; case 1: key = 58; break; case 2: key = 98; break; case 3: key = 70; break; default: key = 120; } chars[i] ^= key; } strings[1] = new String(chars).intern();

        btEventStrings = strings;
    }

    @Override
    public String toString() {
        // Puts the labelled id list first, then appends the full multi-line text that the base
        // class produces.
        return btEventStrings[1] + CollectionUtil.collectionToString(btIDs) + btEventStrings[0] + super.toString();
    }
}
