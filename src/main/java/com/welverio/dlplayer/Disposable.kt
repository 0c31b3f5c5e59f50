/*
 * Calls destroy on each argument that is Disposable, skipping nulls and other types.
 */
package com.welverio.dlplayer

interface Disposable {
    fun destroy()

    companion object {
        fun destroy(vararg args: Any?) {
            args
                .filterIsInstance<Disposable>()
                .forEach(Disposable::destroy)
        }
    }
}
