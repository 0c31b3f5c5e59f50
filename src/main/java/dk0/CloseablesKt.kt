package dk0

/**
 * Closes this resource if it is not null. When [cause] is not null, a failure while closing is
 * added to [cause] as a suppressed exception instead of being thrown.
 */
internal fun AutoCloseable?.closeSuppressed(cause: Throwable?) =
    when {
        this == null -> Unit
        cause == null -> close()
        else ->
            try {
                // If closing fails, the original failure is still the one thrown and carries the
                // close error.
                close()
            } catch (t: Throwable) {
                cause.addSuppressed(t)
            }
    }
