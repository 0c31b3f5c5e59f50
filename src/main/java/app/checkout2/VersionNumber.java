package app.checkout2;

import util.ObjectsUtil;

/**
 * Class containing all fields for a version number, with methods for comparing version numbers.
 */
public class VersionNumber implements Comparable<VersionNumber> {
    private int major;
    private int minor;
    private int patch;
    private int build;

    /**
     * Creates a new VersionNumber object for version 0.0.
     */
    public VersionNumber() {
        // Patch and build start at -1, meaning unset, so toString gives "0.0".
        this(0, 0, -1, -1);
    }

    /**
     * Unset patch and build parts compare as 0.
     */
    @Override
    public int compareTo(final VersionNumber other) {
        // The fields are compared in order: major, minor, patch, build. Unset patch and build
        // count as 0, so "1.2" and "1.2.0" compare as 0.
        if (major < other.major) {
            return -1;
        } else if (major > other.major) {
            return 1;
        } else if (minor < other.minor) {
            return -1;
        } else if (minor > other.minor) {
            return 1;
        } else if (Math.max(patch, 0) < Math.max(other.patch, 0)) {
            return -1;
        } else if (Math.max(patch, 0) > Math.max(other.patch, 0)) {
            return 1;
        } else if (Math.max(build, 0) < Math.max(other.build, 0)) {
            return -1;
        } else if (Math.max(build, 0) > Math.max(other.build, 0)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        VersionNumber that = (VersionNumber) o;
        // Raw fields are compared here, so "1.2" and "1.2.0" are not equal even though compareTo
        // returns 0 for them.
        return ObjectsUtil.equal(this.patch, that.patch) &&
                ObjectsUtil.equal(this.major, that.major) &&
                ObjectsUtil.equal(this.minor, that.minor) &&
                ObjectsUtil.equal(this.build, that.build);
    }

    @Override
    public int hashCode() {
        return ObjectsUtil.hash(patch, major, minor, build);
    }

    @Override
    public String toString() {
        String version = Integer.toString(major);

        // Minor is negative only when set that way through the four-argument constructor.
        if (minor >= 0) {
            version += "." + Integer.toString(minor);
        }

        if (patch >= 0) {
            version += "." + Integer.toString(patch);
        }

        if (build >= 0) {
            version += "." + Integer.toString(build);
        }

        return version;
    }

    /**
     * Creates a new VersionNumber object, parsing the given version string to create the version objects. Missing
     * major and minor parts default to 0, missing patch and build parts stay unset.
     */
    public VersionNumber(final String version) {
        this.major = 0;
        this.minor = 0;
        this.patch = -1;
        this.build = -1;

        // The dot is escaped because split takes a regex. "5.10.3" gives 5, 10, 3 with build -1.
        // Parts beyond the fourth are ignored, and trailing dots are dropped. An empty or
        // non-numeric part throws NumberFormatException.
        String[] versionSplit = version.split("\\.");

        if (versionSplit.length > 0) {
            major = Integer.parseInt(versionSplit[0]);
        }

        if (versionSplit.length > 1) {
            minor = Integer.parseInt(versionSplit[1]);
        }

        if (versionSplit.length > 2) {
            patch = Integer.parseInt(versionSplit[2]);
        }

        if (versionSplit.length > 3) {
            build = Integer.parseInt(versionSplit[3]);
        }
    }

    /**
     * Creates a new VersionNumber object with the given values for each field.
     */
    public VersionNumber(final int major, final int minor, final int patch, final int build) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
    }
}
