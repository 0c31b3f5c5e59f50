package design;

public final class StyleIds
{
	public static final int accountUpgradeDialog = R.style.accountUpgradeDialog;
	public static final int confirmDialog = R.style.confirmDialog;
}
