package com.solnelia.base.component;

import android.net.Uri;

import java.io.File;

public class UriUtils {

    /**
     * 目录下文件的 file:// Uri；file 为相对路径时以 dir 为根
     */
    public static Uri fromDirAndFile(File dir, File file) {
        // An absolute file, or a null dir, is used as it is.
        File target = file.isAbsolute() || dir == null ? file : new File(dir, file.getPath());
        return Uri.fromFile(target);
    }

}
