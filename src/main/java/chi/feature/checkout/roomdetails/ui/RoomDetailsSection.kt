/*
 * Renders the checkout room-details section from a view model's state flow, showing nothing until
 * that state is Ready. RoomDetailsSection collects the state and passes the Ready value to
 * RoomDetailsContent, which draws one card per room and can open NightlyRateList as a full-screen
 * dialog. Edit-occupancy and add-room taps go straight to caller callbacks, while a remove tap
 * becomes a RemoveRoomAction sent to the view model. The view model answers through its effects
 * flow, which EventHandler turns into a loading dialog or a remove confirmation whose confirm
 * button runs the effect's own onConfirm callback.
 */
package chi.feature.checkout.roomdetails.ui

import app.analytics2.Analytics
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import chi.feature.base.ui.ButtonState
import chi.feature.base.ui.ChoicePrimaryButton
import chi.feature.base.ui.ChoiceDialog
import chi.feature.base.ui.ChoiceDialogState
import chi.feature.base.ui.ChoiceTopAppBar
import chi.feature.base.ui.Dimens
import chi.feature.base.ui.LoadingDialogForState
import chi.feature.base.ui.LoadingState
import app.ui.text2.Text
import app.ui.text2.displayText
import chi.feature.base.ui.conditional
import chi.feature.checkout.roomdetails.vm.RoomDetailsAction
import chi.feature.checkout.roomdetails.vm.RoomDetailsEffect
import chi.feature.checkout.roomdetails.vm.RoomDetailsState
import chi.feature.checkout.roomdetails.vm.RoomDetailsViewModel
import chi.feature.checkout.ui.ExpandingSection
import coil3.compose.SubcomposeAsyncImage
import com.drabenix.android.util.firebase.FirebaseUtil
import app.checkout2.TextFormatter
import app.fee.ui.FeesLabel
import chi.mobile.design.ChoiceTag
import components.SectionHeader
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import pricing.priceAccessibilityText
import resources.R
import booking.NightlyRate
import theme.ChoiceTheme
import ui.displaytext.DisplayText

/**
 * The whole row is the click target, with the Button role, and heightIn keeps it at least as tall
 * as Dimens.minTouchTarget even though the text alone is shorter. The callback takes no arguments,
 * so callers bind the room index first, as RoomDetailsContent does with onModifyRoom(index).
 */
@Composable
fun EditOccupancyButton(onPeltaNor: () -> Unit) {
    val firebaseUtil: FirebaseUtil = koinInject()
    Row(
        modifier = Modifier
            .padding(0.dp)
            .clickable(role = Role.Button) { onPeltaNor() }
            .heightIn(min = dimensionResource(Dimens.minTouchTarget)),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.edit_occupancy),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Keeps the loading dialog and the confirm dialog in two separate remembered states that survive
 * recomposition. Each dialog is composed only while its state is non-null, and setting the state
 * back to null is the only way either one closes.
 */
@Composable
private fun EventHandler(viewModel: RoomDetailsViewModel) {
    var dialogState by remember { mutableStateOf<LoadingState?>(null) }
    dialogState?.let { LoadingDialogForState(it) }
    var confirmState by remember { mutableStateOf<ChoiceDialogState?>(null) }
    confirmState?.let { ChoiceDialog(it) }
    val effects = viewModel.effects
    // Read during composition because the LaunchedEffect body below is not composable and cannot
    // read composition locals itself.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collects effects only while the lifecycle is at least STARTED
    LaunchedEffect(Unit) {
        launch {
            // Upstream collection is cancelled when the lifecycle drops below STARTED and
            // restarted when it returns. Whether effects emitted in between still arrive depends
            // on how the effects flow buffers or replays them. NavigateBack is accepted but
            // changes nothing here.
            effects.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { effect ->
                when (effect) {
                    is RoomDetailsEffect.ShowLoading -> dialogState = LoadingState(effect.messageResId, isLoading = true)
                    is RoomDetailsEffect.DismissDialog -> dialogState = null
                    is RoomDetailsEffect.ConfirmDeleteRoom -> confirmState = ChoiceDialogState(
                        DisplayText.fromResource(R.string.remove_room_title),
                        DisplayText.fromResource(R.string.remove_room_message),
                        ButtonState(DisplayText.fromResource(R.string.remove)) {
                            // Records the tap, then runs the effect's onConfirm before clearing
                            // confirmState, so the removal is requested before the dialog closes.
                            Analytics.trackAction("RemoveBTN")
                            Analytics.trackScreen("Guest Data")
                            effect.onConfirm()
                            confirmState = null
                        },
                        ButtonState(DisplayText.fromResource(R.string.cancel)) {
                            // Cancel only records the tap and clears the dialog. onConfirm is
                            // never called, so the room stays.
                            Analytics.trackAction("CancelBTN")
                            Analytics.trackScreen("Guest Data")
                            confirmState = null
                        }
                    )
                    is RoomDetailsEffect.NavigateBack -> Unit
                }
            }
        }
    }
}

/**
 * A full-screen dialog with one row per NightlyRate, date on the left and amount on the right. The
 * expanded flag only drives the app bar and icon tint. Both the close button and a system dismiss
 * call onDismissRequest, and the caller must then stop composing this dialog to hide it.
 */
@Composable
fun NightlyRateList(
    nightlyRateList: List<NightlyRate>,
    onDismissRequest: () -> Unit,
    expanded: Boolean,
) {
    ChoiceTheme {
        // usePlatformDefaultWidth = false lets the Surface fill the whole window instead of the
        // platform's narrower default dialog width.
        Dialog(
            onDismissRequest = { onDismissRequest() },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Surface(Modifier.fillMaxSize()) {
                Scaffold(
                    topBar = {
                        ChoiceTopAppBar(
                            expanded,
                            { Text(stringResource(R.string.nightly_rates)) },
                            navigationIcon = {
                                IconButton(onClick = onDismissRequest) {
                                    // The tint follows the same expanded flag given to
                                    // ChoiceTopAppBar: onPrimary when true, onBackground
                                    // otherwise.
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = stringResource(R.string.close),
                                        tint = if (expanded) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onBackground
                                    )
                                }
                            }
                        )
                    }
                ) { contentPadding ->
                    Column(Modifier.padding(contentPadding)) {
                        // Every entry is composed at once in a plain Column with no scrolling, and
                        // each row is followed by a Divider, including the last one.
                        nightlyRateList.forEach {
                            Row(Modifier.padding(16.dp)) {
                                Text(text = it.date)
                                Spacer(Modifier.weight(1f))
                                Text(text = it.amount, fontWeight = FontWeight.SemiBold)
                            }
                            Divider()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Uses each room's list position both for the label it shows (index + 1) and for the value passed
 * to onModifyRoom and onRemoveRoom. When either callback is null, its control is not drawn at all.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RoomDetailsContent(
    state: RoomDetailsState.Ready,
    onModifyRoom: ((Int) -> Unit)? = null,
    onRemoveRoom: ((Int) -> Unit)? = null,
) {
    val firebaseUtil: FirebaseUtil = koinInject()
    Column(
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Example: with three rooms the headers show 1, 2 and 3, and tapping delete on the second
        // card calls onRemoveRoom(1).
        state.rooms.forEachIndexed { index, room ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                border = BorderStroke(1.dp, MaterialTheme.colors.onSurface.copy(alpha = 0.12f)),
                elevation = 0.dp
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    SectionHeader(elevated = false, backgroundColor = Color.Transparent) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(stringResource(R.string.room_number, index + 1))
                            Spacer(Modifier.sizeIn(minWidth = 8.dp).weight(1f))
                            // The delete button appears only when there are two or more rooms and
                            // a remove callback exists, so a single remaining room offers no
                            // delete control.
                            if (state.rooms.size > 1 && onRemoveRoom != null) {
                                // Turns off minimum interactive sizing so the icon button does not
                                // make the header row taller.
                                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                                    IconButton(onClick = { onRemoveRoom(index) }) {
                                        Icon(Icons.Default.Delete, contentDescription = null)
                                    }
                                }
                            }
                        }
                    }
                    Column(Modifier.padding(horizontal = 16.dp)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Shows a spinner while the image loads and a light gray box if it
                            // fails. The clip comes after the padding, so the rounded corners
                            // apply to the area left inside the 72 dp box once the 12 dp bottom
                            // padding is removed.
                            SubcomposeAsyncImage(
                                model = room.imageData?.url,
                                contentDescription = room.imageData?.description,
                                modifier = Modifier
                                    .size(72.dp)
                                    .padding(bottom = 12.dp)
                                    .clip(RoundedCornerShape(4.dp)),
                                loading = { CircularProgressIndicator() },
                                error = { Surface(Modifier.fillMaxSize(), color = Color.LightGray) {} },
                                contentScale = ContentScale.Crop
                            )
                            Column {
                                Text(room.description, fontWeight = FontWeight.Bold)
                                room.secondaryDescription?.let {
                                    Text(it)
                                }
                                room.occupancyDescription?.let { Text(it) }
                                // The edit button exists only when a modify callback was given. It
                                // receives a lambda that fixes this card's index.
                                if (onModifyRoom != null) {
                                    EditOccupancyButton({ onModifyRoom(index) })
                                }
                            }
                        }
                        Divider()
                        // The guest tag row, with its 8 dp top padding, is drawn only when
                        // guestCount is non-null.
                        room.guestCount?.let { guestCount ->
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Bottom
                            ) {
                                ChoiceTag {
                                    Text(
                                        stringResource(R.string.guest_count, guestCount),
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                }
                            }
                        }
                        // The top padding depends on guestCount. If the tag row above is present
                        // it already adds 8 dp, so this column adds none, and the gap before the
                        // total rate is 8 dp either way.
                        Column(
                            Modifier.padding(
                                top = if (room.guestCount != null) 0.dp else 8.dp,
                                bottom = 8.dp
                            ),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Merging descendants makes the label, the info button and the price
                            // read as one accessibility node.
                            Row(
                                Modifier.semantics(mergeDescendants = true) {},
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    stringResource(R.string.total_rate),
                                    modifier = Modifier.align(Alignment.Top),
                                    fontWeight = FontWeight.SemiBold
                                )
                                // The breakdown button appears only for more than one night.
                                // showNightlyRates is remembered inside this branch and by card
                                // position, so it is lost if the list shrinks to one entry or the
                                // cards shift.
                                if (room.nightlyRateList.size > 1) {
                                    var showNightlyRates by remember { mutableStateOf(false) }
                                    // Turns off touch-target enforcement so the info icon keeps
                                    // its own small size and stays aligned to the top.
                                    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                                        IconButton(
                                            onClick = { showNightlyRates = true },
                                            modifier = Modifier.align(Alignment.Top)
                                        ) {
                                            Icon(Icons.Default.Info, contentDescription = null)
                                        }
                                    }
                                    if (showNightlyRates) {
                                        // isBlueNavigationActive from the Ready state is passed as
                                        // the dialog's expanded flag.
                                        NightlyRateList(
                                            room.nightlyRateList,
                                            { showNightlyRates = false },
                                            state.isBlueNavigationActive
                                        )
                                    }
                                }
                                Spacer(Modifier.sizeIn(minWidth = 8.dp).weight(1f))
                                // With no totalRate the result is an empty AnnotatedString, so the
                                // conditional below skips the override. Otherwise
                                // priceAccessibilityText builds the spoken form from the total and
                                // the points.
                                val priceText = room.totalRate?.let { priceAccessibilityText(it, room.points) }
                                    ?: AnnotatedString("")
                                // Reads the price as a single announcement instead of the separate texts
                                Column(
                                    Modifier.conditional(priceText.isNotEmpty()) {
                                        // Replaces the semantics of the total Text and the points
                                        // Text with priceText. The merge that follows keeps the
                                        // result as one node.
                                        clearAndSetSemantics { text = priceText }
                                            .semantics(mergeDescendants = true) {}
                                    }
                                ) {
                                    // DisplayText.none is shown in place of a missing total.
                                    Text(room.totalRate ?: DisplayText.none, fontWeight = FontWeight.SemiBold)
                                    // The points line is drawn only when points is non-null. The
                                    // value is formatted by TextFormatter.formatIntegerValue,
                                    // inserted into points_format and underlined.
                                    room.points?.let { points ->
                                        Text(
                                            buildAnnotatedString {
                                                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                                                    append(
                                                        stringResource(
                                                            R.string.points_format,
                                                            TextFormatter.formatIntegerValue(points, true, false)
                                                        )
                                                    )
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                            // The fee label is aligned to the end of the column and shown only
                            // when the room has a feeLabelConfig.
                            room.feeLabelConfig?.let {
                                Row(Modifier.align(Alignment.End)) {
                                    FeesLabel(it)
                                }
                            }
                            // Merged so the label and the amount are announced together.
                            // DisplayText.none is shown in place of a missing average.
                            Row(Modifier.semantics(mergeDescendants = true) {}) {
                                Text(
                                    stringResource(R.string.average_nightly_rate),
                                    fontWeight = FontWeight.SemiBold
                                )
                                Spacer(Modifier.sizeIn(minWidth = 8.dp).weight(1f))
                                Text(room.averageNightlyRate ?: DisplayText.none, fontWeight = FontWeight.SemiBold)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The state is collected with an initial value of null, so the first composition draws only the
 * padded Column. Any state that is not Ready also draws nothing, including the add-room button and
 * the effect handler.
 */
@Composable
fun RoomDetailsSection(
    expanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
    onAddRoom: () -> Unit,
    onPeltaNor: (Int) -> Unit,
    viewModel: RoomDetailsViewModel = koinViewModel()
) {
    val firebaseUtil: FirebaseUtil = koinInject()
    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        val state: RoomDetailsState? by viewModel.state.collectAsState(initial = null)
        // Copied into a local val because a delegated property cannot be smart-cast. After the
        // is-check below it is used as RoomDetailsState.Ready.
        val roomDetailsState = state
        if (roomDetailsState is RoomDetailsState.Ready) {
            ExpandingSection(
                { Text(stringResource(R.string.room_details)) },
                {
                    Column(horizontalAlignment = Alignment.End) {
                        // The summary header shows the title and subtitle at 12 sp, each limited
                        // to one line. Only the title is given ellipsis overflow.
                        displayText(
                            roomDetailsState.summary.title,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        displayText(roomDetailsState.summary.subtitle, fontSize = 12.sp, maxLines = 1)
                    }
                },
                expanded = expanded,
                onExpandedChanged = onExpandedChanged
            ) {
                // onPeltaNor is passed as onModifyRoom. Removal goes through RemoveRoomAction with
                // the card index, which is the only action this file sends to the view model.
                RoomDetailsContent(
                    roomDetailsState,
                    onPeltaNor,
                    { index -> viewModel.onAction(RoomDetailsAction.RemoveRoomAction(index)) }
                )
            }
            // onAddRoom goes straight to the caller without involving the view model. canAddRoom,
            // read from the same Ready state, is passed as the button's third argument.
            ChoicePrimaryButton(
                onAddRoom,
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                roomDetailsState.canAddRoom
            ) {
                Text(stringResource(R.string.add_room))
            }
            // Placed inside the Ready branch, so effect collection and both dialogs exist only
            // while the state is Ready. If the state leaves Ready, the LaunchedEffect is cancelled
            // and any open dialog is removed.
            EventHandler(viewModel)
        }
    }
}
