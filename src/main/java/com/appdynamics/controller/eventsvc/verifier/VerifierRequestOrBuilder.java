/*
 * Read-side contract shared by the verifier request message and its builder, so callers can read
 * either one the same way. Each scalar has a has method next to its getter. Each repeated field
 * has a whole-list view, a count and an indexed getter, and the string fields also have a
 * ByteString form.
 */
package com.appdynamics.controller.eventsvc.verifier;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface VerifierRequestOrBuilder extends MessageOrBuilder {
    boolean hasFirstFlag();

    boolean getFirstFlag();

    boolean hasSecondFlag();

    boolean getSecondFlag();

    boolean hasThirdFlag();

    boolean getThirdFlag();

    boolean hasFourthFlag();

    boolean getFourthFlag();

    boolean hasTimeoutMillis();

    long getTimeoutMillis();

    /**
     * Repeated fields have no has method: an empty list means absent, and each indexed getter
     * follows the list's index rules.
     */
    List<String> getNamesList();

    int getNamesCount();

    String getNames(int index);

    ByteString getNamesBytes(int index);

    List<Long> getIdsList();

    int getIdsCount();

    long getIds(int index);

    List<Long> getSizesList();

    int getSizesCount();

    long getSizes(int index);

    List<Long> getOffsetsList();

    int getOffsetsCount();

    long getOffsets(int index);

    List<String> getLabelsList();

    int getLabelsCount();

    String getLabels(int index);

    ByteString getLabelsBytes(int index);

    List<Long> getTimestampsList();

    int getTimestampsCount();

    long getTimestamps(int index);

    List<Long> getSequencesList();

    int getSequencesCount();

    long getSequences(int index);
}
