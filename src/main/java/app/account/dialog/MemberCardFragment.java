/*
 * Draws a loyalty member card from a guest profile response passed in the arguments. onCreate
 * unpacks the profile; onCreateView finds the loyalty account and maps its elite level to a
 * TierStyle. That style supplies the card background, logo, tier icon, text colours and close-icon
 * tint. The tier label and card number are letter-spaced by inserting sized filler characters
 * between their letters, while the unspaced text is kept as the content description. Without a
 * profile or loyalty account the layout keeps its default look, but the close button still works.
 */
package app.account.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.checkout2.LoyaltyNumbers;
import app.checkout2.TextFormatter;

import com.drabenix.android.model.enums.EliteLevel;
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount;
import com.drabenix.androiddata.service.webapi.model.response.GuestProfileServiceResponse;
import com.drabenix.androidcommon.util.ViewUtils;

import app.hotelinfo.ui.BaseFragment;

import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.ViewIds;

import app.theme.AppColors;

import java.util.Locale;

public class MemberCardFragment extends BaseFragment {
    private GuestProfileServiceResponse profileResponse;

    /**
     * Resource ids for one tier: colours are colour resource ids resolved later with
     * ContextCompat, and logoRes and tierIconRes are drawable ids.
     */
    private class TierStyle {
        int backgroundColor;
        int iconColor;
        int logoRes;
        int nameColor;
        int numberColor;
        int tierIconRes;

        private TierStyle() {
        }
    }

    /**
     * GOLD, PLATINUM and DIAMOND get their own styles; every other level falls back to the
     * standard style.
     */
    private TierStyle getStyleForLevel(EliteLevel eliteLevel) {
        switch (eliteLevel) {
            case GOLD:
                return getGoldStyle();
            case PLATINUM:
                return getPlatinumStyle();
            case DIAMOND:
                return getDiamondStyle();
            default:
                return getStandardStyle();
        }
    }

    private TierStyle getStandardStyle() {
        TierStyle style = new TierStyle();
        style.backgroundColor = AppColors.cardStandardBackground;
        style.nameColor = AppColors.cardStandardText;
        style.numberColor = AppColors.cardStandardText;
        style.iconColor = AppColors.cardIconTint;
        style.logoRes = DrawableResIds.cardLogo;
        style.tierIconRes = DrawableResIds.tierIconStandard;
        return style;
    }

    private TierStyle getPlatinumStyle() {
        TierStyle style = new TierStyle();
        style.backgroundColor = AppColors.cardPlatinumBackground;
        style.nameColor = AppColors.cardPlatinumNameText;
        style.numberColor = AppColors.cardPlatinumNumberText;
        style.iconColor = AppColors.cardIconTint;
        style.logoRes = DrawableResIds.cardLogo;
        style.tierIconRes = DrawableResIds.tierIconPlatinum;
        return style;
    }

    private TierStyle getGoldStyle() {
        TierStyle style = new TierStyle();
        style.backgroundColor = AppColors.cardGoldBackground;
        style.nameColor = AppColors.cardGoldNameText;
        style.numberColor = AppColors.cardGoldNumberText;
        style.iconColor = AppColors.cardIconTint;
        style.logoRes = DrawableResIds.cardLogo;
        style.tierIconRes = DrawableResIds.tierIconGold;
        return style;
    }

    /**
     * Diamond is the only tier with its own logo and icon tint; the other three share cardLogo and
     * cardIconTint.
     */
    private TierStyle getDiamondStyle() {
        TierStyle style = new TierStyle();
        style.backgroundColor = AppColors.cardDiamondBackground;
        style.nameColor = AppColors.cardDiamondNameText;
        style.numberColor = AppColors.cardDiamondNumberText;
        style.iconColor = AppColors.cardDiamondIconTint;
        style.logoRes = DrawableResIds.cardLogoDiamond;
        style.tierIconRes = DrawableResIds.tierIconDiamond;
        return style;
    }

    public static MemberCardFragment newInstance(GuestProfileServiceResponse profileResponse) {
        Bundle b = new Bundle();
        b.putParcelable("ARG_GUEST_PROFILE_RESPONSE", profileResponse);
        MemberCardFragment f = new MemberCardFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The profile stays null when the arguments or the key are missing, and onCreateView then
        // skips all styling.
        if (getArguments() != null && getArguments().containsKey("ARG_GUEST_PROFILE_RESPONSE")) {
            this.profileResponse = (GuestProfileServiceResponse) getArguments().getParcelable("ARG_GUEST_PROFILE_RESPONSE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.memberCard, container, false);
        View cardRoot = ViewUtils.findView(root, ViewIds.cardRoot);
        ImageView cardLogo = (ImageView) ViewUtils.findView(root, ViewIds.cardLogo);
        ImageView eliteStatusIcon = (ImageView) ViewUtils.findView(root, ViewIds.eliteStatusIcon);
        TextView eliteStatusLabel = (TextView) ViewUtils.findView(root, ViewIds.eliteStatusLabel);
        TextView cardNumber = (TextView) ViewUtils.findView(root, ViewIds.cardNumber);
        TextView memberName = (TextView) ViewUtils.findView(root, ViewIds.memberName);
        ImageView close = (ImageView) ViewUtils.findView(root, ViewIds.close);
        // Closing finishes the whole hosting activity, not just this fragment.
        close.setOnClickListener(v -> getActivity().finish());
        if (this.profileResponse != null) {
            LoyaltyAccount loyaltyAccount = LoyaltyNumbers.findLoyaltyAccount(this.profileResponse);
            if (loyaltyAccount != null) {
                EliteLevel eliteLevel = EliteLevel.fromString(loyaltyAccount.getEliteLevel());
                TierStyle tierStyle = getStyleForLevel(eliteLevel);
                cardRoot.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), tierStyle.backgroundColor));
                cardLogo.setImageResource(tierStyle.logoRes);
                eliteStatusIcon.setImageResource(tierStyle.tierIconRes);
                eliteStatusLabel.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), tierStyle.nameColor));
                // The tier name is upper-cased with Locale.US so the result does not depend on the
                // device locale, then spaced widely with a factor of 0.44.
                setSpacedText(eliteStatusLabel, getString(eliteLevel.getDisplayNameId()).toUpperCase(Locale.US), 0.44f);
                cardNumber.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), tierStyle.numberColor));
                // The member name uses the number colour rather than nameColor, which only colours
                // the tier label.
                memberName.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), tierStyle.numberColor));
                setSpacedText(cardNumber, loyaltyAccount.getLoyaltyAccountNumber(), 0.06f);
                memberName.setText(this.profileResponse.getGuestProfile().getFullName());
                // mutate() gives this drawable its own state, so the tint below does not change
                // other users of the same close icon.
                Drawable d = androidx.core.content.ContextCompat.getDrawable(getContext(), DrawableResIds.memberCardClose).mutate();
                androidx.core.graphics.drawable.DrawableCompat.setTint(d, androidx.core.content.ContextCompat.getColor(getContext(), tierStyle.iconColor));
                close.setImageDrawable(d);
            }
        }
        return root;
    }

    /**
     * The content description gets the original text, so accessibility services read it without
     * the filler characters.
     */
    public static void setSpacedText(TextView textView, CharSequence text, float spacing) {
        Spanned spacedText = applyLetterSpacing(text, spacing);
        textView.setContentDescription(text);
        textView.setText(spacedText);
    }

    /**
     * The loop walks from the end down to index 1 so each insertion falls after the positions
     * still to visit. For example, "ABC" gets fillers at 2 and then 1, giving A, filler, B,
     * filler, C. Text of length 0 or 1 is returned unchanged. Each filler is an "m" passed through
     * TextFormatter with colour 0 and a relative size equal to spacing.
     */
    public static Spanned applyLetterSpacing(CharSequence text, float spacing) {
        SpannableStringBuilder spacedText = new SpannableStringBuilder(text);
        for (int i = spacedText.length() - 1; i > 0; i--) {
            spacedText.insert(i, TextFormatter.applyRelativeSize(TextFormatter.applyTextColor("m", 0), spacing));
        }
        return spacedText;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen tracks it again.
        trackScreen("View Member Card");
    }
}
