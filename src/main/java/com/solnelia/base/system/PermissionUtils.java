/*
 * Checks Android runtime permissions, requests them, and routes the system's answer back to a
 * caller's callback. The constant arrays group permissions by feature so callers can pass one
 * array. requestPermissions answers at once when there is nothing to ask. Otherwise it stores the
 * callback in a static map keyed by request code and asks the activity only for the permissions
 * still denied. The host activity must forward its own onRequestPermissionsResult to this class's
 * method of the same name. That method picks granted or denied and drops the stored callback, so
 * each callback fires at most once per request.
 */
package com.solnelia.base.system;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.solnelia.base.common.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionUtils {

    // WRITE_EXTERNAL_STORAGE  READ_EXTERNAL_STORAGE
    // 存储
    public static final String[] STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    // READ_PHONE_STATE
    // 手机状态
    public static final String[] PHONE_STATE = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };
    // CAMERA
    // 相机
    public static final String[] CAMERA = new String[]{
            Manifest.permission.CAMERA,
    };

    // WRITE_EXTERNAL_STORAGE  READ_EXTERNAL_STORAGE  CAMERA
    // 存储 + 相机
    public static final String[] STORAGE_AND_CAMERA = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    // REQUEST_INSTALL_PACKAGES
    // 安装应用
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static final String[] INSTALL_PACKAGES = new String[]{
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
    };

    // ACCESS_COARSE_LOCATION  ACCESS_FINE_LOCATION
    // 位置
    public static final String[] LOCATION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    // SYSTEM_ALERT_WINDOW
    // 悬浮窗权限
    public static final String[] ALERT_WINDOW = new String[]{
            Manifest.permission.SYSTEM_ALERT_WINDOW,
    };

    // CALL_PHONE
    // 电话（拨号）
    public static final String[] CALL_PHONE = new String[]{
            Manifest.permission.CALL_PHONE,
    };
    // GET_ACCOUNTS, READ_CONTACTS, WRITE_CONTACTS
    // 通讯录
    public static final String[] CONTACTS = {
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_CONTACTS,
    };
    // READ_SMS, RECEIVE_WAP_PUSH, RECEIVE_MMS, RECEIVE_SMS, SEND_SMS
    // 短信
    public static final String[] SMS = {
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.SEND_SMS
    };
    // READ_CALENDAR, WRITE_CALENDAR
    // 日历
    public static final String[] CALENDAR = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };
    // RECORD_AUDIO
    // 录音
    public static final String[] AUDIO = {
            Manifest.permission.RECORD_AUDIO
    };
    // BODY_SENSORS
    // 传感器
    public static final String[] BODY_SENSORS = new String[]{
            Manifest.permission.BODY_SENSORS,
    };

    /**
     * Holds pending callbacks by request code until the result arrives. Reusing a code that is
     * still pending replaces the earlier callback, because put overwrites. Being static, an entry
     * keeps its callback referenced until the matching result removes it.
     */
    private static Map<Integer, PermissionCallback> callbacks = new ArrayMap<>();

    /**
     * Returns, in input order, the permissions whose self-check is PERMISSION_DENIED; a null
     * context or an empty array gives an empty list. Example: {READ_EXTERNAL_STORAGE,
     * WRITE_EXTERNAL_STORAGE, CAMERA} with only CAMERA granted yields the two storage permissions.
     */
    private static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        if (context == null || permissions == null || permissions.length <= 0) {
            LogUtils.warn(PermissionUtils.class, "getDeniedPermissions", "context == null");
            return deniedPermissions;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                LogUtils.d(PermissionUtils.class, "getDeniedPermissions", permission);
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * 有权限检查
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Without a context nothing can be checked, so the answer is false.
        if (context == null) {
            LogUtils.warn(PermissionUtils.class, "isPermissionOK", "context == null");
            return false;
        }
        // Asking about no permissions counts as having all of them.
        if (permissions == null || permissions.length <= 0) {
            LogUtils.d(PermissionUtils.class, "isPermissionOK", "permissions == null");
            return true;
        }
        // True only when no permission in the array is denied.
        return getDeniedPermissions(context, permissions).size() <= 0;
    }

    /**
     * note 重写{@link Activity#onRequestPermissionsResult(int, String[], int[])}
     * <p>
     * 或{@link androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback}后
     * 调用此方法{@link PermissionUtils#onRequestPermissionsResult(int, String[], int[])}
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes with no stored callback, including requests made with a null callback, are
        // ignored here.
        PermissionCallback callback = callbacks.get(requestCode);
        // 有回调
        if (callback != null) {
            // A partial grant goes to onDenied. The permissions passed on are those the system
            // reports, which is the denied subset requestPermissions asked for, not the caller's
            // full array.
            if (isAllGranted(grantResults)) {
                String s = LogUtils.arrayToString(permissions);
                LogUtils.d(PermissionUtils.class, "onRequestPermissionsResult", "Granted = " + s);
                callback.onGranted(requestCode, permissions);
            } else {
                String s = LogUtils.arrayToString(permissions);
                LogUtils.d(PermissionUtils.class, "onRequestPermissionsResult", "Denied = " + s);
                callback.onDenied(requestCode, permissions);
            }
            // Removing the entry makes the callback one-shot, so a repeated result for the same
            // code finds nothing.
            callbacks.remove(requestCode);
        }
    }

    /**
     * 申请权限
     */
    @SuppressLint("NewApi")
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        // Below API 23 permissions are granted at install, so the callback is told they are
        // granted. A null activity or an empty array takes the same path, and then the callback
        // may receive a null array. This guard is also why the NewApi lint warning can be
        // suppressed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null || permissions == null || permissions.length <= 0) {
            LogUtils.i(PermissionUtils.class, "requestPermissions", "requestPermissions: LOW_SDK || activity/permissions == null");
            if (callback != null) {
                callback.onGranted(requestCode, permissions);
            }
            return;
        }
        // When everything is already granted the callback runs at once and nothing is stored or
        // requested.
        if (hasPermissions(activity, permissions)) {
            if (callback != null) {
                callback.onGranted(requestCode, permissions);
            }
            return;
        }
        if (callback != null) {
            // The callback must be stored before the system dialog starts so
            // onRequestPermissionsResult can find it by request code.
            callbacks.put(requestCode, callback);
        }
        List<String> deniedPermissions = getDeniedPermissions(activity, permissions);
        if (deniedPermissions.size() > 0) {// 去请求
            // Only the denied permissions are requested. Example: STORAGE_AND_CAMERA with CAMERA
            // already granted makes the system ask for the two storage permissions only.
            activity.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        } else {// 不需要请求
            String s = LogUtils.arrayToString(permissions);
            LogUtils.d(PermissionUtils.class, "requestPermissions", "Granted = " + s);
            if (callback != null) {
                callback.onGranted(requestCode, permissions);
                callbacks.remove(requestCode);
            }
        }
    }

    /**
     * 是否全部授予
     */
    private static boolean isAllGranted(int[] grantResults) {
        // An empty result array, which the platform delivers when the request is interrupted,
        // counts as not granted and leads to onDenied.
        if (grantResults.length == 0) return false;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * For a request that reaches onRequestPermissionsResult, exactly one of these methods runs,
     * and the callback is then discarded.
     */
    public interface PermissionCallback {
        /**
         * 已授予
         */
        void onGranted(int requestCode, String[] permissions);

        /**
         * 已拒绝
         */
        void onDenied(int requestCode, String[] permissions);
    }

}
