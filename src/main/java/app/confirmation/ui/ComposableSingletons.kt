/*
 * Provides fixed composable lambdas for the reservation confirmation screen: a title read from a
 * string resource, and three versions of the manage-reservation section. Each version builds a
 * ManageReservationModel from one message element and two buttons with the same first and second
 * action labels, then passes it to ManageReservationSection.render. The versions differ only in
 * their message: a link element with an empty map, a plain text element, or a link element that is
 * also given a phone string. Each button is bound to its own private handler, so no two sections
 * share a click callback.
 */
package app.confirmation.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.resid.StringResources
import app.richtext.createLinkElement
import app.richtext.createTextElement
import chi.feature.confirmation.main.vm.ManageReservationModel
import feature.common.ui.ButtonConfiguration
import androidx.compose.ui.res.stringResource
import ui.displaytext.DisplayText

public object ComposableSingletons {
    /**
     * Held in the object, so every reader gets the same lambda instance.
     */
    val titleLambda: @Composable () -> Unit = { titleSection() }

    @Composable
    private fun titleSection() {
        Text(text = stringResource(StringResources.manageReservationTitle))
    }

    private val manageActionsLambda: @Composable () -> Unit = { manageActionsSection() }

    @Composable
    private fun manageActionsSection() {
        // The factory turns string resource ids into display elements. createLinkElement receives
        // an empty map here, so no entries are passed through it.
        val factory = DisplayText.factory
        ManageReservationSection.render(
            model = ManageReservationModel(
                message = factory.createLinkElement(StringResources.manageReservationLinkMessage, emptyMap()),
                actions = listOf(
                    ButtonConfiguration(
                        label = factory.createTextElement(StringResources.firstActionLabel),
                        buttonAction = ::onManageFirstClick
                    ),
                    ButtonConfiguration(
                        label = factory.createTextElement(StringResources.secondActionLabel),
                        buttonAction = ::onManageSecondClick
                    )
                )
            ),
        )
    }

    private fun onManageFirstClick() {}

    private fun onManageSecondClick() {}

    private val secondaryActionsLambda: @Composable () -> Unit = { secondaryActionsSection() }

    @Composable
    private fun secondaryActionsSection() {
        val factory = DisplayText.factory
        // This is the same as the section above, except that the message is a plain text element
        // rather than a link.
        ManageReservationSection.render(
            model = ManageReservationModel(
                message = factory.createTextElement(StringResources.manageReservationMessage),
                actions = listOf(
                    ButtonConfiguration(
                        label = factory.createTextElement(StringResources.firstActionLabel),
                        buttonAction = ::onSecondaryFirstClick
                    ),
                    ButtonConfiguration(
                        label = factory.createTextElement(StringResources.secondActionLabel),
                        buttonAction = ::onSecondarySecondClick
                    )
                )
            ),
        )
    }

    private fun onSecondaryFirstClick() {}

    private fun onSecondarySecondClick() {}

    private val phoneActionsLambda: @Composable () -> Unit = { phoneActionsSection() }

    @Composable
    private fun phoneActionsSection() {
        val factory = DisplayText.factory
        // Like the other sections, except that the link message also receives a literal phone
        // string after the empty map.
        ManageReservationSection.render(
            model = ManageReservationModel(
                message = factory.createLinkElement(
                    StringResources.manageReservationPhoneMessage,
                    emptyMap(), "(000) 000-0000"
                ),
                actions = listOf(
                    ButtonConfiguration(
                        label = factory.createTextElement(StringResources.firstActionLabel),
                        buttonAction = ::onPhoneFirstClick
                    ),
                    ButtonConfiguration(
                        label = factory.createTextElement(StringResources.secondActionLabel),
                        buttonAction = ::onPhoneSecondClick
                    )
                )
            ),
        )
    }

    private fun onPhoneFirstClick() {}

    private fun onPhoneSecondClick() {}
}
