package app.design.tokens;

import com.drabenix.android.R;

/**
 * The string ids TokenRegistry wraps, one field per entry of the same name, each the id of the string
 * resource designTokens_<name>.
 */
public final class DesignTokens {
    public static int tokenU = R.string.designTokens_tokenU;
    public static int tokenN = R.string.designTokens_tokenN;
    public static int tokenO = R.string.designTokens_tokenO;
    public static int tokenT = R.string.designTokens_tokenT;
    public static int tokenP = R.string.designTokens_tokenP;
    public static int tokenQ = R.string.designTokens_tokenQ;
    public static int tokenR = R.string.designTokens_tokenR;
    public static int tokenS = R.string.designTokens_tokenS;
    public static int tokenG = R.string.designTokens_tokenG;
    public static int tokenL = R.string.designTokens_tokenL;
    public static int tokenH = R.string.designTokens_tokenH;
    public static int tokenJ = R.string.designTokens_tokenJ;
    public static int tokenM = R.string.designTokens_tokenM;
    public static int tokenF = R.string.designTokens_tokenF;
    public static int tokenK = R.string.designTokens_tokenK;
    public static int tokenA = R.string.designTokens_tokenA;
    public static int tokenD = R.string.designTokens_tokenD;
    public static int tokenC = R.string.designTokens_tokenC;
    public static int tokenI = R.string.designTokens_tokenI;
    public static int tokenE = R.string.designTokens_tokenE;
    public static int tokenB = R.string.designTokens_tokenB;
    public static int tokenBigT = R.string.designTokens_tokenBigT;
    public static int tokenBigF = R.string.designTokens_tokenBigF;
    public static int tokenBigD = R.string.designTokens_tokenBigD;
    public static int tokenBigK = R.string.designTokens_tokenBigK;
    public static int tokenBigE = R.string.designTokens_tokenBigE;
    public static int tokenZ = R.string.designTokens_tokenZ;
    public static int tokenX = R.string.designTokens_tokenX;
    public static int tokenY = R.string.designTokens_tokenY;
    public static int tokenBigC = R.string.designTokens_tokenBigC;
    public static int tokenBigA = R.string.designTokens_tokenBigA;
    public static int tokenBigB = R.string.designTokens_tokenBigB;
    public static int tokenBigU = R.string.designTokens_tokenBigU;
    public static int tokenBigV = R.string.designTokens_tokenBigV;
    public static int tokenBigH = R.string.designTokens_tokenBigH;
    public static int tokenBigJ = R.string.designTokens_tokenBigJ;
    public static int tokenBigI = R.string.designTokens_tokenBigI;
    public static int tokenBigG = R.string.designTokens_tokenBigG;
    public static int tokenBigN = R.string.designTokens_tokenBigN;
    public static int tokenBigO = R.string.designTokens_tokenBigO;
    public static int tokenBigL = R.string.designTokens_tokenBigL;
    public static int tokenBigP = R.string.designTokens_tokenBigP;
    public static int tokenBigQ = R.string.designTokens_tokenBigQ;
    public static int tokenBigM = R.string.designTokens_tokenBigM;
    public static int tokenBigR = R.string.designTokens_tokenBigR;
    public static int tokenBigS = R.string.designTokens_tokenBigS;
    public static int tokenW = R.string.designTokens_tokenW;
    public static int tokenV = R.string.designTokens_tokenV;

    /**
     * The ids of the named entries TokenRegistry reads, each the id of the string of that name.
     */
    public static int loadingMessage = R.string.loadingMessage;

    /**
     * The ids of further named entries TokenRegistry reads, each the id of the string of that name.
     */
    public static int buttonLabel = R.string.designTokens_buttonLabel;
    public static int changePasswordDescription = R.string.designTokens_changePasswordDescription;
    public static int changePasswordTitle = R.string.designTokens_changePasswordTitle;
    public static int choiceButtonLabel = R.string.designTokens_choiceButtonLabel;
    public static int choiceSubtitle = R.string.designTokens_choiceSubtitle;
    public static int confirmPasswordLabel = R.string.designTokens_confirmPasswordLabel;
    public static int confirmPasswordVisibilityLabel = R.string.designTokens_confirmPasswordVisibilityLabel;
    public static int currentPasswordLabel = R.string.designTokens_currentPasswordLabel;
    public static int currentPasswordVisibilityLabel = R.string.designTokens_currentPasswordVisibilityLabel;
    public static int detailText = R.string.detailText;
    public static int emphasizedText = R.string.designTokens_emphasizedText;
    public static int iconLabel = R.string.iconLabel;
    public static int label = R.string.label;
    public static int linkDetailText = R.string.designTokens_linkDetailText;
    public static int linkEmphasizedText = R.string.designTokens_linkEmphasizedText;
    public static int newPasswordHint = R.string.designTokens_newPasswordHint;
    public static int newPasswordLabel = R.string.designTokens_newPasswordLabel;
    public static int newPasswordVisibilityLabel = R.string.designTokens_newPasswordVisibilityLabel;
    public static int primaryButtonLabel = R.string.primaryButtonLabel;
    public static int secondaryButtonLabel = R.string.secondaryButtonLabel;
    public static int submitLabel = R.string.submitLabel;
}
