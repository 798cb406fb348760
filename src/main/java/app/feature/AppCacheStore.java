/*
 * Opens an AppRepository on the application instance under the fixed CACHE_NAME value when
 * constructed.
 */
package app.feature;

import com.newlife.tuvi.app.ApplicationApp;

import app.utils.AppRepository;

public class AppCacheStore {
    private String CACHE_NAME = "CACHE_NAME";
    private AppRepository cache;


    public AppCacheStore() {

        cache = new AppRepository(ApplicationApp.getInstance(), CACHE_NAME);

    }
}
