/*
 * Challenge view state fixed to the LOCKED_OUT step with no fields of its own. It relies on the
 * superclass for parceling, and CREATOR lets the framework rebuild it as this subclass from a
 * Parcel.
 */
package app.mfa.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.android.feature.mfa.ChallengeViewState;
import com.drabenix.android.feature.mfa.MFAChallengeViewModel;

import java.util.Map;

public class LockedOutMfaState extends ChallengeViewState {
    public LockedOutMfaState(boolean isLoading, Map<String, String> fieldErrors,
                             Map<String, String> errors) {
        super(MFAChallengeViewModel.ChallengeStep.LOCKED_OUT, isLoading, fieldErrors, errors);
    }

    public static final Parcelable.Creator<LockedOutMfaState> CREATOR
            = new Parcelable.Creator<LockedOutMfaState>() {
        @Override
        public LockedOutMfaState createFromParcel(Parcel source) {
            return new LockedOutMfaState(source);
        }

        @Override
        public LockedOutMfaState[] newArray(int size) {
            return new LockedOutMfaState[size];
        }
    };

    /**
     * Reads only superclass data, which matches the inherited writeToParcel.
     */
    public LockedOutMfaState(Parcel parcel) {
        super(parcel);
    }
}
