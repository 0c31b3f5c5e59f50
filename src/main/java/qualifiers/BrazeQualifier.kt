package qualifiers

/**
 * Koin qualifier of what belongs to Braze alone, such as the store BrazeAnalytics keeps its user
 * attributes in.
 */
interface BrazeQualifier
