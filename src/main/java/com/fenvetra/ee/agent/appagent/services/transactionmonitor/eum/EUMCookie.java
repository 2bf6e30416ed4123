/*
 * Splits a cookie value on a fixed separator into nine fields and exposes them through getters. A
 * caller runs parse, checks isParsed before reading any field, and calls reset before reusing the
 * object. The reset matters because parse can set the parsed flag but never clears it. getPrefix
 * cuts a slice from the raw value on first use and caches it until reset.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.util.string.GuidParser;
import com.fenvetra.ee.util.string.StringUtil;

public class EUMCookie {
    protected String appId;
    protected String appName;
    private String checksum;
    private boolean parsed = false;
    private String prefix;
    private String rawValue;
    /**
     * Built once in the static block below and passed to GuidParser.split on every parse.
     */
    private static final String separator;
    private String serverId;
    private String serverName;
    private String tierId;
    private String tierName;
    private String timestamp;
    private String nodeId;

    /**
     * Clears only the raw value, the cached prefix and the flag; the nine token fields keep their
     * last values, so only isParsed tells whether they belong to the current value.
     */
    public void reset() {
        this.rawValue = null;
        this.prefix = null;
        this.parsed = false;
    }

    public void parse(String s) {
        this.rawValue = s;
        if (!StringUtil.isEmpty(this.rawValue)) {
            String[] tokens = GuidParser.split(this.rawValue, separator);
            // Exactly nine tokens are required. Any other count, or an empty value, leaves the
            // fields and the parsed flag unchanged while still replacing the raw value.
            if (tokens.length == 9) {
                this.appId = tokens[0];
                this.appName = tokens[1];
                this.nodeId = tokens[2];
                this.tierId = tokens[3];
                this.tierName = tokens[4];
                this.serverId = tokens[5];
                this.serverName = tokens[6];
                this.timestamp = tokens[7];
                this.checksum = tokens[8];
                this.parsed = true;
            }
        }
    }

    public boolean isParsed() {
        return this.parsed;
    }

    /**
     * Needs a successful parse, since it reads the raw value and both app fields. The length is
     * appId plus appName plus one: appId "12" and appName "shop" give the first 7 characters of
     * the raw value.
     */
    public String getPrefix() {
        if (this.prefix == null) {
            this.prefix = this.rawValue.substring(0, this.appId.length() + this.appName.length() + 1);
        }
        return this.prefix;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public String getTierId() {
        return this.tierId;
    }

    public String getTierName() {
        return this.tierName;
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getServerName() {
        return this.serverName;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getChecksum() {
        return this.checksum;
    }

    static {
        // Each character is XORed with a key chosen by its index modulo 5 (86, 54, 70, 37, 14),
        // and the result is interned as the separator.
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            int key;
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        separator = new String(chars).intern();
    }
}
