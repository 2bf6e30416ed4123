/*
 * Holds a three-part version, given as numbers or parsed from text, ordered by major, then minor,
 * then patch. isAtLeast turns that order into a minimum-version test, and toString writes the
 * parts back joined by dots, so parts that were never read appear as 0.
 */
package com.fenvetra.ee.util.version;

/**
 * A product version, major.minor.patch, as the controller and the agent report theirs.
 */
public class Config implements Comparable<Config> {

    private final int major;
    private final int minor;
    private final int patch;

    public Config(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Reads the leading numbers of a version text such as "4.1.2.1033": 4, 1 and 2. A missing or
     * unreadable number counts as 0.
     */
    public Config(String version) {
        int[] parts = new int[3];
        if (version != null) {
            // Splitting on runs of non-digits turns "v4.1-beta" into "", "4" and "1"; empty pieces
            // are skipped so the leading letter takes no slot, giving 4.1.0.
            String[] items = version.trim().split("[^0-9]+");
            for (int i = 0, n = 0; i < items.length && n < 3; i++) {
                if (items[i].length() > 0) {
                    try {
                        // A digit run too long for int, such as "99999999999", throws here and
                        // counts as 0.
                        parts[n] = Integer.parseInt(items[i]);
                    } catch (NumberFormatException e) {
                        parts[n] = 0;
                    }
                    n++;
                }
            }
        }
        this.major = parts[0];
        this.minor = parts[1];
        this.patch = parts[2];
    }

    public boolean isAtLeast(Config other) {
        return compareTo(other) >= 0;
    }

    public int compareTo(Config other) {
        if (major != other.major) {
            return major < other.major ? -1 : 1;
        }
        if (minor != other.minor) {
            return minor < other.minor ? -1 : 1;
        }
        return patch < other.patch ? -1 : (patch == other.patch ? 0 : 1);
    }

    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
