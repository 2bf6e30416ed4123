/*
 * One backend identity option: a name, naming options and naming actions as name-value pair
 * arrays, and an enabled flag. copy() rebuilds the option with new pair arrays filled with new
 * pair objects.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

public class BackendIdentityOption implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private NameValuePair[] namingActions;
    private NameValuePair[] namingOptions;
    private boolean enabled;

    public BackendIdentityOption(String name, NameValuePair[] namingOptions, NameValuePair[] namingActions) {
        // Options built with this constructor start enabled.
        this(name, namingOptions, namingActions, true);
    }

    public BackendIdentityOption(String name, NameValuePair[] namingOptions, NameValuePair[] namingActions, boolean enabled) {
        this.name = name;
        this.namingOptions = namingOptions;
        this.namingActions = namingActions;
        this.enabled = enabled;
    }

    BackendIdentityOption copy() {
        return new BackendIdentityOption(name, copyOf(namingOptions), copyOf(namingActions), enabled);
    }

    /**
     * Returns null for a null input. Otherwise it creates a new pair for each element and has the
     * source pair fill it through deepCopy, so an array of length 2 yields 2 new pairs and no
     * shared pair objects. A null element would throw a NullPointerException.
     */
    private static NameValuePair[] copyOf(NameValuePair[] pairs) {
        if (pairs == null) {
            return null;
        }
        NameValuePair[] copies = new NameValuePair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            copies[i] = new NameValuePair();
            pairs[i].deepCopy(copies[i]);
        }
        return copies;
    }

    public String getName() {
        return name;
    }

    public NameValuePair[] getNamingActions() {
        return namingActions;
    }

    public NameValuePair[] getNamingOptions() {
        return namingOptions;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
