package app.util.enums

/**
 * A read-only [List] of the entries in the [enumeration class][E], in their natural order.
 */
public interface EnumEntries<E : Enum<E>> : List<E>
