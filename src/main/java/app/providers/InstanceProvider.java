package app.providers;

import androidx.annotation.NonNull;

import chi.mobile.feature.webview.ActualWebViewScreenModel;

/**
 * Provides an instance for the given class.
 */
public interface InstanceProvider {

   /**
    * Declared non-null, and the return type is the same whatever class is passed.
    */
   @NonNull ActualWebViewScreenModel getInstance(Class<?> cls);
}
