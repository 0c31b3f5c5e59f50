package app.pricing.offer;

import com.drabenix.android.R;

public final class StringIds
{
	public static final int amenityFee = R.string.amenityFee;
	public static final int baseFee = R.string.baseFee;
	public static final int bookingFee = R.string.bookingFee;
	public static final int breakfastFee = R.string.breakfastFee;
	public static final int breakfastSurcharge = R.string.breakfastSurcharge;
	public static final int cityTax = R.string.cityTax;
	public static final int cleaningFee = R.string.cleaningFee;
	public static final int dailyAmenityFee = R.string.dailyAmenityFee;
	public static final int defaultFee = R.string.defaultFee;
	public static final int earlyCheckinFee = R.string.earlyCheckinFee;
	public static final int energyFee = R.string.energyFee;
	public static final int fallbackFee = R.string.fallbackFee;
	public static final int ferryFee = R.string.ferryFee;
	public static final int flatTaxLabel = R.string.flatTaxLabel;
	public static final int gratuityFee = R.string.gratuityFee;
	public static final int guestFee = R.string.guestFee;
	public static final int guestServiceFee = R.string.guestServiceFee;
	public static final int gymFee = R.string.gymFee;
	public static final int hotelSurcharge = R.string.hotelSurcharge;
	public static final int hotelTaxAmount = R.string.hotelTaxAmount;
	public static final int hotelTaxLabel = R.string.hotelTaxLabel;
	public static final int lateCheckoutFee = R.string.lateCheckoutFee;
	public static final int localTax = R.string.localTax;
	public static final int strikeThroughPointsLabel = R.string.strikeThroughPointsLabel;
	public static final int minimumFee = R.string.minimumFee;
	public static final int nightlyTax = R.string.nightlyTax;
	public static final int noFee = R.string.noFee;
	public static final int parkingFee = R.string.parkingFee;
	public static final int parkingSurcharge = R.string.parkingSurcharge;
	public static final int petFee = R.string.petFee;
	public static final int poolFee = R.string.poolFee;
	public static final int reservationFee = R.string.reservationFee;
	public static final int resortFeeLabel = R.string.resortFeeLabel;
	public static final int resortFeeTax = R.string.resortFeeTax;
	public static final int restaurantFee = R.string.restaurantFee;
	public static final int roomCleaningFee = R.string.roomCleaningFee;
	public static final int roomServiceFee = R.string.roomServiceFee;
	public static final int roomServiceSurcharge = R.string.roomServiceSurcharge;
	public static final int secondaryFee = R.string.secondaryFee;
	public static final int shuttleFee = R.string.shuttleFee;
	public static final int spaFee = R.string.spaFee;
	public static final int spaFee2 = R.string.spaFee2;
	public static final int surchargeFee = R.string.surchargeFee;
	public static final int taxAddOn = R.string.taxAddOn;
	public static final int tourismFee = R.string.tourismFee;
	public static final int tourismLevy = R.string.tourismLevy;
	public static final int transportFee = R.string.transportFee;
	public static final int upgradeFee = R.string.upgradeFee;
	public static final int wifiFee = R.string.wifiFee;
}
