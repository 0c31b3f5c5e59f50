/*
 * Builds a two-slot callback table for a Rust-side observer and hands it to the native library
 * through register. When a message arrives, onMessage looks up the Kotlin observer by its handle,
 * turns the message buffer into a string and calls the observer. Any Exception is reported back to
 * Rust through the call status. uniffiFree removes the handle from the same handle map.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer

// The ForeignCallback that is passed to Rust.
internal object uniffiCallbackInterfaceStateMachineInternalObserver {
    /**
     * Holding the table in a field of this object keeps the structure and its callback objects
     * reachable from Kotlin while native code may still call them.
     */
    internal var vtable: UniffiVTableCallbackInterfaceStateMachineInternalObserver.UniffiByValue = UniffiVTableCallbackInterfaceStateMachineInternalObserver.UniffiByValue(
        onMessage,
        uniffiFree
    )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_welverio_player_fn_init_callback_vtable_statemachineinternalobserver(vtable)
    }

    internal object onMessage : UniffiCallbackInterfaceStateMachineInternalObserverMethod0 {
        override fun callback(
            uniffiHandle: Long,
            message: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // Finds the Kotlin observer that was stored under the handle Rust passes in.
            val uniffiObj = FfiConverterTypeStateMachineInternalObserver.handleMap.get(uniffiHandle)
            val makeCall = { -> uniffiObj.onMessage( FfiConverterString.lift(message) )}
            // onMessage returns Unit, so nothing is written to uniffiOutReturn.
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Report the exception to Rust as an unexpected error
                uniffiCallStatus.code = 2
                // Only Exception is caught; a thrown Error is not reported through the call
                // status.
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        @Throws(InternalException::class)
        override fun callback(handle: Long) {
            // Drops the map's reference to the observer stored under this handle, so the same
            // handle can no longer be resolved by onMessage.
            FfiConverterTypeStateMachineInternalObserver.handleMap.remove(handle)
        }
    }
}
