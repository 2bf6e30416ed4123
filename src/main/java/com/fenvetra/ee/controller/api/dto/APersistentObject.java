/*
 * Base of serializable DTOs kept under a long id, with helpers for deep copies and combined hash
 * codes. copy() round-trips the object through Java serialization, so everything it reaches must
 * be serializable; getCopies applies copy() to each element of an array.
 */
package com.fenvetra.ee.controller.api.dto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;

/**
 * Base of the DTOs that the controller keeps under an id.
 */
public abstract class APersistentObject implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldIndex(1)
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * A deep copy of this object.
     */
    public APersistentObject copy() {
        // Serialization writes the whole reachable object graph, so nested objects come back as
        // new instances, not shared references.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            // Closing flushes the buffered stream, so the byte array is complete before it is read
            // back.
            out.close();
            return (APersistentObject) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException e) {
            // A non-serializable field surfaces here as an IOException and is rethrown unchecked.
            throw new IllegalStateException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends APersistentObject> T[] getCopies(Class<T> type, T[] sources) {
        // A null array gives null, not an empty array; null elements stay null in the copy.
        if (sources == null) {
            return null;
        }
        // Creating the array with the given element type makes its runtime type T[], not Object[].
        T[] copies = (T[]) Array.newInstance(type, sources.length);
        for (int i = 0; i < sources.length; i++) {
            copies[i] = sources[i] == null ? null : (T) sources[i].copy();
        }
        return copies;
    }

    public static int calculateHashCode(Object... values) {
        // Seeds with 17 and folds each value in with multiplier 37, counting null as 0; values (5,
        // null) give 37*(37*17+5)+0 = 23458.
        int result = 17;
        for (Object value : values) {
            result = 37 * result + (value == null ? 0 : value.hashCode());
        }
        return result;
    }
}
