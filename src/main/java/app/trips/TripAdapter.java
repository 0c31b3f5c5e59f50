/*
 * RecyclerView adapter that shows a list of Hotel2 trips as cards whose kind depends on the trip
 * period. getItemViewType maps each item to a code. onCreateViewHolder inflates a footer layout
 * for code 99 and the trip card layout otherwise, and onBindViewHolder sends the code to one of
 * four binders. Each card binder sets row visibility in the shared card layout, and bindDetails
 * and bindLocation then fill only the rows left visible. Clicks are forwarded to the listener, and
 * updateItems replaces the list and period together.
 */
package app.trips;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout2.ImageLoader;
import app.cluster.ClusterItemCollection;
import app.di19.KoinLocator;
import app.hotel.BrandLogos;
import app.reservation5.Hotel2;
import app.reservation5.ReservationFilter;
import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.android.ui.component.ChipView;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.EnvironmentUrls;
import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.ViewUtils;

import java.text.NumberFormat;
import java.util.List;

public class TripAdapter extends RecyclerView.Adapter<TripAdapter.ViewHolder> {

    /**
     * Receives click callbacks. It may be null, so each click handler checks it at click time.
     */
    private ClusterItemCollection listener;
    /**
     * Held by reference, not copied; getItemCount and every binder read it directly.
     */
    private List<Hotel2> items;
    /**
     * Chooses which view-type mapping getItemViewType applies; change it through updateItems so
     * every row is rebound.
     */
    private ReservationFilter.Period2 tripType;

    /**
     * Looks up each sub-view once when a row is inflated, so binding doesn't search the view tree
     * again. Footer rows are wrapped in this holder too.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View imageRow;
        private View priceRow;
        private View rewardRow;
        private View statusRow;

        private Button primaryButton;
        private Button secondaryButton;

        private LabeledTextView locationField;
        private TextView captionView;
        private LabeledTextView detailField;

        private View actionRow;

        ViewHolder(View v) {

            super(v);

            actionRow = ViewUtils.findView(v, ViewIds.actionRow);
            imageRow = ViewUtils.findView(v, ViewIds.imageRow);

            statusRow = ViewUtils.findView(v, ViewIds.statusRow);
            priceRow = ViewUtils.findView(v, ViewIds.priceRow);
            rewardRow = ViewUtils.findView(v, ViewIds.rewardRow);

            primaryButton = (Button) ViewUtils.findView(v, ViewIds.primaryButton);
            secondaryButton = (Button) ViewUtils.findView(v, ViewIds.secondaryButton);

            locationField = (LabeledTextView) ViewUtils.findView(v, ViewIds.locationField);
            captionView = (TextView) ViewUtils.findView(v, ViewIds.caption);
            detailField = (LabeledTextView) ViewUtils.findView(v, ViewIds.detailField);
        }

        public Button getPrimaryButton() {
            return primaryButton;
        }

        public TextView getCaption() {
            return captionView;
        }

        public View getPriceRow() {
            return priceRow;
        }

        public View getImageRow() {
            return imageRow;
        }

        public View getActionRow() {
            return actionRow;
        }

        public Button getSecondaryButton() {
            return secondaryButton;
        }

        public LabeledTextView getLocationField() {
            return locationField;
        }

        public View getStatusRow() {
            return statusRow;
        }

        public LabeledTextView getDetailField() {
            return detailField;
        }

        public View getRewardRow() {
            return rewardRow;
        }
    }

    public TripAdapter(List<Hotel2> items,  ReservationFilter.Period2 tripType, ClusterItemCollection listener) {

        this.items = items;
        this.tripType = tripType;

        this.listener = listener;
    }

    /**
     * Fills the subtitle format with the rate description; the image card uses it as its chip
     * text.
     */
    private String getSubtitle(ViewHolder viewHolder, Hotel2 hotelInfo) {

        return viewHolder.itemView.getContext().getString(StringResources.subtitleFormat, hotelInfo.getRateDescription());
    }

    /**
     * Formats the price with default-locale grouping, so a price of 12500 becomes "12,500" under
     * US English. If formatting throws for any reason, the error is logged and "0" is shown
     * instead.
     */
    private String formatPoints(Hotel2 hotelInfo) {

        try {

            return NumberFormat.getInstance().format(hotelInfo.getPrice());
        }

        catch (Exception ex) {

            Logger2.error("Unable to format points. Sadface");
        }

        return "0";
    }

    /**
     * For past items, booked ones become the footer (99). Otherwise available ones get 2, the
     * upcoming card, and the rest get 3, the past card.
     */
    private int getPastViewType(int position) {

        return items.get(position).isBooked() ? 99 : (items.get(position).isAvailable() ? 2 : 3);
    }

    /**
     * Upcoming items with an empty currency code get 1, the image card; items that have a currency
     * code get 2, the upcoming card.
     */
    private int getUpcomingViewType(int position) {

        return StringUtils.isEmpty2(items.get(position).getCurrencyCode()) ? 1 : 2;
    }

    /**
     * Every binder that shows a chip goes through here, so the chip is made visible along with its
     * new type and text.
     */
    private void setChip(ChipView chipView, ChipView.ChipType chipType, String text) {

        chipView.setChipType(chipType);
        chipView.setChipText(text);
        chipView.setVisibility(View.VISIBLE);
    }

    /**
     * Upcoming card: a warning chip, with the status and image rows shown and the reward and
     * action rows hidden. The price row is shown only when a currency code is present. The primary
     * button and the phone number both call addItem, and the secondary button calls updateItem.
     */
    private void bindUpcomingCard(ViewHolder holder, Hotel2 item) {

        ImageView brandIcon = holder.getImageRow().findViewById(ViewIds.brandLogo);
        TextView hotelContactNumber = holder.getImageRow().findViewById(ViewIds.hotelContactNumber);

        ChipView chip = holder.getImageRow().findViewById(ViewIds.statusChip);

        BrandLogos.BrandLogoParams logoParams =
                new BrandLogos.BrandLogoParams(item.getDescription(), item.getHotelId());
        Drawable logo = BrandLogos.loadLogoFor(holder.itemView.getContext(), logoParams);

        brandIcon.setImageDrawable(logo);
        hotelContactNumber.setText(item.getPhone());
        setChip(chip, ChipView.ChipType.TYPE_WARNING, holder.itemView.getContext().getString(StringResources.upcomingChipText));
        holder.getStatusRow().setVisibility(View.VISIBLE);
        holder.getImageRow().setVisibility(View.VISIBLE);
        holder.getRewardRow().setVisibility(View.GONE);
        holder.getActionRow().setVisibility(View.GONE);

        // Past available items also land here and may have no currency code, which hides the price
        // row.
        if (StringUtils.isEmpty2(item.getCurrencyCode())) {

            holder.getPriceRow().setVisibility(View.GONE);
        }

        else {

            holder.getCaption().setText(holder.itemView.getContext()
                    .getString(StringResources.captionFormat, item.getCurrencyCode()));
            holder.getPriceRow().setVisibility(View.VISIBLE);
        }

        holder.getPrimaryButton().setText(StringResources.tripPrimaryAction);
        holder.getPrimaryButton().setOnClickListener(v -> {

            if (listener != null) listener.addItem(item, tripType);
        });

        holder.getSecondaryButton().setText(StringResources.tripSecondaryAction);
        holder.getSecondaryButton().setOnClickListener(view -> {

            if (listener != null) listener.updateItem(item);
        });

       hotelContactNumber.setOnClickListener(v -> {

           if (listener != null) listener.addItem(item, tripType);
       });

    }

    /**
     * Past card: a success chip with the formatted points, with the reward and image rows shown
     * and the price and action rows hidden. Its click wiring matches the upcoming card.
     */
    private void bindPastCard(ViewHolder holder, Hotel2 item) {

        ImageView brandIcon = holder.getImageRow().findViewById(ViewIds.brandLogo);
        TextView hotelContactNumber = holder.getImageRow().findViewById(ViewIds.hotelContactNumber);

        ChipView chip = holder.getImageRow().findViewById(ViewIds.statusChip);

        BrandLogos.BrandLogoParams logoParams =
                new BrandLogos.BrandLogoParams(item.getDescription(), item.getHotelId());
        Drawable logo = BrandLogos.loadLogoFor(holder.itemView.getContext(), logoParams);

        brandIcon.setImageDrawable(logo);
        hotelContactNumber.setText(item.getPhone());
        setChip(chip, ChipView.ChipType.TYPE_SUCCESS, holder.itemView.getContext()
                .getString(StringResources.pointsChipFormat, formatPoints(item)));

        holder.getPriceRow().setVisibility(View.GONE);
        holder.getActionRow().setVisibility(View.GONE);
        holder.getRewardRow().setVisibility(View.VISIBLE);
        holder.getImageRow().setVisibility(View.VISIBLE);

        holder.getPrimaryButton().setText(StringResources.tripPrimaryAction);
        holder.getPrimaryButton().setOnClickListener(v -> {

            if (listener != null) listener.addItem(item, tripType);
        });

        holder.getSecondaryButton().setText(StringResources.tripSecondaryAction);
        holder.getSecondaryButton().setOnClickListener(view -> {

            if (listener != null) listener.updateItem(item);
        });

        hotelContactNumber.setOnClickListener(v -> {

            if (listener != null) listener.addItem(item, tripType);
        });
    }

    /**
     * Image card: its views come from the action row rather than the image row, and the chip shows
     * the rate subtitle. The primary button removes the item, while the secondary button, the hero
     * image and the phone number all call addItem.
     */
    private void bindImageCard(ViewHolder holder, Hotel2 item) {

        ImageView imageView = holder.getActionRow().findViewById(ViewIds.hotelImage);
        ImageView brandIcon = holder.getActionRow().findViewById(ViewIds.brandLogo);
        TextView hotelContactNumber = holder.getActionRow().findViewById(ViewIds.hotelContactNumber);

        ChipView chip = holder.getActionRow().findViewById(ViewIds.statusChip);

        // This brand resource id is passed to the image loader with the hero image. When the item
        // has no images, it is loaded as the image itself.
        int resId = BrandLogos.primaryResId(item.getDescription(), item.getHotelId(), null);

        imageView.setClipToOutline(true);

        // Only the first image is used, and its URL is built against the current environment from
        // ChoiceData.
        if (CollectionUtils.isNotEmpty(item.getImages()))
            KoinLocator.<ImageLoader>get(ImageLoader.class)
                    .loadUrlImage(
                            holder.itemView.getContext(),
                            EnvironmentUrls.buildUrl(
                                    ChoiceData.getInstance2().getEnvironment(),
                                    item.getImages().get(0).getUrl()
                            ),
                            resId,
                            resId,
                            imageView
                    );
        else KoinLocator.<ImageLoader>get(ImageLoader.class)
                .loadResourceImage(
                        holder.itemView.getContext(),
                        resId,
                        resId,
                        resId,
                        imageView
                );

        BrandLogos.BrandLogoParams logoParams =
                new BrandLogos.BrandLogoParams(item.getDescription(), item.getHotelId());
        Drawable logo = BrandLogos.loadLogoFor(holder.itemView.getContext(), logoParams);

        brandIcon.setImageDrawable(logo);
        hotelContactNumber.setText(item.getPhone());
        setChip(chip, ChipView.ChipType.TYPE_SUCCESS, getSubtitle(holder, item));

        holder.getPriceRow().setVisibility(View.GONE);
        holder.getRewardRow().setVisibility(View.VISIBLE);
        holder.getActionRow().setVisibility(View.VISIBLE);

        holder.getPrimaryButton().setText(StringResources.imageCardPrimaryAction);
        holder.getPrimaryButton().setOnClickListener(v -> {

            if (listener != null) listener.removeItem(item);

        });

        // Bounds are set by hand because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws a drawable only within the bounds it already has. A null drawable leaves
        // the button without an end icon.
        Drawable dr = androidx.core.content.ContextCompat.getDrawable(holder.itemView.getContext(), DrawableResIds.primaryButtonIcon);

        if (dr != null) dr.setBounds(0, 0, 50, 45);

        // The null left, top and bottom arguments clear those positions; the icon sits on the
        // right.
        holder.getPrimaryButton().setCompoundDrawables(null, null, dr, null);

        holder.getSecondaryButton().setText(StringResources.imageCardSecondaryAction);
        holder.getSecondaryButton().setOnClickListener(view -> {

            if (listener != null) listener.addItem(item, tripType);
        });

        imageView.setOnClickListener(v -> {

            if (listener != null) listener.addItem(item, tripType);
        });

        hotelContactNumber.setOnClickListener(v -> {

            if (listener != null) listener.addItem(item, tripType);
        });
    }

    /**
     * Footer rows wire only their action view, which asks the listener to clear.
     */
    private void bindFooter(ViewHolder holder) {

        holder.itemView.findViewById(ViewIds.footerAction)
                .setOnClickListener(v -> {if (listener != null) listener.clear();});
    }

    private void bindLocation(ViewHolder holder, int position) {

        if (holder.getStatusRow().getVisibility() == View.VISIBLE) {

            holder.getLocationField().getLabel()
                    .setText(items.get(position).getAddress().getLine1());

            holder.getLocationField().getValue()
                    .setText(items.get(position).getAddress().getLocationName());

            holder.getStatusRow().setOnClickListener(v -> {

                if (listener != null) listener.removeItem(items.get(position));
            });
        }
    }

    /**
     * Past unavailable items (type 3) get a horizontal layout and only the website label. Other
     * types show the website as the label and the check-in time as the value.
     */
    private void bindDetails(ViewHolder holder, int position, int viewType) {

        if (holder.getRewardRow().getVisibility() == View.VISIBLE) {

            if (viewType == 3) {

                holder.getDetailField().setOrientation(LinearLayout.HORIZONTAL);

                holder.getDetailField().getLabel()
                        .setText(items.get(position).getWebsite());
            }

            else {

                holder.getDetailField().getLabel()
                        .setText(items.get(position).getWebsite());

                holder.getDetailField().getValue()
                        .setText(items.get(position).getCheckInTime());
            }
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // UPCOMING and PAST have their own mappings. Any other period gives 0, for which
        // onBindViewHolder binds no card, though details and location still run.
        switch (tripType) {

            case UPCOMING: return getUpcomingViewType(position);
            case PAST: return getPastViewType(position);
            default: return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        int type = getItemViewType(position);

        switch(type) {

            case 1: bindImageCard(holder, items.get(position)); break;
            case 2: bindUpcomingCard(holder, items.get(position)); break;
            case 3: bindPastCard(holder, items.get(position)); break;
            case 99: bindFooter(holder); break;
        }

        // Footer rows skip detail and location binding.
        if (type != 99) {

            bindDetails(holder, position, type);
            bindLocation(holder, position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;

        if (viewType == 99) {

            v = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.tripFooterItem, parent, false);
        }

        else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.tripItem, parent, false);
        }

        return new ViewHolder(v);
    }

    public void updateItems(List<Hotel2> items, ReservationFilter.Period2 tripType) {

        this.items = items;
        this.tripType = tripType;

        // A full refresh is used because a new period can change the view type of every row, not
        // just its contents.
        notifyDataSetChanged();
    }
}
