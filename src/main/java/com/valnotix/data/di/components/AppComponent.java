/*
 * Singleton-scoped Dagger component built from ApplicationProvider, whose single method fills
 * AppController's injected fields.
 */
package com.valnotix.data.di.components;

import com.valnotix.AppController;
import com.valnotix.data.di.DependencyProvider.ApplicationProvider;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationProvider.class)
public interface AppComponent {

    void inject(AppController app);
}
