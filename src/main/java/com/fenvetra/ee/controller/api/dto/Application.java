/*
 * Holds the root-level attributes of an application as a mutable bean: a description, template and
 * running flags with a running-since time, the ids of a deploy and an undeploy workflow, a
 * visualization setting and environment name-value pairs. Each field carries a @FieldIndex
 * position, rising by one from 2 to 9 in declaration order. toString joins the superclass text
 * with most of these fields, using labels that are decoded once when the class loads.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Date;

/**
 * DTO containing the root level attributes of the application
 *
 */
@ConfigObjectType
public class Application extends AScopedConfigObject implements ConfigurableObject {
    @Persisted
    private static final long serialVersionUID = 1L;
    @FieldIndex(2)
    private String description;

    @FieldIndex(3)
    private boolean template;

    @FieldIndex(4)
    private boolean running;

    @FieldIndex(5)
    private Date runningSince;

    @FieldIndex(6)
    private long deployWorkflowId;

    @FieldIndex(7)
    private long undeployWorkflowId;

    @FieldIndex(8)
    private VisualizationConfiguration visualization;
    /**
     * The setter stores the caller's array reference as given, so later changes to that array show
     * through this object.
     */
    @FieldIndex(9)
    private NameValuePair[] environmentProperties;
    /**
     * Filled only by the static block below. toString reads it by fixed index, so the order of its
     * entries matters.
     */
    private static final String[] TEXT;

    // Text pieces used by toString, stored encoded and decoded once at class load
    static {
        // There are nine entries, and toString uses indices 0 through 8. Index 6 is placed between
        // every pair of parts.
        TEXT = new String[] {
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode("")
        };
    }

    /**
     * XORs each character with one of five fixed keys, chosen by its position modulo 5. Positions
     * 0, 5 and 10 share a key, and position 7 uses the third key. Applying the method twice
     * returns the input. The result is interned, so equal decoded strings share one instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public long getDeployWorkflowId() {
        return deployWorkflowId;
    }

    public void setDeployWorkflowId(long deployWorkflowId) {
        this.deployWorkflowId = deployWorkflowId;
    }

    public long getUndeployWorkflowId() {
        return undeployWorkflowId;
    }

    public void setUndeployWorkflowId(long undeployWorkflowId) {
        this.undeployWorkflowId = undeployWorkflowId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isTemplate() {
        return template;
    }

    public void setTemplate(boolean template) {
        this.template = template;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public Date getRunningSince() {
        return runningSince;
    }

    public void setRunningSince(Date runningSince) {
        this.runningSince = runningSince;
    }

    public void setVisualization(VisualizationConfiguration visualization) {
        this.visualization = visualization;
    }

    public VisualizationConfiguration getVisualization() {
        return visualization;
    }

    public NameValuePair[] getEnvironmentProperties() {
        return environmentProperties;
    }

    public void setEnvironmentProperties(NameValuePair[] environmentProperties) {
        this.environmentProperties = environmentProperties;
    }

    @Override
    public String toString() {
        // Builds a prefix, the superclass text, six labeled values (description, template,
        // running, runningSince and both workflow ids) each followed by the separator entry, and a
        // closing entry. Visualization and environmentProperties are left out. A null description
        // or runningSince appears as the word null through string concatenation.
        return TEXT[4]
                + super.toString()
                + TEXT[6]
                + (TEXT[8] + description)
                + TEXT[6]
                + (TEXT[0] + template)
                + TEXT[6]
                + (TEXT[5] + running)
                + TEXT[6]
                + (TEXT[1] + runningSince)
                + TEXT[6]
                + (TEXT[2] + deployWorkflowId)
                + TEXT[6]
                + (TEXT[3] + undeployWorkflowId)
                + TEXT[6]
                + TEXT[7];
    }
}
