/*
 * Callback that receives one value; as a fun interface, it accepts lambdas.
 */
package app.pool2

fun interface ValueConsumer<T> {
    fun accept(value: T)
}
