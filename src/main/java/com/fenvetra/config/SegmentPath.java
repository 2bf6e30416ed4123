/*
 * Models a named path made of ordered key or key-value segments held in a SegmentList. Callers
 * append segments, read the last key or value, and derive shortened or full copies. Copies hold
 * the same KeyValuePair objects, not duplicates. Equality compares the name null-safely and the
 * segments through CollectionEquality, and the class renders as a key string or a display string.
 */
package com.fenvetra.config;

import com.fenvetra.ee.util.collections.CollectionEquality;

import java.util.List;

public class SegmentPath {
    private String name;
    private SegmentList segments;

    public SegmentPath(String name) {
        this.name = name;
        this.segments = new SegmentList();
    }

    public void addSegment(KeyValuePair segment) {
        this.segments.add(segment);
    }

    public void addSegment(String key) {
        this.segments.add(new KeyValuePair(key));
    }

    public void addSegment(String key, String value) {
        this.segments.add(new KeyValuePair(key, value));
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Returns the live list, so a caller that adds to it changes this path.
     */
    public List<KeyValuePair> getSegments() {
        return this.segments;
    }

    /**
     * Returns null when getLast yields null, so a path with no segment has no last key.
     */
    public String getLastKey() {
        final KeyValuePair keyValuePair = this.segments.getLast();
        return keyValuePair != null ? keyValuePair.getName() : null;
    }

    public String getLastValue() {
        final KeyValuePair keyValuePair = this.segments.getLast();
        return keyValuePair != null ? keyValuePair.getValue() : null;
    }

    /**
     * Copies indexes 0 through size - 2; for three segments that is 0 and 1. An empty path gives
     * size - 1 = -1, so the loop never runs and an empty copy is returned.
     */
    public SegmentPath withoutLastSegment() {
        final SegmentPath copy = new SegmentPath(this.name);
        for (int i = 0; i < this.segments.size() - 1; i++) {
            if (i < this.segments.size()) {
                final KeyValuePair segment = this.segments.get(i);
                copy.addSegment(segment);
            }
        }
        return copy;
    }

    /**
     * The copy has its own list but holds the same KeyValuePair objects, so changing a segment
     * object affects both paths.
     */
    public SegmentPath copy() {
        final SegmentPath copy = new SegmentPath(this.name);
        for (int i = 0; i < this.segments.size(); i++) {
            if (i < this.segments.size()) {
                final KeyValuePair segment = this.segments.get(i);
                copy.addSegment(segment);
            }
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SegmentPath)) {
            return false;
        }
        SegmentPath that = (SegmentPath) o;
        // Two null names count as equal; segment comparison is left to
        // CollectionEquality.areEqual.
        return ((this.name != null ? this.name.equals(that.getName()) : that.getName() == null) && CollectionEquality.areEqual(this.segments, that.getSegments()));
    }

    @Override
    public int hashCode() {
        // Combines the name hash and the segment list hash with the usual multiplier of 31.
        int result = this.name != null ? this.name.hashCode() : 0;
        result = 31 * result + (this.segments != null ? this.segments.hashCode() : 0);
        return result;
    }

    /**
     * Appends the name when present, then each segment's getDisplay text in list order; 150 is
     * only the starting capacity.
     */
    public String toKeyString() {
        final StringBuilder builder = new StringBuilder(150);
        if (this.name != null) {
            builder.append(this.name);
            builder.append("");
        }
        for (KeyValuePair kvp : this.segments) {
            builder.append(kvp.getDisplay()).append("");
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(strings[2]).append(this.name).append(strings[0]);
        builder.append(strings[1]);
        for (KeyValuePair kvp : this.segments) {
            builder.append(kvp).append("");
        }
        return builder.toString();
    }

    // Decodes the XOR-masked string constants.
    static {
        // Fills the three-entry strings table read by toString; it runs at class initialization,
        // before any toString call.
        String[] tmp = new String[3];
{char[] b = "".toCharArray();int k = 0;int l = b.length;while(k<l){char c=b[k];switch(k%5){case 0:{c^='\u0010';break;}
case 1:{c^='\\';break;}
case 2:{c^='F';break;}
case 3:{c^='E';break;}
default:{c^='x';break;}}b[k]=c;switch(l){default:{break;}}k++;}tmp[0]=new String(b).intern();}
{char[] b = "".toCharArray();int k = 0;int l = b.length;while(k<l){char c=b[k];switch(k%5){case 0:{c^='\u0010';break;}
case 1:{c^='\\';break;}
case 2:{c^='F';break;}
case 3:{c^='E';break;}
default:{c^='x';break;}}b[k]=c;switch(l){default:{break;}}k++;}tmp[1]=new String(b).intern();}
{char[] b = "".toCharArray();int k = 0;int l = b.length;while(k<l){char c=b[k];switch(k%5){case 0:{c^='\u0010';break;}
case 1:{c^='\\';break;}
case 2:{c^='F';break;}
case 3:{c^='E';break;}
default:{c^='x';break;}}b[k]=c;switch(l){default:{break;}}k++;}tmp[2]=new String(b).intern();}
strings = tmp;
    }
    private static final String[] strings;
}
