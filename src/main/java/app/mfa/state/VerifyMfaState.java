/*
 * Challenge view state for the VERIFY step that holds the factor and the code validity time frame.
 * After the superclass data it parcels the factor, then the time frame as JSON text. Restoring
 * decodes that text, or uses MFAConfiguration's code validity when the text is empty.
 */
package app.mfa.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.android.feature.mfa.ChallengeViewState;
import com.drabenix.android.feature.mfa.MFAChallengeViewModel;
import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.Factor;

import configs.TimeFrame;
import configs.MFAConfiguration;

import java.util.Map;

public class VerifyMfaState extends ChallengeViewState {
    public final Factor factor;
    /**
     * Must be non-null when parceling, because writeToParcel calls toJson on it.
     */
    public final TimeFrame deliveryDetails;

    public VerifyMfaState(Factor factor, TimeFrame deliveryDetails, boolean isLoading,
                          Map<String, String> fieldErrors, Map<String, String> errors) {
        super(MFAChallengeViewModel.ChallengeStep.VERIFY, isLoading, fieldErrors, errors);
        this.factor = factor;
        this.deliveryDetails = deliveryDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, factor, flags);
        ParcelUtils.writeString(dest, deliveryDetails.toJson());
    }
    public static final Parcelable.Creator<VerifyMfaState> CREATOR
            = new Parcelable.Creator<VerifyMfaState>() {
        @Override
        public VerifyMfaState createFromParcel(Parcel source) {
            return new VerifyMfaState(source);
        }

        @Override
        public VerifyMfaState[] newArray(int size) {
            return new VerifyMfaState[size];
        }
    };

    public VerifyMfaState(Parcel parcel) {
        super(parcel);

        // Read in the order written: the factor, then the time frame text.
        this.factor = (Factor) ParcelUtils.readParcelable(parcel, Factor.class.getClassLoader());
        String deliveryDetails = ParcelUtils.readString(parcel);
        // Empty or missing text takes MFAConfiguration's code validity instead of decoding, so
        // restoring does not pass empty text to decode.
        if(StringUtils.isNotEmpty(deliveryDetails)) {
            this.deliveryDetails = TimeFrame.decode(deliveryDetails);
        } else {
            this.deliveryDetails = new MFAConfiguration().getCodeValidity();
        }
    }
}
