/*
 * Static helpers for Robolectric tests that use the backend replacement. pointAppAtBackend runs
 * before a test builds activities or clients, so anything that reads the app's base-URL meta-data
 * afterwards sees the replacement. api builds a fresh client, and await pumps the main looper
 * until a condition holds.
 */
package com.solnelia.lovenote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.solnelia.base.system.ClickUtil;
import com.solnelia.host.backend.BackendServer;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.ad.BitmapUtils;
import com.solnelia.lovenote.model.api.API;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * What the screen tests share: the app pointed at the backend replacement, its API, and waiting on
 * the main looper for a reply.
 */
public final class BackendTestSupport {

    private BackendTestSupport() {
    }

    /**
     * Starts the backend replacement (once per process) and points the app's "api_base_url" and
     * "h5_url" settings at it.
     * ButterKnife's click debounce is re-enabled by a main-looper post that a test ending right
     * after a click leaves unrun, and ClickUtil drops a tap within a second of the last one, even
     * one of an earlier test: each test starts with clicks enabled, as on a device.
     */
    public static void pointAppAtBackend() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Both fields are static, hence the null target. The reflection depends on these private
        // field names staying as they are.
        enabled.setBoolean(null, true);
        Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The meta-data Bundle may be absent, so one is created before writing.
        if (info.metaData == null) info.metaData = new Bundle();
        // The key strings come from BitmapUtils. The API setting takes the address that start
        // returns, and the h5 setting takes baseUrl from the same server.
        info.metaData.putString(BitmapUtils.getApiBaseUrl(), BackendServer.start());
        info.metaData.putString(BitmapUtils.getH5Url(), BackendServer.baseUrl());
    }

    public static API api() {
        return new ApiClient().create(API.class);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with a 20 ms sleep each, about five seconds plus looper work. Each
        // round runs posted main-thread tasks, where callbacks land. On timeout it returns quietly
        // and leaves the failure to the caller's assertion.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs anything the final callback posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
