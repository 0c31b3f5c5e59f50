/*
 * Bridges a native state machine to Kotlin observers. The native library calls through a table of
 * function objects. Each one looks up a Kotlin observer by a numeric handle, converts the native
 * arguments into Kotlin strings, booleans and floats, and invokes the matching observer method.
 * The table is built once in this object and handed to the native library by register, which must
 * run before any callback can arrive. Handles are keys into the shared handle map of
 * FfiConverterTypeStateMachineObserver and stay there until the native side calls uniffiFree. An
 * exception thrown while lifting arguments or running an observer method is caught and reported
 * through the call status rather than crossing into native code.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer

/**
 * Native callback vtable that forwards state machine events to [StateMachineObserver] implementations.
 */
public object uniffiCallbackInterfaceStateMachineObserver {
    /**
     * The entries are passed positionally, so their order must match the parameter order of the
     * UniffiByValue constructor. Swapping two entries that share a function type would still
     * compile but route events to the wrong observer method. As a JNA ByValue structure, its
     * contents rather than a pointer are what register passes.
     */
    internal var vtable =
        UniffiVTableCallbackInterfaceStateMachineObserver.UniffiByValue(
            onBooleanInputValueChange,
            onCustomEvent,
            onError,
            onInputFired,
            onNumericInputValueChange,
            onStart,
            onStateEntered,
            onStateExit,
            onStop,
            onStringInputValueChange,
            onTransition,
            uniffiFree,
        )

    /**
     * Hands the table to the native library; until this runs, the native state machine has no way
     * to reach Kotlin observers.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_welverio_player_fn_init_callback_vtable_statemachineobserver(vtable)
    }

    /**
     * Boolean values arrive as raw bytes and the input name as a native buffer; each is converted
     * by its FfiConverter before the observer sees it.
     */
    internal object onBooleanInputValueChange : UniffiCallbackInterfaceStateMachineObserverMethod0 {
        override fun callback(
            uniffiHandle: Long,
            inputName: RustBuffer.ByValue,
            oldValue: Byte,
            newValue: Byte,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // Resolves the handle to the registered Kotlin observer; the same lookup opens every
            // callback in this object.
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            // Putting both the argument conversion and the observer call in this lambda keeps them
            // inside the try below. A malformed string buffer is therefore reported the same way
            // as an exception thrown by the observer.
            val makeCall = { ->
                uniffiObj.`onBooleanInputValueChange`(
                    FfiConverterString.lift(inputName),
                    FfiConverterBoolean.lift(oldValue),
                    FfiConverterBoolean.lift(newValue),
                )
            }
            // The observer method returns Unit, so there is no result to write back and this step
            // does nothing; every callback here follows the same shape.
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Report the failure to the native side as an unexpected error
                uniffiCallStatus.code = 2
                // The message is the exception's toString. For example, an IllegalStateException
                // with message boom becomes java.lang.IllegalStateException: boom, lowered into a
                // native buffer for the caller to read.
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Carries one string payload, and the message buffer is lifted to a Kotlin String before the
     * observer is called.
     */
    internal object onCustomEvent : UniffiCallbackInterfaceStateMachineObserverMethod1 {
        override fun callback(
            uniffiHandle: Long,
            message: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onCustomEvent`(
                    FfiConverterString.lift(message),
                )
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Forwards an error message from the native state machine as a normal notification. This is
     * separate from the call status, which records only failures of this callback itself.
     */
    internal object onError : UniffiCallbackInterfaceStateMachineObserverMethod2 {
        override fun callback(
            uniffiHandle: Long,
            message: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onError`(
                    FfiConverterString.lift(message),
                )
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Only the input name is delivered, with no value alongside it.
     */
    internal object onInputFired : UniffiCallbackInterfaceStateMachineObserverMethod3 {
        override fun callback(
            uniffiHandle: Long,
            inputName: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onInputFired`(
                    FfiConverterString.lift(inputName),
                )
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Old and new values arrive as Float primitives and pass through FfiConverterFloat, the same
     * conversion path the other argument types use.
     */
    internal object onNumericInputValueChange : UniffiCallbackInterfaceStateMachineObserverMethod4 {
        override fun callback(
            uniffiHandle: Long,
            inputName: RustBuffer.ByValue,
            oldValue: Float,
            newValue: Float,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onNumericInputValueChange`(
                    FfiConverterString.lift(inputName),
                    FfiConverterFloat.lift(oldValue),
                    FfiConverterFloat.lift(newValue),
                )
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * No payload besides the handle, so makeCall invokes onStart directly without any conversions.
     */
    internal object onStart : UniffiCallbackInterfaceStateMachineObserverMethod5 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onStart`()
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Lifts the name of the state being entered from its native buffer.
     */
    internal object onStateEntered : UniffiCallbackInterfaceStateMachineObserverMethod6 {
        override fun callback(
            uniffiHandle: Long,
            enteringState: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onStateEntered`(
                    FfiConverterString.lift(enteringState),
                )
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Lifts the name of the state being left from its native buffer.
     */
    internal object onStateExit : UniffiCallbackInterfaceStateMachineObserverMethod7 {
        override fun callback(
            uniffiHandle: Long,
            leavingState: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onStateExit`(
                    FfiConverterString.lift(leavingState),
                )
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Like onStart, there are no arguments to lift, but a failure in onStop is still reported
     * through the call status with code 2.
     */
    internal object onStop : UniffiCallbackInterfaceStateMachineObserverMethod8 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onStop`()
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * All three arguments are native string buffers, so three lifts run before the observer is
     * called. A failure in any of them lands in the catch block.
     */
    internal object onStringInputValueChange : UniffiCallbackInterfaceStateMachineObserverMethod9 {
        override fun callback(
            uniffiHandle: Long,
            inputName: RustBuffer.ByValue,
            oldValue: RustBuffer.ByValue,
            newValue: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onStringInputValueChange`(
                    FfiConverterString.lift(inputName),
                    FfiConverterString.lift(oldValue),
                    FfiConverterString.lift(newValue),
                )
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Delivers both ends of a transition in one call, with the previous state lifted first and
     * passed as the first argument.
     */
    internal object onTransition : UniffiCallbackInterfaceStateMachineObserverMethod10 {
        override fun callback(
            uniffiHandle: Long,
            previousState: RustBuffer.ByValue,
            newState: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onTransition`(
                    FfiConverterString.lift(previousState),
                    FfiConverterString.lift(newState),
                )
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Called by the native side when it releases the handle. Removing the entry drops the handle
     * map's reference to the observer, so none of the callbacks above should arrive with this
     * handle afterwards.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeStateMachineObserver.handleMap.remove(handle)
        }
    }
}
