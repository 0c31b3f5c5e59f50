/*
 * Pairs a library name with its version string, and create builds each instance through
 * LibraryVersionValue.
 */
package app.versioninfo;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class LibraryVersion {
  public abstract String libraryName();
  public abstract String version();

  static LibraryVersion create(String libraryName, String version) {
    return new LibraryVersionValue(libraryName, version);
  }
}
