package app.io.config

/**
 * Sets the kotlinx.io buffer pool size (`kotlinx.io.pool.size.bytes`) to 2 MiB when running on
 * Dalvik with more than 10,000,000 bytes of maximum heap.
 *
 * The property is only set if it has no value yet, so only the first call takes effect; call it
 * early in application startup.
 */
fun configureBufferPool() {
    val key = "kotlinx.io.pool.size.bytes"
    // All three conditions must hold, and an already set value, including one from the command
    // line, is never overwritten.
    if (System.getProperty(key) == null && "Dalvik" == System.getProperty("java.vm.name") && Runtime.getRuntime().maxMemory() > 10000000L) {
        // 2097152 is 2 × 1024 × 1024 bytes, or 2 MiB.
        System.setProperty(key, "2097152")
    }
}
