/*
 * Null-tolerant helpers over collections, lists and maps. Every method that takes a collection or
 * list treats null as empty instead of throwing. The search, count, filter and transform methods
 * walk items in iteration order and call the caller's Predicate or Transformer on each item until
 * the result is known. findFirst, getAt and transform delegate to their OrDefault or Into
 * variants, while anyMatch and noneMatch build on findFirst and countMatching.
 */
package com.drabenix.androidcommon.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {

    /**
     * Returns null both when nothing matches and when the matching item is itself null.
     */
    public static <T> T findFirst(Collection<T> collection, Predicate<T> predicate) {
        return CollectionUtils.findFirstOrDefault(collection, predicate, null);
    }

    /**
     * The index counts positions in iteration order, so for a Set it reflects that set's ordering;
     * e.g. items [a, b, c] with a match on b give 1, while no match or a null collection gives -1.
     */
    public static <T> int indexOfMatch(Collection<T> collection, Predicate<T> predicate) {
        if (collection != null) {
            int i = 0;
            for (T item : collection) {
                if (predicate.test(item)) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    /**
     * Stops at the first accepted item, so later items are never tested; null items are passed to
     * the predicate like any other.
     */
    public static <T> T findFirstOrDefault(Collection<T> collection, Predicate<T> predicate, T defaultValue) {
        if (collection != null) {
            for (T t : collection) {
                if (predicate.test(t)) {
                    return t;
                }
            }
        }

        return defaultValue;
    }

    /**
     * Any index at or past the size yields defaultValue, including on an empty list; e.g. a list
     * of size 2 with index 2 returns defaultValue.
     */
    public static <T> T getOrDefault(List<T> list, int index, T defaultValue) {
        if (list != null && list.size() > index) {
            return list.get(index);
        } else {
            return defaultValue;
        }
    }

    public static <T> T getAt(List<T> list, int index) {
        return CollectionUtils.getOrDefault(list, index, null);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Results go into a new LinkedList in input order, so the returned collection is modifiable
     * but indexed access walks the list.
     */
    public static <I, O> Collection<O> transform(Collection<I> collection, Transformer<I, O> transformer) {
        return transformInto(collection, transformer, new LinkedList<O>());
    }

    /**
     * Appends without clearing output, so its existing entries stay ahead of the new ones; on null
     * input output comes back untouched.
     */
    public static <C extends Collection<O>, I, O> C transformInto(Collection<I> collection, Transformer<I, O> transformer, C output) {
        if (collection != null) {
            for (I item : collection) {
                output.add(transformer.apply(item));
            }
        }

        return output;
    }

    /**
     * Arguments alternate key and value; e.g. mapOf("a", 1, "b", 2) maps a to 1 and b to 2. A
     * repeated key keeps its last value, and because the casts are unchecked a wrong type only
     * surfaces as a ClassCastException where the entries are later used.
     */
    public static <K, V> Map<K, V> mapOf(Object... objects) {
        // An odd count would leave the last key without a value, so the call fails before any map
        // is built.
        if (objects.length % 2 != 0) {
            throw new IllegalArgumentException("Values must be given in pairs.");
        }

        Map<K, V> map = new HashMap<>();

        for (int i = 0; i < objects.length; i += 2) {
            @SuppressWarnings("unchecked")
            K key = (K)objects[i];

            @SuppressWarnings("unchecked")
            V value = (V)objects[i + 1];

            map.put(key, value);
        }

        return map;
    }

    /**
     * An ArrayList argument is returned as the same instance, so changes to the result also change
     * the caller's list; other collections are copied and null gives a new empty list.
     */
    public static <T> ArrayList<T> toArrayList(Collection<T> collection) {
        if (collection != null) {
            return collection instanceof ArrayList ? (ArrayList<T>)collection : new ArrayList<>(collection);
        }

        return new ArrayList<>();
    }

    public static <T> boolean anyMatch(Collection<T> collection, Predicate<T> predicate) {
        return collection != null && CollectionUtils.findFirst(collection, predicate) != null;
    }

    /**
     * Counts every item rather than stopping at the first match; true for a null or empty
     * collection.
     */
    public static <T> boolean noneMatch(Collection<T> collection, Predicate<T> predicate) {
        return CollectionUtils.countMatching(collection, predicate) == 0;
    }

    /**
     * Removing through the iterator keeps the loop valid; removing on the collection directly
     * would make most standard collections throw ConcurrentModificationException. The collection's
     * iterator must support remove.
     */
    public static <T> void removeMatching(Collection<T> collection, Predicate<T> predicate) {
        if (collection != null) {
            for (Iterator<T> iterator = collection.iterator(); iterator.hasNext();) {
                T next = iterator.next();

                if (predicate.test(next)) {
                    iterator.remove();
                }
            }
        }
    }

    public static <T> boolean containsItem(Collection<T> collection, T item) {
        return collection != null && collection.contains(item);
    }

    public static <T> int countMatching(Collection<T> collection, Predicate<T> predicate) {
        int match = 0;

        if (collection != null) {
            for (T item : collection) {
                if (predicate.test(item)) {
                    match++;
                }
            }
        }

        return match;
    }

    /**
     * Appends matching items to output in input order and returns that same output object.
     */
    public static <C extends Collection<T>, T> C filterInto(Collection<T> collection, Predicate<T> predicate, C output) {
        if (collection != null) {
            for (T item : collection) {
                if (predicate.test(item)) {
                    output.add(item);
                }
            }
        }

        return output;
    }

    public interface Predicate<T> {

        boolean test(T value);
    }

    public interface Transformer<I, O> {

        O apply(I o);
    }

    public static int sizeOf(Collection<?> collection) {
        return collection != null ? collection.size() : 0;
    }
}
