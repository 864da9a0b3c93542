/*
 * At process start, publishes the application and one shared cached thread pool through
 * AppConfig's static fields.
 */
package com.lorsalin.rummy;

import android.app.Application;

import java.util.concurrent.Executors;

public class LuckyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.application = this;
        AppConfig.executor = Executors.newCachedThreadPool();
    }
}
