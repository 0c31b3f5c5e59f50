package app.monitor;

import com.lormeto.cyfsecurity.SDKInitFailure;

public interface InitCallback {
    void onInitSuccess();
    void onInitFailure(String message, SDKInitFailure failure);
}
