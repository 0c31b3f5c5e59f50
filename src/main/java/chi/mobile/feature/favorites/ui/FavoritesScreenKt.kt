/*
 * Renders the favorites screen: a grid of saved-hotel cards, an edit mode for selecting and
 * removing hotels, and the empty and signed-out states. Favorites owns the selection, a set of
 * hotel codes, and passes it down to each FavoriteHotelCard and to EditModeBottomBar, which report
 * changes back through callbacks. Removal is two steps: the bottom bar's Remove button stores the
 * selected codes as a PendingRemoval, which makes FavoritesConfirmationDialog appear, and only its
 * confirm action calls FavoritesListModel.onRemoveFavorites. Navigation from a card goes through
 * the ambient action handler. FavoritesEmpty and NotLoggedIn both reuse FavoritesEmptyState and
 * differ only in button text, colors and the screen they pass to their callback.
 */
package chi.mobile.feature.favorites.ui

import app.model.PropertyPhotoGalleryScreen
import app.model.PropertyScreen
import app.model.SearchScreen
import app.model.LocationFix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import app.action.LocalActionHandler

import chi.mobile.design.ButtonColors
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceButtonDefaults
import chi.mobile.design.ChoiceOutlinedButton
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceRating
import chi.mobile.design.ChoiceTextButton

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorTokens

import favorites.FavoriteStore
import favorites.FavoritesImages
import favorites.FavoritesStrings

import favorites.contract.FavoritesListModel
import favorites.model.HotelModel

import ia.ChoiceTheme

import photopager.PhotoPager

import actions.Action

import app.brand.BrandLogo
import app.brand.BrandPlaceHolder

import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

import app.ui.text2.Text as ChoiceText

import ui.displaytext.DisplayText

/**
 * Bar shown along the bottom in edit mode, holding a select-all toggle and a Remove button; it
 * keeps no state and reports every change to its caller.
 */
@Composable
private fun EditModeBottomBar(
    hotels: List<HotelModel>,
    selectedCodes: Set<String>,
    onSelectAll: (Set<String>) -> Unit,
    onSelectedCodesChanged: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = ChoiceTheme.colors.neutral.light)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The two sizes are compared, not the contents: with 3 hotels and 3 selected codes the
        // first button clears the set, and with 2 of 3 selected it selects all 3. An empty hotel
        // list never counts as all selected.
        val allSelected = selectedCodes.isNotEmpty() && selectedCodes.size == hotels.size
        ChoiceOutlinedButton(
            onClick = { onSelectAll(if (allSelected) emptySet() else hotels.map { it.code }.toSet()) },
            modifier = Modifier.weight(1f),
            border = ChoiceButtonDefaults.outlinedBorder(),
            colors = ChoiceButtonDefaults.outlinedButtonColors(),
        ) {
            ChoiceText(DisplayText.resource(FavoritesStrings.selectAll))
        }

        // The selected codes go out as a list; because the button is disabled while nothing is
        // selected, this path never starts a removal with no codes.
        ChoiceOutlinedButton(
            onClick = { onSelectedCodesChanged(selectedCodes.toList()) },
            modifier = Modifier.weight(1f),
            enabled = selectedCodes.isNotEmpty(),
            border = ChoiceButtonDefaults.outlinedBorder(color = ChoiceTheme.colors.primary.main),
            colors = ChoiceButtonDefaults.outlinedButtonColors(
                contentColor = ChoiceTheme.colors.primary.main,
                disabledContentColor = ChoiceTheme.colors.disabled.main,
            ),
        ) {
            ChoiceText(DisplayText.resource(FavoritesStrings.remove))
        }
    }
}

/**
 * One hotel card: a photo area with brand logo, an edit-mode checkbox and a favorite toggle, then
 * the address, rating, name and an availability button. All actions are passed in as callbacks, so
 * the card itself never navigates.
 */
@Composable
@Suppress("LongMethod", "LongParameterList")
private fun FavoriteHotelCard(
    hotel: HotelModel,
    isEditMode: Boolean,
    isSelected: Boolean,
    onSelectionChanged: (Boolean) -> Unit,
    onViewPhotos: () -> Unit,
    onSeeAvailability: () -> Unit,
    onSignIn: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(8.dp),
            )
            .background(ChoiceTheme.colors.neutral.light, RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The photo area's height follows its width by a fixed ratio, so cards of the same width
        // have photo areas of the same height in both one-column and two-column layouts.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.451613f)
                .background(ColorTokens.imageBackground),
        ) {
            // The second argument is what PhotoPager shows in place of photos, here the brand
            // placeholder for this hotel's brand, product and country.
            PhotoPager(
                hotel.images,
                {
                    BrandPlaceHolder(
                        hotel.group.brandCode,
                        hotel.group.productCode,
                        hotel.category?.country,
                    )
                },
                { onViewPhotos() },
                Modifier.fillMaxSize(),
            )

            // The logo tab is drawn after the pager, so it sits on top of the photos at the
            // bottom-left corner; only its top corners are rounded so it joins the card body
            // below.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(74.dp, 56.dp)
                    .background(
                        ChoiceTheme.colors.neutral.light,
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                    )
                    .align(Alignment.BottomStart),
                contentAlignment = Alignment.Center,
            ) {
                BrandLogo(
                    hotel.group.brandCode,
                    hotel.group.productCode,
                    hotel.category?.country,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                )
            }

            // The checkbox is composed only in edit mode; whether it is ticked comes from the
            // caller's selection set, not from any state inside the card.
            if (isEditMode) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Solid backdrop behind the checkbox so it stays readable over photos
                    Box(
                        Modifier
                            .size(18.dp)
                            .background(ChoiceTheme.colors.neutral.light),
                    )
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = onSelectionChanged,
                        colors = CheckboxDefaults.colors(
                            checkedColor = ChoiceTheme.colors.accent.main,
                            uncheckedColor = ChoiceTheme.colors.neutral.dark,
                            checkmarkColor = ChoiceTheme.colors.neutral.light,
                            disabledUncheckedColor = ChoiceTheme.colors.neutral.dark,
                        ),
                    )
                }
            }

            // Placed last in the Box, so the favorite control draws above both the photos and the
            // logo tab.
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A FavoriteStore is resolved from Koin with the hotel code as its parameter, so
                // each card gets the store for its own hotel.
                FavoriteIndicator(
                    koinInject<FavoriteStore>(parameters = { parametersOf(hotel.code) }),
                    ComposableSingletons.choiceDialogContent,
                    onSignIn = onSignIn,
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // If the hotel has no category, an empty text is shown and the row still lays out
                // with the rating on the right.
                val address = hotel.category
                // At most the first two parts of the address are shown
                val addressText = if (address != null) {
                    // Nulls are dropped before taking two parts: with no city, a subdivision and a
                    // country, the subdivision and country are shown. If joinList yields null, an
                    // empty text is used.
                    DisplayText.joinList(
                        listOfNotNull(address.city, address.subdivision, address.country)
                            .map { DisplayText.string(it) }
                            .take(2),
                    ) ?: DisplayText.empty()
                } else {
                    DisplayText.empty()
                }
                ChoiceText(
                    addressText,
                    color = ChoiceTheme.colors.neutral.medium,
                    overflow = TextOverflow.Ellipsis,
                    minLines = 1,
                    style = ChoiceTheme.typography.caption,
                )
                // The weighted spacer pushes the rating to the right edge, and its minimum width
                // keeps at least 8dp between the address and the rating.
                Spacer(
                    Modifier
                        .weight(1f)
                        .widthIn(min = 8.dp),
                )
                // A missing destination, or a missing value inside it, becomes zero for the score,
                // the maximum and the review count, so the rating always renders.
                ChoiceRating(
                    hotel.destination?.value?.toFloat() ?: 0f,
                    hotel.destination?.maxValue?.toFloat() ?: 0f,
                    hotel.destination?.reviews ?: 0,
                )
            }

            // Exactly two lines are reserved for the name, so short and long names give cards of
            // the same height in the grid.
            ChoiceText(
                DisplayText.string(hotel.name),
                modifier = Modifier.padding(top = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = ChoiceTheme.typography.subtitle,
            )

            ChoicePrimaryButton(
                onClick = onSeeAvailability,
                modifier = Modifier.padding(top = 8.dp),
            ) {
                ChoiceText(DisplayText.resource(FavoritesStrings.seeAvailability))
            }

            Spacer(Modifier.heightIn(min = 8.dp))
        }
    }
}

/**
 * Favorites list screen: keeps the edit-mode selection and the pending removal, wires each card's
 * callbacks to navigation, and lays cards out in one or two columns with the edit bar drawn above
 * the grid.
 */
@Composable
@Suppress("LongParameterList")
internal fun Favorites(
    hotelsState: FavoritesListModel,
    hotels: List<HotelModel>,
    isEditMode: Boolean,
    onFavoritesRemoved: () -> Unit,
) {
    // Selected hotel codes. rememberSaveable keeps the selection across configuration changes; a
    // set means selecting the same hotel twice has no effect.
    var hotelCodes by rememberSaveable { mutableStateOf(emptySet<String>()) }
    val actionHandler = LocalActionHandler.current
    // Non-null while the confirmation dialog is open. It is held with plain remember, so it is not
    // restored after the composable is recreated.
    var pendingSelection by remember { mutableStateOf<PendingRemoval?>(null) }

    // Leaving edit mode clears the selection, so entering it again starts with nothing ticked.
    LaunchedEffect(isEditMode) {
        if (!isEditMode) hotelCodes = emptySet()
    }

    // Pausing the screen closes any open confirmation dialog by discarding the pending removal;
    // the selection itself is kept.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { pendingSelection = null }

    // Adds or removes one code; unticking a code that is not in the set leaves it unchanged.
    val onHotelSelectionChanged: (String, Boolean) -> Unit = { code, isSelected ->
        hotelCodes = if (isSelected) hotelCodes + code else hotelCodes - code
    }
    // These navigation lambdas return the handler's Boolean result, which the card wrappers below
    // ignore.
    val onViewPhotos: (String) -> Boolean = { code ->
        actionHandler.handleOpenAppScreen(PropertyPhotoGalleryScreen(code))
    }
    val onSeeAvailability: (String) -> Boolean = { code ->
        actionHandler.handleOpenAppScreen(PropertyScreen(code))
    }
    // Tapping the favorite control when sign-in is needed opens the LocationFix screen.
    val onSignIn: () -> Unit = {
        actionHandler.handleOpenAppScreen(LocationFix)
    }

    // The steps run in this order: the model removes the codes, the selection is cleared, the
    // caller is told, and then the dialog closes by clearing the pending removal.
    FavoritesConfirmationDialog(
        pendingSelection = pendingSelection,
        onConfirm = { hotelCodesList ->
            hotelsState.onRemoveFavorites(hotelCodesList)
            hotelCodes = emptySet()
            onFavoritesRemoved()
            pendingSelection = null
        },
        onCancel = { pendingSelection = null },
    )

    BoxWithConstraints(
        contentAlignment = Alignment.TopCenter,
    ) {
        // Two columns once the available width reaches 600dp
        val columns = if (maxWidth >= 600.dp) 2 else 1
        val horizontalPadding = ChoiceTheme.spacing.screenHorizontal
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = horizontalPadding,
                vertical = ChoiceTheme.spacing.screenVertical,
            ),
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small * 2),
            horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
        ) {
            // Items are keyed by hotel code, so each card stays with its hotel when the list
            // changes; codes must be unique, because lazy grids reject duplicate keys.
            items(
                hotels,
                key = { it.code },
            ) { hotel ->
                FavoriteHotelCard(
                    hotel = hotel,
                    isEditMode = isEditMode,
                    isSelected = hotelCodes.contains(hotel.code),
                    onSelectionChanged = { onHotelSelectionChanged(hotel.code, it) },
                    onViewPhotos = { onViewPhotos(hotel.code) },
                    onSeeAvailability = { onSeeAvailability(hotel.code) },
                    onSignIn = onSignIn,
                )
            }
        }

        // Composed after the grid inside the same Box and aligned to the bottom, so the bar is
        // drawn over the grid's lower edge.
        if (isEditMode) {
            // Select-all replaces the whole selection; Remove only records the codes, and nothing
            // is removed until the dialog is confirmed.
            EditModeBottomBar(
                hotels = hotels,
                selectedCodes = hotelCodes,
                onSelectAll = { hotelCodes = it },
                onSelectedCodesChanged = { codes -> pendingSelection = PendingRemoval(codes) },
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Empty favorites state whose button hands a default SearchScreen to the caller, which decides how
 * to open it.
 */
@Composable
fun FavoritesEmpty(
    onClick: (SearchScreen) -> Unit,
) {
    FavoritesEmptyState(
        buttonText = DisplayText.resource(FavoritesStrings.checkAvailability),
        onClick = { onClick(SearchScreen()) },
    )
}

/**
 * Shared full-screen layout for the empty and signed-out states: an image, a title and a message
 * centered vertically, with one outlined button at the bottom. Callers set the button text and may
 * replace the default colors.
 */
@Composable
fun FavoritesEmptyState(
    buttonText: DisplayText,
    buttonColors: ButtonColors = ChoiceButtonDefaults.outlinedButtonColors(
        contentColor = ChoiceTheme.colors.neutral.dark,
        rippleColor = ChoiceTheme.colors.secondary.main,
    ),
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one after the text share the free height equally, so the text block
        // sits midway between the top and the button.
        Spacer(Modifier.weight(1f))

        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(FavoritesImages.empty),
                contentDescription = stringResource(FavoritesStrings.emptyImageDescription),
                modifier = Modifier.size(120.dp),
            )

            ChoiceText(
                DisplayText.resource(FavoritesStrings.emptyTitle),
                textAlign = TextAlign.Center,
                style = ChoiceTheme.typography.title,
            )

            ChoiceText(
                DisplayText.resource(FavoritesStrings.emptyMessage),
                textAlign = TextAlign.Center,
                style = ChoiceTheme.typography.body,
            )
        }

        Spacer(Modifier.weight(1f))

        // The button's border is always neutral dark; only its colors change through buttonColors.
        ChoiceOutlinedButton(
            onClick = onClick,
            border = ChoiceButtonDefaults.outlinedBorder(color = ChoiceTheme.colors.neutral.dark),
            colors = buttonColors,
        ) {
            ChoiceText(buttonText)
        }
    }
}

/**
 * Signed-out state: same layout as the empty state, with sign-in text and colors that set only the
 * content color, then LocationFix handed to the caller.
 */
@Composable
fun NotLoggedIn(onClick: (LocationFix) -> Unit) {
    FavoritesEmptyState(
        buttonText = DisplayText.resource(FavoritesStrings.signIn),
        buttonColors = ChoiceButtonDefaults.outlinedButtonColors(contentColor = ChoiceTheme.colors.neutral.dark),
        onClick = { onClick(LocationFix) },
    )
}

/**
 * Shows the removal confirmation only while a removal is pending and draws nothing otherwise.
 */
@Composable
private fun FavoritesConfirmationDialog(
    pendingSelection: PendingRemoval?,
    onConfirm: (List<String>) -> Unit,
    onCancel: () -> Unit,
) {
    // Confirmation dialog
    if (pendingSelection != null) {
        // Dismissing the dialog from outside and pressing Cancel both call onCancel; confirming
        // passes on the codes captured when Remove was pressed, not the current selection.
        ChoiceAlertDialog(
            onDismissRequest = onCancel,
            confirmButton = {
                ChoiceTextButton(onClick = { onConfirm(pendingSelection.hotelCodes) }) {
                    ChoiceText(DisplayText.resource(FavoritesStrings.remove))
                }
            },
            title = { ChoiceText(DisplayText.resource(FavoritesStrings.removeTitle)) },
            text = { ChoiceText(DisplayText.resource(FavoritesStrings.removeMessage)) },
            dismissButton = {
                ChoiceTextButton(onClick = onCancel) {
                    ChoiceText(DisplayText.resource(FavoritesStrings.cancel))
                }
            },
        )
    }
}

/**
 * The hotel codes chosen for removal, kept while the user confirms or cancels; a non-null value is
 * what makes the dialog appear.
 */
private data class PendingRemoval(val hotelCodes: List<String>)
