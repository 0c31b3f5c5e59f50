/*
 * Function adapter that forwards each attribute map it receives to receiver.sendAttributes.
 */
package com.raltetia.roktsdk.ui

internal class RoktViewModelRoktEventHandler(
    private val receiver: RoktViewModel
) : (Map<String, String>) -> Unit {
    override fun invoke(p1: Map<String, String>) {
        receiver.sendAttributes(p1)
    }
}
