/*
 * Builds Intents for this app's system settings page and for the system crop action, sharing files
 * through a FileProvider.
 */
package com.solnelia.base.component;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.solnelia.base.application.AppBase;

import java.io.File;

public class IntentUtils {

    /**
     * 本应用的系统设置页
     */
    public static Intent getAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI names this app, so the settings screen opens on its details.
        intent.setData(Uri.fromParts("package", AppBase.getContext().getPackageName(), null));
        return intent;
    }

    /**
     * 系统裁剪：输入文件经 FileProvider(authority) 交给裁剪页，结果写到 outFile
     */
    public static Intent getCropIntent(String authority, File inFile, File outFile) {
        // inFile must lie under one of the paths the FileProvider for authority declares, or
        // getUriForFile throws IllegalArgumentException.
        Uri inUri = FileProvider.getUriForFile(AppBase.getContext(), authority, inFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false the crop result is written to the output URI instead of being
        // returned as a bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        Uri outUri = FileProvider.getUriForFile(AppBase.getContext(), authority, outFile);
        // The output URI is also put in ClipData because the read/write grant flags cover the data
        // URI and ClipData URIs, but not URIs held only in extras.
        intent.setClipData(ClipData.newRawUri("output", outUri));
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, outUri);
        return intent;
    }

}
