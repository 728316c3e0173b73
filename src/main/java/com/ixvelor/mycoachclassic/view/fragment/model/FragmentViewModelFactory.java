/*
 * Builds view models for ViewModelProvider by looking up the requested class in an injected map of
 * providers and calling that class's provider.
 */
package com.ixvelor.mycoachclassic.view.fragment.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/** Creates the fragments' view models from their providers. */
public class FragmentViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public FragmentViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The lookup is by exact class, so a class that is not itself a key, even a subclass of
        // one, is unknown and throws IllegalArgumentException.
        Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) throw new IllegalArgumentException("Unknown view model " + modelClass);
        // The cast relies on each key being bound to a provider of that same class.
        return (T) creator.get();
    }
}
