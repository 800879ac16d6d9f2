/*
 * Turns a Bitmap into PNG bytes in memory, optionally recycling it, and returns two fixed key
 * strings.
 */
package com.solnelia.lovenote.ad;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    private static final String TAG = "SDK_Sample.Util";

    /**
     * Compression copies the pixels into the stream first, so recycling afterwards does not affect
     * the result. When needRecycle is true, the caller must not use src again.
     */
    public static byte[] bitmapToPngBytes(Bitmap src, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            src.recycle();
        }

        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream cannot undo the copy already taken by toByteArray, so a
        // failure here is only printed.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getH5Url() {
        return "h5_url";
    }

    public static String getApiBaseUrl() {
        return "api_base_url";
    }
}
