/*
 * Single-method contract for folding src into dst and returning the result.
 */
package com.drabenix.android.model.util.merger

fun interface Merger<T> {
    fun merge(src: T, dst: T): T
}
