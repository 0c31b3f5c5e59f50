/*
 * A filter model for hotel reservations, built through its nested Builder, which extends
 * BaseModel.Builder and hands its base part to BaseModel. The caller sets the hotel lists, a
 * period and two inclusion flags, then calls build. The private constructor copies each Builder
 * field through the Builder's static accessors. The lists are kept by reference, not copied.
 */
package app.reservation5;

import base.BaseModel;

import java.util.List;

public class ReservationFilter extends BaseModel {
    private List<Hotel2> hotels;
    private List<Hotel2> upcomingHotels;
    private List<Hotel2> pastHotels;
    private Period2 period;
    private boolean upcomingIncluded;
    private boolean pastIncluded;
    /**
     * The period a filter refers to; it stays null when the Builder's setPeriod is never called.
     */
    public enum Period2 {
        CURRENT, UPCOMING, PAST
    }
    public List<Hotel2> getHotels() {
        return hotels;
    }

    public Period2 getPeriod() {
        return period;
    }
    public List<Hotel2> getPastHotels() { return pastHotels; }

    public List<Hotel2> getUpcomingHotels() { return upcomingHotels; }

    /**
     * Both flags are false unless set on the Builder.
     */
    public boolean isUpcomingIncluded() { return upcomingIncluded; }

    public boolean isPastIncluded() { return pastIncluded; }

    /**
     * Private, so build is the only way to create a filter; super(builder) lets BaseModel take its
     * own fields from the same builder.
     */
    private ReservationFilter(Builder builder) {
        super(builder);
        // The lists are stored as given, so later changes to a list passed to the builder also
        // show through this filter.
        hotels = Builder.getHotels(builder);
        upcomingHotels = Builder.getUpcomingHotels(builder);
        pastHotels = Builder.getPastHotels(builder);
        pastIncluded = Builder.getPastIncluded(builder);
        upcomingIncluded = Builder.getUpcomingIncluded(builder);
        period = Builder.getPeriod(builder);
    }

    public static class Builder extends BaseModel.Builder {
        private List<Hotel2> hotels;
        private Period2 period;
        private List<Hotel2> pastHotels;
        private List<Hotel2> upcomingHotels;
        private boolean pastIncluded;
        private boolean upcomingIncluded;
        /**
         * Static package-level accessors let the outer constructor read the builder's private
         * fields.
         */
        static List getHotels(Builder builder) { return builder.hotels; }

        static boolean getUpcomingIncluded(Builder builder) { return builder.upcomingIncluded; }

        static boolean getPastIncluded(Builder builder) { return builder.pastIncluded; }

        static Period2 getPeriod(Builder builder) {
            return builder.period;
        }
        static List getPastHotels(Builder builder) { return builder.pastHotels; }

        static List getUpcomingHotels(Builder builder) { return builder.upcomingHotels; }

        /**
         * Each call makes a new filter, and all filters built from one builder share its lists.
         */
        public ReservationFilter build() { return new ReservationFilter(this); }

        /**
         * Every setter returns this, so calls can be chained before build.
         */
        public Builder setHotels(List<Hotel2> hotels) {
            this.hotels = hotels;
            return this;
        }

        public Builder setUpcomingIncluded(boolean upcomingIncluded) {
            this.upcomingIncluded = upcomingIncluded;
            return this;
        }

        public Builder setPastIncluded(boolean pastIncluded) {
            this.pastIncluded = pastIncluded;
            return this;
        }

        public Builder setPastHotels(List<Hotel2> pastHotels) {
            this.pastHotels = pastHotels;
            return this;
        }

        public Builder setPeriod(Period2 period) {
            this.period = period;
            return this;
        }

        public Builder setUpcomingHotels(List<Hotel2> upcomingHotels) {
            this.upcomingHotels = upcomingHotels;
            return this;
        }
    }
}
