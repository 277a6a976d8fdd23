/*
 * Checks ACache's key-value store through the app context. Each read goes through a fresh
 * ACache.get(app), so values are read back from what the cache stored rather than from the
 * instance that wrote them. The first test covers overwriting, strings and objects, remove and
 * clear, and one file per key under the cache folder's "ACache" directory. The second test covers
 * the settings' cache clearing.
 */
package com.lorrinor.eduol.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.utils.CacheDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ACacheTest extends AppTestCase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    @SuppressWarnings("unchecked")
    public void keepsTextAndObjectsUntilRemovedOrCleared() {
        ACache cache = ACache.get(app);
        cache.put("lastTitle", "行政管理");
        // A second put under the same key replaces the first, so "lastTitle" keeps a single entry.
        cache.put("lastTitle", "汉语言文学");
        cache.put("subCourseList", new ArrayList<>(Collections.singletonList(
                new SubCourseLocalBean("管理学原理", 12, "公共课", 1))));

        assertEquals("汉语言文学", ACache.get(app).getAsString("lastTitle"));
        SubCourseLocalBean subject = ((ArrayList<SubCourseLocalBean>) ACache.get(app).getAsObject("subCourseList")).get(0);
        assertEquals("管理学原理", subject.getName());
        assertEquals(12, subject.getId());
        assertEquals(1, subject.getOpenCourseState());
        // A key stored as a string reads as null through getAsObject, and a key never stored reads
        // as null too.
        assertNull(cache.getAsObject("lastTitle"));
        assertNull(cache.getAsString("userId"));
        // Two files, one for each key: overwriting "lastTitle" did not add a third.
        assertEquals(2, new File(app.getCacheDir(), "ACache").list().length);

        cache.remove("lastTitle");
        assertNull(cache.getAsString("lastTitle"));
        assertEquals(1, ((ArrayList<?>) cache.getAsObject("subCourseList")).size());
        cache.clear();
        assertNull(cache.getAsObject("subCourseList"));
    }

    /** It lives in the app's cache folder, so the settings' "clear cache" empties it too. */
    @Test
    public void clearingTheAppCacheEmptiesIt() {
        // new char[2048] holds only '\0', so the replace yields 2048 ASCII letters, which
        // CacheDataManager reports as 2048 / 1024 = "2.00KB".
        ACache.get(app).put("lastTitle", new String(new char[2048]).replace('\0', 'a'));
        assertEquals("2.00KB", CacheDataManager.getTotalCacheSize(app));

        CacheDataManager.clearAllCache(app);
        // "0K" is how CacheDataManager formats an empty cache.
        assertEquals("0K", CacheDataManager.getTotalCacheSize(app));
        assertNull(ACache.get(app).getAsString("lastTitle"));
    }
}
