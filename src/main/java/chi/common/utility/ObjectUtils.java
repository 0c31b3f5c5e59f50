/*
 * Offers null- and type-guarded helpers that map a value or fall back, cast or yield null, and run
 * a consumer only for a non-null or matching value, with an optional fallback Runnable.
 */
package chi.common.utility;

import java.util.function.Consumer;
import java.util.function.Function;

public final class ObjectUtils {
    public static <T, R> R mapOrNull(T obj, Function<T, R> mapper) {
        // Returns null both for a null obj and when the mapper itself returns null.
        return mapOr(obj, mapper, null);
    }

    public static <T, R> R mapOr(T obj, Function<T, R> mapper, R fallback) {
        // The mapper is never called for a null obj, so it need not handle null, and fallback is
        // returned as given.
        return obj != null ? mapper.apply(obj) : fallback;
    }

    public static <T> T castOrNull(Object obj, Class<T> targetClass) {
        // isAssignableFrom accepts subclasses and implementers, so castOrNull("x",
        // CharSequence.class) returns "x", while a primitive class such as int.class never matches
        // a boxed object and yields null.
        if (obj == null || !targetClass.isAssignableFrom(obj.getClass())) {
            return null;
        } else {
            return targetClass.cast(obj);
        }
    }

    public static <T> void ifInstanceOf(Object obj, Class<T> targetClass, Consumer<T> consumer) {
        ifInstanceOfOrElse(obj, targetClass, consumer, null);
    }

    public static <T> void ifInstanceOfOrElse(Object obj, Class<T> targetClass, Consumer<T> consumer, Runnable fallback) {
        // A null fallback is skipped rather than run, which is how ifInstanceOf and ifPresent get
        // no else branch by passing null.
        if (obj != null && targetClass.isAssignableFrom(obj.getClass())) {
            consumer.accept(targetClass.cast(obj));
        } else if (fallback != null) {
            fallback.run();
        }
    }

    public static <T> void ifPresent(T obj, Consumer<T> consumer) {
        ifPresentOrElse(obj, consumer, null);
    }

    public static <T> void ifPresentOrElse(T obj, Consumer<T> consumer, Runnable fallback) {
        if (obj != null) {
            consumer.accept(obj);
        } else if (fallback != null) {
            fallback.run();
        }
    }
}
