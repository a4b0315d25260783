package com.ixneren.reader.module;

import android.content.Context;

import dagger.Module;

/**
 * The application-wide module of AppComponent; it carries the application context.
 */
@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
