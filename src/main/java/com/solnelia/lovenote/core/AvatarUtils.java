/*
 * Prepares media for storage: images are shrunk so their long side is at most 1920 px and
 * re-encoded as JPEG, videos are copied byte for byte, and every output goes to a new, uniquely
 * named file in OssHelper's store directory. The public methods do that work on the app executor
 * and post the callback to the app handler, so results arrive on that handler's thread. The result
 * string is the absolute path of the stored file. getUrl turns a stored path back into something
 * an image loader can open.
 */
package com.solnelia.lovenote.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solnelia.base.common.FileUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.helper.common.OssHelper;
import com.solnelia.lovenote.main.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片、视频的压缩与上传（存入 OssHelper 的存储目录），以及存储地址到可加载地址的转换
 */
public class AvatarUtils {

    /**
     * JPEG quality passed to Bitmap.compress, on its 0–100 scale.
     */
    private static final int JPEG_QUALITY = 80;
    /**
     * Longest side in pixels allowed after subsampling.
     */
    private static final int MAX_SIDE = 1920;

    public interface CompressCallback {
        void onSuccess(File file, String result);

        void onFailure(File file, String reason);
    }

    public interface PhotoCompressCallback {
        void onSuccess(List<File> fileList, List<String> oldPositionList, List<String> newPathList);

        void onFailure(int code, List<File> failFileList, String reason);
    }

    /**
     * 存储地址转为可加载的地址：本机路径加 file://，其余原样；空为 ""
     */
    public static String getUrl(String key) {
        if (StringUtils.isEmpty(key)) return "";
        if (key.startsWith("/")) return "file://" + key;
        return key;
    }

    /**
     * 压缩图片并上传，回调（主线程）给出上传后的地址
     */
    public static void compress(Activity activity, File file, CompressCallback callback) {
        // The callback's file argument is always the input file; the output only appears as the
        // path string.
        MyApp.getInstance().getExecutor().execute(() -> {
            File out = compressImage(file);
            MyApp.getInstance().getHandler().post(() -> {
                if (out == null) callback.onFailure(file, "compress failed");
                else callback.onSuccess(file, out.getAbsolutePath());
            });
        });
    }

    /**
     * Video thumbnails go through the same image path as photos.
     */
    public static void compressVideoThumb(Activity activity, File file, CompressCallback callback) {
        compress(activity, file, callback);
    }

    /**
     * 视频原样上传
     */
    public static void compressVideo(Activity activity, File file, CompressCallback callback) {
        MyApp.getInstance().getExecutor().execute(() -> {
            // The ".mp4" suffix is used whatever the source format is.
            File out = copyToStore(file, ".mp4");
            MyApp.getInstance().getHandler().post(() -> {
                if (out == null) callback.onFailure(file, "upload failed");
                else callback.onSuccess(file, out.getAbsolutePath());
            });
        });
    }

    /**
     * 逐张压缩上传；有失败时回调 onFailure，否则 onSuccess（oldPositionList 为传入的路径）
     */
    public static void compressPhotos(Activity activity, List<String> paths, PhotoCompressCallback callback) {
        // All images are handled one after another in a single executor task, so exactly one
        // callback arrives after the whole batch.
        MyApp.getInstance().getExecutor().execute(() -> {
            List<File> files = new ArrayList<>();
            List<String> newPaths = new ArrayList<>();
            List<File> failFiles = new ArrayList<>();
            for (String path : paths) {
                File file = new File(path);
                File out = compressImage(file);
                if (out == null) {
                    failFiles.add(file);
                } else {
                    files.add(out);
                    newPaths.add(out.getAbsolutePath());
                }
            }
            MyApp.getInstance().getHandler().post(() -> {
                // On success the second list is a copy of the input paths in input order, matching
                // newPaths by index. With any failure, onFailure gets the number of failed files
                // as its code and the successful outputs are not reported; for example, three
                // paths with one failure give onFailure(1, [that file], ...).
                if (failFiles.isEmpty()) callback.onSuccess(files, new ArrayList<>(paths), newPaths);
                else callback.onFailure(failFiles.size(), failFiles, "compress failed");
            });
        });
    }

    private static File newStoreFile(String suffix) {
        // Millisecond time plus nanoTime keeps names distinct when several files are written
        // within the same millisecond.
        return new File(OssHelper.getStoreDir(), System.currentTimeMillis() + "_" + System.nanoTime() + suffix);
    }

    /**
     * 长边不超过 MAX_SIDE 的 JPEG；读不出图片时为 null
     */
    private static File compressImage(File file) {
        // Inputs that FileUtils.isFileEmpty rejects return null before any decoding.
        if (FileUtils.isFileEmpty(file)) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first pass reads only the dimensions, without allocating pixel memory.
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        // sample doubles until the longest side divided by it is at most MAX_SIDE; for a 5000 px
        // side: 5000/1 and 5000/2 are still too big, 5000/4 = 1250, so sample is 4. If the bounds
        // can't be read, the sizes are negative and sample stays 1.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // When decoding fails, the original bytes are copied unchanged under a .jpg name instead
        // of returning null.
        if (bitmap == null) return copyToStore(file, ".jpg");
        File out = newStoreFile(".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
        } catch (IOException e) {
            return null;
        } finally {
            // Recycled in finally, so the bitmap is released after both a successful write and a
            // write error.
            bitmap.recycle();
        }
        return out;
    }

    private static File copyToStore(File file, String suffix) {
        if (FileUtils.isFileEmpty(file)) return null;
        File out = newStoreFile(suffix);
        // try-with-resources closes both streams even when the copy fails, and any IOException
        // makes the result null.
        try (InputStream in = new FileInputStream(file); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) os.write(buffer, 0, len);
        } catch (IOException e) {
            return null;
        }
        return out;
    }

}
