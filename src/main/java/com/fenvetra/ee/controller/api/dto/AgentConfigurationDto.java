/*
 * Configuration snapshot for an agent: a duration, application, tier, node and account names, a
 * description, name/value arrays for headers, cookies, properties and parameters, and an array of
 * call trackers. The long constructor sends raw inputs through the setters. The duration string is
 * parsed, each map becomes a NameValuePair array via NameValuePair.convertMap, and the tracker
 * list becomes an array. The inherited base pairs are set only through the array constructor.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcCallTracker;
import com.fenvetra.ee.util.collections.CollectionUtil;
import java.util.List;
import java.util.Map;

public class AgentConfigurationDto extends NameValueContainer {
    private static final long serialVersionUID = 1;

    private long duration;
    private String applicationName;
    private String tierName;
    private String nodeName;
    private String accountName;
    private String description;
    private NameValuePair[] properties;
    private NameValuePair[] headers;
    private NameValuePair[] cookies;
    private NameValuePair[] parameters;
    /**
     * Starts as an empty array rather than null, and setItems ignores null, so passing null later
     * leaves this empty array in place.
     */
    private JdbcCallTracker[] items = new JdbcCallTracker[0];

    public AgentConfigurationDto() {
    }

    public AgentConfigurationDto(NameValuePair[] values) {
        super(values);
    }

    /**
     * The items list must be non-null, because its size is read to size the target array before
     * any conversion. The maps go to convertMap as given.
     */
    public AgentConfigurationDto(String duration, String applicationName, String tierName, String nodeName, String accountName, String description, Map<String, String> headers, Map<String, String> cookies, Map<String, String> properties, List<JdbcCallTracker> items, Map<String, String> parameters) {
        // Runs while duration is still 0, so a null, empty or unparseable string leaves the
        // duration at 0.
        setDuration(duration);
        setApplicationName(applicationName);
        setTierName(tierName);
        setNodeName(nodeName);
        setAccountName(accountName);
        setDescription(description);
        setHeaders(headers);
        setCookies(cookies);
        setProperties(properties);
        setItems(CollectionUtil.toArray(items, new JdbcCallTracker[items.size()]));
        setParameters(parameters);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Keeps the current duration when the text cannot be read as a long. For example, "1500"
     * stores 1500, while "1.5s" leaves the previous value untouched.
     */
    public void setDuration(String duration) {
        this.duration = parseLongOrDefault(duration, this.duration);
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getTierName() {
        return tierName;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public NameValuePair[] getProperties() {
        return properties;
    }

    public void setProperties(NameValuePair[] properties) {
        this.properties = properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = NameValuePair.convertMap(properties);
    }

    public JdbcCallTracker[] getItems() {
        return items;
    }

    public void setItems(JdbcCallTracker[] items) {
        if (items != null)
            this.items = items;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public NameValuePair[] getHeaders() {
        return headers;
    }

    public void setHeaders(NameValuePair[] headers) {
        this.headers = headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = NameValuePair.convertMap(headers);
    }

    public NameValuePair[] getCookies() {
        return cookies;
    }

    public void setCookies(NameValuePair[] cookies) {
        this.cookies = cookies;
    }

    public void setCookies(Map<String, String> cookies) {
        this.cookies = NameValuePair.convertMap(cookies);
    }

    public NameValuePair[] getParameters() {
        return parameters;
    }

    public void setParameters(NameValuePair[] parameters) {
        this.parameters = parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = NameValuePair.convertMap(parameters);
    }

    /**
     * Null and empty strings return the default without any parse attempt. Any exception from
     * Long.parseLong also falls back to the default, including an out-of-range value such as
     * "99999999999999999999".
     */
    private long parseLongOrDefault(String value, long defaultValue) {
        if ((value == null) || (value.length() == 0))
            return defaultValue;
        try {
            return Long.parseLong(value);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

}
