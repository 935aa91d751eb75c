/*
 * Tests the shared helpers of BaseActivity on a YqmActivity whose content is replaced by a
 * SmartRefreshLayout wired through initRefesh: permission checks, the back key, refresh paging
 * state and the page counting in checkLoadState.
 */
package com.wd.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private BaseActivity activity;
    private SmartRefreshLayout layout;

    @Before
    public void setUp() {
        // YqmActivity only reads preferences, so it builds without a server; with no user stored,
        // its text stays empty.
        activity = Robolectric.buildActivity(YqmActivity.class).setup().get();
        layout = new SmartRefreshLayout(activity);
        activity.setContentView(layout);
        activity.initRefesh(layout);
    }

    @Test
    public void permissionHelpersTellGrantedFromDenied() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Only INTERNET is granted, so CAMERA alone comes back as denied.
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA),
                activity.findDeniedPermissions(new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA}));
        assertTrue(activity.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED}));
        // verifyPermissions holds only when every result is granted; a single denial makes it
        // false.
        assertFalse(activity.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void backKeyFinishes() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullToRefreshStartsAgainAtPageOne() {
        activity.pageNumber = 3;
        activity.isRefesh = false;
        layout.autoRefresh();
        // autoRefresh runs through main-looper animation, so two seconds of idling lets the
        // refresh listener fire; it resets pageNumber from 3 to 1 and sets isRefesh, and
        // onLoadMore clears it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, activity.pageNumber);
        assertTrue(activity.isRefesh);

        activity.onLoadMore(layout);
        assertFalse(activity.isRefesh);
    }

    @Test
    public void checkLoadStateCountsOnlyPagesThatCame() {
        // A non-empty page advances pageNumber by one, here to 2; an empty list leaves it
        // unchanged.
        activity.checkLoadState(layout, Arrays.asList(1, 2));
        assertEquals(2, activity.pageNumber);
        activity.checkLoadState(layout, Collections.emptyList());
        assertEquals(2, activity.pageNumber);

        // In the four-argument form, one item against 2 advances pageNumber to 3, while two items
        // against 2, and an empty list against 0, leave it at 3.
        activity.checkLoadState(true, layout, Arrays.asList(1), 2);
        assertEquals(3, activity.pageNumber);
        activity.checkLoadState(true, layout, Arrays.asList(1, 2), 2);
        assertEquals(3, activity.pageNumber);
        activity.checkLoadState(true, layout, Collections.emptyList(), 0);
        assertEquals(3, activity.pageNumber);
    }
}
