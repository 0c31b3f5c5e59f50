/*
 * Keeps one lazily created registry per class loader, whose set of LibraryVersion entries is
 * handed out read-only.
 */
package app.versioninfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VersionRegistry {
  private static volatile VersionRegistry instance = null;

  private final Set<LibraryVersion> registeredLibraries = new HashSet<>();

  VersionRegistry() {
  }

  public static VersionRegistry getInstance() {
    // Double-checked locking: the volatile field is read once into a local, and only a null result
    // takes the lock, where it is checked again so that concurrent first callers end up with one
    // instance.
    VersionRegistry result = instance;
    if (result == null) {
      synchronized (VersionRegistry.class) {
        result = instance;
        if (result == null) {
          instance = result = new VersionRegistry();
        }
      }
    }
    return result;
  }

  Set<LibraryVersion> getLibraries() {
    synchronized (registeredLibraries) {
      // The view reads the live set, so later changes show through it, and the lock covers only
      // creating the view, not the reads made through it.
      return Collections.unmodifiableSet(registeredLibraries);
    }
  }
}
