package logging

/**
 * Get the tag, which is the app name.
 */
internal fun tag(): String = buildString(5) { append("ExampleAppAndroid") }

/**
 * No-op hook invoked when [Logger2] is first loaded.
 */
internal fun init() {}
