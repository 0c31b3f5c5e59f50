package strings;

public final class AboutStrings
{
	public static final int aboutHeading = R.string.aboutHeading;
	public static final int ascendLogo = R.string.ascendLogo;
	public static final int brandInformation = R.string.brandInformation;
	public static final int cambriaStudiosLogo = R.string.cambriaStudiosLogo;
	public static final int clarionLogo = R.string.clarionLogo;
	public static final int clarionPointeLogo = R.string.clarionPointeLogo;
	public static final int comfortLogo = R.string.comfortLogo;
	public static final int companyDescription = R.string.companyDescription;
	public static final int econoLodgeLogo = R.string.econoLodgeLogo;
	public static final int everhomeLogo = R.string.everhomeLogo;
	public static final int exploreOurBrands = R.string.exploreOurBrands;
	public static final int facebookLink = R.string.facebookLink;
	public static final int instagramLink = R.string.instagramLink;
	public static final int linkedInLink = R.string.linkedInLink;
	public static final int loyaltyProgramLogo = R.string.loyaltyProgramLogo;
	public static final int mainStaySuitesLogo = R.string.mainStaySuitesLogo;
	public static final int parkInnLogo = R.string.parkInnLogo;
	public static final int qualityLogo = R.string.qualityLogo;
	public static final int radissonBluLogo = R.string.radissonBluLogo;
	public static final int radissonCollectionLogo = R.string.radissonCollectionLogo;
	public static final int radissonCountryLogo = R.string.radissonCountryLogo;
	public static final int radissonIndividualsLogo = R.string.radissonIndividualsLogo;
	public static final int radissonInnAndSuitesLogo = R.string.radissonInnAndSuitesLogo;
	public static final int radissonLogo = R.string.radissonLogo;
	public static final int radissonParkPlazaLogo = R.string.radissonParkPlazaLogo;
	public static final int radissonRedLogo = R.string.radissonRedLogo;
	public static final int rodewayInnLogo = R.string.rodewayInnLogo;
	public static final int screenTitle = R.string.screenTitle;
	public static final int sleepInnLogo = R.string.sleepInnLogo;
	public static final int socialMediaLabel = R.string.socialMediaLabel;
	public static final int suburbanLogo = R.string.suburbanLogo;
	public static final int twitterLink = R.string.twitterLink;
	public static final int woodSpringSuitesLogo = R.string.woodSpringSuitesLogo;
	public static final int youTubeLink = R.string.youTubeLink;
}
