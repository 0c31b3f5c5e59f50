/*
 * Builds a Thread that runs the given block, applies only the options the caller set, and starts
 * it unless start is false.
 */
package app.thread

object ThreadUtils {
    @JvmStatic
    fun startThread(
        start: Boolean = true,
        isDaemon: Boolean = false,
        contextClassLoader: ClassLoader? = null,
        name: String? = null,
        priority: Int = -1,
        block: () -> Unit
    ): Thread {
        return object : Thread() {

            override fun run() {
                block()
            }
        }.apply {
            if (isDaemon) this.isDaemon = true
            // Zero or the default -1 keeps the inherited priority.
            if (priority > 0) this.priority = priority
            if (name != null) this.name = name
            if (contextClassLoader != null) this.contextClassLoader = contextClassLoader
            if (start) this.start()
        }
    }
}
