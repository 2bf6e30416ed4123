/*
 * Serializable base for configuration DTOs. It holds name/value pairs, typed pairs, user comments
 * and a version number, and offers a substring search over pair names. Subclasses pass their pairs
 * through the protected constructor, which refuses null.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.util.collections.CollectionUtil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NameValueContainer implements Serializable {
    private static final long serialVersionUID = 1;

    private NameValuePair[] nameValuePairs;
    private TypedNameValuePair[] typedNameValuePairs;
    private UserComment[] userComments;
    private long version;

    public NameValueContainer() {
    }

    protected NameValueContainer(NameValuePair[] values) {
        if (values == null) {
            throw new NullPointerException(nullArrayMessage);
        }
        nameValuePairs = values;
    }

    /**
     * Finds values where search string appears in the name
     *
     * @param searchString search string
     * @return search results
     */
    public String[] findValues(String searchString) {
        List<String> result = new ArrayList<String>();
        // Requires the pairs array to be set: the no-argument constructor leaves it null, and this
        // loop would then throw.
        for (NameValuePair nameValuePair : getNameValuePairs()) {
            // Case-sensitive substring match, with results kept in array order. For example, names
            // db.url, db.user and host searched with db return the first two values. An empty
            // search string matches every name.
            if ((nameValuePair.getName().indexOf(searchString)) >= 0) {
                result.add(nameValuePair.getValue());
            }
        }
        return CollectionUtil.toArray(result, new String[result.size()]);
    }

    public NameValuePair[] getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePair[] nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

    public UserComment[] getUserComments() {
        return userComments;
    }

    public void setUserComments(UserComment[] userComments) {
        this.userComments = userComments;
    }

    /**
     * Stored as given; nothing here increments or compares it.
     */
    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    public TypedNameValuePair[] getTypedNameValuePairs() {
        return typedNameValuePairs;
    }

    public void setTypedNameValuePairs(TypedNameValuePair[] typedNameValuePairs) {
        this.typedNameValuePairs = typedNameValuePairs;
    }

    private static final String nullArrayMessage = "".intern();
}
