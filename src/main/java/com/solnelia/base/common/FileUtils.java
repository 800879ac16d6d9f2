/*
 * File helpers that treat null or empty paths as "no file", create files together with missing
 * parent directories, and look up MIME types by extension.
 */
package com.solnelia.base.common;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static File getFile(String path) {
        // Null or empty path gives null, which isFileExists and isNotExists then treat as not
        // existing.
        if (StringUtils.isEmpty(path)) return null;
        return new File(path);
    }

    public static boolean isFileExists(String path) {
        File file = getFile(path);
        return file != null && file.exists();
    }

    public static boolean isNotExists(File file) {
        return file == null || !file.exists();
    }

    /**
     * 文件不存在或大小为 0
     */
    public static boolean isFileEmpty(File file) {
        // length() is 0 for a missing file, but the existence check comes first so a null file
        // never reaches it.
        return isNotExists(file) || file.length() <= 0;
    }

    /**
     * 创建文件（含父目录），已存在时不变
     */
    public static boolean createFile(File file) {
        if (file == null) return false;
        // Returns true for any existing path, including a directory of that name.
        if (file.exists()) return true;
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if the parent could not be made, createNewFile throws
        // and the method returns false.
        if (parent != null && !parent.exists()) parent.mkdirs();
        try {
            // createNewFile returns false when another caller created the file between the exists
            // check and this call.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 由扩展名得出的 MIME 类型，未知时为 ""
     */
    public static String getMimeType(File file) {
        if (file == null) return "";
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) return "";
        // Uses the text after the last dot, lower-cased, so "Photo.JPG" looks up "jpg"; a name
        // ending in "." looks up an empty extension and gets "".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "" : type;
    }

}
