/*
 * Writes a Bitmap to a path in a chosen format and can free the Bitmap afterwards.
 */
package com.solnelia.base.media;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 把图片按格式写入 path，recycle 为 true 时写完回收图片
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null) return false;
        boolean ok;
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100; the PNG format ignores this value.
            ok = bitmap.compress(format, 100, out);
        } catch (IOException e) {
            ok = false;
        }
        // Recycling happens whether or not the write succeeded, so the caller must not use the
        // Bitmap afterwards when recycle is true.
        if (recycle && !bitmap.isRecycled()) bitmap.recycle();
        return ok;
    }

}
