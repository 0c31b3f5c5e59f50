package app.customtab

/**
 * Data class that holds Url and callback function for launching chrome custom tabs.
 */
data class InternalUrlV2(
    val url: String,
    val onClose: () -> Unit,
    val onError: (Throwable) -> Unit,
)
