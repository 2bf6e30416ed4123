/*
 * Mutable record of a transient business transaction, holding its name, id, a load counter, a type
 * and the time it was discovered. The load is an AtomicInteger, so concurrent incrementLoad calls
 * are not lost, while the other fields are plain values. toTransientBTInfo copies the current
 * values into a controller DTO. A static table of five labels, rebuilt at class load, formats
 * toString.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTInfo;

import java.util.concurrent.atomic.AtomicInteger;

public class TransientBTEntry {
    private String name;

	/**
	 * Stays 0 when the entry is built by the four-argument constructor.
	 */
	private long btId;
	
	/**
	 * Only the constructors that take a load create the counter. After the no-argument constructor
	 * it is null, and getLoad, setLoad, incrementLoad and toTransientBTInfo throw
	 * NullPointerException.
	 */
	private AtomicInteger load;

	private long discoverTimestamp;

	private String type;

    /**
     * toString uses index 1 before the name, 0 before btId, 3 before type, 4 before the timestamp
     * and 2 before the load.
     */
    private static final String[] strings;
    static {
        // Each of the five slots is filled by the same XOR pass with a key that repeats every five
        // positions, and the array is published only after all five are set.
        String[] ss = new String[5];
        char[] cs = "".toCharArray();
        int length = cs.length;
        char[] cs1 = cs;
        for (int i = 0; (length = length) > i; i++) {
            char[] cs2 = cs1;
            int i1 = i;
            char c = cs2[i1];
            int i2;
            switch (i % 5) {
                case 0:
                    i2 = 76;
                    break;
                case 1:
                    i2 = 2;
                    break;
                case 2:
                    i2 = 112;
                    break;
                case 3:
                    i2 = 115;
                    break;
                default:
                    i2 = 118;
                    break;
            }
            cs2[i1] = (char) (c ^ i2);
        }
        String s = new String(cs1).intern();
        int i = length;
        ss[0] = s;
        char[] cs2 = ""
                .toCharArray();
        int length1 = cs2.length;
        char[] cs3 = cs2;
        for (int i1 = 0; (length1 = length1) > i1; i1++) {
            char[] cs4 = cs3;
            int i2 = i1;
            char c = cs4[i2];
            int i3;
            switch (i1 % 5) {
                case 0:
                    i3 = 76;
                    break;
                case 1:
                    i3 = 2;
                    break;
                case 2:
                    i3 = 112;
                    break;
                case 3:
                    i3 = 115;
                    break;
                default:
                    i3 = 118;
                    break;
            }
            cs4[i2] = (char) (c ^ i3);
        }
        String s1 = new String(cs3).intern();
        int i1 = length1;
        ss[1] = s1;
        char[] cs4 = "".toCharArray();
        int length2 = cs4.length;
        char[] cs5 = cs4;
        for (int i2 = 0; (length2 = length2) > i2; i2++) {
            char[] cs6 = cs5;
            int i3 = i2;
            char c = cs6[i3];
            int i4;
            switch (i2 % 5) {
                case 0:
                    i4 = 76;
                    break;
                case 1:
                    i4 = 2;
                    break;
                case 2:
                    i4 = 112;
                    break;
                case 3:
                    i4 = 115;
                    break;
                default:
                    i4 = 118;
                    break;
            }
            cs6[i3] = (char) (c ^ i4);
        }
        String s2 = new String(cs5).intern();
        int i2 = length2;
        ss[2] = s2;
        char[] cs6 = "".toCharArray();
        int length3 = cs6.length;
        char[] cs7 = cs6;
        for (int i3 = 0; (length3 = length3) > i3; i3++) {
            char[] cs8 = cs7;
            int i4 = i3;
            char c = cs8[i4];
            int i5;
            switch (i3 % 5) {
                case 0:
                    i5 = 76;
                    break;
                case 1:
                    i5 = 2;
                    break;
                case 2:
                    i5 = 112;
                    break;
                case 3:
                    i5 = 115;
                    break;
                default:
                    i5 = 118;
                    break;
            }
            cs8[i4] = (char) (c ^ i5);
        }
        String s3 = new String(cs7).intern();
        int i3 = length3;
        ss[3] = s3;
        char[] cs8 = "".toCharArray();
        int length4 = cs8.length;
        char[] cs9 = cs8;
        for (int i4 = 0; (length4 = length4) > i4; i4++) {
            char[] cs10 = cs9;
            int i5 = i4;
            char c = cs10[i5];
            int i6;
            switch (i4 % 5) {
                case 0:
                    i6 = 76;
                    break;
                case 1:
                    i6 = 2;
                    break;
                case 2:
                    i6 = 112;
                    break;
                case 3:
                    i6 = 115;
                    break;
                default:
                    i6 = 118;
                    break;
            }
            cs10[i5] = (char) (c ^ i6);
        }
        String s4 = new String(cs9).intern();
        int i4 = length4;
        ss[4] = s4;
        strings = ss;
    }

    /**
     * Leaves every field at its default, including a null load counter.
     */
    public TransientBTEntry() {
	}
	
	public TransientBTEntry(
	        final String name,
            final int load,
            final String type,
            final long discoverTimestamp) {
	    // btId defaults to 0
		this(name, 0, load, type, discoverTimestamp);
	}

	public TransientBTEntry(
	        final String name,
            final long btId,
            final int load,
            final String type,
            final long discoverTimestamp) {
		this.name = name;
		// Each entry wraps the initial load in its own new counter, so no two entries share one.
		this.load = new AtomicInteger(load);
		this.type = type;
		this.discoverTimestamp = discoverTimestamp;
		this.btId = btId;
	}

	public long getBtId() {
	    return btId;
	}
	
	public void setBtId(long btId) {
	    this.btId = btId;
	}
	
    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getLoad() {
        return this.load.get();
    }

    /**
     * Overwrites the value, so any increments made just before this call are replaced.
     */
    public void setLoad(int load) {
        this.load.set(load);
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public long getDiscoverTimestamp() {
        return discoverTimestamp;
    }

    public void setDiscoverTimestamp(final long discoverTimestamp) {
        this.discoverTimestamp = discoverTimestamp;
    }

    public void incrementLoad() {
	    // Atomic, so concurrent calls each add exactly one.
	    this.load.incrementAndGet();
	}

	public TransientBTInfo toTransientBTInfo() {
	    // A snapshot: the load is read once, and later changes to this entry do not reach the
	    // returned DTO.
	    TransientBTInfo ret = new TransientBTInfo();
	    ret.setName(this.name);
	    ret.setDiscoverTimestamp(this.discoverTimestamp);
	    ret.setType(this.type);
	    ret.setLoad(this.load.get());
	    ret.setBtID(this.btId);
	    return ret;
	}
	
    @Override
    public boolean equals(final Object o) {
        // Compares btId and discoverTimestamp first, then load, name and type, with null-safe
        // checks on the reference fields.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransientBTEntry other = (TransientBTEntry) o;

        if (btId != other.btId) return false;
        if (discoverTimestamp != other.discoverTimestamp) return false;
        if (load != null ? !load.equals(other.load) : other.load != null) return false;
        if (name != null ? !name.equals(other.name) : other.name != null) return false;
        if (type != null ? !type.equals(other.type) : other.type != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        boolean toggle = TransactionDiscoveryService.toggle;
        int result = name != null ? name.hashCode() : 0;
        // Folds the 64-bit id into an int by XORing its high and low halves; for example,
        // 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (btId ^ (btId >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        // The timestamp is folded the same way before it is mixed in.
        result = 31 * result + (int) (discoverTimestamp ^ (discoverTimestamp >>> 32));
        result = 31 * result + (load != null ? load.hashCode() : 0);
        if (AFastMethodInterceptor.b_2) {
            TransactionDiscoveryService.toggle = !toggle;
        }
        return result;
    }

    @Override
    public String toString() {
        // The load is appended through AtomicInteger.toString, which prints the counter's current
        // value.
        return strings[1] + name + '\'' +
                strings[0] + btId +
                strings[3] + type + '\'' +
                strings[4] + discoverTimestamp +
                strings[2] + load +
                '}';
    }
}
