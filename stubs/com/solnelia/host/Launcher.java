// The host's start: there is no Android device here, so Robolectric is the host. This starts the backend
// replacement on loopback, then the manifest's Application and its launcher activity under Robolectric,
// as Android would; it follows the activities the app starts, prints the texts each screen shows and
// saves a PNG of the last screen under target/. Usage: mvn -q compile exec:java [-Dexec.args="SECONDS"]
package com.solnelia.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnelia.host.backend.BackendServer;
import com.solnelia.lovenote.ad.BitmapUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

public class Launcher {

    static int seconds = 3;

    public static void main(String[] args) {
        if (args.length > 0) {
            seconds = Integer.parseInt(args[0]);
        }
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {

        @Test
        public void run() throws Exception {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // the app reads its servers' addresses as the "api_base_url" and "h5_url" settings: point them at the replacement
            ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo(pkg).applicationInfo;
            if (info.metaData == null) info.metaData = new Bundle();
            info.metaData.putString(BitmapUtils.getApiBaseUrl(), BackendServer.start());
            info.metaData.putString(BitmapUtils.getH5Url(), BackendServer.baseUrl());
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity activity = null;
            // Unlike Android, this follows at most five screens, and each hop takes only the first
            // activity that the current screen started.
            for (int hop = 0; intent != null && hop < 5; hop++) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // The screen before stays resumed here, because nothing pauses or stops it as
                // Android would when a new activity opens.
                activity = Robolectric.buildActivity(cls, intent).setup().get();
                // Each screen runs only the main looper's tasks due within the given seconds (3 by
                // default) before its texts are read.
                ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
                System.out.println("== " + cls.getSimpleName());
                printTexts(activity.getWindow().getDecorView());
                intent = shadowOf(activity).getNextStartedActivity();
            }
            if (activity != null) {
                View decor = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                File png = new File("target/screen.png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + png.getAbsolutePath());
            }
        }

        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
