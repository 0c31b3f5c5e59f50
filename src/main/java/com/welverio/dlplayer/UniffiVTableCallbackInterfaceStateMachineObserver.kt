/*
 * Describes, as a JNA structure, a native table of eleven observer callbacks plus a free callback,
 * with each slot holding a callback object or null. The field order set by the annotation fixes
 * the native memory layout, so the Kotlin fields and the annotation have to stay in step. The
 * nested by-value subclass lets the table be passed to native code as a whole value rather than as
 * a pointer. uniffiSetValue overwrites every slot with the slots of another table.
 */
package com.welverio.dlplayer

import com.sun.jna.Structure

/**
 * JNA lays the fields out in memory in this order, not in declaration order, so adding, renaming
 * or moving a field without changing this list gives a layout that no longer matches what native
 * code reads.
 */
@Structure.FieldOrder("onBooleanInputValueChange", "onCustomEvent", "onError", "onInputFired", "onNumericInputValueChange", "onStart", "onStateEntered", "onStateExit", "onStop", "onStringInputValueChange", "onTransition", "uniffiFree")
open class UniffiVTableCallbackInterfaceStateMachineObserver(
    @JvmField var onBooleanInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod0? = null,
    @JvmField var onCustomEvent: UniffiCallbackInterfaceStateMachineObserverMethod1? = null,
    @JvmField var onError: UniffiCallbackInterfaceStateMachineObserverMethod2? = null,
    @JvmField var onInputFired: UniffiCallbackInterfaceStateMachineObserverMethod3? = null,
    @JvmField var onNumericInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod4? = null,
    @JvmField var onStart: UniffiCallbackInterfaceStateMachineObserverMethod5? = null,
    @JvmField var onStateEntered: UniffiCallbackInterfaceStateMachineObserverMethod6? = null,
    @JvmField var onStateExit: UniffiCallbackInterfaceStateMachineObserverMethod7? = null,
    @JvmField var onStop: UniffiCallbackInterfaceStateMachineObserverMethod8? = null,
    @JvmField var onStringInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod9? = null,
    @JvmField var onTransition: UniffiCallbackInterfaceStateMachineObserverMethod10? = null,
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Copies each of the twelve slot references from other, including uniffiFree, so afterwards
     * both tables point at the same callback objects. Null slots are copied as null.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceStateMachineObserver) {
        onBooleanInputValueChange = other.onBooleanInputValueChange
        onCustomEvent = other.onCustomEvent
        onError = other.onError
        onInputFired = other.onInputFired
        onNumericInputValueChange = other.onNumericInputValueChange
        onStart = other.onStart
        onStateEntered = other.onStateEntered
        onStateExit = other.onStateExit
        onStop = other.onStop
        onStringInputValueChange = other.onStringInputValueChange
        onTransition = other.onTransition
        uniffiFree = other.uniffiFree
    }

    /**
     * Adds only the Structure.ByValue marker, which makes JNA pass the structure's contents by
     * value in native calls. Every argument goes to the parent constructor unchanged and in the
     * same order.
     */
    class UniffiByValue(
        onBooleanInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod0? = null,
        onCustomEvent: UniffiCallbackInterfaceStateMachineObserverMethod1? = null,
        onError: UniffiCallbackInterfaceStateMachineObserverMethod2? = null,
        onInputFired: UniffiCallbackInterfaceStateMachineObserverMethod3? = null,
        onNumericInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod4? = null,
        onStart: UniffiCallbackInterfaceStateMachineObserverMethod5? = null,
        onStateEntered: UniffiCallbackInterfaceStateMachineObserverMethod6? = null,
        onStateExit: UniffiCallbackInterfaceStateMachineObserverMethod7? = null,
        onStop: UniffiCallbackInterfaceStateMachineObserverMethod8? = null,
        onStringInputValueChange: UniffiCallbackInterfaceStateMachineObserverMethod9? = null,
        onTransition: UniffiCallbackInterfaceStateMachineObserverMethod10? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceStateMachineObserver(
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
    ), Structure.ByValue
}
