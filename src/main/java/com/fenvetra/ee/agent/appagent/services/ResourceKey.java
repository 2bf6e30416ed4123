/*
 * Identifies a resource by a path and a name; equality and hashing use both fields, and a null
 * field matches only another null. The dirty flag takes no part in equality. flush clears both
 * fields when the key is dirty, which changes its equals and hashCode, so a key flushed while
 * stored in a hash set or map can no longer be found under its old hash. getFullName joins path, a
 * separator from the table and name; toString labels each field with a table entry.
 */
package com.fenvetra.ee.agent.appagent.services;

class ResourceKey implements ResourceEntry
    
{
    /**
     * Indexes 0 to 3 are the labels used by toString, and index 4 is the separator used by
     * getFullName.
     */
    private static final String strings[];
    
    static {
        strings = new String[] { decode("".toCharArray()), decode("".toCharArray()), decode("".toCharArray()), decode("".toCharArray()), decode("".toCharArray()) };
    }
    
    private String path;
    private String name;
    private boolean dirty;
    
    /**
     * Leaves path and name null and dirty false; it can be called only from inside this class.
     */
    private ResourceKey() {
    }
    
    public ResourceKey(final String path, final String name) {
        this.path = path;
        this.name = name;
    }
    
    public String getPath() {
        return this.path;
    }
    
    /**
     * Does nothing while dirty is false. Clearing leaves dirty set to true, so a later flush just
     * writes null again.
     */
    public void flush() {
        if (this.dirty) {
            this.clearFields();
        }
    }
    
    private void clearFields() {
        this.path = null;
        this.name = null;
    }
    
    public void setDirty(final boolean dirty) {
        this.dirty = dirty;
    }
    
    public boolean isDirty() {
        return this.dirty;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourceKey)) {
            return false;
        }
        final ResourceKey resourceKey = (ResourceKey)o;
        // A break out of this block means the paths match, either both null or equal; falling
        // through returns false.
        Label_0065: {
            if (this.path != null) {
                if (this.path.equals(resourceKey.path)) {
                    break Label_0065;
                }
            }
            else if (resourceKey.path == null) {
                break Label_0065;
            }
            return false;
        }
        // Names use the same null rule. For example, ("a", null) equals ("a", null) but not ("a",
        // "b").
        if (this.name != null) {
            if (this.name.equals(resourceKey.name)) {
                return true;
            }
        }
        else if (resourceKey.name == null) {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Computed as 31·hash(path) + hash(name), with a null field counting as 0, so two keys
        // with both fields null hash to 0. It matches equals because both use the same two fields
        // and ignore dirty.
        return 31 * ((this.path != null) ? this.path.hashCode() : 0) + ((this.name != null) ? this.name.hashCode() : 0);
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(ResourceKey.strings[2]);
        // The path value is followed by a closing quote character; the name value is not.
        sb.append(ResourceKey.strings[0]).append(this.path).append('\'');
        sb.append(ResourceKey.strings[3]).append(this.name);
        sb.append(ResourceKey.strings[1]).append(this.dirty);
        sb.append('}');
        return sb.toString();
    }
    
    public String getFullName() {
        final String strings = ResourceKey.strings[4];
        final StringBuilder sb = new StringBuilder();
        // StringBuilder appends a null path or name as the text "null", so a flushed key yields
        // "null", the separator, then "null".
        sb.append(this.path);
        sb.append(ResourceKey.strings[4]);
        sb.append(this.name);
        return sb.toString();
    }
    
    // XOR-decodes a string table entry with a five-character repeating key.
    private static String decode(final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final char key;
            switch (i % 5) {
                case 0: {
                    key = ')';
                    break;
                }
                case 1: {
                    key = 'r';
                    break;
                }
                case 2: {
                    key = '^';
                    break;
                }
                case 3: {
                    key = 'E';
                    break;
                }
                default: {
                    key = 't';
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
