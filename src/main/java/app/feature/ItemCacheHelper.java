/*
 * Caches content for a TuviInfo in a repository named by its type and luna. The content is keyed
 * by year plus gender, and the same key plus "T" holds the save time in milliseconds.
 */
package app.feature;

import com.newlife.tuvi.app.ApplicationApp;

import app.model.TuviInfo;
import app.utils.AppRepository;

public class ItemCacheHelper {
    private static String timeSuffix = "T";

    public static boolean isCacheExpired(TuviInfo item) {
        AppRepository ch = new AppRepository(ApplicationApp.getInstance(), item.getType() + item.getLuna());
        long cacheTime = ch.getLong(item.getYear() + item.getGender() + timeSuffix, 0);
        long diff = System.currentTimeMillis() - cacheTime;
        // 25 minutes is 1,500,000 ms; an entry never saved reads a time of 0, so it always counts
        // as expired.
        return diff > 25 * 60 * 1000; // 25 mins
    }

    public static String getCachedContent(TuviInfo item) {
        AppRepository ch = new AppRepository(ApplicationApp.getInstance(), item.getType() + item.getLuna());
        return ch.getString(item.getYear() + item.getGender(), "");
    }

    public static void cacheContent(TuviInfo item) {
        AppRepository ch = new AppRepository(ApplicationApp.getInstance(), item.getType() + item.getLuna());
        String content = item.getContent();
        // Content of 200 characters or fewer is not stored and leaves any earlier entry and
        // timestamp unchanged.
        if (content.length() > 200) {
            ch.putString(item.getYear() + item.getGender(), content);
            ch.putLong(item.getYear() + item.getGender() + timeSuffix, System.currentTimeMillis());
        }

    }
}
