/*
 * Holds a name and a version fixed at construction and rejects null for either, and it compares
 * equal to any LibraryVersion whose two strings match.
 */
package app.versioninfo;

final class LibraryVersionValue extends LibraryVersion {
  private final String libraryName;
  private final String version;

  LibraryVersionValue(String libraryName, String version) {
    // Each null check runs before its assignment, so a null name throws before the version is
    // checked, and afterwards both fields are non-null, which equals and hashCode rely on.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public String libraryName() {
    return libraryName;
  }

  @Override
  public String version() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison goes through the accessors of any LibraryVersion, so an instance of another
    // subclass with the same two strings also counts as equal.
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return this.libraryName.equals(that.libraryName())
          && this.version.equals(that.version());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is ((1000003 ^ nameHash) * 1000003) ^ versionHash in wrapping int arithmetic, so
    // swapping name and version generally changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }
}
