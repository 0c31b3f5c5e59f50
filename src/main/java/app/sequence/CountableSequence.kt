/*
 * Wraps a lazy item sequence; count walks it fully on each read.
 */
package app.sequence

public interface CountableSequence<T> {

    val items:Sequence<T>

    val count:Int get() = items.count()
}
