/*
 * Name/value container with two further pair arrays, extra and optional, beside the inherited
 * ones. Both start null, and the array constructor delegates to the parent, which rejects a null
 * base array.
 */
package com.fenvetra.ee.controller.api.dto;

public class ExtendedNameValueContainer extends NameValueContainer {
    private static final long serialVersionUID = 1;

    private NameValuePair[] extraPairs;
    private NameValuePair[] optionalPairs;

    public ExtendedNameValueContainer() {
    }

    public ExtendedNameValueContainer(NameValuePair[] values) {
        super(values);
    }

    public NameValuePair[] getExtraPairs() {
        return extraPairs;
    }

    public void setExtraPairs(NameValuePair[] extraPairs) {
        this.extraPairs = extraPairs;
    }

    public NameValuePair[] getOptionalPairs() {
        return optionalPairs;
    }

    public void setOptionalPairs(NameValuePair[] optionalPairs) {
        this.optionalPairs = optionalPairs;
    }
}
