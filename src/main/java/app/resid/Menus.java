package app.resid;

public final class Menus
{
	public static final int choice_privileges_welcome = R.menu.choice_privileges_welcome;
	public static final int confirm = R.menu.confirm;
	public static final int edit_dialog_menu = R.menu.edit_dialog_menu;
	public static final int findStay = R.menu.findStay;
	public static final int main_navigation = R.menu.main_navigation;
	public static final int past_stay = R.menu.past_stay;
	public static final int reservationDetails = R.menu.reservationDetails;
}
