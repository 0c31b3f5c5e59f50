/*
 * Challenge view state for the FACTOR step that holds the chosen factor and its phone number
 * details, and it is Parcelable through CREATOR. writeToParcel appends the factor, the dialing
 * string and the display string after the superclass data. The Parcel constructor reads them back
 * in that same order, so both must change together.
 */
package app.mfa.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.android.feature.mfa.ChallengeViewState;
import com.drabenix.android.feature.mfa.MFAChallengeViewModel;
import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androiddata.service.webapi.model.Factor;

import configs.PhoneNumber;

import java.util.Map;

public class FactorMfaState extends ChallengeViewState {

    public final Factor factor;
    /**
     * Must be non-null when parceling, because writeToParcel calls its getters directly.
     */
    public final PhoneNumber challengeDetails;

    public FactorMfaState(Factor factor, PhoneNumber challengeDetails,
                          boolean isLoading, Map<String, String> fieldErrors,
                          Map<String, String> errors) {
        super(MFAChallengeViewModel.ChallengeStep.FACTOR, isLoading, fieldErrors, errors);
        this.factor = factor;
        this.challengeDetails = challengeDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, factor, flags);
        // Dialing is written before display to match the argument order used when reading back.
        ParcelUtils.writeString(dest, challengeDetails.getDialing());
        ParcelUtils.writeString(dest, challengeDetails.getDisplay());
    }
    public static final Parcelable.Creator<FactorMfaState> CREATOR
            = new Parcelable.Creator<FactorMfaState>() {
        @Override
        public FactorMfaState createFromParcel(Parcel source) {
            return new FactorMfaState(source);
        }

        @Override
        public FactorMfaState[] newArray(int size) {
            return new FactorMfaState[size];
        }
    };

    public FactorMfaState(Parcel parcel) {
        super(parcel);
        this.factor = (Factor) ParcelUtils.readParcelable(parcel, Factor.class.getClassLoader());
        // Java evaluates arguments left to right, so the first readString yields the dialing
        // string and the second the display string.
        this.challengeDetails = new PhoneNumber(ParcelUtils.readString(parcel), ParcelUtils.readString(parcel));
    }
}
