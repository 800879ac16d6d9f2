/*
 * Keeps a lazily created directory under the app's files dir; getStoreDir recreates it whenever it
 * is missing.
 */
package com.solnelia.lovenote.helper.common;

import com.solnelia.lovenote.main.MyApp;

import java.io.File;

/**
 * 文件存储（OSS）：上传的文件保存在本机应用目录 files/oss 下
 */
public class OssHelper {

    private static File storeDir;

    /**
     * 重新打开存储目录
     */
    public static void refreshClient() {
        storeDir = new File(MyApp.getInstance().getFilesDir(), "oss");
        if (!storeDir.exists()) storeDir.mkdirs();
    }

    public static File getStoreDir() {
        // Relies on MyApp.getInstance, so the first use must come after MyApp.onCreate.
        if (storeDir == null || !storeDir.exists()) refreshClient();
        return storeDir;
    }

}
