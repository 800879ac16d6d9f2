/*
 * Thin wrappers over SharedPreferences. getSharedPreferences turns a name into an instance and
 * caches named ones in a static map for reuse. The other helpers act on an instance passed in by
 * the caller.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

public class SPUtils {
    /**
     * Created on first use and shared by all calls. It maps file names to their opened instances.
     */
    private static Map<String, SharedPreferences> mapShare;

    /**
     * An empty or null key resolves to the default preferences, so it clears those.
     */
    public static void clear(String key, Context context){
        SharedPreferences share = getSharedPreferences(key, context);
        clear(share);
    }

    public static boolean containsKey(SharedPreferences share, String key){
        return share.contains(key);
    }

    public static Map<String, ?> getAllKey(SharedPreferences share){
        return share.getAll();
    }

    public static SharedPreferences getSharedPreferences(String key, Context context){
        SharedPreferences share;
        // Default preferences are not cached. A null key also lands here.
        if(TextUtils.isEmpty(key)){
            share = PreferenceManager.getDefaultSharedPreferences(context);
        }else{
            if(mapShare == null){
                mapShare = new ArrayMap<>();
            }
            share = mapShare.get(key);
            // On a cache miss the file opens in private mode and is stored, so later lookups reuse
            // it.
            if(share == null){
                share = context.getSharedPreferences(key, Context.MODE_PRIVATE);
                mapShare.put(key, share);
            }
        }
        return share;
    }

    public static boolean removeKey(SharedPreferences share, String key){
        // commit writes synchronously and reports whether the write succeeded.
        return share.edit()
                .remove(key)
                .commit();
    }

    public static void clear(SharedPreferences share){
        if(share == null){
            return;
        }
        // apply writes in the background and returns no result.
        share.edit()
                .clear()
                .apply();
    }
}
