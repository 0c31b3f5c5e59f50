package app.coroutines

/**
 * The parent defaults to null, so none is passed unless a caller supplies one.
 */
internal fun <T> GuestDetailFields(parent: FlexChildStyle? = null): GuestDetailFields<T> = DeferredImpl(parent)

// Completes with the value of a success, or exceptionally with the exception of a failure.
internal fun <T> GuestDetailFields<T>.resumeWithResult(result: Result<T>): Boolean =
    result.fold({ complete(it) }, { completeExceptionally(it) })
