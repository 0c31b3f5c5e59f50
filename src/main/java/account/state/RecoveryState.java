package account.state;

import base.BaseModel;

import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus;

/**
 * What the account recovery screens (forgot password, forgot username) show after a request:
 * besides the loading flag and the errors of BaseModel, whether the request went through and the
 * status of the account it found. Unset values are false or null.
 */
public class RecoveryState extends BaseModel {

    private final boolean success;
    private final OnlineAccountStatus status;

    private RecoveryState(Builder builder) {
        super(builder);
        success = builder.success;
        status = builder.accountStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public OnlineAccountStatus getStatus() {
        return status;
    }

    public static class Builder extends BaseModel.Builder {

        private boolean success;
        private OnlineAccountStatus accountStatus;

        public Builder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public Builder setAccountStatus(OnlineAccountStatus accountStatus) {
            this.accountStatus = accountStatus;
            return this;
        }

        public RecoveryState build() {
            return new RecoveryState(this);
        }
    }
}
