/*
 * Opens the system content picker for images or videos and turns the returned Intent into local
 * file paths. The pick methods start the picker with REQUEST_IMAGE or REQUEST_VIDEO, and the
 * activity's onActivityResult passes the returned Intent to getResultPaths or getResultFile. Those
 * copy each content URI into a "pick" folder under the cache directory, so later code works with
 * plain files.
 */
package com.solnelia.lovenote.core.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solnelia.lovenote.core.CacheDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 从系统相册选图片（请求码 1003）或视频（请求码 1005），结果复制到缓存目录
 */
public class ImagePicker {

    public static final int REQUEST_IMAGE = 1003;
    public static final int REQUEST_VIDEO = 1005;

    /**
     * 选最多 maxCount 张图片；withGif 为 false 时只列 jpeg/png/webp
     */
    public static void pickImages(Activity activity, int maxCount, boolean withGif) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (!withGif) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp"});
        }
        // maxCount only decides whether multiple selection is allowed; the picker itself does not
        // cap the number picked.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    public static void pickVideo(Activity activity, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, REQUEST_VIDEO);
    }

    /**
     * 选择结果的本地路径（复制到缓存目录）
     */
    public static List<String> getResultPaths(Context context, Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) return paths;
        List<Uri> uris = new ArrayList<>();
        // A multiple selection arrives as ClipData and a single pick in getData; ClipData wins
        // when both are present.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            File file = toFile(context, uri);
            // URIs that can't be copied are dropped, so the list can be shorter than the
            // selection.
            if (file != null) paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /**
     * 选择结果的第一个文件，没有时为 null
     */
    public static File getResultFile(Context context, Intent data) {
        List<String> paths = getResultPaths(context, data);
        return paths.isEmpty() ? null : new File(paths.get(0));
    }

    private static File toFile(Context context, Uri uri) {
        if (uri == null) return null;
        // file URIs are used in place, not copied.
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        String type = context.getContentResolver().getType(uri);
        // The suffix comes from the MIME subtype, so "image/jpeg" gives ".jpeg" and "video/mp4"
        // gives ".mp4"; an unknown type gives no suffix.
        String suffix = type == null || !type.contains("/") ? "" : "." + type.substring(type.indexOf('/') + 1);
        // nanoTime keeps names distinct across several picks handled in one call.
        File out = new File(new File(CacheDirs.getCacheDir(), "pick"), "pick_" + System.nanoTime() + suffix);
        out.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) os.write(buffer, 0, len);
        } catch (IOException | SecurityException e) {
            // Read failures and a missing permission both give null for this URI.
            return null;
        }
        return out;
    }

}
