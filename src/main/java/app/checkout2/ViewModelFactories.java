/*
 * Adapts simple lambdas into ViewModelProvider factories, either with a SavedStateHandle scoped to
 * an owner's saved-state registry or with no arguments.
 */
package app.checkout2;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

public class ViewModelFactories {

    /**
     * defaultArgs seed the handle when there is no restored state; createFactory passes null here.
     */
    public static <T extends ViewModel> ViewModelProvider.Factory createWithState(SavedStateRegistryOwner owner, Bundle defaultArgs, HandleFactory<T> factory) {
        return new AbstractSavedStateViewModelFactory(owner, defaultArgs) {

            @Override
            protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
                // The key and requested class are ignored and the result is cast unchecked. The
                // supplied factory must therefore build the class being requested, or the caller
                // fails with a ClassCastException.
                return (T) factory.create(handle);
            }
        };
    }

    public static <T extends ViewModel> ViewModelProvider.Factory createFactory(SavedStateRegistryOwner owner, HandleFactory<T> factory) {
        return createWithState(owner, null, factory);
    }

    public static <T extends ViewModel> ViewModelProvider.Factory createSimpleFactory(NoArgFactory<T> factory) {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) factory.create();
            }
        };
    }

    public interface HandleFactory<T extends ViewModel> {
        T create(SavedStateHandle handle);
    }

    public interface NoArgFactory<T extends ViewModel> {
        T create();
    }

}
