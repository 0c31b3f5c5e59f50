/*
 * Builds a space-separated list of name/version pairs. The constructor joins the injected
 * LibraryVersion set once into versionString. describe then appends a fresh join of the shared
 * VersionRegistry's libraries whenever that set is non-empty.
 */
package app.versioninfo;

import java.util.Iterator;
import java.util.Set;

import t80.c_2;
import t80.q_2;

public class VersionInfoComponent implements VersionComponent {
  private final String versionString;
  private final VersionRegistry registry;

  VersionInfoComponent(
      Set<LibraryVersion> libraries,
      VersionRegistry registry) {
    // The join happens only here, so later changes to the passed set leave versionString
    // unchanged, while the registry part is recomputed on every describe call.
    this.versionString = joinVersions(libraries);
    this.registry = registry;
  }

  public static c_2<VersionComponent> create() {
    return c_2.c(VersionComponent.class)
            .b(q_2.o(LibraryVersion.class))
            .f(container ->
                    new VersionInfoComponent(container.b(LibraryVersion.class), VersionRegistry.getInstance()))
            .d();
  }

  private static String joinVersions(Set<LibraryVersion> versions) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = versions.iterator(); iterator.hasNext(); ) {
      LibraryVersion version = iterator.next();
      builder.append(version.libraryName()).append('/').append(version.version());
      // The space goes only between entries, so {a/1, b/2} gives "a/1 b/2" and an empty set gives
      // an empty string, with order following the set's iterator.
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String describe() {
    // With an empty registry, versionString is returned alone, which avoids a trailing space.
    if (registry.getLibraries().isEmpty()) {
      return versionString;
    }
    return versionString + " " + joinVersions(registry.getLibraries());
  }
}
