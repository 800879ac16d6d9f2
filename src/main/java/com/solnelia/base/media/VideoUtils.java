/*
 * Reads video metadata with a MediaMetadataRetriever that each method creates for itself and
 * always releases in a finally block. Failures are turned into null or an empty map instead of
 * exceptions.
 */
package com.solnelia.base.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.solnelia.base.application.AppBase;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoUtils {

    /**
     * 视频时长（毫秒，字符串），读不到时为 null
     */
    public static String getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException for an unreadable path, which the
            // RuntimeException catch turns into null.
            retriever.setDataSource(path);
            // extractMetadata can itself return null when the file has no duration key.
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Runs on success and failure alike, so the retriever is freed on every path.
            release(retriever);
        }
    }

    /**
     * 媒体信息："duration"（毫秒，字符串）、"width"、"height"；uri 为空或读不到时为空表
     */
    public static Map<String, Object> getMediaInfo(Uri uri) {
        Map<String, Object> info = new HashMap<>();
        if (uri == null) return info;
        // Uses the application Context, so it depends on AppBase having run onCreate.
        Context context = AppBase.getContext();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // Any of these values can be null when the key is absent; the map then holds the key
            // with a null value.
            info.put("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.put("width", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.put("height", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // Keys put before the exception stay in the map, so a partly filled map can come back.
            return info;
        } finally {
            release(retriever);
        }
        return info;
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            // release can throw; errors are swallowed so cleanup never replaces the caller's
            // result.
            retriever.release();
        } catch (IOException | RuntimeException ignored) {
        }
    }

}
