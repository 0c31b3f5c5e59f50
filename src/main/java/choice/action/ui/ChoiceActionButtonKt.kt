/*
 * Maps an ActionButtonModel onto one of the design-system button composables, choosing the
 * component family from the model's type and the size from its Small or Compact suffix.
 * ChoiceActionButton reads the action handler and, by default, the analytics tracker from
 * composition locals, then hands both to a per-type click handler through the onClick lambda.
 * Every click handler here runs the same two steps in the same order: it reports the button name
 * when both the name and a tracker exist, then dispatches the model's action. Each per-type
 * content wrapper only invokes the caller's content lambda inside the button's RowScope, so the
 * caller controls what the button shows.
 */
package choice.action.ui

import analytics.AnalyticsTracker
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import analytics3.LocalAnalytics
import app.action.ActionHandler
import app.action.LocalActionHandler
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondaryBookingButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ChoiceTertiaryDestructiveButton
import chi.mobile.design.MenuSize
import ui.actionbutton.ActionButtonModel

/**
 * A composable function responsible for rendering an action button according to a predefined [ActionButtonModel].
 * This composable allows the final [content] to be displayed with a custom composition,
 * providing flexibility in the design and layout of the button. The type of action button
 * (e.g., primary, secondary, etc.) is determined by the [buttonModel].
 *
 * @param buttonModel The model that defines the configuration of the action button.
 * This includes the button type and its associated action.
 * @param modifier A [Modifier] for changing the layout and appearance of the button.
 * @param content The final composable content to be displayed inside the button.
 * @param analytics Optional tracker that receives the button name when the button is clicked.
 */
@Composable
fun ChoiceActionButton(
    buttonModel: ActionButtonModel,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.(ActionButtonModel) -> Unit = ChoiceActionButtonDefaults.content,
    analytics: AnalyticsTracker? = LocalAnalytics.current
) {
    // Read once during composition; the onClick lambdas below capture this value, so a click uses
    // the handler that was current when the button last composed rather than looking one up at
    // click time.
    val actionHandler = LocalActionHandler.current

    // The type picks both the component and its size. Types without a suffix pass no size argument
    // and so get the component's own default. Small types pass MenuSize.Small, and the two Compact
    // tertiary types pass MenuSize.Compact. For example, TertiaryDestructiveCompact renders
    // ChoiceTertiaryDestructiveButton with MenuSize.Compact.
    when (buttonModel.type) {
        // Default has no component of its own: it renders exactly like PrimarySystem and shares
        // its click handler.
        ActionButtonModel.ActionButtonType.Default, ActionButtonModel.ActionButtonType.PrimarySystem -> {
            ChoicePrimarySystemButton(
                onClick = { handlePrimarySystemClick(buttonModel, actionHandler, analytics) },
                modifier = modifier
            ) {
                // The trailing lambda runs in the button's RowScope, which is why every content
                // wrapper is a RowScope extension; the caller's content can therefore use Row-only
                // modifiers such as weight.
                PrimarySystemContent(content, buttonModel)
            }
        }

        // Same primary system component as above, shrunk to the small size; its handler behaves
        // the same as the full-size one.
        ActionButtonModel.ActionButtonType.PrimarySystemSmall -> {
            ChoicePrimarySystemButton(
                onClick = { handlePrimarySystemSmallClick(buttonModel, actionHandler, analytics) },
                modifier = modifier,
                size = MenuSize.Small
            ) {
                PrimarySystemSmallContent(content, buttonModel)
            }
        }

        // Secondary system family; the only difference between this branch and the next is the
        // size argument.
        ActionButtonModel.ActionButtonType.SecondarySystem -> {
            ChoiceSecondarySystemButton(
                onClick = { handleSecondarySystemClick(buttonModel, actionHandler, analytics) },
                modifier = modifier
            ) {
                SecondarySystemContent(content, buttonModel)
            }
        }

        ActionButtonModel.ActionButtonType.SecondarySystemSmall -> {
            ChoiceSecondarySystemButton(
                onClick = { handleSecondarySystemSmallClick(buttonModel, actionHandler, analytics) },
                modifier = modifier,
                size = MenuSize.Small
            ) {
                SecondarySystemSmallContent(content, buttonModel)
            }
        }

        // Booking buttons use their own component family. The click path and the content
        // forwarding match the system buttons.
        ActionButtonModel.ActionButtonType.PrimaryBooking -> {
            ChoicePrimaryBookingButton(
                onClick = { handlePrimaryBookingClick(buttonModel, actionHandler, analytics) },
                modifier = modifier
            ) {
                PrimaryBookingContent(content, buttonModel)
            }
        }

        ActionButtonModel.ActionButtonType.PrimaryBookingSmall -> {
            ChoicePrimaryBookingButton(
                onClick = { handlePrimaryBookingSmallClick(buttonModel, actionHandler, analytics) },
                modifier = modifier,
                size = MenuSize.Small
            ) {
                PrimaryBookingSmallContent(content, buttonModel)
            }
        }

        ActionButtonModel.ActionButtonType.SecondaryBooking -> {
            ChoiceSecondaryBookingButton(
                onClick = { handleSecondaryBookingClick(buttonModel, actionHandler, analytics) },
                modifier = modifier
            ) {
                SecondaryBookingContent(content, buttonModel)
            }
        }

        ActionButtonModel.ActionButtonType.SecondaryBookingSmall -> {
            ChoiceSecondaryBookingButton(
                onClick = { handleSecondaryBookingSmallClick(buttonModel, actionHandler, analytics) },
                modifier = modifier,
                size = MenuSize.Small
            ) {
                SecondaryBookingSmallContent(content, buttonModel)
            }
        }

        // Tertiary buttons come in three sizes: the default here, then Small and Compact in the
        // next two branches.
        ActionButtonModel.ActionButtonType.Tertiary -> {
            ChoiceTertiaryButton(
                onClick = { handleTertiaryClick(buttonModel, actionHandler, analytics) },
                modifier = modifier
            ) {
               TertiaryContent(content, buttonModel)
            }
        }

        ActionButtonModel.ActionButtonType.TertiarySmall -> {
            ChoiceTertiaryButton(
                onClick = { handleTertiarySmallClick(buttonModel, actionHandler, analytics) },
                modifier = modifier,
                size = MenuSize.Small
            ) {
                TertiarySmallContent(content, buttonModel)
            }
        }

        ActionButtonModel.ActionButtonType.TertiaryCompact -> {
            ChoiceTertiaryButton(
                onClick = { handleTertiaryCompactClick(buttonModel, actionHandler, analytics) },
                modifier = modifier,
                size = MenuSize.Compact
            ) {
                TertiaryCompactContent(content, buttonModel)
            }
        }

        // The destructive tertiary component is chosen only by type. The click still dispatches
        // the model's action without any confirmation step in this file.
        ActionButtonModel.ActionButtonType.TertiaryDestructive -> {
            ChoiceTertiaryDestructiveButton(
                onClick = { handleTertiaryDestructiveClick(buttonModel, actionHandler, analytics) },
                modifier = modifier
            ) {
                TertiaryDestructiveContent(content, buttonModel)
            }
        }

        ActionButtonModel.ActionButtonType.TertiaryDestructiveSmall -> {
            ChoiceTertiaryDestructiveButton(
                onClick = { handleTertiaryDestructiveSmallClick(buttonModel, actionHandler, analytics) },
                modifier = modifier,
                size = MenuSize.Small
            ) {
                TertiaryDestructiveSmallContent(content, buttonModel)
            }
        }

        ActionButtonModel.ActionButtonType.TertiaryDestructiveCompact -> {
            ChoiceTertiaryDestructiveButton(
                onClick = { handleTertiaryDestructiveCompactClick(buttonModel, actionHandler, analytics) },
                modifier = modifier,
                size = MenuSize.Compact
            ) {
                TertiaryDestructiveCompactContent(content, buttonModel)
            }
        }
    }
}

/**
 * Handles clicks for both Default and PrimarySystem. A null name skips tracking, and a null
 * tracker drops the name. In both cases the action is still dispatched. Tracking runs first, so if
 * track throws, dispatch is never reached.
 */
private fun handlePrimarySystemClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) {
    buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Forwards to the caller's content with the same model and adds nothing to what is drawn.
 */
@Composable
private fun RowScope.PrimarySystemContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)


/**
 * Click path for PrimaryBookingSmall. It tracks the optional name first and then dispatches, like
 * every other handler here.
 */
private fun handlePrimaryBookingSmallClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) { buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Content for PrimaryBookingSmall. It receives the full model, so the caller can read the label or
 * any other field from it.
 */
@Composable
private fun RowScope.PrimaryBookingSmallContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)



/**
 * Used only by the SecondaryBooking branch. The tracked value is the model's name, not its type or
 * action.
 */
private fun handleSecondaryBookingClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?

) { buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Plain pass-through of content for SecondaryBooking.
 */
@Composable
private fun RowScope.SecondaryBookingContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)

/**
 * SecondaryBookingSmall click: the name goes to analytics only if non-null, then the action goes
 * to the handler read at composition.
 */
private fun handleSecondaryBookingSmallClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) {
    buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Pass-through content for SecondaryBookingSmall.
 */
@Composable
private fun RowScope.SecondaryBookingSmallContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)


/**
 * Tertiary click path. Changing the order of its two steps would let dispatch run before the click
 * is recorded.
 */
private fun handleTertiaryClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) {
    buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Pass-through content for the default-size tertiary button.
 */
@Composable
private fun RowScope.TertiaryContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)

/**
 * TertiarySmall click: identical steps to the default tertiary handler.
 */
private fun handleTertiarySmallClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?

) { buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Pass-through content for TertiarySmall.
 */
@Composable
private fun RowScope.TertiarySmallContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)

/**
 * Click path for PrimarySystemSmall. The matching content wrapper appears further down the file.
 */
private fun handlePrimarySystemSmallClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) {
    buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * TertiaryCompact click. The compact size changes nothing about tracking or dispatch.
 */
private fun handleTertiaryCompactClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) {
    buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Pass-through content for TertiaryCompact.
 */
@Composable
private fun RowScope.TertiaryCompactContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)

/**
 * Click path for TertiaryDestructive. It tracks and dispatches exactly like the non-destructive
 * tertiary handler.
 */
private fun handleTertiaryDestructiveClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) {
    buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)

}

/**
 * Pass-through content for TertiaryDestructive.
 */
@Composable
private fun RowScope.TertiaryDestructiveContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)

/**
 * Click path for TertiaryDestructiveSmall.
 */
private fun handleTertiaryDestructiveSmallClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) {
    buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Pass-through content for TertiaryDestructiveSmall.
 */
@Composable
private fun RowScope.TertiaryDestructiveSmallContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)

/**
 * TertiaryDestructiveCompact click. It tracks the name when present, then dispatches.
 */
private fun handleTertiaryDestructiveCompactClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) {
    buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Pass-through content for TertiaryDestructiveCompact.
 */
@Composable
private fun RowScope.TertiaryDestructiveCompactContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)


/**
 * Content for PrimarySystemSmall. It receives the same content lambda and model as the full-size
 * variant.
 */
@Composable
private fun RowScope.PrimarySystemSmallContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)

/**
 * Click path for SecondarySystem. The tracker argument may be null when no tracker is passed in or
 * provided.
 */
private fun handleSecondarySystemClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) {
    buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Pass-through content for SecondarySystem.
 */
@Composable
private fun RowScope.SecondarySystemContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)

/**
 * Click path for SecondarySystemSmall.
 */
private fun handleSecondarySystemSmallClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) {
    buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Pass-through content for SecondarySystemSmall.
 */
@Composable
private fun RowScope.SecondarySystemSmallContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)

/**
 * PrimaryBooking click: record the name if there is one, then dispatch the model's action.
 */
private fun handlePrimaryBookingClick(
    buttonModel: ActionButtonModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker?
) {
    buttonModel.name?.let { buttonName -> analytics?.track(buttonName) }
    actionHandler.dispatch(buttonModel.action)
}

/**
 * Pass-through content for PrimaryBooking, the last of the per-type wrappers.
 */
@Composable
private fun RowScope.PrimaryBookingContent(
    content: @Composable RowScope.(ActionButtonModel) -> Unit,
    buttonModel: ActionButtonModel
) = content(buttonModel)
