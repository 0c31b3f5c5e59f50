package capability

/**
 * A feature a session can offer, whose use yields a [T].
 */
interface Capability<T>
