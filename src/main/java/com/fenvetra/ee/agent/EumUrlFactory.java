package com.fenvetra.ee.agent;

import com.fenvetra.ee.util.ResolutionException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the end-user monitoring script that the agent injects into pages: a configuration script with the
 * application's key and beacon address, followed by the monitoring library's script.
 */
public final class EumUrlFactory {
    private static final EumUrlFactory instance = new EumUrlFactory();

    private EumUrlFactory() {
    }

    public static EumUrlFactory getInstance() {
        return instance;
    }

    public Map<String, String> buildParams(String appName, String accountKey, String beaconUrl, String jsUrl,
                                           String externalJsUrl, String environmentTag) {
        // Insertion order fixes the key order of the generated configuration script.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("appName", appName);
        params.put("appKey", accountKey);
        params.put("beaconUrl", beaconUrl);
        // A non-empty external script address takes the place of the default one.
        params.put("jsUrl", externalJsUrl != null && externalJsUrl.length() > 0 ? externalJsUrl : jsUrl);
        params.put("environment", environmentTag);
        return params;
    }

    /**
     * @throws ResolutionException when the key or the script address is missing
     */
    public String buildTemplate(Map<String, String> params) throws ResolutionException {
        String key = params.get("appKey");
        String jsUrl = params.get("jsUrl");
        // Both values are required; the exception message carries all the parameters.
        if (key == null || key.length() == 0 || jsUrl == null || jsUrl.length() == 0) {
            throw new ResolutionException(String.valueOf(params));
        }
        StringBuilder config = new StringBuilder("<script type=\"text/javascript\">window.eumConfig={");
        String separator = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are left out, and the script address goes only into src.
            if (entry.getValue() != null && !entry.getKey().equals("jsUrl")) {
                config.append(separator).append(entry.getKey()).append(":\"")
                        .append(entry.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                separator = ",";
            }
        }
        return config.append("};</script><script type=\"text/javascript\" src=\"").append(jsUrl)
                .append("\"></script>").toString();
    }

    /**
     * Adds the page's formatted metadata to what the agent writes into the page.
     */
    public StringBuilder append(StringBuilder metadata, String formatted) {
        // Returns the same builder it was given.
        return metadata.append(formatted);
    }
}
