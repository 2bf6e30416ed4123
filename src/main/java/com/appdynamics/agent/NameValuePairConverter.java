/*
 * Copies a name/value protocol message's name and value into the controller API's NameValuePair
 * object.
 */
package com.appdynamics.agent;

import appdynamics.pb.Common$NameValuePair;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

public class NameValuePairConverter {
    public static NameValuePair toDto(Common$NameValuePair pair) {
        return new NameValuePair(pair.getName(), pair.getValue());
    }
}
