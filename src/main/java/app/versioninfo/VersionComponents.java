/*
 * Turns a library name and version into a c_2 by passing a LibraryVersion and
 * LibraryVersion.class, either from a fixed string or through a factory lambda that takes a
 * Context from its container argument, hands it to a VersionExtractor, and pairs the result with
 * the name.
 */
package app.versioninfo;

import android.content.Context;

import t80.c_2;
import t80.q_2;

public class VersionComponents {
  public interface VersionExtractor<T> {
    String extract(T object);
  }

  public static c_2<?> registerVersion(String libraryName, String version) {
    return c_2.l(LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }

  public static c_2<?> registerVersionWithExtractor(String libraryName, VersionExtractor<Context> versionExtractor) {
    return c_2.m(LibraryVersion.class)
            .b(q_2.k(Context.class))
            .f(container -> {
              // The version is worked out only when this lambda runs, and if the extractor returns
              // null, LibraryVersion.create throws NullPointerException from the
              // LibraryVersionValue constructor.
              Context context = container.a(Context.class);
              String version = versionExtractor.extract(context);
              return LibraryVersion.create(libraryName, version);
            })
            .d();
  }
}
