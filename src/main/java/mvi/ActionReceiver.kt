package mvi

/** Takes the actions of a screen: the UI hands each user action to [performAction]. */
interface ActionReceiver<A> {
    fun performAction(action: A)
}
