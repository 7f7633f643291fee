/*
 * Builds view models that need a SavedStateHandle. The AbstractSavedStateViewModelFactory base
 * creates or restores the handle from the owner's saved state registry and passes it to create.
 * create hands it to the assisted factory bound for exactly the requested class. Unlike
 * AppViewModelFactory, a subclass of a bound class finds nothing here.
 */
package com.garnofen.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.garnofen.di.ViewModelAssistedFactory;

import java.util.Map;

/**
 * Creates view models that keep state in a SavedStateHandle of their owner (a fragment), through
 * the assisted factories that the injector binds.
 */
public class StatefulViewModelFactory extends AbstractSavedStateViewModelFactory {

    private final Map<Class<? extends ViewModel>, ViewModelAssistedFactory<? extends ViewModel>> assistedFactories;

    public StatefulViewModelFactory(Map<Class<? extends ViewModel>, ViewModelAssistedFactory<? extends ViewModel>> assistedFactories,
                                    SavedStateRegistryOwner owner, Bundle defaultArgs) {
        // defaultArgs seed the handle's values when nothing was saved under the key.
        super(owner, defaultArgs);
        this.assistedFactories = assistedFactories;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        ViewModelAssistedFactory<? extends ViewModel> factory = assistedFactories.get(modelClass);
        if (factory == null) {
            throw new IllegalArgumentException("Unknown view model class " + modelClass);
        }
        // The unchecked cast holds only if the map binds each class key to a factory producing
        // that same class.
        return (T) factory.create(handle);
    }
}
