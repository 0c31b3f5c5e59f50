/*
 * Shows a list of hotel rooms in a RecyclerView and decides, row by row, whether the price area
 * holds a cash price, a points price or a message. Display flags are fixed in the constructor,
 * while the room list, reservation and both click listeners come in through setters.
 * getItemViewType sorts each row into type 0 (cash), 1 (points) or 2 (message), and
 * onCreateViewHolder inflates the same layout under a theme chosen by that type. onBindViewHolder
 * fills the common views, hands the price area to bindRoomState, and then sets the rapid-book,
 * cancellation, availability and banner views. setListener and setRapidBookListener must be called
 * before rows are clicked, because two of the click paths call them without a null check.
 */
package app.rooms2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout2.ImageLoader;
import app.checkout2.RoomDisplayUtil;
import app.checkout2.RoomInventoryChecker;
import app.checkout2.TextFormatter;
import app.checkout2.ViewUtils;

import pricing.Pricing;

import chi.feature.base.ui.ChoiceAlertType;
import chi.feature.base.ui.MarketingChipKt;

import app.pricing.PricingModel;

import com.drabenix.android.model.Reservation;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.android.model.RoomInfoKt;
import com.drabenix.android.model.RoomRateInfo;
import com.drabenix.android.ui.util.DebouncedClickListener;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.RatePlanCodes;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androiddata.service.webapi.model.Room;
import com.drabenix.androiddata.service.webapi.model.RoomMerchandising;
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges;

import app.analytics2.AnalyticsTracker;
import app.di19.KoinLocator;
import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.PluralIds;
import app.resid.StringResources;
import resid.StyleResIds;
import app.resid.ViewIds;
import androidx.core.content.ContextCompat;

import listeners.ChargesListener;
import listeners.RatePlanListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import theme.AppColors;

/**
 * Uses the same flags and reservation both to pick a row type and to bind the row, so the two stay
 * in step only while those values do not change between the two calls.
 */
public class RoomListAdapter  extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setRooms is called. setRooms keeps the caller's
     * list itself, so later changes to that list change sizes and positions here.
     */
    private List<RoomInfo> rooms = new ArrayList<>();
    /**
     * Null until setReservation is called. It is passed to the RoomDisplayUtil checks for rate
     * issues, extra-bed capacity and the occupancy text.
     */
    private Reservation reservation;
    /**
     * Used in bindGuestCount both to pick the plural form and as its format argument.
     */
    private int guestCount;
    private RatePlanListener listener;
    private ChargesListener rapidBookListener;
    /**
     * May be null. In that case isRateUnavailable returns false and bindRoomPrice skips the
     * rate-specific lookup.
     */
    private String rateCode;
    /**
     * Selects points pricing (type 1) over cash pricing (type 0) in both getItemViewType and
     * bindRoomState.
     */
    private boolean pointsMode;
    /**
     * Controls the guest-count line and the rate banner, and only for rows that are not type 2.
     */
    private boolean showBanner;
    /**
     * Only matters for a points row with no points charges: when true, the unavailable message is
     * written into the price button.
     */
    private boolean showMessage;
    /**
     * Read once, when the adapter is created, from the FirebaseUtil found through KoinLocator. It
     * only controls the discount and rooms-left chips in bindPointsBadges.
     */
    boolean pointsEnabled = ((FirebaseUtil) KoinLocator.get(FirebaseUtil.class)).isSrdDynamicPricingActive();
    /**
     * When false, isRateBookable returns false right away, so no row offers rapid booking.
     */
    private boolean rateSelectable;
    /**
     * Picks which cancellation view a rapid-book row shows: the styled policy view when true, the
     * plain one when false.
     */
    private boolean expandRates;

    /**
     * Stores the display flags that stay fixed for the adapter's lifetime. The room list,
     * reservation and listeners are set separately.
     */
    public RoomListAdapter(final boolean pointsMode, final boolean showMessage, final boolean showBanner, final boolean rateSelectable, final boolean expandRates, final int guestCount, final String rateCode) {
        this.pointsMode = pointsMode;
        this.showMessage = showMessage;
        this.showBanner = showBanner;
        this.rateSelectable = rateSelectable;
        this.expandRates = expandRates;
        this.rateCode = rateCode;
        this.guestCount = guestCount;
    }

    /**
     * Looks up every child view once per inflated row. All row types share the item_room layout,
     * so every holder has the same fields, and binding must reset any visibility a recycled row
     * left behind.
     */
    public class RoomViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView titleView;
        final TextView descriptionView;
        final TextView ratePlanView;
        final TextView availabilityView;
        final TextView featuresView;
        final TextView guestCountView;
        final TextView bannerView;
        final TextView capacityView;
        final ComposeView pointsPriceView;
        final TextView priceDetailView;
        final Button priceButton;
        final Button bookButton;
        final Button rapidBookButton;
        final LinearLayout narrativeContainer;
        final TextView narrativeLabel;
        final TextView narrativeView;
        final ConstraintLayout container;
        final ComposeView cashPriceView;
        final ComposeView pointsBadge;
        final ComposeView warningBadge;
        final TextView cancellationPolicyView;
        final TextView cancellationView;

        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(ViewIds.room_thumbnail);
            titleView = itemView.findViewById(ViewIds.room_title);
            descriptionView = itemView.findViewById(ViewIds.room_description);
            ratePlanView = itemView.findViewById(ViewIds.rate_plan);
            availabilityView = itemView.findViewById(ViewIds.room_availability);
            featuresView = itemView.findViewById(ViewIds.room_features);
            guestCountView = itemView.findViewById(ViewIds.guest_count);
            bannerView = itemView.findViewById(ViewIds.rate_banner);
            capacityView = itemView.findViewById(ViewIds.room_capacity);
            pointsPriceView = itemView.findViewById(ViewIds.points_price);
            priceDetailView = itemView.findViewById(ViewIds.price_detail);
            priceButton = itemView.findViewById(ViewIds.price_button);
            bookButton = itemView.findViewById(ViewIds.book_button);
            rapidBookButton = itemView.findViewById(ViewIds.rapid_book_button);
            narrativeContainer = itemView.findViewById(ViewIds.narrative_container);
            narrativeLabel = itemView.findViewById(ViewIds.narrative_label);
            narrativeView = itemView.findViewById(ViewIds.narrative);
            container = itemView.findViewById(ViewIds.room_container);
            cashPriceView = itemView.findViewById(ViewIds.cash_price);
            pointsBadge = itemView.findViewById(ViewIds.points_badge);
            warningBadge = itemView.findViewById(ViewIds.warning_badge);
            cancellationPolicyView = itemView.findViewById(ViewIds.cancellation_policy);
            cancellationView = itemView.findViewById(ViewIds.cancellation);
        }
    }

    /**
     * Checks run in a fixed order, and only the first match is used. For example, a room that both
     * has too many people and lacks the selected rate shows only the too-many-guests message.
     */
    private void bindRoomState(final RoomViewHolder holder, final RoomInfo room, final Context context) {
        if (room.isTooManyPeoplePerRoomAMR()) {
            showTooManyGuestsMessage(context, holder);
        } else if (isRateUnavailable(room)) {
            showRateUnavailableMessage(context, holder);
        } else if (pointsMode) {
            bindPointsRoom(holder, room, context);
        } else {
            bindCashRoom(holder, room, context);
        }
    }

    /**
     * Rate issues take precedence over real points charges. Without either, the unavailable
     * message appears only when showMessage is set.
     */
    private void bindPointsRoom(final RoomViewHolder holder, final RoomInfo room, final Context context) {
        if (RoomDisplayUtil.hasRateIssues(reservation, rateCode, room)) {
            bindRoomPrice(holder, room, context);
        } else if (RoomInfoKt.getPointsRoomStayCharges(room) != null || RoomInfoKt.getPointsPlusCashRoomStayCharges(room) != null) {
            // Either charge set may be null, which is why the check above uses OR. The returned
            // model can itself be null, and that case hides the points price view.
            final PricingModel model = PricingModel.fromSrdAndPpc(RoomInfoKt.getHotelCodeOrEmpty(room), RoomInfoKt.getPointsRoomStayCharges(room), RoomInfoKt.getPointsPlusCashRoomStayCharges(room), room.getFees());
            showPriceViews(holder);
            // Badges are bound only on this branch, where real points or points-plus-cash charges
            // exist.
            bindPointsBadges(room, holder, context);
            if (model != null) {
                Pricing.bind(holder.pointsPriceView, model, true);
                holder.pointsPriceView.setVisibility(View.VISIBLE);
            } else {
                holder.pointsPriceView.setVisibility(View.GONE);
            }
            bindNarrative(room.getRoom(), holder);
        } else if (showMessage) {
            // Builds a two-line label: the title in the tertiary font, a newline, then the message
            // in normal style.
            final SpannableStringBuilder priceText = new SpannableStringBuilder();
            priceText.append(TextFormatter.applyTertiaryFont(context.getString(StringResources.points_unavailable_title)));
            priceText.append('\n');
            priceText.append(TextFormatter.makeNormalStyle(context.getString(StringResources.points_unavailable_message)));
            holder.priceButton.setText(priceText);
        }
        // Runs after every branch, so a points row never shows the price detail line.
        holder.priceDetailView.setVisibility(View.GONE);
        holder.priceDetailView.setText(null);
    }

    /**
     * Takes the lowest room stay charges first, but rate issues still win over having charges.
     * Unlike the points path, this path binds no badges.
     */
    private void bindCashRoom(final RoomViewHolder holder, final RoomInfo room, final Context context) {
        final RoomStayCharges charges = RoomInfoKt.getLowestRoomStayCharges(room);
        if (RoomDisplayUtil.hasRateIssues(reservation, rateCode, room)) {
            bindRoomPrice(holder, room, context);
        } else if (charges != null) {
            showPriceViews(holder);
            final PricingModel model = PricingModel.fromRoomStay(RoomInfoKt.getHotelCodeOrEmpty(room), charges, room.getFees());
            holder.pointsPriceView.setVisibility(View.VISIBLE);
            // The model goes to the same points price ComposeView that the points path uses. Only
            // the PricingModel factory differs.
            Pricing.bind(holder.pointsPriceView, model, true);
            bindNarrative(room.getRoom(), holder);
        }
    }

    private void bindPointsBadges(final RoomInfo room, final RoomViewHolder holder, final Context context) {
        if (pointsEnabled) {
            final Integer percentageDiscount = RoomInfoKt.getPointsPercentageDiscount(room);
            if (percentageDiscount != null) {
                // The chip text is the number followed by a suffix string. For example, a discount
                // of 15 becomes "15" plus the suffix.
                MarketingChipKt.bindChip(holder.pointsBadge, ChoiceAlertType.TYPE_SUCCESS, percentageDiscount + context.getString(StringResources.hotel_details_points_percent_discount_suffix));
                holder.pointsBadge.setVisibility(View.VISIBLE);
            } else {
                holder.pointsBadge.setVisibility(View.GONE);
            }
            final int rooms = RoomInfoKt.getRoomsLeft(room);
            // The threshold includes 3: three rooms left shows the warning chip, four hides it.
            // Zero rooms also shows the chip.
            if (rooms <= 3) {
                MarketingChipKt.bindChip(holder.warningBadge, ChoiceAlertType.TYPE_WARNING, context.getResources().getQuantityString(PluralIds.plural_hotel_details_rooms_left, rooms, rooms));
                holder.warningBadge.setVisibility(View.VISIBLE);
            } else {
                holder.warningBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches the row to its price layout. The message button, detail line, rapid-book button and
     * rate plan are hidden, and the price view and book button are shown. onBindViewHolder can
     * show the rapid-book button and rate plan again, because it binds them after this runs.
     */
    private void showPriceViews(final RoomViewHolder holder) {
        holder.priceButton.setVisibility(View.GONE);
        holder.priceDetailView.setVisibility(View.GONE);
        holder.rapidBookButton.setVisibility(View.GONE);
        holder.ratePlanView.setVisibility(View.GONE);
        holder.pointsPriceView.setVisibility(View.VISIBLE);
        holder.bookButton.setVisibility(View.VISIBLE);
    }

    /**
     * The price button doubles as a two-line message: the title in the tertiary font over the body
     * in normal style.
     */
    private void showTooManyGuestsMessage(@NonNull Context context, RoomViewHolder holder) {
        final SpannableStringBuilder priceText = new SpannableStringBuilder();
        priceText.append(TextFormatter.applyTertiaryFont(context.getString(StringResources.too_many_guests_title)));
        priceText.append('\n');
        priceText.append(TextFormatter.makeNormalStyle(context.getString(StringResources.too_many_guests_message)));
        holder.priceButton.setText(priceText);
        holder.priceButton.setVisibility(View.VISIBLE);
        holder.priceDetailView.setText(null);
        holder.priceDetailView.setVisibility(View.GONE);
    }

    /**
     * Has the same layout as the too-many-guests message, with only the string resources changed.
     */
    private void showRateUnavailableMessage(@NonNull Context context, RoomViewHolder holder) {
        final SpannableStringBuilder priceText = new SpannableStringBuilder();
        priceText.append(TextFormatter.applyTertiaryFont(context.getString(StringResources.rate_unavailable_title)));
        priceText.append('\n');
        priceText.append(TextFormatter.makeNormalStyle(context.getString(StringResources.rate_unavailable_message)));
        holder.priceButton.setText(priceText);
        holder.priceButton.setVisibility(View.VISIBLE);
        holder.priceDetailView.setText(null);
        holder.priceDetailView.setVisibility(View.GONE);
    }

    /**
     * Uses a lower threshold (2) than the warning chip (3). For example, two rooms left with the
     * extra-bed option offered but not available gives the plural line, a newline, then the
     * not-available text. If neither condition holds, the result is empty.
     */
    private CharSequence buildAvailabilityText(@NonNull Context context, RoomInfo room) {
        final StringBuilder availability = new StringBuilder();
        int number = RoomInfoKt.getRoomsLeft(room);
        if (number <= 2) {
            availability.append(context.getResources().getQuantityString(PluralIds.plural_hotel_details_rooms_left, number, number));
        }
        if (RoomInfoKt.getExtraBedOption(room) && !RoomInfoKt.isExtraBedAvailable(room)) {
            // Adds the separator only when a first line exists, so the text never starts with a
            // blank line.
            if (availability.length() > 0) {
                availability.append("\n");
            }
            availability.append(context.getString(StringResources.oversell_option_pop_up_details_not_available));
        }
        return availability;
    }

    private boolean isRateUnavailable(final RoomInfo room) {
        // A null rate code counts as available, so no rate-unavailable message is shown.
        return this.rateCode != null && !RoomInfoKt.isAvailableForRate(room, this.rateCode);
    }

    private boolean isRateBookable(final RoomInfo room, final RoomRateInfo rapidBookRate) {
        // All four conditions must hold, so a true result also means rapidBookRate is not null. It
        // checks the adapter's rateCode field, not the per-row fallback worked out in
        // onBindViewHolder.
        return rateSelectable && rapidBookRate != null && !RoomDisplayUtil.exceedsCapacityWithExtraBed(reservation, room) && RoomInfoKt.isAvailableForRate(room, rateCode);
    }

    private void onRoomSelected(final int i, final RoomInfo room) {
        // Tags analytics as "RoomType_" plus the position, for example "RoomType_4". Locale.US
        // keeps the digits ASCII on any device locale.
        AnalyticsTracker.setButtonLink(String.format(Locale.US, "%s_%d", "RoomType", i));
        // Passes null as the third argument and requires listener to have been set.
        listener.onRatePlanSelected(i, room, null);
    }

    private void bindGuestCount(final TextView guestCountView, final Context context) {
        final SpannableStringBuilder count = new SpannableStringBuilder();
        // For example, a guestCount of 2 gives the bold plural phrase, a space, then the capacity
        // phrase in lower case, using the default locale.
        count.append(TextFormatter.makeBold(context.getResources().getQuantityString(PluralIds.plural_guests, guestCount, guestCount)));
        count.append(' ').append(context.getResources().getString(StringResources.hotel_room_capacity_to_be_occupied_by).toLowerCase());
        guestCountView.setText(count);
        ViewUtils.setVisible(guestCountView, showBanner);
    }

    private void bindRoomPrice(final RoomViewHolder holder, final RoomInfo room, final Context context) {
        // The rate-specific lookup runs only when a rate code is selected.
        final RoomRateInfo rateInfo = (rateCode != null) ? RoomInfoKt.getRoomRateInfo(room, rateCode) : null;
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        // Sources are checked in order: points charges, then points-plus-cash, then the selected
        // rate's charges, and finally the reservation-based text. Each one builds a tertiary-font
        // warning, a plus separator, then a secondary-font notice.
        if (RoomInfoKt.getPointsRoomStayCharges(room) != null) {
            builder.append(TextFormatter.applyTertiaryFont(RoomDisplayUtil.getOccupancyWarningForCharges(context, RoomInfoKt.getPointsRoomStayCharges(room))));
            builder.append(TextFormatter.plusSeparator());
            builder.append(TextFormatter.applySecondaryFont(RoomDisplayUtil.getOccupancyNoticeForCharges(context, RoomInfoKt.getPointsRoomStayCharges(room))));
        } else if (RoomInfoKt.getPointsPlusCashRoomStayCharges(room) != null) {
            builder.append(TextFormatter.applyTertiaryFont(RoomDisplayUtil.getOccupancyWarningForCharges(context, RoomInfoKt.getPointsPlusCashRoomStayCharges(room))));
            builder.append(TextFormatter.plusSeparator());
            builder.append(TextFormatter.applySecondaryFont(RoomDisplayUtil.getOccupancyNoticeForCharges(context, RoomInfoKt.getPointsPlusCashRoomStayCharges(room))));
        } else if (rateInfo != null && rateInfo.getRoomStayCharges() != null) {
            final RoomStayCharges charges = rateInfo.getRoomStayCharges();
            builder.append(TextFormatter.applyTertiaryFont(RoomDisplayUtil.getOccupancyWarningForCharges(context, charges)));
            builder.append(TextFormatter.plusSeparator());
            builder.append(TextFormatter.applySecondaryFont(RoomDisplayUtil.getOccupancyNoticeForCharges(context, charges)));
        } else {
            builder.append(TextFormatter.applyTertiaryFont(RoomDisplayUtil.getOccupancyWarning(context, reservation, room)));
            builder.append(TextFormatter.plusSeparator());
            builder.append(TextFormatter.applySecondaryFont(RoomDisplayUtil.getOccupancyNotice(context, reservation, room)));
        }
        // The occupancy text takes over the price button, and the detail line below it is cleared
        // and hidden.
        holder.priceButton.setText(builder);
        holder.priceButton.setVisibility(View.VISIBLE);

        holder.priceDetailView.setText(null);
        holder.priceDetailView.setVisibility(View.GONE);
    }

    private void bindBannerText(final RoomViewHolder holder) {
        // The text is always set, but visibility only changes when showBanner is on and the rate
        // code passes isSrdOrPpc. In that case the banner replaces the guest-count line that
        // bindGuestCount has just shown.
        holder.bannerView.setText(StringResources.rate_banner_text);
        if (showBanner && RatePlanCodes.isSrdOrPpc(rateCode)) {
            holder.bannerView.setVisibility(View.VISIBLE);
            holder.guestCountView.setVisibility(View.GONE);
        }
    }

    private void bindCancellationPolicy(final RoomViewHolder holder, final RoomRateInfo rapidBookRate, final boolean canRapidBook) {
        // Free cancellation takes precedence. The middle branch needs canRapidBook, a
        // cancel-expired flag that is non-null and false, and an empty policy; the null check
        // comes before unboxing the Boolean.
        if (rapidBookRate.isFreeCancellation()) {
            styleCancellationButton(holder, holder.itemView.getContext().getString(StringResources.my_res_free_cancellation_button), AppColors.freeCancellationBackground, AppColors.freeCancellationText, false);
        } else if (canRapidBook && rapidBookRate.getCancelExpired() != null && !rapidBookRate.getCancelExpired() && StringUtils.isEmpty2(rapidBookRate.getCancellationPolicy())) {
            // This style uses the filled background, so the fill color is ignored, and the text
            // takes the fourth argument's color.
            styleCancellationButton(holder, holder.itemView.getContext().getString(StringResources.detailsPastCancellationDeadline), AppColors.freeCancellationText, AppColors.freeCancellationBackground, true);
        } else {
            styleCancellationButton(holder, holder.itemView.getContext().getString(StringResources.hotel_details_non_refundable_text), AppColors.nonRefundableBackground, AppColors.nonRefundableText, false);
        }
    }

    private void styleCancellationButton(final RoomViewHolder holder, final String text, final int fill, final int color, final boolean filled) {
        // The filled drawable is used as it is. The outline drawable is tinted with the fill
        // color, and the text color is set in both cases.
        if (filled) {
            holder.cancellationPolicyView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), DrawableResIds.bg_cancellation_filled));
        } else {
            holder.cancellationPolicyView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), DrawableResIds.bg_cancellation_outline));
            holder.cancellationPolicyView.setBackgroundTintList(ContextCompat.getColorStateList(holder.itemView.getContext(), fill));
        }
        holder.cancellationPolicyView.setText(text);
        holder.cancellationPolicyView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), color));
    }

    private void bindRapidBookButton(final RoomViewHolder holder, final RoomRateInfo rateInfo, final boolean canRapidBook, final RoomRateInfo rapidBookRate) {
        // rapidBookRate is dereferenced only when canRapidBook is true, and isRateBookable only
        // returns true for a non-null rapidBookRate. When the branch applies, exactly one of the
        // two cancellation views is visible.
        if (canRapidBook && rapidBookRate.getLowestRapidBookCharge() != null) {
            ViewUtils.setVisible(holder.cancellationView, !expandRates);
            ViewUtils.setVisible(holder.cancellationPolicyView, expandRates);
            if (expandRates) {
                bindCancellationPolicy(holder, rapidBookRate, false);
            }
        } else {
            holder.cancellationView.setVisibility(View.GONE);
            holder.cancellationPolicyView.setVisibility(View.GONE);
        }
    }

    private void bindRapidBookClick(final RoomViewHolder holder, final RoomInfo room, final int i) {
        // Shows the rapid-book button and sets a debounced handler. Unlike onRoomSelected, this
        // handler checks listener for null before calling it.
        holder.rapidBookButton.setVisibility(View.VISIBLE);
        holder.rapidBookButton.setOnClickListener(DebouncedClickListener.wrap(v -> {
            AnalyticsTracker.setButtonLink(String.format(Locale.US, "%s_%d", "RoomType", i));
            if (listener != null) {
                listener.onRatePlanSelected(i, room, null);
            }
        }));
    }

    private void bindRapidBookRatePlan(final RoomViewHolder holder, final RoomRateInfo rateInfo, final boolean canRapidBook, final RoomRateInfo rapidBookRate) {
        // Checks the lowest rapid-book charge and its rate plan for null before reading the plan
        // name, which is then formatted into the show-details string.
        if (canRapidBook && rapidBookRate.getLowestRapidBookCharge() != null && rapidBookRate.getLowestRapidBookCharge().getRatePlan() != null) {
            holder.ratePlanView.setText(holder.itemView.getContext().getString(StringResources.hotel_rapid_book_show_details, rapidBookRate.getLowestRapidBookCharge().getRatePlan().getName()));
            holder.ratePlanView.setVisibility(View.VISIBLE);
        } else {
            holder.ratePlanView.setVisibility(View.GONE);
        }
    }

    public void bindNarrative(@Nullable final Room room, RoomViewHolder holder) {
        // room is read only after isRunOfHouseWithDescription returns true. Otherwise the whole
        // narrative container is hidden.
        if (RoomInventoryChecker.isRunOfHouseWithDescription(room)) {
            holder.narrativeView.setText(room.getNarrativeDescription());
            holder.narrativeContainer.setVisibility(View.VISIBLE);
        } else {
            holder.narrativeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a cash row with charges, and type 1 is a points row with points or
        // points-plus-cash charges. Everything else is type 2, including rows with too many people
        // or rate issues. For example, a row in points mode with only points-plus-cash charges is
        // type 1.
        final RoomInfo room = rooms.get(position);
        if (room.isTooManyPeoplePerRoomAMR()) {
            return 2;
        }
        if(RoomDisplayUtil.hasRateIssues(reservation, rateCode, room)) {
            return 2;
        }
        if (pointsMode) {
            if (RoomInfoKt.getPointsRoomStayCharges(room) != null || RoomInfoKt.getPointsPlusCashRoomStayCharges(room) != null) {
                return 1;
            }
        } else {
            if (RoomInfoKt.getLowestRoomStayCharges(room) != null) {
                return 0;
            }
        }
        return 2;
    }

    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type inflates the same layout under its own theme overlay. An unknown type is
        // logged and falls back to the parent's context without an overlay.
        final var context = switch (viewType) {
            case 0 -> new ContextThemeWrapper(parent.getContext(), StyleResIds.stylePrimary);
            case 1 -> new ContextThemeWrapper(parent.getContext(), StyleResIds.styleSecondary);
            case 2 -> new ContextThemeWrapper(parent.getContext(), StyleResIds.styleDefault);
            default -> {
                Logger2.warn("Unhandled view type.");
                yield parent.getContext();
            }
        };
        // attachToRoot is false because RecyclerView adds the row view itself.
        final var view = LayoutInflater.from(context).inflate(LayoutIds.item_room, parent, false);
        return new RoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RoomViewHolder holder, final int i) {
        // Steps run in order: images and text, rapid-book eligibility, the price area, the rate
        // plan and cancellation views, availability, visibility, the accessibility icon, click
        // handlers, type-2 cleanup and then the banner. Later steps override visibility set by
        // earlier ones.
        final RoomInfo room = rooms.get(i);
        final Room hotelRoom = room.getRoom();
        // Both the hotel room and its merchandising are dereferenced directly, so every RoomInfo
        // in the list must carry a room with merchandising.
        final RoomMerchandising merch = hotelRoom.getRoomMerchandising();
        final Context context = holder.itemView.getContext();

        // Clips the image to the view's outline so it follows the shape of the background.
        holder.thumbnail.setClipToOutline(true);

        if (StringUtils.isNotEmpty(hotelRoom.getThumbUrl())) {
            ((ImageLoader) KoinLocator.get(ImageLoader.class)).loadUrlImage(context, hotelRoom.getThumbUrl(), DrawableResIds.room_placeholder, DrawableResIds.room_placeholder, holder.thumbnail);
            if (StringUtils.isNotEmpty(hotelRoom.getThumbCaption())) {
                // The caption is joined to the image description string with a space.
                holder.thumbnail.setContentDescription(hotelRoom.getThumbCaption() + " " +context.getString(StringResources.room_image_description));
            }
        } else {
            holder.thumbnail.setImageResource(DrawableResIds.room_placeholder);
        }

        holder.titleView.setText(merch.getTitle());
        holder.descriptionView.setText(merch.getDescription());
        holder.featuresView.setText(hotelRoom.getFeaturesDescription());

        // Takes its context from the item view, so any theme overlay from onCreateViewHolder
        // applies.
        holder.capacityView.setText(RoomDisplayUtil.getCapacityLines(holder.itemView.getContext(), room));

        // rapidBookRate may be null, and isRateBookable then returns false.
        final var rapidBookRate = RoomDisplayUtil.getLowestRapidBookRate(room);
        final var canRapidBook = isRateBookable(room, rapidBookRate);

        // A rack rate code that this room does not offer falls back to no rate code
        String rowRateCode = rateCode;
        if (RatePlanCodes.isRack(rateCode) && RoomInfoKt.getRoomRateInfo(room, "RACK") == null) {
            // This writes a local for this row only; the adapter field, other rows and
            // getItemViewType keep the rate code. canRapidBook above was computed with the
            // value as it stood on entry.
            rowRateCode = null;
        }
        final var rateInfo = RoomInfoKt.getLowestRoomRateInfoSortedByRatePlan(room, rowRateCode);
        // Must run before the rapid-book binding, because the price layout set here hides the rate
        // plan, which the next call may show again.
        bindRoomState(holder, room, context);

        bindRapidBookRatePlan(holder, rateInfo, canRapidBook, rapidBookRate);
        bindRapidBookButton(holder, rateInfo, canRapidBook, rapidBookRate);

        final var availability = buildAvailabilityText(context, room);
        holder.availabilityView.setText(availability);

        // Hides the description and features views when their text is empty, so recycled rows do
        // not keep stale visibility.
        ViewUtils.setVisible(holder.descriptionView, !StringUtils.isEmpty2(merch.getDescription()));
        ViewUtils.setVisible(holder.featuresView, !StringUtils.isEmpty2(hotelRoom.getFeaturesDescription()));

        // The nullable accessible flag is unboxed through UnboxingUtils rather than directly.
        if (UnboxingUtils.unboxBoolean(hotelRoom.getAccessible())) {
            ViewUtils.setStartDrawable(holder.titleView, ContextCompat.getDrawable(context, DrawableResIds.ic_accessible));
            // Puts the accessible-room label before the title that was just set, so screen readers
            // announce it first.
            holder.titleView.setContentDescription(context.getString(StringResources.accessible_room) + " " + holder.titleView.getText());
        } else {
            ViewUtils.setStartDrawable(holder.titleView, null);
        }

        // On rapid-book rows, the price button sends the lowest rapid-book charge to
        // rapidBookListener, and the book button selects the room. On other rows, both buttons
        // select the room. Handlers are set again on every bind so a recycled row never keeps
        // another position.
        if (canRapidBook) {
            bindRapidBookClick(holder, room, i);
            // rapidBookListener is called without a null check, so it must be set whenever rapid
            // booking can be enabled.
            holder.priceButton.setOnClickListener(DebouncedClickListener.wrap(v -> rapidBookListener.onChargesSelected(i, room, rapidBookRate.getLowestRapidBookCharge())));
            holder.bookButton.setOnClickListener(v -> onRoomSelected(i, room));
        } else {
            holder.priceButton.setOnClickListener(v -> onRoomSelected(i, room));
            holder.bookButton.setOnClickListener(v -> onRoomSelected(i, room));
        }

        // Message rows hide the cancellation policy and rate plan here, after earlier steps may
        // have shown them.
        if (getItemViewType(i) == 2) {
            holder.cancellationPolicyView.setVisibility(View.GONE);
            holder.ratePlanView.setVisibility(View.GONE);
        }

        // bindGuestCount runs before bindBannerText so the banner can hide the guest-count line it
        // has just shown.
        if (showBanner && getItemViewType(i) != 2) {
            bindGuestCount(holder.guestCountView, context);
            bindBannerText(holder);
        }
    }

    /**
     * Only swaps the reference. The caller must notify the RecyclerView of the change before the
     * rows update.
     */
    public void setRooms(List<RoomInfo> rooms) {
        this.rooms = rooms;
    }

    public void setListener(RatePlanListener listener) {
        this.listener = listener;
    }

    public void setRapidBookListener(ChargesListener rapidBookListener) {
        this.rapidBookListener = rapidBookListener;
    }

    /**
     * hasRateIssues uses the reservation, so changing it can change row types for any row that is
     * bound afterwards.
     */
    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }
}
