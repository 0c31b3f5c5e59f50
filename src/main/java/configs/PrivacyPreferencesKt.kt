package configs

/**
 * Find a privacy option in the config, given its [id].
 *
 * The receiver is the config where the option is searched in.
 *
 * @param id The id of privacy options to search.
 * @return The found option, or null if it doesn't exist.
 */
public fun PrivacyPreferences.findOptionById(id: String): PrivacyOption? {
    // Groups and options are searched in order, so a duplicate id resolves to its first
    // occurrence.
    for (group in groups) {
        for (option in group.options) {
            if (option.id == id) {
                return option
            }
        }
    }

    return null
}
