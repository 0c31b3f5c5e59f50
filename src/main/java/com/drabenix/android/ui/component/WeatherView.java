/*
 * Shows daily weather forecasts in a RecyclerView, followed by one clickable footer item. The
 * constructor inflates the layout, finds the list and reads the temperature unit once from user
 * preferences. Each call to setForecastDays builds a new adapter for the given days. A click
 * listener set on this view is never attached to the view itself. It is kept and handed to the
 * footer each time the footer is bound, so it only takes effect on footers bound after it was set.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout2.DeviceUtils;
import app.checkout2.DrawableUtils;
import app.checkout2.TextFormatter;
import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.ViewIds;

import com.drabenix.android.model.enums.TemperatureUnit;
import com.drabenix.android.prefs.UserPreferences;
import com.drabenix.androiddata.service.webapi.model.WeatherForecastDay;
import com.drabenix.androidcommon.util.StringUtils;

import java.util.List;

import org.joda.time.LocalDate;

public class WeatherView extends FrameLayout {

    private OnClickListener clickListener;

    private RecyclerView recyclerView;

    private TemperatureUnit temperatureUnit;

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
        // The unit is read only here and never reassigned, so later preference changes do not
        // reach an existing view.
        temperatureUnit = new UserPreferences(context).getTemperatureUnit();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.weatherView, this, true);
        recyclerView = (RecyclerView) findViewById(ViewIds.weatherRecyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With three days plus the footer the item count is 4, so positions 0 to 2 get a
                // 24dp right offset and position 3, the footer, gets none.
                if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
                    // add right margin to all item views other than the last
                    outRect.set(0, 0, DeviceUtils.dpToPx(getResources(), 24), 0);
                }
            }
        });
    }

    public void setForecastDays(List<WeatherForecastDay> forecastDays) {
        // The adapter keeps the given list itself, and nothing here notifies it when that list
        // changes.
        recyclerView.setAdapter(new ForecastAdapter(forecastDays));
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is stored instead of being passed to super, so clicks on the view as a
        // whole do nothing. Only the footer uses it, and it reads the listener when it is bound.
        clickListener = listener;
    }

    /**
     * Covers the days plus one trailing footer, with view type 0 for a day and 1 for the footer.
     */
    class ForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<WeatherForecastDay> days;

        ForecastAdapter(List<WeatherForecastDay> days) {
            this.days = days;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.weatherForecastDay, parent, false));
                case 1:
                    return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.weatherForecastFooter, parent, false));
                default:
                    // getItemViewType only returns 0 or 1, so reaching this case means the two
                    // methods disagree.
                    throw new IllegalArgumentException("Unhandled itemViewType: " + viewType);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to size-1 are days, and position size, the extra slot added in
            // getItemCount, is the footer. With two days, position 2 is type 1.
            return position >= days.size() ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return days.size() + 1; // + 1 for footer
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The type is worked out again here so that each cast matches the holder created for
            // that type in onCreateViewHolder.
            int itemViewType = getItemViewType(position);
            if (itemViewType == 0) {
                bindDay((DayViewHolder) holder, position);
            } else if (itemViewType == 1) {
                bindFooter((FooterViewHolder) holder);
            }
        }

        private void bindFooter(FooterViewHolder holder) {
            holder.itemView.setOnClickListener(clickListener);
        }

        private void bindDay(DayViewHolder holder, int position) {
            WeatherForecastDay day = days.get(position);
            LocalDate dateLocal = day.getDateLocal();

            // An empty icon code uses the default icon directly. Otherwise the code builds a
            // drawable name and passes the default icon to the lookup as well.
            if (StringUtils.isEmpty2(day.getIconCode())) {
                holder.icon.setImageResource(DrawableResIds.defaultWeatherIcon);
            } else {
                // An icon code of "32" gives the name icon_weather_32.
                String iconResourceName = String.format("icon_weather_%1$s", day.getIconCode());
                int iconId = DrawableUtils.findDrawableId(holder.icon.getContext(), iconResourceName, DrawableResIds.defaultWeatherIcon);
                holder.icon.setImageResource(iconId);
            }
            holder.dayLabel.setText(TextFormatter.applyTertiaryFont(dateLocal.dayOfWeek().getAsShortText()));

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Both strings stay empty for any unit other than Fahrenheit or Celsius, which leaves
            // the label holding a single space.
            String high = "";
            String low = "";

            if (temperatureUnit == TemperatureUnit.FAHRENHEIT) {
                // The degree sign sits between the value and the unit's symbol.
                high = String.format("%1$s°%2$s", day.getHighTempF(), temperatureUnit.getSymbol());
                low = String.format("%1$s°%2$s", day.getLowTempF(), temperatureUnit.getSymbol());
            } else if (temperatureUnit == TemperatureUnit.CELSIUS) {
                high = String.format("%1$s°%2$s", day.getHighTempC(), temperatureUnit.getSymbol());
                low = String.format("%1$s°%2$s", day.getLowTempC(), temperatureUnit.getSymbol());
            }
            // Only the high temperature gets the tertiary font. The low is appended plain after a
            // space.
            builder.append(TextFormatter.applyTertiaryFont(high));
            builder.append(' ');
            builder.append(low);

            holder.temperatureLabel.setText(builder);
        }

        /**
         * Holds the icon, day and temperature views, found once when the holder is created, so
         * binding does not search the item layout again.
         */
        class DayViewHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView dayLabel;
            final TextView temperatureLabel;

            public DayViewHolder(View itemView) {
                super(itemView);

                icon = (ImageView) itemView.findViewById(ViewIds.weatherIcon);
                dayLabel = (TextView) itemView.findViewById(ViewIds.weatherDay);
                temperatureLabel = (TextView) itemView.findViewById(ViewIds.weatherTemperature);
            }
        }

        /**
         * The footer needs no cached views because bindFooter sets its click listener on the whole
         * item.
         */
        class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
