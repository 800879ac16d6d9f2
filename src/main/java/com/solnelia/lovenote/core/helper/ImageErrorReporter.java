/*
 * Counts image-load failures for the life of the process and logs a warning with the running total
 * each time.
 */
package com.solnelia.lovenote.core.helper;

import com.solnelia.base.common.LogUtils;

/**
 * 记录图片加载失败的次数
 */
public class ImageErrorReporter {

    /**
     * Static and never reset.
     */
    private static int count;

    public static void report() {
        count++;
        LogUtils.warn(ImageErrorReporter.class, "report", "image load failed, total " + count);
    }

}
