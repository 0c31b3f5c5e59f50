/*
 * Turns a String into an m0_2 value and back again. Both directions go through one shared o_2
 * formatter, which is created lazily the first time either direction is used.
 */
package format

import gl0.m0_2
import gl0.m_2
import reservation.format.builder.o_2

private val lazyFormatter = lazy {
    defaultFormatter()
}

private val lazyRequestFormat = lazy {
    requestFormatter()
}

private val lazyLocalFormat = lazy {
    localFormatter()
}

private fun localFormatter(): o_2<m_2> = m_2.b_2.a.a()

private fun defaultFormatter(): o_2<m0_2> = m0_2.b_2.a.a()

private fun requestFormatter(): o_2<m_2> {
    return m_2.a {
        w()
    }
}

fun String.toFormat(): m0_2 = m0_2.a(this, getFormatter())

private fun getFormatter(): o_2<m0_2> = lazyFormatter.value

fun m0_2.formatToString(): String = getFormatter().a(this)
