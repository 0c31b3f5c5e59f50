package giftcards;

import com.drabenix.android.R;

/**
 * The string ids IconSlots wraps, one field per entry of the same name, each the id of the string
 * resource borderStyle_<name>.
 */
public final class BorderStyle {
    public static int slot01 = R.string.borderStyle_slot01;
    public static int slot02 = R.string.borderStyle_slot02;
    public static int slot03 = R.string.borderStyle_slot03;
    public static int slot04 = R.string.borderStyle_slot04;
    public static int slot05 = R.string.borderStyle_slot05;
    public static int slot06 = R.string.borderStyle_slot06;
    public static int slot07 = R.string.borderStyle_slot07;
    public static int slot08 = R.string.borderStyle_slot08;
    public static int slot09 = R.string.borderStyle_slot09;
    public static int slot10 = R.string.borderStyle_slot10;
    public static int slot11 = R.string.borderStyle_slot11;
    public static int slot12 = R.string.borderStyle_slot12;
    public static int slot13 = R.string.borderStyle_slot13;
    public static int slot14 = R.string.borderStyle_slot14;
    public static int slot15 = R.string.borderStyle_slot15;
    public static int slot16 = R.string.borderStyle_slot16;
    public static int slot17 = R.string.borderStyle_slot17;
    public static int slot18 = R.string.borderStyle_slot18;
    public static int slot19 = R.string.borderStyle_slot19;
    public static int slot20 = R.string.borderStyle_slot20;
    public static int slot21 = R.string.borderStyle_slot21;
    public static int slot22 = R.string.borderStyle_slot22;
    public static int slot23 = R.string.borderStyle_slot23;
    public static int slot24 = R.string.borderStyle_slot24;
    public static int slot25 = R.string.borderStyle_slot25;
    public static int slot26 = R.string.borderStyle_slot26;
    public static int slot27 = R.string.borderStyle_slot27;
    public static int slot28 = R.string.borderStyle_slot28;
    public static int slot29 = R.string.borderStyle_slot29;
    public static int slot30 = R.string.borderStyle_slot30;
    public static int slot31 = R.string.borderStyle_slot31;
    public static int slot32 = R.string.borderStyle_slot32;
    public static int slot33 = R.string.borderStyle_slot33;
    public static int slot34 = R.string.borderStyle_slot34;
    public static int slot35 = R.string.borderStyle_slot35;
    public static int slot36 = R.string.borderStyle_slot36;
    public static int slot37 = R.string.borderStyle_slot37;
    public static int slot38 = R.string.borderStyle_slot38;
    public static int slot39 = R.string.borderStyle_slot39;
    public static int slot40 = R.string.borderStyle_slot40;
    public static int slot41 = R.string.borderStyle_slot41;
    public static int slot42 = R.string.borderStyle_slot42;
    public static int slot43 = R.string.borderStyle_slot43;
    public static int slot44 = R.string.borderStyle_slot44;
    public static int slot45 = R.string.borderStyle_slot45;
    public static int slot46 = R.string.borderStyle_slot46;
    public static int slot47 = R.string.borderStyle_slot47;
    public static int slot48 = R.string.borderStyle_slot48;
    public static int slot49 = R.string.borderStyle_slot49;
    public static int slot50 = R.string.borderStyle_slot50;
    public static int slot51 = R.string.borderStyle_slot51;
    public static int slot52 = R.string.borderStyle_slot52;
    public static int slot53 = R.string.borderStyle_slot53;
    public static int slot54 = R.string.borderStyle_slot54;
    public static int slot55 = R.string.borderStyle_slot55;
    public static int slot56 = R.string.borderStyle_slot56;
    public static int slot57 = R.string.borderStyle_slot57;
    public static int slot58 = R.string.borderStyle_slot58;
    public static int slot59 = R.string.borderStyle_slot59;
    public static int slot60 = R.string.borderStyle_slot60;
    public static int slot61 = R.string.borderStyle_slot61;
    public static int slot62 = R.string.borderStyle_slot62;

    /**
     * The ids of the named entries IconSlots reads, each the id of the string of that name.
     */
    public static int availablePointsFormat = R.string.borderStyle_availablePointsFormat;
    public static int categoriesHeader = R.string.borderStyle_categoriesHeader;
    public static int digitalMailToLabel = R.string.borderStyle_digitalMailToLabel;
    public static int drawerManageAccountLabel = R.string.borderStyle_drawerManageAccountLabel;
    public static int giftCardCheckoutAwardInfo = R.string.borderStyle_giftCardCheckoutAwardInfo;
    public static int giftCardCheckoutMainScreenPointsAvailable = R.string.borderStyle_giftCardCheckoutMainScreenPointsAvailable;
    public static int giftCardCheckoutTitle = R.string.borderStyle_giftCardCheckoutTitle;
    public static int giftCardElectronicGiftCardUnavailableTitle = R.string.borderStyle_giftCardElectronicGiftCardUnavailableTitle;
    public static int giftCardMissingEmailMessage = R.string.borderStyle_giftCardMissingEmailMessage;
    public static int giftCardMissingEmailTitle = R.string.borderStyle_giftCardMissingEmailTitle;
    public static int giftCardMissingMailingAddressMessage = R.string.borderStyle_giftCardMissingMailingAddressMessage;
    public static int giftCardMissingMailingAddressTitle = R.string.borderStyle_giftCardMissingMailingAddressTitle;
    public static int giftCardPlasticGiftCardUnavailableTitle = R.string.borderStyle_giftCardPlasticGiftCardUnavailableTitle;
    public static int giftCardUnavailableMessage = R.string.borderStyle_giftCardUnavailableMessage;
    public static int giftCardUnavailableTitle = R.string.borderStyle_giftCardUnavailableTitle;
    public static int notEligibleMessage = R.string.borderStyle_notEligibleMessage;
    public static int notEligibleTitle = R.string.borderStyle_notEligibleTitle;
    public static int optionPointsFormat = R.string.borderStyle_optionPointsFormat;
    public static int plasticMailToLabel = R.string.borderStyle_plasticMailToLabel;
    public static int pointsAmount = R.string.borderStyle_pointsAmount;
    public static int soldOut = R.string.soldOut;

    /**
     * The ids of further named entries IconSlots reads, each the id of the string of that name.
     */
    public static int confirmationTitle = R.string.confirmationTitle;
    public static int merchantBody = R.string.borderStyle_merchantBody;
    public static int merchantButton = R.string.borderStyle_merchantButton;
    public static int merchantFooter = R.string.borderStyle_merchantFooter;
    public static int merchantHeader = R.string.borderStyle_merchantHeader;
    public static int tertiaryButtonLabel = R.string.tertiaryButtonLabel;
}
