/*
 * Deletes the scope with the given id from its container when closed.
 */
package koin.viewmodel

import core.KoinContainer

class KoinScopeCloser(private val scopeId: String, private val koin: KoinContainer) :
    AutoCloseable {
    override fun close() {
        koin.deleteScope(scopeId)
    }
}
