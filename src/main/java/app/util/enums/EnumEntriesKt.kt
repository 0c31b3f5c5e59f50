package app.util.enums

/**
 * Wraps the given enum constants in an [EnumEntries] list.
 */
internal fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntryList(entries)
