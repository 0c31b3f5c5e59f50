package resources;

import dev.icerock.moko.resources.StringResource;

public final class Strings
{
	public static final int Adding_Room_Loading_Title = R.string.Adding_Room_Loading_Title;
	public static final int Hotel_Has_Minor_Restrictions = R.string.Hotel_Has_Minor_Restrictions;
	public static final int Hotel_Is_Adults_Only = R.string.Hotel_Is_Adults_Only;
	public static final int Max_Adults_Label = R.string.Max_Adults_Label;
	public static final int Max_Children_Label = R.string.Max_Children_Label;
	public static final int No_Extra_Bed = R.string.No_Extra_Bed;
	public static final int Ok = R.string.Ok;
	public static final int Rate_Plan_Restricted_Message = R.string.Rate_Plan_Restricted_Message;
	public static final int Rate_Plan_Restricted_Title = R.string.Rate_Plan_Restricted_Title;
	public static final int Refresh_Rates_Loading_Title = R.string.Refresh_Rates_Loading_Title;
	public static final int Room_Number_Title = R.string.Room_Number_Title;
	public static final int Unable_To_Book_Room_Title = R.string.Unable_To_Book_Room_Title;
	public static final int Unable_To_Retrieve_Rates_Message = R.string.Unable_To_Retrieve_Rates_Message;
	public static final int Unable_To_Retrieve_Rates_Title = R.string.Unable_To_Retrieve_Rates_Title;
	public static final int additional_details = R.string.additional_details;
	public static final int address_complete_description = R.string.address_complete_description;
	public static final int address_incomplete_description = R.string.address_incomplete_description;
	public static final int amenities = R.string.amenities;
	public static final int amenities_description = R.string.amenities_description;
	public static final int amenities_footer = R.string.amenities_footer;
	public static final int amenities_title = R.string.amenities_title;
	public static final int brand_header_title = R.string.brand_header_title;
	public static final int card_complete_description = R.string.card_complete_description;
	public static final int card_incomplete_description = R.string.card_incomplete_description;
	public static final int check_in_unrestricted = R.string.check_in_unrestricted;
	public static final int check_out_unrestricted = R.string.check_out_unrestricted;
	public static final int choicePrimaryBookingButtonLabel = R.string.choicePrimaryBookingButtonLabel;
	public static final int confirmationDetails = R.string.confirmationDetails;
	public static final int confirmationTitle = R.string.confirmationTitle;
	public static final int contactInfoNote = R.string.contactInfoNote;
	public static final int destination = R.string.destination;
	public static final int destinationHint = R.string.destinationHint;
	public static StringResource dialogMessage() { return new StringResource(R.string.dialogMessage); }
	public static StringResource dialogTitle() { return new StringResource(R.string.dialogTitle); }
	public static final int editGuestInfoTitle = R.string.editGuestInfoTitle;
	public static final int emailLabel = R.string.emailLabel;
	public static final int emptyTitleSuffix = R.string.emptyTitleSuffix;
	public static final int endDateLabel = R.string.endDateLabel;
	public static final int estimatedTaxesFees = R.string.estimatedTaxesFees;
	public static final int featuredAmenity = R.string.featuredAmenity;
	public static final int grandTotal = R.string.grandTotal;
	public static final int instantCreditDescription = R.string.instantCreditDescription;
	public static final int instantCreditHighlight = R.string.instantCreditHighlight;
	public static final int loyaltyAccountNumberLabel = R.string.loyaltyAccountNumberLabel;
	public static final int loyaltyAccountNumberNote = R.string.loyaltyAccountNumberNote;
	public static final int moreInfo = R.string.moreInfo;
	public static final int navigation_close = R.string.navigation_close;
	public static final int numberOfRooms = R.string.numberOfRooms;
	public static final int overnightTaxesFees = R.string.overnightTaxesFees;
	public static final int permission_required_message = R.string.permission_required_message;
	public static final int permission_required_title = R.string.permission_required_title;
	public static final int phone = R.string.phone;
	public static final int phoneNumberLabel = R.string.phoneNumberLabel;
	public static final int phone_complete_description = R.string.phone_complete_description;
	public static final int phone_incomplete_description = R.string.phone_incomplete_description;
	public static final int policies = R.string.policies;
	public static StringResource primaryButtonLabel() { return new StringResource(R.string.primaryButtonLabel); }
	public static final int policies_additional = R.string.policies_additional;
	public static final int policies_extra = R.string.policies_extra;
	public static final int policies_general = R.string.policies_general;
	public static final int policies_guest = R.string.policies_guest;
	public static final int remainingCharactersLabel = R.string.remainingCharactersLabel;
	public static final int reportMissingActivityScreenTitle = R.string.reportMissingActivityScreenTitle;
	public static final int rewardsTitle = R.string.rewardsTitle;
	public static final int searchForQuery = R.string.searchForQuery;
	public static final int searchHint = R.string.searchHint;
	public static final int searchNearby = R.string.searchNearby;
	public static StringResource secondaryButtonLabel() { return new StringResource(R.string.secondaryButtonLabel); }
	public static final int share = R.string.share;
	public static final int specialRequestsHint = R.string.specialRequestsHint;
	public static final int specialRequestsPlaceholder = R.string.specialRequestsPlaceholder;
	public static final int specialRequestsTitle = R.string.specialRequestsTitle;
	public static final int standardAmenity = R.string.standardAmenity;
	public static final int startDateLabel = R.string.startDateLabel;
	public static final int stepProgress = R.string.stepProgress;
	public static final int subtotal = R.string.subtotal;
	public static final int title_property_details = R.string.title_property_details;
	public static final int travelInsuranceButton = R.string.travelInsuranceButton;
	public static final int travelInsuranceDescription = R.string.travelInsuranceDescription;
	public static final int travelInsuranceTitle = R.string.travelInsuranceTitle;
	public static final int updateProfileLabel = R.string.updateProfileLabel;
	public static final int PointsAndCashTotal = R.string.PointsAndCashTotal;
	public static final int PointsTotal = R.string.PointsTotal;
	public static final int CashTotal = R.string.CashTotal;
	public static final int SavingsPercent = R.string.SavingsPercent;
	public static final int MemberRateNote = R.string.MemberRateNote;
	public static final int PointsSavedTitle = R.string.PointsSavedTitle;
	public static final int PointsSavedAmount = R.string.PointsSavedAmount;
	public static final int PolicyStatusA = R.string.PolicyStatusA;
	public static final int PolicyStatusB = R.string.PolicyStatusB;
	public static final int PointsUnit = R.string.PointsUnit;
}
