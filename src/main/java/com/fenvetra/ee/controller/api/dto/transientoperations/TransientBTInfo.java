/*
 * Describes one business transaction found during discovery by its name, type, load, id and
 * discovery time, each held in a plain property. The three long fields start at 0 until set, so a
 * stored 0 cannot be told apart from an unset value. toString appends all five fields in
 * declaration order, each after its label.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * The information of the discovered business transaction
 */
public class TransientBTInfo implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    private String name;
    private String type;
    private long load;
    private long btID;
    private long discoverTimestamp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDiscoverTimestamp() {
        return discoverTimestamp;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged in
     * discoverTimestamp.
     */
    public void setDiscoverTimestamp(long discoveredTime) {
        this.discoverTimestamp = discoveredTime;
    }

    public long getLoad() {
        return load;
    }

    public void setLoad(long load) {
        this.load = load;
    }

    public long getBtID() {
        return btID;
    }

    public void setBtID(long btID) {
        this.btID = btID;
    }

    private static final String[] toStringLabels = new String[] {
            // 0
            "".intern(),
            // 1
            "".intern(),
            // 2
            "".intern(),
            // 3
            "".intern(),
            // 4
            "".intern(), };

    @Override
    public String toString() {
        return toStringLabels[4] + name + '\'' + toStringLabels[2] + type + '\'' + toStringLabels[1] + load + toStringLabels[0] + btID + toStringLabels[3] + discoverTimestamp + '}';
    }

}
