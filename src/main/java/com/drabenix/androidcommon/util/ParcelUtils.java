/*
 * Serializes nullable values, Joda-Time types, enums, big numbers, text and collections into an
 * Android Parcel, and reads them back in writeToParcel and a parcel constructor. Each scalar
 * writer first puts an int marker (0 for null, 1 for a value) and writes the payload only when a
 * value is present. Each collection writer instead puts the size, or -1 for null, and writes no
 * payload for an empty collection. Each read method consumes the marker and then the payload of
 * its matching writer. Reads must therefore follow the exact order of the writes, or every later
 * field is read from the wrong offset.
 */
package com.drabenix.androidcommon.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * Utility class for reading and writing various types of data to/from parcels.
 * For use within {@link Parcelable#writeToParcel(Parcel, int)} and within the
 * parcel constructor.
 */
public class ParcelUtils {
  /**
   * Stores the instant as epoch milliseconds taken through java.util.Date. readDateTime rebuilds
   * it with new DateTime(long), which uses the default time zone rather than a zone the value
   * carried.
   */
  public static void writeDateTime(Parcel dest, DateTime value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeLong(value.toDate().getTime());
    }
  }

  public static void writeNullableDouble(Parcel dest, Double value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeDouble(value);
    }
  }

  /**
   * The Duration goes in as its string form, which readDuration turns back with Duration.parse.
   */
  public static void writeDuration(Parcel dest, Duration value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeString(value.toString());
    }
  }

  /**
   * Only the constant's name is written, so readEnum needs the enum class. Enum.valueOf throws
   * IllegalArgumentException if the name is not a constant of that class.
   */
  public static <E extends Enum<E>> void writeEnum(Parcel dest, E value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeString(value.name());
    }
  }

  /**
   * The names go through Parcel.writeList as a list of strings. An empty set still writes marker 1
   * followed by an empty list.
   */
  public static <E extends Enum<E>> void writeEnumSet(Parcel dest, Set<E> value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      List<String> values = new ArrayList<String>();
      for (E entry : value) {
        values.add(entry.name());
      }

      dest.writeList(values);
    }
  }

  /**
   * For 5 the parcel gets the ints 1 then 5. For null it gets only 0, which readNullableInt turns
   * back into null without reading further.
   */
  public static void writeNullableInt(Parcel dest, Integer value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeInt(value);
    }
  }

  /**
   * This writes a size rather than a 0/1 marker. An empty list writes 0 and nothing more, and a
   * null list writes -1, so readList reads list content only when the size is positive.
   */
  public static void writeNullableList(Parcel dest, List<?> list) {
    dest.writeInt(list == null ? -1 : list.size());
    if (list != null && !list.isEmpty()) {
      dest.writeList(list);
    }
  }

  /**
   * Epoch milliseconds from toDate(); readLocalDate converts them back through a Date and
   * LocalDate.fromDateFields.
   */
  public static void writeLocalDate(Parcel dest, LocalDate value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeLong(value.toDate().getTime());
    }
  }

  public static void writeLocalDateTime(Parcel dest, LocalDateTime value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeLong(value.toDate().getTime());
    }
  }

  public static void writeLocalTime(Parcel dest, LocalTime value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeString(value.toString());
    }
  }

  public static void writeNullableLong(Parcel dest, Long value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeLong(value);
    }
  }

  /**
   * The layout is the entry count (-1 for null), then for each entry the key string and the value
   * through writeValue, which adds its own 0/1 marker. For {"a": 7} the parcel gets int 1, string
   * "a", int 1, then 7 as tagged by Parcel.writeValue. Entry order follows the map's key
   * iteration.
   */
  public static <T> void writeMap(Parcel dest, Map<String, T> map) {
    dest.writeInt(map == null ? -1 : map.size());
    if (map != null && !map.isEmpty()) {
      for (String key : map.keySet()) {
        dest.writeString(key);
        writeValue(dest, map.get(key));
      }
    }
  }

  /**
   * Parcel.writeParcelable records the class name with the object, which lets readParcelable
   * rebuild it from the given class loader.
   */
  public static void writeParcelable(Parcel dest, Parcelable parcelable, int flags) {
    dest.writeInt(parcelable == null ? 0 : 1);
    if (parcelable != null) {
      dest.writeParcelable(parcelable, flags);
    }
  }

  public static void writeString(Parcel dest, String value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeString(value);
    }
  }

  /**
   * writeTypedList writes the objects without class names, so readParcelableList must be given the
   * element type's Creator.
   */
  public static <T extends Parcelable> void writeParcelableList(Parcel dest, List<T> list) {
    dest.writeInt(list == null ? -1 : list.size());
    if (list != null && !list.isEmpty()) {
      dest.writeTypedList(list);
    }
  }

  /**
   * writeTypedList takes a List, so the set is copied first. The element order follows the set's
   * iterator.
   */
  public static <T extends Parcelable> void writeParcelableSet(Parcel dest, Set<T> set) {
    dest.writeInt(set == null ? -1 : set.size());
    if (set != null && !set.isEmpty()) {
      List<T> list = new ArrayList<T>();
      list.addAll(set);

      dest.writeTypedList(list);
    }
  }

  /**
   * Wraps Parcel.writeValue, which writes a type tag before the value, in a 0/1 marker. writeMap
   * uses it for each map value.
   */
  public static void writeValue(Parcel dest, Object value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeValue(value);
    }
  }

  /**
   * Clones a parcelable object by marshalling it to a {@linkplain Parcel}.
   * 
   * @param <T>
   *        a parcelable type
   * @param parcelable
   *        the object to clone
   * @return the cloned object
   */
  public static <T extends Parcelable> T cloneParcelable(T parcelable) {
    // Writes the object together with its class tag into a pooled parcel. It then reads the object
    // back using the object's own class loader, so the argument must not be null. The parcel is
    // recycled only after the copy is built.
    Parcel parcel = Parcel.obtain();
    parcel.writeValue(parcelable);
    // Rewinds to offset 0, because the write left the position at the end and readValue would
    // otherwise find no data.
    parcel.setDataPosition(0);

    @SuppressWarnings("unchecked")
    T result = (T) parcel.readValue(parcelable.getClass().getClassLoader());
    parcel.recycle();

    return result;
  }

  public static BigDecimal readBigDecimal(Parcel in) {
    // Parses the string that writeBigDecimal produced with toEngineeringString.
    return in.readInt() == 1 ? new BigDecimal(in.readString()) : null;
  }

  public static BigInteger readBigInteger(Parcel in) {
    if (in.readInt() == 1) {
      // The bytes are the two's-complement big-endian form from toByteArray, which the
      // BigInteger(byte[]) constructor decodes.
      byte[] value = in.createByteArray();

      return new BigInteger(value);
    }

    return null;
  }

  public static Boolean readBoolean(Parcel in) {
    if (in.readInt() == 1) {
      // A second int carries the value: 1 for true, 0 for false.
      return in.readInt() == 1 ? true : false;
    }

    return null;
  }

  public static CharSequence readCharSequence(Parcel in) {
    // The TextUtils creator restores the text and any spans that TextUtils.writeToParcel stored.
    return in.readInt() == 1 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in) : null;
  }

  public static DateTime readDateTime(Parcel in) {
    return in.readInt() == 1 ? new DateTime(in.readLong()) : null;
  }

  public static Double readNullableDouble(Parcel in) {
    return in.readInt() == 1 ? in.readDouble() : null;
  }

  public static Duration readDuration(Parcel in) {
    return in.readInt() == 1 ? Duration.parse(in.readString()) : null;
  }

  public static <E extends Enum<E>> E readEnum(Parcel in, Class<E> enumType) {
    return in.readInt() == 1 ? Enum.valueOf(enumType, in.readString()) : null;
  }

  /**
   * Reads an {@linkplain EnumSet} from a parcel. If the value written to that
   * parcel was {@code null}, then this method will return {@link Collections
   * #emptySet()}.
   * 
   * @param <E>
   *        the enumerated type in the set
   * @param in
   *        the parcel to read from
   * @param enumType
   *        the enumerated type
   * @return either an {@linkplain EnumSet} or {@link Collections#emptySet()}
   */
  @SuppressWarnings("unchecked")
  public static <E extends Enum<E>> Set<E> readEnumSet(Parcel in, Class<E> enumType) {
    // A null set and an empty set both come back as Collections.emptySet(). For an empty set,
    // writeEnumSet wrote marker 1 plus an empty list.
    if (in.readInt() == 1) {
      List<String> values = new ArrayList<String>();
      in.readList(values, String.class.getClassLoader());

      Set<E> set = new HashSet<E>();
      // EnumSet.copyOf throws IllegalArgumentException for an empty collection that is not an
      // EnumSet, so the empty case falls through to emptySet.
      if (!values.isEmpty()) {
        for (String value : values) {
          set.add(Enum.valueOf(enumType, value));
        }

        return EnumSet.copyOf(set);
      }
    }

    return Collections.emptySet();
  }

  public static Integer readNullableInt(Parcel in) {
    return in.readInt() == 1 ? in.readInt() : null;
  }

  public static <T> void readList(Parcel in, List<T> list, ClassLoader classLoader) {
    // Only a positive size triggers a read. Sizes 0 and -1 leave the caller's list as it was,
    // matching writeNullableList, which wrote no list data in those cases.
    if (in.readInt() > 0) {
      in.readList(list, classLoader);
    }
  }

  public static LocalDate readLocalDate(Parcel in) {
    return in.readInt() == 1 ? LocalDate.fromDateFields(new Date(in.readLong())) : null;
  }

  public static LocalDateTime readLocalDateTime(Parcel in) {
    return in.readInt() == 1 ? new LocalDateTime(in.readLong()) : null;
  }

  public static LocalTime readLocalTime(Parcel in) {
    return in.readInt() == 1 ? LocalTime.parse(in.readString()) : null;
  }

  public static Long readNullableLong(Parcel in) {
    return in.readInt() == 1 ? in.readLong() : null;
  }

  /**
   * Reads a map from a parcel, adding the read values to the given map.
   * 
   * @param <T>
   *        the type of object in the map
   * @param in
   *        the parcel to read from
   * @param map
   *        the map to store read values into
   * @param classLoader
   *        the class loader to use
   */
  public static <T> void readMap(Parcel in, Map<String, T> map, ClassLoader classLoader) {
    // A count of -1 (null map) or 0 skips the loop and leaves the caller's map as given. Each
    // entry is read as a key and then a marked value, mirroring writeMap.
    int count = in.readInt();
    if (count > 0) {
      for (int i = 0; i < count; i++) {
        map.put(in.readString(), (T) readValue(in, classLoader));
      }
    }
  }

  public static <T extends Parcelable> T readParcelable(Parcel in, ClassLoader classLoader) {
    return in.readInt() == 1 ? in.<T>readParcelable(classLoader) : null;
  }

  public static String readString(Parcel in) {
    return in.readInt() == 1 ? in.readString() : null;
  }

  public static <T> void readParcelableList(Parcel in, List<T> list, Parcelable.Creator<T> creator) {
    // Same size rule as readList: no typed list was written for a size of 0 or -1.
    if (in.readInt() > 0) {
      in.readTypedList(list, creator);
    }
  }

  public static <T extends Parcelable> void readParcelableSet(Parcel in, Set<T> set, Parcelable.Creator<T> creator) {
    if (in.readInt() > 0) {
      List<T> list = new ArrayList<T>();
      in.readTypedList(list, creator);

      // The target set's equals and hashCode decide whether duplicates collapse.
      set.addAll(list);
    }
  }

  public static Object readValue(Parcel in, ClassLoader classLoader) {
    return in.readInt() == 1 ? in.readValue(classLoader) : null;
  }

  public static void writeBigDecimal(Parcel dest, BigDecimal value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeString(value.toEngineeringString());
    }
  }

  public static void writeBigInteger(Parcel dest, BigInteger value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      dest.writeByteArray(value.toByteArray());
    }
  }

  public static void writeBoolean(Parcel dest, Boolean value) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      // The value goes in as a second int, which readBoolean maps back.
      dest.writeInt(value ? 1 : 0);
    }
  }

  public static void writeCharSequence(Parcel dest, CharSequence value, int flags) {
    dest.writeInt(value == null ? 0 : 1);
    if (value != null) {
      // TextUtils.writeToParcel stores the text along with the spans of Spanned values, for
      // readCharSequence to restore.
      TextUtils.writeToParcel(value, dest, flags);
    }
  }
}
