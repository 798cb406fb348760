/*
 * Application object that builds shared services and hands them out through a static instance. The
 * repository, image loader and ad manager are made in onCreate, while the API service is built
 * lazily on the first getApiService call.
 */
package com.newlife.tuvi.app;

import android.app.Application;

import com.newlife.tuvi.R;

import app.feature.AdManager;
import app.feature.ImageLoader;
import app.network.ApiService;
import app.utils.AppRepository;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplicationApp extends Application {
    /**
     * Setting that points the app at another API server; without it the api_url string is used.
     */
    public static final String API_URL_SETTING = "tuvi.api.url";
    private static ApplicationApp instance;
    private AppRepository appRepository;
    private ImageLoader imageLoader;
    private AdManager adManager;
    private ApiService apiService;

    public static ApplicationApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs; Android calls onCreate before any
        // activity starts.
        instance = this;
        appRepository = new AppRepository(this, getPackageName());
        imageLoader = new ImageLoader(this);
        adManager = new AdManager();
    }

    public AppRepository getAppRepository() {
        return appRepository;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    /**
     * Built on first use, against the address the setting gives at that time.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            // The service is cached after the first build, so changing the setting later has no
            // effect; Retrofit throws if the base URL does not end in "/".
            apiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty(API_URL_SETTING, getString(R.string.api_url)))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * A banner was clicked.
     */
    public void onAdEvent() {
        // Clicks are counted in the single AdManager made in onCreate.
        adManager.onAdClicked();
    }
}
