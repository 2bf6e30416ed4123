/*
 * Holds one diagnostic record for an application component: a summary, a key, name/value metadata,
 * a diagnostic type, the config entities involved, raw detail bytes, and ids and flags used when
 * it is persisted. Custom Java serialization writes only a subset of fields, and the diagnostic
 * type decides how many: ERROR records carry four objects, every other type eight. readObject must
 * consume them in exactly the same order. toString assembles a one-line description from label
 * fragments that the static initializer builds once, when the class loads.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

@ConfigObjectType(persistent = true)
public class ApplicationDiagnosticData extends AAppComponentConfigObject implements SingularitySerializable {
    @Persisted
    private static final long serialVersionUID = 1L;
    /**
     * Written as a marker after the four common objects for non-ERROR records; readObject compares
     * the value it reads against this one to decide whether config entities and details follow.
     */
    @Persisted
    private static final String VERSION = "";

    /**
     * Blank final assigned once in the static initializer, using the same per-character XOR loop
     * as the toString labels.
     */
    @Persisted
    public static final String HTTP_ERROR_CODE;
    @Persisted
    public static final int MAX_KEY_LENGTH = 760;

    @FieldOrder(2)
    private String summary;

    @FieldOrder(3)
    private NameValuePair[] metaInfo;

    @FieldOrder(4)
    private String key;

    @FieldOrder(5)
    private boolean excluded;

    @FieldOrder(6)
    private long applicationComponentNodeId;

    @FieldOrder(7)
    private boolean applicationComponentDiagnosticData;

    @FieldOrder(8)
    private Date createdOn;

    @FieldOrder(9)
    private ApplicationDiagnosticDataType diagnosticType;

    @FieldOrder(10)
    private EntityDefinition[] configEntities;

    /**
     * Transient, so Java's default field serialization skips it; writeObject writes it explicitly,
     * but only for non-ERROR records.
     */
    @FieldOrder(11)
    private transient byte[] details;

    @Persisted
    private long detailsId;

    @Persisted
    private EntityDefinition entityDefinition;

    /**
     * Seven fragments filled by the static initializer; toString uses every index, and uses index
     * 2 only when configEntities is null.
     */
    private static final String[] labels;

    public ApplicationDiagnosticDataType getDiagnosticType() {
        return this.diagnosticType;
    }

    public void setDiagnosticType(ApplicationDiagnosticDataType diagnosticType) {
        this.diagnosticType = diagnosticType;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Performs the same assignment as setKey; readObject restores the key through this method.
     */
    public void setUniqueKey(String key) {
        this.key = key;
    }

    public NameValuePair[] getMetaInfo() {
        return this.metaInfo;
    }

    public void setMetaInfo(NameValuePair ... metaInfo) {
        this.metaInfo = metaInfo;
    }

    public boolean isExcluded() {
        return this.excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    public long getApplicationComponentNodeId() {
        return this.applicationComponentNodeId;
    }

    public void setApplicationComponentNodeId(long applicationComponentNodeId) {
        this.applicationComponentNodeId = applicationComponentNodeId;
    }

    public boolean isApplicationComponentDiagnosticData() {
        return this.applicationComponentDiagnosticData;
    }

    public void setApplicationComponentDiagnosticData(boolean applicationComponentDiagnosticData) {
        this.applicationComponentDiagnosticData = applicationComponentDiagnosticData;
    }

    /**
     * Replaces default serialization and writes objects in a fixed order that readObject must
     * mirror. Name, summary, type and key are always written. Only non-ERROR records add the
     * marker, metaInfo, configEntities and details. excluded, createdOn, the node and details ids
     * and entityDefinition are never written, so they are lost on a serialization round trip.
     */
    private void writeObject(ObjectOutputStream os) throws IOException {
        os.writeObject(this.getName());
        os.writeObject(this.getSummary());
        os.writeObject(this.getDiagnosticType());
        os.writeObject(this.key);
        if (this.diagnosticType != ApplicationDiagnosticDataType.ERROR) {
            os.writeObject(VERSION);
            os.writeObject(this.metaInfo);
            os.writeObject(this.configEntities);
            os.writeObject(this.details);
        }
    }

    /**
     * Reads objects in writeObject's order. If one side changes without the other, a cast here
     * receives the wrong object and throws ClassCastException.
     */
    private void readObject(ObjectInputStream is) throws ClassNotFoundException, IOException {
        this.setName((String)is.readObject());
        this.setSummary((String)is.readObject());
        this.setDiagnosticType((ApplicationDiagnosticDataType)is.readObject());
        this.setUniqueKey((String)is.readObject());
        // Stays null for ERROR records, which makes the check below skip the last two reads and
        // matches the four objects written for that type.
        String v = null;
        if (this.getDiagnosticType() != ApplicationDiagnosticDataType.ERROR) {
            v = (String)is.readObject();
            this.setMetaInfo((NameValuePair[])is.readObject());
        }
        // For a non-ERROR record, configEntities and details are read only when the marker equals
        // VERSION; otherwise both stay null and the last two written objects are left unread by
        // this method.
        if (v != null && v.equals(VERSION)) {
            this.configEntities = (EntityDefinition[])is.readObject();
            this.details = (byte[])is.readObject();
        }
    }

    public long getDetailsId() {
        return this.detailsId;
    }

    public void setDetailsId(long detailsId) {
        this.detailsId = detailsId;
    }

    public Date getCreatedOn() {
        return this.createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public EntityDefinition[] getConfigEntities() {
        return this.configEntities;
    }

    public void setConfigEntities(EntityDefinition ... affectedEntities) {
        this.configEntities = affectedEntities;
    }

    public byte[] getDetails() {
        return this.details;
    }

    public void setDetails(byte[] details) {
        this.details = details;
    }

    @Override
    public String toString() {
        // Builds the description as labels 5, 4, 1, 0, 3 and 6 in that order, each followed by its
        // value. Key and summary are closed by a quote character, and the text ends with a closing
        // brace.
        StringBuilder sb = new StringBuilder();
        sb.append(labels[5]);
        sb.append(labels[4]).append(this.key).append('\'');
        sb.append(labels[1]).append(this.getName());
        sb.append(labels[0]).append(this.diagnosticType);
        sb.append(labels[3])
          .append(this.configEntities == null ? labels[2] : CollectionUtil.arrayToString(this.configEntities));
        sb.append(labels[6]).append(this.summary).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public EntityDefinition getEntityDefinition() {
        return this.entityDefinition;
    }

    public void setEntityDefinition(EntityDefinition entityDefinition) {
        this.entityDefinition = entityDefinition;
    }

    // XOR-decodes the encoded string constants
    static {
        {
            // XORs each character with a mask chosen by its index modulo 5, cycling through 1, 65,
            // 73, 99 and 46; for example, index 7 gives slot 2 and mask 73. Interning lets equal
            // strings share one instance.
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot == 0 ? 1 : (slot == 1 ? 65 : (slot == 2 ? 73 : (slot == 3 ? 99 : 46)));
                chars[index] = (char)(chars[index] ^ mask);
            }
            HTTP_ERROR_CODE = new String(chars).intern();
        }
        // Filled slot by slot by the blocks below, each running the same mask cycle as the block
        // above.
        String[] strings = new String[7];
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot == 0 ? 1 : (slot == 1 ? 65 : (slot == 2 ? 73 : (slot == 3 ? 99 : 46)));
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[0] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot == 0 ? 1 : (slot == 1 ? 65 : (slot == 2 ? 73 : (slot == 3 ? 99 : 46)));
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[1] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot == 0 ? 1 : (slot == 1 ? 65 : (slot == 2 ? 73 : (slot == 3 ? 99 : 46)));
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[2] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot == 0 ? 1 : (slot == 1 ? 65 : (slot == 2 ? 73 : (slot == 3 ? 99 : 46)));
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[3] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot == 0 ? 1 : (slot == 1 ? 65 : (slot == 2 ? 73 : (slot == 3 ? 99 : 46)));
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[4] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot == 0 ? 1 : (slot == 1 ? 65 : (slot == 2 ? 73 : (slot == 3 ? 99 : 46)));
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[5] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int slot = index % 5;
                int mask = slot == 0 ? 1 : (slot == 1 ? 65 : (slot == 2 ? 73 : (slot == 3 ? 99 : 46)));
                chars[index] = (char)(chars[index] ^ mask);
            }
            strings[6] = new String(chars).intern();
        }
        // Published only after all seven slots are set, so toString never sees a partly filled
        // array.
        labels = strings;
    }
}
