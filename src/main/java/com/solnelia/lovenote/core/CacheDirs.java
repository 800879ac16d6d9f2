/*
 * Builds paths under the app cache directory: images cached by address in "image", temporary
 * photos in "temp" and video thumbnails in "thumb". It also builds the FileProvider authority
 * string from the package name.
 */
package com.solnelia.lovenote.core;

import com.solnelia.base.common.FileUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.main.MyApp;

import java.io.File;

/**
 * 应用的缓存目录与缓存文件
 */
public class CacheDirs {

    public static File getCacheDir() {
        return MyApp.getInstance().getCacheDir();
    }

    /**
     * FileProvider 的 authority（manifest 中声明为 包名.fileprovider）
     */
    public static String getAuthority() {
        return MyApp.getInstance().getPackageName() + ".fileprovider";
    }

    /**
     * 地址对应的缓存文件（文件名取地址的哈希）；地址为空时为 null
     */
    public static File getCacheFile(String url) {
        if (StringUtils.isEmpty(url)) return null;
        // The file name is the hex form of url.hashCode(), so a hash of -1 gives "ffffffff" and
        // the same address always maps to the same file; the "image" directory is not created
        // here.
        return new File(new File(getCacheDir(), "image"), Integer.toHexString(url.hashCode()));
    }

    public static boolean isCached(String url) {
        File file = getCacheFile(url);
        // An empty address yields no file, so it counts as not cached.
        return file != null && file.exists();
    }

    public static File createTempFile() {
        // The name comes from the millisecond clock, and the file is created through
        // FileUtils.createFile before it is returned.
        File file = new File(new File(getCacheDir(), "temp"), "temp_" + System.currentTimeMillis() + ".jpg");
        FileUtils.createFile(file);
        return file;
    }

    public static File newVideoThumbFile() {
        // Only builds the path; nothing is created on disk here.
        return new File(new File(getCacheDir(), "thumb"), "video_thumb_" + System.currentTimeMillis() + ".jpg");
    }

    public static void deleteFile(File file) {
        // The result of delete is ignored.
        if (file != null && file.exists()) file.delete();
    }

}
