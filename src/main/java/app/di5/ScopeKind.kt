package app.di5

/**
 * Kinds of instance definitions.
 */
enum class ScopeKind {
    /**
     * Declaration order sets each ordinal, so reordering changes any persisted ordinal.
     */
    Singleton,
    Factory,
    Scoped
}
