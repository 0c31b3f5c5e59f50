package app.versioninfo;

import buildinfo.BuildInfo;

/**
 * A helper for reading the version of the runtime library.
 */
public final class RuntimeVersionHelper {

  /** Returns the runtime version as a string, or null when the runtime classes are missing. */
  public static String getRuntimeVersion() {
    try {
      // A missing BuildInfo class surfaces on first use as NoClassDefFoundError, which becomes
      // null here.
      return BuildInfo.version.toString();
    } catch (NoClassDefFoundError ignored) {
      // runtime classes are not present
      return null;
    }
  }
}
