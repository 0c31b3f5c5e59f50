/*
 * Holds one booking checkout and fills it from a JSON response through the Gson field names, or
 * from an Android Parcel. It exposes the data through getters and setters and adds a few derived
 * values. readFromParcel and writeToParcel walk the fields in the same order with matching
 * helpers, because a Parcel is a flat stream with no field names. CREATOR sends unparcelling
 * through the Parcel constructor into readFromParcel. The derived methods work on shared state:
 * guest and point totals and rate plan categories come from the rooms list, the night count from
 * the two stay dates, the cancelled state from the cancellation id, and the single fee from the
 * fees list.
 */
package com.drabenix.androiddata.service.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.DateUtils;
import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.enums.CheckInStatus;
import com.drabenix.androiddata.service.webapi.model.enums.GuaranteeMethod;
import com.drabenix.androiddata.service.webapi.model.enums.PaymentPolicyType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Parcelable model of one reservation checkout. Fields marked with SerializedName take the given key, so
 * transactionDate maps to "bookDateTime", currency to "currencyCode" and hasTravelInsurance to
 * "travelInsurance".
 */
public class Checkout implements Parcelable {

	private String specialRequests;
	@SerializedName("bookDateTime")
	private DateTime transactionDate;
	private LocalDate checkInDate;
	private LocalDate checkOutDate;
	private GuaranteeMethod guaranteeMethod;
	private GuaranteeMethod guaranteeMethodSuggestion;
	private String creditCardName;
	private String creditCardNumber;
	private String creditCardType;
    private String creditCardTypeName;
	/**
	 * Starts as the immutable empty list, so isMultiRoom, getTotalGuests and
	 * getSRDTotalSavedPoints work on a freshly built instance without a null check. Adding to this
	 * default list throws UnsupportedOperationException. readFromParcel swaps in a new mutable
	 * ArrayList.
	 */
	private List<RoomStayDetails> rooms = Collections.emptyList();
	private String guaranteeCode;
	private String guaranteeDescription;
	private String guaranteeMessage;
	private String contextId;
	private Guest guest;
	private List<String> additionalEmails;
	private Integer expirationMonth;
	private Integer expirationYear;
	private String confirmationId;
	/**
	 * Boxed, so it can be null when the response or caller leaves it unset. isNonRefundable passes
	 * it through UnboxingUtils.unboxBoolean, while the setter stores whatever Boolean it is given.
	 */
	private Boolean nonRefundable;
	private String hotelId;	
	/**
	 * Holds the rate plan code string, read and written through getRatePlanCode and
	 * setRatePlanCode. getRatePlan and setRatePlan do not use this field; they work on
	 * ratePlanDetail.
	 */
	private String ratePlan;
	private RatePlan ratePlanDetail;
	@SerializedName("suppressRate")
	private boolean suppressRate = false;
	
	private String cancellationId;
	private String clientId;
	
	private BigDecimal totalBeforeTax;
	private BigDecimal totalAfterTax;
	/**
	 * Boxed Long, so a missing points total stays null. The parcel code uses the nullable long
	 * helpers, which keep null distinct from zero.
	 */
	private Long totalPoints;
	/**
	 * Boxed like nonRefundable. isCancelExpired returns the value through
	 * UnboxingUtils.unboxBoolean, while getCancelExpired returns the raw field, which may be null.
	 */
	private Boolean cancelExpired;
	
	@SerializedName("currencyCode")
	private Currency currency;
	
	private boolean enrollingInChoicePrivileges;
	
	private DateTime absoluteCancellationDeadline;

	private PointsPlusCash pointsPlusCash;
	
	private DateTime cancellationDeadline;
	
	private String cancellationPolicyText;
	
	/**
	 * Null until set or read from a parcel. Callers should check for null before iterating.
	 */
	private List<AbstractCharge> taxes;
	
	/**
	 * Null until set or read from a parcel. hasFees and getFeeOrNull guard against null and empty,
	 * but getFee does not.
	 */
	private List<AbstractCharge> fees;
    private String travelAgentIATANumber;

	private String tokenKeyAlias;

	private String tokenResponseSignature;

	private String tokenResponseTimeStamp;
    /**
     * These initial values (true, true, false) survive when Gson builds the object through the
     * no-arg constructor and the JSON lacks the key. A parcelled copy always takes the written
     * value instead.
     */
    @SerializedName("bookingSourceModifiable")
    private boolean bookingSourceModifiable = true;
    @SerializedName("bookingSourceCancellable")
    private boolean bookingSourceCancellable = true;
    @SerializedName("notServiceableCentrally")
    private boolean notServiceableCentrally = false;


	@SerializedName("centralPaymentRequired")
	private boolean centralPaymentRequired = false;
	@SerializedName("radissonLoyaltyReservation")
	private boolean radissonLoyaltyReservation = false;
	private PaymentSchedule paymentSchedule;
	@SerializedName("paymentMethodPolicyText")
	private String  paymentMethodPolicyText;
	@SerializedName("paymentPolicyType")
	private PaymentPolicyType paymentPolicyType;
	@SerializedName("reservationChargeDetails")
	private List<ReservationChargeDetails> reservationChargeDetails;
	@SerializedName("reservationCharges")
	private ReservationCharges reservationCharges;
	/**
	 * totalTaxesNotIncludedInPriceAvailable reads this value; a zero amount counts as available
	 * and null does not.
	 */
	private BigDecimal totalTaxesNotIncludedInPrice;

	@SerializedName("gpmOrderId")
	private String gpmOrderId;

	@SerializedName("centrallyDirectBillChargeType")
	private DirectPayChargeOption.Type centrallyDirectBillChargeType;

	@SerializedName("centrallyDirectBillDepartmentCode")
	private String centrallyDirectBillDepartmentCode;

	@SerializedName("eligibleForDirectBill")
	private boolean eligibleForDirectBill = false;

	@SerializedName("checkInStatus")
	private CheckInStatus checkInStatus;

	@SerializedName("travelInsurance")
	private boolean hasTravelInsurance = false;

	public boolean getHasTravelInsurance() {
		return hasTravelInsurance;
	}

	public void setHasTravelInsurance(boolean hasTravelInsurance) {
		this.hasTravelInsurance = hasTravelInsurance;
	}

	/**
	 * Used for Gson mapping and manual building. All field initialisers apply, so rooms starts
	 * empty and the booking source flags start modifiable and cancellable.
	 */
	public Checkout(){
		
	}
	
	/**
	 * Must be handed a Parcel positioned where a matching writeToParcel started, since
	 * readFromParcel consumes values strictly in sequence.
	 */
	public Checkout(Parcel in) {
		readFromParcel(in);
	}

	public String getTokenKeyAlias() {
		return tokenKeyAlias;
	}

	public String getTokenResponseSignature() {
		return tokenResponseSignature;
	}

	public String getTokenResponseTimeStamp() {
		return tokenResponseTimeStamp;
	}

	public List<AbstractCharge> getTaxes() {
		return taxes;
	}
	
	public List<AbstractCharge> getFees() {
        return fees;
    }

	/**
	 * Looks only at the first entry and returns null when fees is null or empty. The currency
	 * default is written into the stored charge object itself, so later calls and anyone else
	 * holding that charge see the new currency. A fee with amount 10 and no currency gains this
	 * checkout's currency. A fee with no amount keeps its null currency.
	 */
	public AbstractCharge getFeeOrNull() {
		if (!hasFees()) {
			return null;
		}

		// A fee with an amount but no currency takes the checkout's currency.
		AbstractCharge onlyFee = fees.get(0);
		if (onlyFee.getAmount() != null && onlyFee.getCurrency() == null) {
			onlyFee.setCurrency(currency);
		}
		return onlyFee;
	}

	/**
	 * Has no guard. It throws NullPointerException when fees is null and IndexOutOfBoundsException
	 * when it is empty, so callers must check hasFees first or use getFeeOrNull.
	 */
	public AbstractCharge getFee() {
		return fees.get(0);
	}
    

    public String getTravelAgentIATANumber() {
        return travelAgentIATANumber;
    }
	
	public BigDecimal getTotalTaxesNotIncludedInPrice() {
		return totalTaxesNotIncludedInPrice;
	}
	
	public String getPaymentMethodPolicyText() {
		return paymentMethodPolicyText;
	}
	
	public PaymentPolicyType getPaymentPolicyType() { return paymentPolicyType; }

	
	public PaymentSchedule getPaymentSchedule() {
		return paymentSchedule;
	}
	
	public List<ReservationChargeDetails> getReservationChargeDetails() { return reservationChargeDetails; }
	
	public ReservationCharges getReservationCharges() { return reservationCharges; }

	/**
	 * The read order must match writeToParcel entry for entry, including the position of each
	 * nullable wrapper. A field added, removed or moved in only one of the two methods shifts
	 * every later value and corrupts the rest of the object. Each list field is replaced by a
	 * fresh collection before filling, so earlier contents are discarded rather than merged.
	 */
	public void readFromParcel(Parcel in) {
		clientId = ParcelUtils.readString(in);
        travelAgentIATANumber = ParcelUtils.readString(in);
		specialRequests = ParcelUtils.readString(in);

		checkInDate = ParcelUtils.readLocalDate(in);
		checkOutDate = ParcelUtils.readLocalDate(in);

		guaranteeMethod = ParcelUtils.readEnum(in, GuaranteeMethod.class);
		guaranteeMethodSuggestion = ParcelUtils.readEnum(in, GuaranteeMethod.class);

		creditCardName = ParcelUtils.readString(in);
		creditCardType = ParcelUtils.readString(in);
        creditCardTypeName = ParcelUtils.readString(in);
		// Assigning inside the call replaces the shared empty default with a mutable list, which
		// the helper then fills using the RoomStayDetails creator.
		ParcelUtils.readParcelableList(in, rooms = new ArrayList<>(), RoomStayDetails.CREATOR);

		guaranteeCode = ParcelUtils.readString(in);
		guaranteeDescription = ParcelUtils.readString(in);
		guaranteeMessage = ParcelUtils.readString(in);
		contextId = ParcelUtils.readString(in);

		guest = ParcelUtils.readParcelable(in, Guest.class.getClassLoader());
		// The list is first replaced with a new ArrayList, so a parcel carrying no entries still
		// leaves a non-null list here after this read.
		ParcelUtils.readList(in, additionalEmails = new ArrayList<>(), String.class.getClassLoader());

		expirationMonth = ParcelUtils.readNullableInt(in);
		expirationYear = ParcelUtils.readNullableInt(in);
		confirmationId = ParcelUtils.readString(in);
		// Kept boxed straight from readBoolean. The primitive flags further down pass the same
		// call through UnboxingUtils.unboxBoolean before assignment.
		nonRefundable = ParcelUtils.readBoolean(in);
		hotelId = ParcelUtils.readString(in);		
		
		// Taxes and fees are read into new ArrayLists, so after unparcelling they are never the
		// null they can be on a fresh instance.
		ParcelUtils.readParcelableList(in, taxes = new ArrayList<>(), AbstractCharge.CREATOR);
		ParcelUtils.readParcelableList(in, fees = new ArrayList<>(), AbstractCharge.CREATOR);
		creditCardNumber = ParcelUtils.readString(in);
		cancellationId = ParcelUtils.readString(in);
		totalBeforeTax = ParcelUtils.readBigDecimal(in);
		totalAfterTax = ParcelUtils.readBigDecimal(in);
		totalPoints = ParcelUtils.readNullableLong(in);
		cancelExpired= ParcelUtils.readBoolean(in);
		
		currency = ParcelUtils.readParcelable(in, Currency.class.getClassLoader()); 
		enrollingInChoicePrivileges = UnboxingUtils.unboxBoolean(ParcelUtils.readBoolean(in));
		
		absoluteCancellationDeadline = ParcelUtils.readDateTime(in);
		
		ratePlan = ParcelUtils.readString(in);	
		ratePlanDetail = ParcelUtils.readParcelable(in, RatePlan.class.getClassLoader());
		
		pointsPlusCash = ParcelUtils.readParcelable(in, PointsPlusCash.class.getClassLoader());
		cancellationPolicyText = ParcelUtils.readString(in);
		tokenKeyAlias = ParcelUtils.readString(in);
		tokenResponseSignature = ParcelUtils.readString(in);
		tokenResponseTimeStamp = ParcelUtils.readString(in);
        bookingSourceModifiable = UnboxingUtils.unboxBoolean(ParcelUtils.readBoolean(in));
        bookingSourceCancellable = UnboxingUtils.unboxBoolean(ParcelUtils.readBoolean(in));
        notServiceableCentrally = UnboxingUtils.unboxBoolean(ParcelUtils.readBoolean(in));
        suppressRate = UnboxingUtils.unboxBoolean(ParcelUtils.readBoolean(in));
		paymentSchedule = ParcelUtils.readParcelable(in, PaymentSchedule.class.getClassLoader() );
		paymentMethodPolicyText = ParcelUtils.readString(in);
		paymentPolicyType = ParcelUtils.readEnum(in, PaymentPolicyType.class);
		// This list is rebuilt as a LinkedList, not an ArrayList. Code that casts it or indexes it
		// heavily sees a different list type after unparcelling.
		ParcelUtils.readParcelableList(in, reservationChargeDetails = new LinkedList<>(), ReservationChargeDetails.CREATOR );
		reservationCharges = ParcelUtils.readParcelable(in, ReservationCharges.class.getClassLoader() );
		// Read late in the stream even though the field is declared near the top. Stream position
		// follows the write order, not the declaration order.
		transactionDate = ParcelUtils.readDateTime(in);
		gpmOrderId = ParcelUtils.readString(in);
		centrallyDirectBillChargeType = ParcelUtils.readEnum(in, DirectPayChargeOption.Type.class);
		centrallyDirectBillDepartmentCode = ParcelUtils.readString(in);
		eligibleForDirectBill = UnboxingUtils.unboxBoolean(ParcelUtils.readBoolean(in));
		checkInStatus = ParcelUtils.readEnum(in, CheckInStatus.class);
		radissonLoyaltyReservation = UnboxingUtils.unboxBoolean(ParcelUtils.readBoolean(in));
		hasTravelInsurance = UnboxingUtils.unboxBoolean(ParcelUtils.readBoolean(in));
		// Last value in the stream. New fields are safest appended after this read and after the
		// matching write at the end of writeToParcel.
		cancellationDeadline = ParcelUtils.readDateTime(in);
    }

	/**
	 * Mirrors readFromParcel step for step. flags is forwarded only to nested Parcelable writes;
	 * lists, strings, dates and enums go through the ParcelUtils helpers without it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeString(dest, clientId);
        ParcelUtils.writeString(dest, travelAgentIATANumber);
		ParcelUtils.writeString(dest, specialRequests);

		ParcelUtils.writeLocalDate(dest, checkInDate);
		ParcelUtils.writeLocalDate(dest, checkOutDate);

		ParcelUtils.writeEnum(dest, guaranteeMethod);
		ParcelUtils.writeEnum(dest, guaranteeMethodSuggestion);

		ParcelUtils.writeString(dest, creditCardName);
		ParcelUtils.writeString(dest, creditCardType);
        ParcelUtils.writeString(dest, creditCardTypeName);
		// Writes the room list through the parcelable list helper. readFromParcel reads it back
		// with the RoomStayDetails creator into a new ArrayList.
		ParcelUtils.writeParcelableList(dest, rooms);

		ParcelUtils.writeString(dest, guaranteeCode);
		ParcelUtils.writeString(dest, guaranteeDescription);
		ParcelUtils.writeString(dest, guaranteeMessage);
		ParcelUtils.writeString(dest, contextId);
		ParcelUtils.writeParcelable(dest, guest, flags);
		// Uses the nullable list helper for the extra email addresses. The read side fills a new
		// ArrayList at the same stream position.
		ParcelUtils.writeNullableList(dest, additionalEmails);

		ParcelUtils.writeNullableInt(dest, expirationMonth);
		ParcelUtils.writeNullableInt(dest, expirationYear);
		ParcelUtils.writeString(dest, confirmationId);
		// Writes the boxed value so a null survives the round trip to readBoolean on the other
		// side.
		ParcelUtils.writeBoolean(dest, nonRefundable);
		ParcelUtils.writeString(dest, hotelId);	
		
		ParcelUtils.writeParcelableList(dest, taxes);
        ParcelUtils.writeParcelableList(dest, fees);
		
		ParcelUtils.writeString(dest, creditCardNumber);
		ParcelUtils.writeString(dest, cancellationId);
		
		ParcelUtils.writeBigDecimal(dest, totalBeforeTax);
		ParcelUtils.writeBigDecimal(dest, totalAfterTax);
		// Nullable long writer; it pairs with readNullableLong so a missing points total stays
		// null after unparcelling.
		ParcelUtils.writeNullableLong(dest, totalPoints);
		
		ParcelUtils.writeBoolean(dest, cancelExpired);

		ParcelUtils.writeParcelable(dest, currency, flags);
		ParcelUtils.writeBoolean(dest, enrollingInChoicePrivileges);
	
		ParcelUtils.writeDateTime(dest, absoluteCancellationDeadline);
		
		ParcelUtils.writeString(dest, ratePlan);
		ParcelUtils.writeParcelable(dest, ratePlanDetail, flags);

		ParcelUtils.writeParcelable(dest, pointsPlusCash, flags);
		ParcelUtils.writeString(dest, cancellationPolicyText);
		ParcelUtils.writeString(dest, tokenKeyAlias);
		ParcelUtils.writeString(dest, tokenResponseSignature);
		ParcelUtils.writeString(dest, tokenResponseTimeStamp);
        ParcelUtils.writeBoolean(dest, bookingSourceModifiable);
        ParcelUtils.writeBoolean(dest, bookingSourceCancellable);
        ParcelUtils.writeBoolean(dest, notServiceableCentrally);
        ParcelUtils.writeBoolean(dest, suppressRate);
		ParcelUtils.writeParcelable(dest, paymentSchedule, flags );
		ParcelUtils.writeString(dest, paymentMethodPolicyText);
		ParcelUtils.writeEnum(dest, paymentPolicyType);
		ParcelUtils.writeParcelableList(dest, reservationChargeDetails);
		ParcelUtils.writeParcelable(dest, reservationCharges, flags);
		// Position here must match the transactionDate read, which also sits between
		// reservationCharges and gpmOrderId.
		ParcelUtils.writeDateTime(dest, transactionDate);
		ParcelUtils.writeString(dest, gpmOrderId);
		ParcelUtils.writeEnum(dest, centrallyDirectBillChargeType);
		ParcelUtils.writeString(dest, centrallyDirectBillDepartmentCode);
		ParcelUtils.writeBoolean(dest, eligibleForDirectBill);
		ParcelUtils.writeEnum(dest, checkInStatus);
		ParcelUtils.writeBoolean(dest, radissonLoyaltyReservation);
		ParcelUtils.writeBoolean(dest, hasTravelInsurance);
		// Must stay the final write to match the final read of cancellationDeadline.
		ParcelUtils.writeDateTime(dest, cancellationDeadline);
	}

	/**
	 * Zero tells the platform that the flattened contents hold no special objects such as file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Android finds this public static field by name when rebuilding the object. createFromParcel
	 * goes through the Parcel constructor, and newArray only allocates a typed array of nulls.
	 */
	@SuppressWarnings("squid:S2972")
	public static final Parcelable.Creator<Checkout> CREATOR = new Parcelable.Creator<Checkout>() {
		@Override
		public Checkout createFromParcel(Parcel source) {
			return new Checkout(source);
		}

		@Override
		public Checkout[] newArray(int size) {
			return new Checkout[size];
		}
	};

	public String getSpecialRequests() {
		return specialRequests;
	}

	public LocalDate getCheckInDate() {
		return checkInDate;
	}

	public LocalDate getCheckOutDate() {
		return checkOutDate;
	}

	public GuaranteeMethod getGuaranteeMethod() {
		return guaranteeMethod;
	}

	public GuaranteeMethod getGuaranteeMethodSuggestion() {
		return guaranteeMethodSuggestion;
	}

	public String getCreditCardName() {
		return creditCardName;
	}

	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public String getCreditCardType() {
		return creditCardType;
	}

    public String getCreditCardTypeName() {
        return creditCardTypeName;
    }
	
	public List<RoomStayDetails> getRooms() {
		return rooms;
	}

	public String getGuaranteeCode() {
		return guaranteeCode;
	}

	public String getGuaranteeDescription() {
		return guaranteeDescription;
	}

	public String getGuaranteeMessage() {
		return guaranteeMessage;
	}

	public String getContextId() {
		return contextId;
	}

	public Guest getGuest() {
		return guest;
	}

	public List<String> getAdditionalEmails() {
		return additionalEmails;
	}

	public Integer getExpirationMonth() {
		return expirationMonth;
	}

	public Integer getExpirationYear() {
		return expirationYear;
	}

	public String getConfirmationId() {
		return confirmationId;
	}

	/**
	 * Declared as Boolean but returns the result of UnboxingUtils.unboxBoolean on the boxed field.
	 */
	public Boolean isNonRefundable() {
		return UnboxingUtils.unboxBoolean(nonRefundable);
	}

	/**
	 * True only for two or more rooms; zero or one room gives false. Throws NullPointerException
	 * if setRooms stored null.
	 */
	public boolean isMultiRoom() {
		return getRooms().size() > 1;
	}

	public String getHotelId() {
		return hotelId;
	}
	
	/**
	 * Returns the plain code string from the ratePlan field, not the RatePlan object.
	 */
	public String getRatePlanCode() {
		return ratePlan;
	}
	
	public RatePlan getRatePlanDetail() {
		return ratePlanDetail;
	}
	
	/**
	 * Returns the same ratePlanDetail object as getRatePlanDetail, not the ratePlan code string.
	 */
	public RatePlan getRatePlan() {
		return ratePlanDetail;
	}

	public boolean getEligibleForDirectBill() {
		return eligibleForDirectBill;
	}

	public boolean isSuppressRate() {
		return suppressRate;
	}
	
	public void setSuppressRate(boolean suppressRate) {
		this.suppressRate = suppressRate;
	}

	public String getCancellationId() {
		return cancellationId;
	}

	public BigDecimal getTotalBeforeTax() {
		return totalBeforeTax;
	}

	public BigDecimal getTotalAfterTax() {
		return totalAfterTax;
	}

	public Long getTotalPoints() {
		return totalPoints;
	}
	
	public Boolean isCancelExpired() {
		return UnboxingUtils.unboxBoolean(cancelExpired);
	}

	public Currency getCurrency() {
		return currency;
	}
	
	public boolean isEnrollingInChoicePrivileges() {
		return enrollingInChoicePrivileges;
	}

	public DateTime getAbsoluteCancellationDeadline() {
		return absoluteCancellationDeadline;
	}

	public String getClientId() {
		return clientId;
	}
	
	public PointsPlusCash getPointsPlusCash() {
		return pointsPlusCash;
	}

	public String getCancellationPolicyText() {
		return cancellationPolicyText;
	}
	
	public DateTime getCancellationDeadline() {
		return cancellationDeadline;
	}

	public void setNotServiceableCentrally(boolean notServiceableCentrally) {
		this.notServiceableCentrally = notServiceableCentrally;
	}

	public boolean isNotServiceableCentrally() {
		return this.notServiceableCentrally;
	}

    public boolean isBookingSourceModifiable() {
        return bookingSourceModifiable;
    }

    public boolean isBookingSourceCancellable() {
        return bookingSourceCancellable;
    }

	/**
	 * Maps every room to its guest count and adds the counts, starting from zero, so an empty room
	 * list gives 0. For example, rooms with 2 and 3 guests give 0 + 2 + 3 = 5.
	 */
	public int getTotalGuests() {
		return rooms.stream().map(RoomStayDetails::getTotalGuestPerRoom).reduce(0, Integer::sum);
	}

	/**
	 * Passes check-in as the first argument and check-out as the second to
	 * DateUtils.daysBetweenLocal, and returns its result unchanged.
	 */
	public int getNumberOfNights() {
		return DateUtils.daysBetweenLocal(checkInDate, checkOutDate);
	}

	/**
	 * False for both null and empty, which makes it the guard for getFeeOrNull and the
	 * precondition for getFee.
	 */
	public boolean hasFees() {
        return fees != null && !fees.isEmpty();
    }

	/**
	 * Each room is read through the RoomStayCharges method reference, and rooms with no discount
	 * points are filtered out before summing from BigDecimal.ZERO. An empty list gives zero. Rooms
	 * with 100, null and 50 points give 150.
	 */
	public BigDecimal getSRDTotalSavedPoints() {
		return rooms.stream()
				.map(RoomStayCharges::getSRDDiscountPoints)
				.filter(Objects::nonNull)
				.reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	/**
	 * The cancelled state is derived rather than stored. It is true whenever StringUtils.isEmpty2
	 * reports the cancellation id as not empty, so setting a cancellation id marks the checkout
	 * cancelled.
	 */
	public boolean isCancelled() {
		return !StringUtils.isEmpty2(getCancellationId());		
	}

	public String getCentrallyDirectBillDepartmentCode() {
		return centrallyDirectBillDepartmentCode;
	}


	public DirectPayChargeOption.Type getCentrallyDirectBillChargeType() {
		return centrallyDirectBillChargeType;
	}


	public String getGpmOrderId() {
		return gpmOrderId;
	}
	
	public boolean isRadissonLoyaltyReservation() {
		return radissonLoyaltyReservation;
	}
	
	public boolean isCentralPaymentRequired() {
		return centralPaymentRequired;
	}
	
	/**
	 * Zero counts as available because the test is compareTo at or above zero. compareTo ignores
	 * scale, so 0.00 also passes. A null or negative amount, such as -1, returns false.
	 */
	public Boolean totalTaxesNotIncludedInPriceAvailable()
	{
		return (totalTaxesNotIncludedInPrice != null && totalTaxesNotIncludedInPrice.compareTo(BigDecimal.ZERO) >=0);
	}

	public void setTotalTaxesNotIncludedInPrice(BigDecimal totalTaxesNotIncludedInPrice) {
		this.totalTaxesNotIncludedInPrice = totalTaxesNotIncludedInPrice;
	}

	public void setCentralPaymentRequired(boolean centralPaymentRequired) {
		this.centralPaymentRequired = centralPaymentRequired;
	}

	public void setEligibleForDirectBill(boolean eligibleForDirectBill) {
		this.eligibleForDirectBill = eligibleForDirectBill;
	}

	public void setCentrallyDirectBillDepartmentCode(String centrallyDirectBillDepartmentCode) {
		this.centrallyDirectBillDepartmentCode = centrallyDirectBillDepartmentCode;
	}

	public void setCentrallyDirectBillChargeType(DirectPayChargeOption.Type centrallyDirectBillChargeType) {
		this.centrallyDirectBillChargeType = centrallyDirectBillChargeType;
	}

	public void setGpmOrderId(String gpmOrderId) {
		this.gpmOrderId = gpmOrderId;
	}
	
	public void setRadissonLoyaltyReservation(boolean radissonLoyaltyReservation) {
		this.radissonLoyaltyReservation = radissonLoyaltyReservation;
	}

	public CheckInStatus getCheckInStatus() {
		return checkInStatus;
	}

    public void setBookingSourceModifiable(boolean bookingSourceModifiable) {
        this.bookingSourceModifiable = bookingSourceModifiable;
    }

    public void setBookingSourceCancellable(boolean bookingSourceCancellable) {
        this.bookingSourceCancellable = bookingSourceCancellable;
    }

    public void setSpecialRequests(String specialRequests) {
		this.specialRequests = specialRequests;
	}

	public void setCheckInDate(LocalDate checkInDate) {
		this.checkInDate = checkInDate;
	}

	public void setCheckOutDate(LocalDate checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public void setGuaranteeMethod(GuaranteeMethod guaranteeMethod) {
		this.guaranteeMethod = guaranteeMethod;
	}

	public void setGuaranteeMethodSuggestion(GuaranteeMethod guaranteeMethodSuggestion) {
		this.guaranteeMethodSuggestion = guaranteeMethodSuggestion;
	}

	public void setCreditCardName(String creditCardName) {
		this.creditCardName = creditCardName;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}

    public void setCreditCardTypeName(String creditCardTypeName) {
        this.creditCardTypeName = creditCardTypeName;
    }

	/**
	 * Storing null here makes isMultiRoom, getTotalGuests and getSRDTotalSavedPoints throw
	 * NullPointerException; only getRatePlanCategories checks for a null room list.
	 */
	public void setRooms(List<RoomStayDetails> rooms) {
		this.rooms = rooms;
	}

	public void setGuaranteeCode(String guaranteeCode) {
		this.guaranteeCode = guaranteeCode;
	}

	public void setGuaranteeDescription(String guaranteeDescription) {
		this.guaranteeDescription = guaranteeDescription;
	}

	public void setGuaranteeMessage(String guaranteeMessage) {
		this.guaranteeMessage = guaranteeMessage;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	public void setGuest(Guest guest) {
		this.guest = guest;
	}

	public void setAdditionalEmails(List<String> additionalEmails) {
		this.additionalEmails = additionalEmails;
	}

	public void setExpirationMonth(Integer expirationMonth) {
		this.expirationMonth = expirationMonth;
	}

	public void setExpirationYear(Integer expirationYear) {
		this.expirationYear = expirationYear;
	}

	public void setConfirmationId(String confirmationId) {
		this.confirmationId = confirmationId;
	}

	public void setNonRefundable(Boolean nonRefundable) {
		this.nonRefundable = nonRefundable;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	/**
	 * Writes the ratePlan code field. The RatePlan object is set separately through setRatePlan or
	 * setRatePlanDetail.
	 */
	public void setRatePlanCode(String ratePlanCode) {
		this.ratePlan = ratePlanCode;
	}

	/**
	 * Stores into ratePlanDetail, exactly like setRatePlanDetail; either setter replaces the
	 * object returned by getRatePlan and getRatePlanDetail.
	 */
	public void setRatePlan(RatePlan ratePlan) {
		this.ratePlanDetail = ratePlan;
	}

	public void setRatePlanDetail(RatePlan ratePlan) {
		this.ratePlanDetail = ratePlan;
	}

	/**
	 * Setting any id that StringUtils.isEmpty2 treats as non-empty makes isCancelled return true.
	 */
	public void setCancellationId(String cancellationId) {
		this.cancellationId = cancellationId;
	}

	public void setTotalBeforeTax(BigDecimal totalBeforeTax) {
		this.totalBeforeTax = totalBeforeTax;
	}

	public void setTotalAfterTax(BigDecimal totalAfterTax) {
		this.totalAfterTax = totalAfterTax;
	}

	public void setTotalPoints(Long totalPoints) {
		this.totalPoints = totalPoints;
	}

	public void setCancelExpired(Boolean cancelExpired) {
		this.cancelExpired = cancelExpired;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

    public void setTravelAgentIATANumber(String travelAgentIATANumber) {
        this.travelAgentIATANumber = travelAgentIATANumber;
    }

	public void setEnrollingInChoicePrivileges(boolean enrollingInChoicePrivileges) {
		this.enrollingInChoicePrivileges = enrollingInChoicePrivileges;
	}

	public void setAbsoluteCancellationDeadline(DateTime absoluteCancellationDeadline) {
		this.absoluteCancellationDeadline = absoluteCancellationDeadline;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setPointsPlusCash(PointsPlusCash pointsPlusCash) {
		this.pointsPlusCash = pointsPlusCash;
	}

	public void setCancellationDeadline(DateTime cancellationDeadline) {
		this.cancellationDeadline = cancellationDeadline;
	}

	public void setCancellationPolicyText(String cancellationPolicyText) {
		this.cancellationPolicyText = cancellationPolicyText;
	}

	public void setTaxes(List<AbstractCharge> taxes) {
		this.taxes = taxes;
	}

	/**
	 * Null is allowed here. hasFees and getFeeOrNull treat it as no fee, while getFee will throw.
	 */
	public void setFees(List<AbstractCharge> fees) {
		this.fees = fees;
	}

	/**
	 * Returns the raw boxed value, which can be null. isCancelExpired is the variant that passes
	 * through UnboxingUtils.unboxBoolean.
	 */
	public Boolean getCancelExpired() {
		return cancelExpired;
	}

	public void setTokenKeyAlias(String tokenKeyAlias) {
		this.tokenKeyAlias = tokenKeyAlias;
	}

	public void setTokenResponseSignature(String tokenResponseSignature) {
		this.tokenResponseSignature = tokenResponseSignature;
	}

	public void setTokenResponseTimeStamp(String tokenResponseTimeStamp) {
		this.tokenResponseTimeStamp = tokenResponseTimeStamp;
	}

	public void setPaymentMethodPolicyText(String paymentMethodPolicyText) {
		this.paymentMethodPolicyText = paymentMethodPolicyText;
	}

	public void setPaymentPolicyType(PaymentPolicyType paymentPolicyType) {
		this.paymentPolicyType = paymentPolicyType;
	}

	public void setReservationChargeDetails(List<ReservationChargeDetails> reservationChargeDetails) {
		this.reservationChargeDetails = reservationChargeDetails;
	}

	public void setReservationCharges(ReservationCharges reservationCharges) {
		this.reservationCharges = reservationCharges;
	}


	public void setCheckInStatus(CheckInStatus checkInStatus) {
		this.checkInStatus = checkInStatus;
	}

	public void setTransactionDate(DateTime transactionDate) {
		this.transactionDate = transactionDate;
	}

	public DateTime getTransactionDate() {
		return transactionDate;
	}

	public void setPaymentSchedule(PaymentSchedule paymentSchedule) {
		this.paymentSchedule = paymentSchedule;
	}

	/**
	 * Only the first room's categories are used. A null or empty room list, or a null first room,
	 * yields a new empty list, so callers never get null. The assignment to RoomStayCharges works
	 * because RoomStayDetails is usable as that type.
	 */
	public List<RatePlanCategory> getRatePlanCategories() {
		if(getRooms() != null && !getRooms().isEmpty()) {
			RoomStayCharges firstRoom = getRooms().get(0);
			if(firstRoom != null) {
				return firstRoom.getRatePlanCategories();
			}
		}
		// Returns a fresh list each time, so a caller that adds to it does not change this
		// checkout.
		return new ArrayList<>();
	}
}
