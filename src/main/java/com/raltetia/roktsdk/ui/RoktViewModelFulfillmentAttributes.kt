package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.FulfillmentAttributes

/**
 * Public, unlike its sibling handlers, and passes each call straight to
 * RoktViewModel.sendAttributes.
 */
class RoktViewModelFulfillmentAttributes(
    private val viewModel: RoktViewModel
) : FulfillmentAttributes {

    /**
     * Forwards the given attributes to the view model.
     * @param attributes Map(String,String): A map of attributes that a user wants to send.
     * */
    override fun sendAttributes(attributes: Map<String, String>) {
        viewModel.sendAttributes(attributes)
    }
}
