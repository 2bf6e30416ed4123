/*
 * Holds two lists of UnresolvedBackendCallInfo, local and cross-app, each stored either as a plain
 * array or as compressed bytes with original and compressed lengths. A getter prefers the plain
 * array, falls back to decompressing through AverageAggregator when the original length is
 * positive, and otherwise returns an empty array. The two forms are separate fields: setting one
 * does not clear the other, and the plain array wins when both are present. toString prints both
 * lists and any positive lengths.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ControlFlags;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AverageAggregator;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.util.CompressedData;

@ConfigObjectType
public class ExitCallInfo
        implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    /**
     * When non-null, this array hides any compressed bytes held for the same list.
     */
    @FieldIndex(value = 2)
    private UnresolvedBackendCallInfo[] resolutionInfo;
    @FieldIndex(value = 3)
    private UnresolvedBackendCallInfo[] crossAppResolutionInfo;
    /**
     * Compressed forms are persisted without a FieldIndex, next to the lengths needed to expand
     * them.
     */
    @Persisted
    byte[] compressedResolutionInfo;
    @Persisted
    byte[] compressedCrossAppResolutionInfo;
    /**
     * Zero or less marks the local compressed form as absent, whatever compressedResolutionInfo
     * holds.
     */
    @Persisted
    int originalLength;
    @Persisted
    int compressedLength;
    @Persisted
    int crossAppOriginalLength;
    @Persisted
    int crossAppCompressedLength;

    /**
     * With resolutionInfo null and originalLength 0 a new empty array comes back; with
     * originalLength 120 the whole object is passed to AverageAggregator for decompression.
     */
    public UnresolvedBackendCallInfo[] getResolutionInfo() {
        if (this.resolutionInfo != null) {
            return this.resolutionInfo;
        }
        if (this.originalLength > 0) {
            return AverageAggregator.decompressResolutionInfo(this);
        }
        return new UnresolvedBackendCallInfo[0];
    }

    public void setResolutionInfo(UnresolvedBackendCallInfo[] resolutionInfo) {
        this.resolutionInfo = resolutionInfo;
    }

    /**
     * A null argument changes nothing; otherwise both lengths and the bytes are replaced together,
     * so the getter sees a matching set.
     */
    public void setCompressedResolutionInfo(CompressedData compressed) {
        if (compressed == null) {
            return;
        }
        this.setOriginalLength(compressed.getOriginalLength());
        this.setCompressedLength(compressed.getCompressedLength());
        this.setCompressedResolutionInfo(compressed.getCompressedBytes());
    }

    public byte[] getCompressedResolutionInfo() {
        return this.compressedResolutionInfo;
    }

    public void setCompressedResolutionInfo(byte[] compressedResolutionInfo) {
        this.compressedResolutionInfo = compressedResolutionInfo;
    }

    public int getOriginalLength() {
        return this.originalLength;
    }

    public void setOriginalLength(int originalLength) {
        this.originalLength = originalLength;
    }

    public int getCompressedLength() {
        return this.compressedLength;
    }

    public void setCompressedLength(int compressedLength) {
        this.compressedLength = compressedLength;
    }

    /**
     * Same fallback order as getResolutionInfo, but the cross-app lengths and bytes are passed to
     * AverageAggregator explicitly instead of the object.
     */
    public UnresolvedBackendCallInfo[] getCrossAppResolutionInfo() {
        if (this.crossAppResolutionInfo != null) {
            return this.crossAppResolutionInfo;
        }
        if (this.crossAppOriginalLength > 0) {
            return AverageAggregator.decompress(this.crossAppOriginalLength, this.crossAppCompressedLength, this.compressedCrossAppResolutionInfo);
        }
        return new UnresolvedBackendCallInfo[0];
    }

    public void setCrossAppResolutionInfo(UnresolvedBackendCallInfo[] crossAppResolutionInfo) {
        this.crossAppResolutionInfo = crossAppResolutionInfo;
    }

    /**
     * Same null handling and field order as the local CompressedData setter, applied to the
     * cross-app fields.
     */
    public void setCompressedCrossAppResolutionInfo(CompressedData compressed) {
        if (compressed == null) {
            return;
        }
        this.setCrossAppOriginalLength(compressed.getOriginalLength());
        this.setCrossAppCompressedLength(compressed.getCompressedLength());
        this.setCompressedCrossAppResolutionInfo(compressed.getCompressedBytes());
    }

    public byte[] getCompressedCrossAppResolutionInfo() {
        return this.compressedCrossAppResolutionInfo;
    }

    public void setCompressedCrossAppResolutionInfo(byte[] compressedCrossAppResolutionInfo) {
        this.compressedCrossAppResolutionInfo = compressedCrossAppResolutionInfo;
    }

    public int getCrossAppOriginalLength() {
        return this.crossAppOriginalLength;
    }

    public void setCrossAppOriginalLength(int crossAppOriginalLength) {
        this.crossAppOriginalLength = crossAppOriginalLength;
    }

    public int getCrossAppCompressedLength() {
        return this.crossAppCompressedLength;
    }

    public void setCrossAppCompressedLength(int crossAppCompressedLength) {
        this.crossAppCompressedLength = crossAppCompressedLength;
    }

    public String toString() {
        // a non-zero flag stops each listing after its first entry
        int append = ControlFlags.breakFlag;
        StringBuilder sb = new StringBuilder();
        // STRINGS entries are used out of index order, each index tied to its place in the output,
        // so reordering the static array changes the text.
        sb.append(STRINGS[3]);
        UnresolvedBackendCallInfo[] resolutionInfo = this.getResolutionInfo();
        // When nothing is stored the getter returns an empty array rather than null, so an empty
        // list still prints its label and closing brace.
        if (resolutionInfo != null) {
            sb.append(STRINGS[5]);
            for (UnresolvedBackendCallInfo info : resolutionInfo) {
                // Each entry prints as id, application component id and resolution info in
                // parentheses, followed by the STRINGS[0] separator.
                sb.append('(').append(info.getId()).append(',').append(info.getApplicationComponentId()).append(',').append(info.getResolutionInfo()).append(STRINGS[0]);
                if (append != 0) {
                    break;
                }
            }
            sb.append('}');
        }
        resolutionInfo = this.getCrossAppResolutionInfo();
        if (resolutionInfo != null) {
            sb.append(STRINGS[4]);
            for (UnresolvedBackendCallInfo info : resolutionInfo) {
                sb.append('(').append(info.getId()).append(',').append(info.getApplicationComponentId()).append(',').append(info.getResolutionInfo()).append(STRINGS[0]);
                if (append != 0) {
                    break;
                }
            }
            sb.append('}');
        }
        // Length pairs appear only when the matching original length is positive, the same test
        // the getters use to choose decompression.
        if (this.originalLength > 0) {
            sb.append(STRINGS[7]).append(this.originalLength);
            sb.append(STRINGS[2]).append(this.compressedLength);
        }
        if (this.crossAppOriginalLength > 0) {
            sb.append(STRINGS[6]).append(this.crossAppOriginalLength);
            sb.append(STRINGS[1]).append(this.crossAppCompressedLength);
        }
        sb.append('}');
        return sb.toString();
    }

    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decode(String encoded) {
        // Each character is XORed with the key value at index i mod 5 and the result interned.
        char[] c = encoded.toCharArray();
        int l = c.length;
        for (int i = 0; i < l; ++i) {
            char ch = c[i];
            ch = (char) ((int) ch ^ new int[]{53, 110, 52, 80, 5}[i % 5]);
            c[i] = ch;
        }
        return new String(c).intern();
    }

    private static final String[] STRINGS;

    static {
        STRINGS = new String[]{ExitCallInfo.decode(""), ExitCallInfo.decode(""), ExitCallInfo.decode(""), ExitCallInfo.decode(""), ExitCallInfo.decode(""), ExitCallInfo.decode(""), ExitCallInfo.decode(""), ExitCallInfo.decode("")};
    }
}
