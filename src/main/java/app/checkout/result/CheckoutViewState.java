/*
 * Checkout view state carrying the hotel, the checkout response and an action, created only
 * through the nested builder. The builder extends BaseModel.Builder, so the same builder instance
 * initialises the inherited fields via super(builder). The private constructor copies this class's
 * values through the builder's static readers into final fields, and any value not set stays null.
 */
package app.checkout.result;

import base.BaseModel;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;

public class CheckoutViewState extends BaseModel {
    private final HotelInfo hotel;
    private final CheckoutServiceResponse checkoutResponse;
    private final CheckoutViewModel.CheckoutAction rateInfo;

    public CheckoutServiceResponse getCheckoutResponse() {
        return checkoutResponse;
    }

    public HotelInfo getHotel() {
        return hotel;
    }

    public CheckoutViewModel.CheckoutAction getRateInfo() {
        return rateInfo;
    }

    /**
     * Private, so build() is the only way to create an instance; super runs first so BaseModel
     * initialises from the same builder.
     */
    private CheckoutViewState(CheckoutViewState.CheckoutViewStateBuilder builder) {
        super(builder);

        this.hotel = CheckoutViewStateBuilder.readHotel(builder);
        this.checkoutResponse = CheckoutViewState.CheckoutViewStateBuilder.readCheckoutResponse(builder);
        this.rateInfo = CheckoutViewState.CheckoutViewStateBuilder.readRateInfo(builder);

    }

    public static class CheckoutViewStateBuilder extends BaseModel.Builder {
        private HotelInfo hotel;
        private CheckoutServiceResponse checkoutResponse;
        private CheckoutViewModel.CheckoutAction rateInfo;

        /**
         * Static package-level readers expose the builder's private fields to the state's
         * constructor without public getters on the builder.
         */
        static CheckoutServiceResponse readCheckoutResponse(
                CheckoutViewState.CheckoutViewStateBuilder builder) {
            return builder.checkoutResponse;
        }

        static HotelInfo readHotel(CheckoutViewState.CheckoutViewStateBuilder builder) {
            return builder.hotel;
        }

        static CheckoutViewModel.CheckoutAction readRateInfo(
                CheckoutViewState.CheckoutViewStateBuilder builder) {
            return builder.rateInfo;
        }

        public CheckoutViewStateBuilder() {
        }

        /**
         * Each call creates a new state from the builder's current values, so one builder can
         * produce several states.
         */
        public CheckoutViewState build() {
            return new CheckoutViewState(this);
        }

        public CheckoutViewState.CheckoutViewStateBuilder setCheckoutResponse(
                CheckoutServiceResponse checkoutResponse) {
            this.checkoutResponse = checkoutResponse;
            return this;
        }

        public CheckoutViewState.CheckoutViewStateBuilder setHotel(HotelInfo hotel) {
            this.hotel = hotel;
            return this;
        }

        public CheckoutViewState.CheckoutViewStateBuilder setRateInfo(CheckoutViewModel.CheckoutAction rateInfo) {
            this.rateInfo = rateInfo;
            return this;
        }
    }
}
