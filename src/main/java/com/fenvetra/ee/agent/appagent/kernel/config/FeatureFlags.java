/*
 * A single shared instance receives a configuration value through onConfigChanged, turns it into a
 * set of tokens and sets six boolean switches from them, after which the applied marker freezes
 * the switches. applyConfig then edits an incoming ConfigRequest in place according to those
 * switches: it rewrites two node properties, turns off raw SQL in the call graph settings, drops
 * HTTP or POJO data gatherers, resets gatherer configurations on custom exit points and empties
 * the info point gatherers. applyConfig does nothing until onConfigChanged has run once.
 */
package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.CallGraphConfiguration;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ADataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPRequestDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJODataGathererConfig;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.ee.rest.controller.request.InfoPointGathererConfigs;
import com.fenvetra.ee.rest.controller.request.NodeProperties;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FeatureFlags implements AgentContext {
    public static final String	tagName;
    private static Logger LOGGER;
    
    /**
     * Created eagerly during class initialization, before the static block below fills strings and
     * LOGGER; the implicit constructor uses neither, so this order is safe as written.
     */
    private static final FeatureFlags instance = new FeatureFlags();

    public static final FeatureFlags getInstance() {
        return instance;
    }

    // marker for applying single time logic
    private boolean applied = false;


    /**
     * Used to reset every switch before a selective token pass, so no value from earlier state
     * survives.
     */
    private void setAll(boolean value) {
        nodeProperties = value;
        callGraph = value;
        customExitPoints = value;
        pojoGatherers = value;
        httpGatherers = value;
        infoPoints = value;
    }



    // one flag per recognized token
    boolean nodeProperties = false;
    boolean callGraph = false;
    boolean customExitPoints = false;
    boolean pojoGatherers = false;
    boolean httpGatherers = false;
    boolean infoPoints = false;



    public boolean isNodeProperties() {return nodeProperties;}
    public boolean isCallGraph() {return callGraph;}
    public boolean isCustomExitPoints() {return customExitPoints;}
    public boolean isPojoGatherers() {return pojoGatherers;}
    public boolean isHttpGatherers() {return httpGatherers;}
    public boolean isInfoPoints() {return infoPoints;}

    /**
     * Synchronized so two concurrent callers cannot both pass the applied check. AgentConfig calls
     * this on a registered listener once at registration when the key has a non-empty value, and
     * again from notifyChanged when the value changes; only the first call takes effect, later
     * ones are logged at debug and ignored.
     */
    public synchronized void onConfigChanged(String name, String value)
    {
        if (applied) {
            LOGGER.debug(strings[32]+name+strings[19]);
            return;
        }
        LOGGER.info(strings[24]+name+strings[33]+value+"");
        Set<String> tokenList = StringUtil.toSet(StringUtil.parentName(value));
        // An empty token set or the off token turns everything off, and applied is still set, so a
        // later value cannot turn switches back on.
        if (tokenList.isEmpty() || tokenList.contains(strings[20])) {
            instance.setAll(false);
            LOGGER.info(instance.toString());
            applied = true;
            return;
        }
        // The all-on token wins over any other tokens in the same value.
        if (tokenList.contains(strings[28])) {
            instance.setAll(true);
            LOGGER.info(instance.toString());
            applied = true;
            return;
        }
        // Selective case: start from all false, then set only the switches whose token appears.
        // Each token is trimmed before comparison.
        instance.setAll(false);
        for (String token : tokenList) {
            token = token.trim();
            if (token.equals(strings[23])) {nodeProperties = true;continue;}
            if (token.equals(strings[27])) {callGraph = true;continue;}
            if (token.equals(strings[25])) {customExitPoints = true;continue;}
            if (token.equals(strings[26])) {pojoGatherers = true;continue;}
            if (token.equals(strings[22])) {httpGatherers = true;continue;}
            if (token.equals(strings[21])) {infoPoints = true;continue;}

            // An unknown token only produces a warning; the recognized tokens in the same value
            // still take effect.
            LOGGER.warn(strings[29]+token+strings[30]+name+strings[31]);
        }
        LOGGER.info(instance.toString());
        applied = true;
    }

    /**
     * Logged after every application so the final switch state is visible.
     */
    @Override
    public String toString() {
        return strings[2]+ nodeProperties +strings[1]+ callGraph +strings[5]+ customExitPoints +strings[4]+
                pojoGatherers +strings[0]+ httpGatherers +strings[3]+ infoPoints +strings[6];
    }

    public boolean isApplied() {
        return applied;
    }

    /**
     * Any exception in one step is caught at the end, so the later steps are skipped and the
     * request keeps whatever edits were already made.
     */
    public void applyConfig(ConfigRequest request) {
        try {
            if (!isApplied()) {
                LOGGER.debug(strings[18]);
                return;
            }
            if (isCallGraph() || isNodeProperties()) {
                NodeProperties nprops = request.getNodeProperties();
                if (nprops != null) {
                    // upsert
                    Map<String,String> props = new HashMap<>();
                    if (nprops.getNameValuePairs() != null) {
                        for (NameValuePair pair : nprops.getNameValuePairs()) {
                            props.put(pair.getName(),pair.getValue());
                        }
                    }
                    String nodePropertyValue = props.get(strings[9]);
                    // The entry is overwritten only when it is already present with a different
                    // value; a missing property is not added.
                    if (isNodeProperties() && nodePropertyValue!= null && !nodePropertyValue.equals(strings[13])) {
                        LOGGER.info(strings[15]);
                        props.put(strings[9],strings[13]);
                    }
                    String callGraphPropertyValue = props.get(strings[17]);
                    if (isCallGraph() && callGraphPropertyValue!= null && !callGraphPropertyValue.equals(strings[13])) {
                        LOGGER.info(strings[8]);
                        props.put(strings[17],strings[13]);
                    }

                    // build rest of properties back to nprops
                    NameValuePair[] gens = new NameValuePair[props.size()];
                    int p = 0;
                    for (String name : props.keySet()) {
                        gens[p++] = new NameValuePair(name,props.get(name));
                    }
                    // The node properties object is modified in place, so the change reaches
                    // whoever holds the request.
                    nprops.setNameValuePairs(gens);  // back to request
                }
            }

            if (isCallGraph()) {
                ApplicationConfiguration appconfig = request.getApplicationConfiguration();
                if (appconfig != null) {
                    CallGraphConfiguration cg = appconfig.getCallGraphConfiguration();
                    if (cg != null) {
                        LOGGER.info(strings[7]);
                        cg.setRawSQL(false);
                    }
                }
            }

            // Builds a new list without the gatherer types whose switch is on. For example, with
            // only httpGatherers on, [HTTP a, POJO b, other c] becomes [b, c].
            if (isHttpGatherers() || isPojoGatherers()) {
                DataGathererConfigs gc = request.getDataGathererConfigs();

                if (gc != null) {
                    Collection<ADataGathererConfig> allGatherers = gc.getDataGathererConfigs();
                    Collection<ADataGathererConfig> filteredGatherers = new ArrayList<>();
                    if (allGatherers != null) {
                        for (ADataGathererConfig config : allGatherers) {
                            if ((config instanceof HTTPRequestDataGathererConfig) && isHttpGatherers() ) {
                                LOGGER.info(strings[10]+config.getName());
                                continue;
                            }
                            if ((config instanceof POJODataGathererConfig) && isPojoGatherers() ) {
                                LOGGER.info(strings[11]+config.getName());
                                continue;
                            }
                            filteredGatherers.add(config);
                        }
                        // The collection is replaced even when nothing was removed.
                        gc.setDataGathererConfigs(filteredGatherers);
                    }
                }
            }

            // For each custom exit point definition, setDataGathererConfigurations() is called
            // with no arguments on its instrumentation point. A null instrumentation point would
            // throw here and skip the info point step.
            if (isCustomExitPoints() && request.getCustomExitPointDefinitions() != null) {
                LOGGER.info(strings[16]);
                Collection<CustomExitPointDefinition> defs = request.getCustomExitPointDefinitions().getDefinitions();
                if (defs != null) {
                    for (CustomExitPointDefinition pd : defs) {
                        pd.getInstrumentationPoint().setDataGathererConfigurations();
                    }
                }
            }
            if (isInfoPoints()) {
                InfoPointGathererConfigs configs = request.getInfoPointGathererConfigs();
                if (configs != null) {
                    LOGGER.info(strings[14]);
                    // Replaced with a new empty list rather than left null.
                    configs.setInfoPointGathererConfigs(new ArrayList<>());
                }
            }

        } catch (Exception e) {
            LOGGER.warn(strings[12],e);
        }
    }

    /**
     * Filled by position in the static block; every use above refers to a fixed index, so the
     * order of assignments must not change.
     */
    private static final String[] strings;

    static {
        String[] strArr = new String[34];
        tagName = fromXorChars(toXorChars(""));
        strArr[0] = fromXorChars(toXorChars(""));
        strArr[1] = fromXorChars(toXorChars(""));
        strArr[2] = fromXorChars(toXorChars(""));
        strArr[3] = fromXorChars(toXorChars(""));
        strArr[4] = fromXorChars(toXorChars(""));
        strArr[5] = fromXorChars(toXorChars(""));
        strArr[6] = fromXorChars(toXorChars(""));
        strArr[7] = fromXorChars(toXorChars(""));
        strArr[8] = fromXorChars(toXorChars(""));
        strArr[9] = fromXorChars(toXorChars(""));
        strArr[10] = fromXorChars(toXorChars(""));
        strArr[11] = fromXorChars(toXorChars(""));
        strArr[12] = fromXorChars(toXorChars(""));
        strArr[13] = fromXorChars(toXorChars(""));
        strArr[14] = fromXorChars(toXorChars(""));
        strArr[15] = fromXorChars(toXorChars(""));
        strArr[16] = fromXorChars(toXorChars(""));
        strArr[17] = fromXorChars(toXorChars(""));
        strArr[18] = fromXorChars(toXorChars(""));
        strArr[19] = fromXorChars(toXorChars(""));
        strArr[20] = fromXorChars(toXorChars(""));
        strArr[21] = fromXorChars(toXorChars(""));
        strArr[22] = fromXorChars(toXorChars(""));
        strArr[23] = fromXorChars(toXorChars(""));
        strArr[24] = fromXorChars(toXorChars(""));
        strArr[25] = fromXorChars(toXorChars(""));
        strArr[26] = fromXorChars(toXorChars(""));
        strArr[27] = fromXorChars(toXorChars(""));
        strArr[28] = fromXorChars(toXorChars(""));
        strArr[29] = fromXorChars(toXorChars(""));
        strArr[30] = fromXorChars(toXorChars(""));
        strArr[31] = fromXorChars(toXorChars(""));
        strArr[32] = fromXorChars(toXorChars(""));
        strArr[33] = fromXorChars(toXorChars(""));
        strings = strArr;
        // LOGGER is assigned last and is not final; onConfigChanged and applyConfig depend on it
        // being set before they run.
        LOGGER = Logger.getLogger(fromXorChars(toXorChars("")));
    }

    /**
     * A one-character input has its character XORed with 'H' here before the general pass; longer
     * inputs are returned unchanged.
     */
    private static char[] toXorChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 'H');
        }
        return charArray;
    }

    /**
     * XORs each character in place with one of five constants chosen by its index modulo 5, then
     * interns the resulting string.
     */
    private static String fromXorChars(char[] cArr) {
        for (int i = 0; cArr.length > i; i++) {
            cArr[i] = (char) (cArr[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'H' : '8' : 'K' : 'f' : '\u0013'));
        }
        return new String(cArr).intern();
    }
}
