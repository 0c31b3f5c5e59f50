/*
 * Wraps the view model's sendAttributes as a function value that takes a string-to-string
 * attribute map.
 */
package com.raltetia.roktsdk

/**
 * Delegates to [RoktViewModel.sendAttributes].
 */
internal class SendAttributesReference(
    private val viewModel: RoktViewModel
) : (Map<String, String>) -> Unit {

    override fun invoke(attributes: Map<String, String>) {
        viewModel.sendAttributes(attributes)
    }
}
