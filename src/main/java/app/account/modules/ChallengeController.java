package app.account.modules;

import com.drabenix.android.R;

/**
 * The string ids RouteRegistry wraps, one field per entry of the same name, each the id of the string
 * resource challengeController_<name>.
 */
public final class ChallengeController {
    public static int routeUpperT = R.string.challengeController_routeUpperT;
    public static int routeUpperX = R.string.challengeController_routeUpperX;
    public static int routeUpperY = R.string.challengeController_routeUpperY;
    public static int routeUpperZ = R.string.challengeController_routeUpperZ;
    public static int routeUpperU = R.string.challengeController_routeUpperU;
    public static int routeUpperW = R.string.challengeController_routeUpperW;
    public static int routeUpperV = R.string.challengeController_routeUpperV;
    public static int routeUpperA0 = R.string.challengeController_routeUpperA0;
    public static int routeUpperB0 = R.string.challengeController_routeUpperB0;
    public static int routeR0 = R.string.challengeController_routeR0;
    public static int routeQ0 = R.string.challengeController_routeQ0;
    public static int routeN0 = R.string.challengeController_routeN0;
    public static int routeO0 = R.string.challengeController_routeO0;
    public static int routeP0 = R.string.challengeController_routeP0;
    public static int routeUpperC0 = R.string.challengeController_routeUpperC0;
    public static int routeUpperD0 = R.string.challengeController_routeUpperD0;
    public static int routeUpperE0 = R.string.challengeController_routeUpperE0;
    public static int routeUpperF0 = R.string.challengeController_routeUpperF0;
    public static int routeUpperG0 = R.string.challengeController_routeUpperG0;
    public static int routeUpperA02 = R.string.challengeController_routeUpperA02;
    public static int routeUpperB02 = R.string.challengeController_routeUpperB02;
    public static int routeG = R.string.challengeController_routeG;
    public static int routeH = R.string.challengeController_routeH;
    public static int routeI = R.string.challengeController_routeI;
    public static int routeJ = R.string.challengeController_routeJ;
    public static int routeF = R.string.challengeController_routeF;
    public static int routeR = R.string.challengeController_routeR;
    public static int routeK = R.string.challengeController_routeK;
    public static int routeUpperS = R.string.challengeController_routeUpperS;
    public static int routeD = R.string.challengeController_routeD;
    public static int routeUpperQ = R.string.challengeController_routeUpperQ;
    public static int routeE = R.string.challengeController_routeE;
    public static int routeUpperK = R.string.challengeController_routeUpperK;
    public static int routeC = R.string.challengeController_routeC;
    public static int routeUpperL = R.string.challengeController_routeUpperL;
    public static int routeQ = R.string.challengeController_routeQ;
    public static int routeUpperN = R.string.challengeController_routeUpperN;
    public static int routeP = R.string.challengeController_routeP;
    public static int routeUpperO = R.string.challengeController_routeUpperO;
    public static int routeT = R.string.challengeController_routeT;
    public static int routeUpperP = R.string.challengeController_routeUpperP;
    public static int routeU = R.string.challengeController_routeU;
    public static int routeUpperJ = R.string.challengeController_routeUpperJ;
    public static int routeUpperB = R.string.challengeController_routeUpperB;
    public static int routeUpperM = R.string.challengeController_routeUpperM;
    public static int routeUpperC = R.string.challengeController_routeUpperC;
    public static int routeUpperI = R.string.challengeController_routeUpperI;
    public static int routeUpperA = R.string.challengeController_routeUpperA;
    public static int routeX0 = R.string.challengeController_routeX0;
    public static int routeY = R.string.challengeController_routeY;
    public static int routeY0 = R.string.challengeController_routeY0;
    public static int routeZ = R.string.challengeController_routeZ;
    public static int routeZ0 = R.string.challengeController_routeZ0;
    public static int routeX = R.string.challengeController_routeX;
    public static int routeV0 = R.string.challengeController_routeV0;
    public static int routeR2 = R.string.challengeController_routeR2;
    public static int routeW0 = R.string.challengeController_routeW0;
    public static int routeS = R.string.challengeController_routeS;
    public static int routeT0 = R.string.challengeController_routeT0;
    public static int routeUpperE = R.string.challengeController_routeUpperE;
    public static int routeU0 = R.string.challengeController_routeU0;
    public static int routeUpperF = R.string.challengeController_routeUpperF;
    public static int routeC0 = R.string.challengeController_routeC0;
    public static int routeUpperD = R.string.challengeController_routeUpperD;
    public static int routeJ0 = R.string.challengeController_routeJ0;
    public static int routeW = R.string.challengeController_routeW;
    public static int routeL0 = R.string.challengeController_routeL0;
    public static int routeV = R.string.challengeController_routeV;
    public static int routeG0 = R.string.challengeController_routeG0;
    public static int routeN = R.string.challengeController_routeN;
    public static int routeH0 = R.string.challengeController_routeH0;
    public static int routeO = R.string.challengeController_routeO;
    public static int routeI0 = R.string.challengeController_routeI0;
    public static int routeM = R.string.challengeController_routeM;
    public static int routeM0 = R.string.challengeController_routeM0;
    public static int routeK0 = R.string.challengeController_routeK0;
    public static int routeL = R.string.challengeController_routeL;
    public static int routeUpperG = R.string.challengeController_routeUpperG;
    public static int routeUpperH = R.string.challengeController_routeUpperH;
    public static int routeD0 = R.string.challengeController_routeD0;
    public static int routeE0 = R.string.challengeController_routeE0;
    public static int routeF0 = R.string.challengeController_routeF0;
    public static int routeS0 = R.string.challengeController_routeS0;

    /**
     * The ids of the named entries RouteRegistry reads, each the id of the string of that name.
     */
    public static int SignupMailingAddress = R.string.challengeController_SignupMailingAddress;
    public static int errorAccountAlreadyExists = R.string.challengeController_errorAccountAlreadyExists;
    public static int errorContactReservations = R.string.challengeController_errorContactReservations;
    public static int errorEmailUnavailable = R.string.challengeController_errorEmailUnavailable;
    public static int errorEnrollmentMismatch = R.string.challengeController_errorEnrollmentMismatch;
    public static int errorPageTitle = R.string.challengeController_errorPageTitle;
    public static int errorSignIn = R.string.challengeController_errorSignIn;
    public static int errorTryLogin = R.string.challengeController_errorTryLogin;
    public static int landingTitle = R.string.challengeController_landingTitle;
    public static int memberInfoTitle = R.string.memberInfoTitle;
    public static int privacyPreferences = R.string.challengeController_privacyPreferences;
    public static int resendSuccessMessage = R.string.challengeController_resendSuccessMessage;

    /**
     * The ids of further named entries RouteRegistry reads, each the id of the string of that name.
     */
    public static int ROUTE_E = R.string.challengeController_ROUTE_E;
    public static int ROUTE_F = R.string.challengeController_ROUTE_F;
    public static int ROUTE_I = R.string.challengeController_ROUTE_I;
    public static int ROUTE_L = R.string.challengeController_ROUTE_L;
    public static int description = R.string.challengeController_description;
    public static int firstOption = R.string.challengeController_firstOption;
    public static int footerAction = R.string.challengeController_footerAction;
    public static int footerPrompt = R.string.challengeController_footerPrompt;
    public static int secondOption = R.string.challengeController_secondOption;
    public static int sectionTitle = R.string.sectionTitle;
    public static int subtitle = R.string.subtitle;
    public static int thirdOption = R.string.challengeController_thirdOption;
    public static int title = R.string.title;
}
