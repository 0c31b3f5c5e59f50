/*
 * Holds one checkout's data in a single immutable object: hotel, service response, upsell summary,
 * checkout, charges, currency, payment policy type, three CharSequence texts, seven policy flags,
 * a night count and a promo flag. Callers fill a mutable CheckoutInfo.Builder through chained
 * setters, then call build(), which hands that builder to the constructor. The constructor first
 * passes the same builder to the BaseModel constructor, then copies each builder field into a
 * final field once. The getters only read those final fields back.
 */
package app.checkout;

import com.drabenix.android.model.HotelInfo;
import com.drabenix.androiddata.service.webapi.model.Checkout;
import com.drabenix.androiddata.service.webapi.model.Currency;
import com.drabenix.androiddata.service.webapi.model.ReservationCharges;
import com.drabenix.androiddata.service.webapi.model.enums.PaymentPolicyType;
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse;
import upsell3.UpsellResponse;
import base.BaseModel;

/**
 * No method here changes a field after construction, so every getter returns its constructor
 * value. Reference fields hold the very objects the builder held, not copies, so a mutable
 * CharSequence or model object changed after build() also changes what the getters return.
 */
public class CheckoutInfo extends BaseModel {

    private final HotelInfo hotel;
    private final CheckoutServiceResponse checkoutServiceResponse;
    private final UpsellResponse paymentSummary;
    private final Checkout checkout;
    private final ReservationCharges charges;
    private final Currency currency;
    private final PaymentPolicyType paymentPolicyType;
    private final CharSequence taxNote;
    private final CharSequence feeNote;
    private final CharSequence disclaimer;
    private final boolean taxesIncluded;
    private final boolean refundable;
    private final boolean prepaid;
    private final boolean noShow;
    private final boolean earlyCheckin;
    private final boolean freeCancel;
    private final boolean upgradeable;
    /**
     * Not checked anywhere here: a zero or negative count set on the builder is kept as given, and
     * 0 is what arrives when setNights is never called.
     */
    private final int nights;
    private final boolean promoApplied;

    /**
     * super(builder) must stay first, as Java requires. Any field whose setter was never called
     * arrives as the Java default: null for object fields, false for flags and 0 for nights.
     * Getters can therefore return null, and callers must allow for it.
     */
    public CheckoutInfo(Builder builder) {
        super(builder);
        this.hotel = Builder.getHotel(builder);
        this.checkoutServiceResponse = Builder.getCheckoutServiceResponse(builder);
        this.paymentSummary = Builder.getPaymentSummary(builder);
        this.checkout = Builder.getCheckout(builder);
        this.charges = Builder.getCharges(builder);
        this.currency = Builder.getCurrency(builder);
        this.paymentPolicyType = Builder.getPaymentPolicyType(builder);
        this.taxNote = Builder.getTaxNote(builder);
        this.feeNote = Builder.getFeeNote(builder);
        this.disclaimer = Builder.getDisclaimer(builder);
        this.taxesIncluded = Builder.isTaxesIncluded(builder);
        this.refundable = Builder.isRefundable(builder);
        this.prepaid = Builder.isPrepaid(builder);
        this.noShow = Builder.isNoShow(builder);
        this.earlyCheckin = Builder.isEarlyCheckin(builder);
        this.freeCancel = Builder.isFreeCancel(builder);
        this.upgradeable = Builder.isUpgradeable(builder);
        this.nights = Builder.getNights(builder);
        // Read straight from the builder's public field instead of through a static accessor like
        // the other fields; the value is the same either way, because setPromoApplied writes that
        // same field.
        this.promoApplied = builder.promoApplied;
    }

    public boolean isTaxesIncluded() {
        return taxesIncluded;
    }

    public boolean isUpgradeable() {
        return upgradeable;
    }

    public boolean isPromoApplied() {
        return promoApplied;
    }


    public boolean isEarlyCheckin() {
        return earlyCheckin;
    }

    public boolean isNoShow() {
        return noShow;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public CharSequence getDisclaimer() {
        return disclaimer;
    }

    public Checkout getCheckout() {
        return checkout;
    }

    public CheckoutServiceResponse getCheckoutServiceResponse() {
        return checkoutServiceResponse;
    }

    public Currency getCurrency() {
        return currency;
    }

    public HotelInfo getHotel() {
        return hotel;
    }

    public CharSequence getTaxNote() {
        return taxNote;
    }

    public CharSequence getFeeNote() {
        return feeNote;
    }

    public PaymentPolicyType getPaymentPolicyType() {
        return paymentPolicyType;
    }

    public int getNights() {
        return nights;
    }

    public ReservationCharges getCharges() {
        return charges;
    }

    public UpsellResponse getPaymentSummary() {
        return paymentSummary;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public boolean isFreeCancel() {
        return freeCancel;
    }

    /**
     * Mutable and not reset by build(), so one builder can produce several CheckoutInfo objects. A
     * setter called after a build affects only later builds for primitive fields, while reference
     * fields stay shared with earlier builds. Setters return this so calls chain:
     * builder.setNights(3).setPrepaid(true).build() gives getNights() == 3, isPrepaid() true and
     * false for every flag not set.
     */
    public static class Builder extends BaseModel.Builder {
        private HotelInfo hotel;
        private CheckoutServiceResponse checkoutServiceResponse;
        private UpsellResponse paymentSummary;
        private Checkout checkout;
        private ReservationCharges charges;
        private Currency currency;
        private PaymentPolicyType paymentPolicyType;
        private CharSequence taxNote;
        private CharSequence feeNote;
        private CharSequence disclaimer;
        private boolean taxesIncluded;
        private boolean refundable;
        private boolean prepaid;
        private boolean noShow;
        private boolean earlyCheckin;
        private boolean freeCancel;
        private boolean upgradeable;
        /**
         * Public, unlike the other builder fields, so code can assign it directly without calling
         * setPromoApplied; the CheckoutInfo constructor also reads it directly.
         */
        public boolean promoApplied;
        private int nights;

        /**
         * These static accessors are package-private reads that only the CheckoutInfo constructor
         * uses here. Each takes the builder as an argument and returns the stored field unchanged,
         * with no default substituted for null.
         */
        static CharSequence getDisclaimer(Builder builder) {
            return builder.disclaimer;
        }

        static Checkout getCheckout(Builder builder) {
            return builder.checkout;
        }

        static CheckoutServiceResponse getCheckoutServiceResponse(Builder builder) {
            return builder.checkoutServiceResponse;
        }

        static Currency getCurrency(Builder builder) {
            return builder.currency;
        }

        static HotelInfo getHotel(Builder builder) {
            return builder.hotel;
        }

        static boolean isRefundable(Builder builder) {
            return builder.refundable;
        }

        static boolean isFreeCancel(Builder builder) {
            return builder.freeCancel;
        }

        static boolean isTaxesIncluded(Builder builder) {
            return builder.taxesIncluded;
        }

        static CharSequence getTaxNote(Builder builder) {
            return builder.taxNote;
        }

        static CharSequence getFeeNote(Builder builder) {
            return builder.feeNote;
        }

        static PaymentPolicyType getPaymentPolicyType(Builder builder) {
            return builder.paymentPolicyType;
        }

        static int getNights(Builder builder) {
            return builder.nights;
        }

        static boolean isUpgradeable(Builder builder) {
            return builder.upgradeable;
        }

        static ReservationCharges getCharges(Builder builder) {
            return builder.charges;
        }

        static boolean isEarlyCheckin(Builder builder) {
            return builder.earlyCheckin;
        }

        static boolean isNoShow(Builder builder) {
            return builder.noShow;
        }

        static boolean isPrepaid(Builder builder) {
            return builder.prepaid;
        }

        static UpsellResponse getPaymentSummary(Builder builder) {
            return builder.paymentSummary;
        }


        /**
         * Each setter stores its value as given, with no null or range check. A later call
         * overwrites an earlier one, so the last value set before build() wins.
         */
        public Builder setCurrency(Currency currency) {
            this.currency = currency;
            return this;
        }

        public Builder setHotel(HotelInfo hotel) {
            this.hotel = hotel;
            return this;
        }

        public Builder setRefundable(boolean refundable) {
            this.refundable = refundable;
            return this;
        }
        public Builder setPromoApplied(boolean promoApplied) {
            this.promoApplied = promoApplied;
            return this;
        }

        public Builder setFreeCancel(boolean freeCancel) {
            this.freeCancel = freeCancel;
            return this;
        }

        public Builder setTaxesIncluded(boolean taxesIncluded) {
            this.taxesIncluded = taxesIncluded;
            return this;
        }

        public Builder setTaxNote(CharSequence taxNote) {
            this.taxNote = taxNote;
            return this;
        }

        public Builder setFeeNote(CharSequence feeNote) {
            this.feeNote = feeNote;
            return this;
        }

        public Builder setPaymentPolicyType(PaymentPolicyType paymentPolicyType) {
            this.paymentPolicyType = paymentPolicyType;
            return this;
        }

        public Builder setNights(int nights) {
            this.nights = nights;
            return this;
        }

        public Builder setUpgradeable(boolean upgradeable) {
            this.upgradeable = upgradeable;
            return this;
        }

        public Builder setCharges(ReservationCharges charges) {
            this.charges = charges;
            return this;
        }

        public Builder setEarlyCheckin(boolean earlyCheckin) {
            this.earlyCheckin = earlyCheckin;
            return this;
        }

        public Builder setNoShow(boolean noShow) {
            this.noShow = noShow;
            return this;
        }

        public Builder setPrepaid(boolean prepaid) {
            this.prepaid = prepaid;
            return this;
        }

        public Builder setPaymentSummary(UpsellResponse paymentSummary) {
            this.paymentSummary = paymentSummary;
            return this;
        }

        public Builder setDisclaimer(CharSequence disclaimer) {
            this.disclaimer = disclaimer;
            return this;
        }

        /**
         * Passes this builder itself, not a copy, to the constructor, which reads every field as
         * it stands at that moment; the builder stays usable afterwards.
         */
        public CheckoutInfo build() {
            return new CheckoutInfo(this);
        }

        /**
         * Behaves like the setters above build() despite its position. The order of setter calls
         * among themselves does not matter, only that they come before build().
         */
        public Builder setCheckout(Checkout checkout) {
            this.checkout = checkout;
            return this;
        }

        public Builder setCheckoutServiceResponse(CheckoutServiceResponse checkoutServiceResponse) {
            this.checkoutServiceResponse = checkoutServiceResponse;
            return this;
        }
    }
}
