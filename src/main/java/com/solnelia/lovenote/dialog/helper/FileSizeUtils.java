/*
 * Measures a file, or a directory by recursively summing the files under it, and reports the byte
 * total either as text with a B/KB/MB/GB suffix or as a number in a chosen unit. Both public
 * methods send the path through getDirLength or getFileLength and then through formatSize or
 * convertUnit. Any exception during measuring is logged, and the size then stays 0.
 */
package com.solnelia.lovenote.dialog.helper;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtils {

    // 单位B
    public static final int UNIT_B = 1;
    // 单位KB
    public static final int UNIT_KB = 2;
    // 单位MB
    public static final int UNIT_MB = 3;
    // 单位GB
    public static final int UNIT_GB = 4;


    /**
     * 单位换算
     *
     * @param size     单位为B
     * @param unitType 单位类型
     * @return 转换后的大小
     */
    private static double convertUnit(long size, int unitType) {
        // Locale.ROOT fixes the decimal separator to a dot, so Double.valueOf can parse the
        // formatted text whatever the default locale. The value is rounded to two decimals: for
        // example, 1572864 bytes with UNIT_MB gives 1.5, then "1.50", then 1.5. An unknown
        // unitType returns 0.0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        double doubleValue = 0.0;
        switch (unitType) {
            case UNIT_B:
                doubleValue = Double.valueOf(df.format((double) size)).doubleValue();
                break;
            case UNIT_KB:
                doubleValue = Double.valueOf(df.format(size / 1024d)).doubleValue();
                break;
            case UNIT_MB:
                doubleValue = Double.valueOf(df.format(size / (1024d * 1024d))).doubleValue();
                break;
            case UNIT_GB:
                doubleValue = Double.valueOf(df.format(size / (1024d * 1024d * 1024d))).doubleValue();
                break;
            default:
                break;
        }
        return doubleValue;
    }

    /**
     * 格式化
     *
     * @param size 单位为B
     * @return 带有单位的大小
     */
    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero is a special case because "#.00" would format it as ".00". Each branch divides by
        // the largest unit the size has reached: 1536 bytes is below 1048576, so it becomes
        // 1536/1024 = 1.5, shown as "1.50KB", while 500 bytes becomes "500.00B".
        if (size == 0) {
            fileSizeString = "0B";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 获取文件大小
     *
     * @param filePath 文件路径
     * @return sizeString 带有单位的大小
     */
    public static String getFileSizeText(String filePath) {
        File file = new File(filePath);
        long size = 0;
        try {
            if (file.isDirectory()) {
                size = getDirLength(file);
            } else {
                size = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatSize(size);
    }

    /**
     * 获取文件大小
     *
     * @param filePath 文件路径
     * @param unitType 单位类型
     */
    public static double getFileSizeInUnit(String filePath, int unitType) {
        File file = new File(filePath);
        long size = 0;
        try {
            if (file.isDirectory()) {
                size = getDirLength(file);
            } else {
                size = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return convertUnit(size, unitType);
    }

    /**
     * 获取文件长度
     *
     * @param file 文件
     * @return 文件长度
     */
    private static long getFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            }
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 获取目录长度
     *
     * @param dir 目录
     * @return 文件长度
     */
    private static long getDirLength(File dir) throws Exception {
        long size = 0;
        File[] files = dir.listFiles();
        // If listFiles returns null, reading its length throws here; the public callers catch
        // that, so the whole measurement reports 0 rather than a partial sum.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size = size + getDirLength(files[i]);
            } else {
                size = size + getFileLength(files[i]);
            }
        }
        return size;
    }

}
