/*
 * Robolectric tests that fix the visible rules of three shared helpers. They cover where
 * PostTextUtils switches units for elapsed time, counts and distances, and that PermissionUtils
 * answers a request code once and then forgets it. They also cover how UserSession's static values
 * default when cleared and read back once set. UserSession and PermissionUtils keep state across
 * calls, so each test sets or clears what it reads.
 */
package com.solnelia.lovenote.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import com.solnelia.base.system.PermissionUtils;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.Vip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void postTextsFollowTheirThresholds() {
        // Pins the default locale so the expected decimal points in 1.2万 and 1.5km hold whatever
        // the machine's locale is.
        Locale.setDefault(Locale.US);
        // 299999 ms is one millisecond under five minutes, so it still reads as "just now", while
        // 300000 is the first value shown in minutes.
        assertEquals("刚刚", PostTextUtils.timeAgo(299999));
        assertEquals("5分钟前", PostTextUtils.timeAgo(300000));
        // 29 days still reads in days; 40 days is past the day range and reads as one month.
        assertEquals("29天前", PostTextUtils.timeAgo(86400000L * 29));
        assertEquals("1月前", PostTextUtils.timeAgo(86400000L * 40));
        assertEquals("9999", PostTextUtils.formatCount(9999));
        // 12345 crosses the 9999 limit and is shown in units of ten thousand to one decimal: 12345
        // / 10000 = 1.2345, giving 1.2.
        assertEquals("1.2万", PostTextUtils.formatCount(12345));
        // Distances take metres: 123456 m gives whole kilometres, 1500 m keeps one decimal, 999 m
        // stays in metres and a negative value gives a dash.
        assertEquals("123km", PostTextUtils.formatDistance(123456));
        assertEquals("1.5km", PostTextUtils.formatDistance(1500));
        assertEquals("999m", PostTextUtils.formatDistance(999));
        assertEquals("-m", PostTextUtils.formatDistance(-1));
    }

    @Test
    public void permissionResultReachesItsCallbackOnce() {
        List<String> got = new ArrayList<>();
        PermissionUtils.PermissionCallback callback = new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(int requestCode, String[] permissions) {
                got.add("granted " + requestCode);
            }

            @Override
            public void onDenied(int requestCode, String[] permissions) {
                got.add("denied " + requestCode);
            }
        };
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PermissionUtils.requestPermissions(activity, 7, PermissionUtils.CAMERA, callback);
        // One of the two permissions is denied, so the whole request counts as denied.
        PermissionUtils.onRequestPermissionsResult(7, PermissionUtils.CAMERA,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // A second result for code 7 reaches nobody, because the first result already used up that
        // request.
        PermissionUtils.onRequestPermissionsResult(7, PermissionUtils.CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        PermissionUtils.requestPermissions(activity, 8, PermissionUtils.CAMERA, callback);
        PermissionUtils.onRequestPermissionsResult(8, PermissionUtils.CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        // Only one entry per request is recorded, in the order the results came.
        assertEquals(List.of("denied 7", "granted 8"), got);
    }

    @Test
    public void sessionValuesReadBackAndDefaultPlainly() {
        // Clears the static session so values left by other tests can't change the defaults
        // checked below.
        UserSession.setMe(null);
        UserSession.setVip(null);
        UserSession.setModelShow(null);
        assertFalse(UserSession.isVip());
        assertTrue(UserSession.getModelShow().isTopic());
        assertEquals("", UserSession.getGroupId());

        User me = new User();
        me.setId(3);
        UserSession.setMe(me);
        Couple couple = new Couple();
        couple.setId(9);
        // The couple is set after me and is read back through me, so it hangs on the current user.
        UserSession.setCouple(couple);
        assertEquals(9, UserSession.getMe().getCouple().getId());
        UserSession.setRoomId(1003);
        // An int room id comes back as its decimal string.
        assertEquals("1003", UserSession.getGroupId());

        Vip vip = new Vip();
        // Expiry is in seconds; one hour ahead counts as VIP.
        vip.setExpireAt(System.currentTimeMillis() / 1000 + 3600);
        UserSession.setVip(vip);
        assertTrue(UserSession.isVip());
        // Puts the room id back to empty so later tests see the default group id.
        UserSession.setRoomId("");
    }
}
