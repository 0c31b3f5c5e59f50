package resources;

public final class MenuIds
{
	public static final int menu_done = R.menu.menu_done;
	public static final int menu_search_dates = R.menu.menu_search_dates;
}
