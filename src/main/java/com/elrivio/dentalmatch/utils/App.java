package com.elrivio.dentalmatch.utils;

import android.app.Application;

import com.elrivio.dentalmatch.utils.dagger.androidscope.AndroidModule;
import com.elrivio.dentalmatch.utils.dagger.androidscope.AppComponent;
import com.elrivio.dentalmatch.utils.dagger.androidscope.DaggerAppComponent;

/**
 * Holds the one AppComponent of the process, built in onCreate, so its singletons are shared by
 * every screen.
 */
public class App extends Application {

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerAppComponent.builder().androidModule(new AndroidModule(this)).build();
    }

    public AppComponent getComponent() {
        return component;
    }
}
