package resources;

public final class Ids
{
	public static final int brand_icon = R.id.brand_icon;
	public static final int close_button = R.id.close_button;
	public static final int container_current_address = R.id.container_current_address;
	public static final int container_payment_card = R.id.container_payment_card;
	public static final int container_phone_address = R.id.container_phone_address;
	public static final int current_address_check = R.id.current_address_check;
	public static final int current_address_icon = R.id.current_address_icon;
	public static final int edit_address = R.id.edit_address;
	public static final int edit_card = R.id.edit_card;
	public static final int fragment_container = R.id.fragment_container;
	public static final int hotel_list = R.id.hotel_list;
	public static final int payment_card_check = R.id.payment_card_check;
	public static final int payment_card_icon = R.id.payment_card_icon;
	public static final int phone_address_check = R.id.phone_address_check;
	public static final int phone_address_icon = R.id.phone_address_icon;
	public static final int title = R.id.title;
	public static final int value = R.id.value;
}
