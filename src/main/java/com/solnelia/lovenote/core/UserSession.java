/*
 * Keeps the signed-in session in a SharedPreferences file: objects are stored as Gson JSON strings
 * under fixed "session_" keys, and flags and strings as plain preference values. Every getter
 * reads the preferences again, so there is no in-memory copy to keep in sync. Most object getters
 * return a fresh default instance when nothing is stored, so callers need no null check; partner
 * and latest version are the exceptions. Writes use apply(), so later reads in this process see
 * them at once while the disk write finishes in the background.
 */
package com.solnelia.lovenote.core;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.entity.AdInfo;
import com.solnelia.lovenote.model.entity.CommonConfig;
import com.solnelia.lovenote.model.entity.CommonCount;
import com.solnelia.lovenote.model.entity.Cooperation;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Limit;
import com.solnelia.lovenote.model.entity.ModelShow;
import com.solnelia.lovenote.model.entity.OssInfo;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.Version;
import com.solnelia.lovenote.model.entity.Vip;
import com.solnelia.lovenote.model.entity.WallPaper;
import com.tencent.qcloud.tim.uikit.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 登录状态的唯一存储：默认偏好文件（SPUtils），对象以 Gson 保存。
 * 未写入过的值读出为可直接使用的默认值。
 */
public class UserSession {

    private static final String KEY_ME = "session_me";
    private static final String KEY_PARTNER = "session_partner";
    private static final String KEY_PARTNER_NAME = "session_partner_name";
    private static final String KEY_VIP = "session_vip";
    private static final String KEY_MODEL_SHOW = "session_model_show";
    private static final String KEY_LIMIT = "session_limit";
    private static final String KEY_COMMON_CONFIG = "session_common_config";
    private static final String KEY_COMMON_COUNT = "session_common_count";
    private static final String KEY_COOPERATION = "session_cooperation";
    private static final String KEY_OSS_INFO = "session_oss_info";
    private static final String KEY_AD_INFO = "session_ad_info";
    private static final String KEY_WALL_PAPER = "session_wall_paper";
    private static final String KEY_LATEST_VERSION = "session_latest_version";
    private static final String KEY_USER_SIG = "session_user_sig";
    private static final String KEY_GUIDE_SHOWN = "session_guide_shown";
    private static final String KEY_FIRST_LOGIN = "session_first_login";
    private static final String KEY_BUY_CHANCE = "session_buy_chance";
    private static final String KEY_ROOM_ID = "session_room_id";
    private static final String KEY_DOMESTIC = "session_domestic";
    private static final String KEY_DEFAULT_MALE_AVATAR = "session_default_male_avatar";
    private static final String KEY_DEFAULT_FEMALE_AVATAR = "session_default_female_avatar";

    /**
     * One shared Gson instance serves every read and write.
     */
    private static final Gson gson = new Gson();

    /**
     * Looked up on every call; no field holds the preferences.
     */
    private static SharedPreferences sp() {
        return SPUtils.getSharedPreferences("", MyApp.getInstance());
    }

    /**
     * A missing or empty stored string returns null, which the public getters turn into their
     * defaults.
     */
    private static <T> T getObject(String key, Class<T> clazz) {
        String json = sp().getString(key, "");
        if (StringUtils.isEmpty(json)) return null;
        return gson.fromJson(json, clazz);
    }

    private static void putObject(String key, Object value) {
        // Passing null removes the key, so the matching getter falls back to its default, or to
        // null for partner and latest version.
        if (value == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, gson.toJson(value)).apply();
        }
    }

    /**
     * 打开偏好存储
     */
    public static void prepare() {
        sp();
    }

    // 用户 ---------------------------------------------------------------

    public static User getMe() {
        // The default User is not written back; each call with nothing stored returns a new
        // object.
        User me = getObject(KEY_ME, User.class);
        return me == null ? new User() : me;
    }

    public static void setMe(User me) {
        putObject(KEY_ME, me);
    }

    /**
     * 另一半；未配对时为 null
     */
    public static User getPartner() {
        return getObject(KEY_PARTNER, User.class);
    }

    public static void setPartner(User partner) {
        putObject(KEY_PARTNER, partner);
    }

    public static void setPartnerName(String name) {
        sp().edit().putString(KEY_PARTNER_NAME, name).apply();
    }

    /**
     * 情侣关系即当前用户的 couple
     */
    public static Couple getCouple() {
        // The couple lives inside the stored user, not under its own key.
        Couple couple = getMe().getCouple();
        return couple == null ? new Couple() : couple;
    }

    public static void setCouple(Couple couple) {
        // Read-modify-write: the whole user is reloaded, its couple replaced and the user saved
        // again, so its other stored fields are kept.
        User me = getMe();
        me.setCouple(couple);
        setMe(me);
    }

    // 会员 ---------------------------------------------------------------

    public static Vip getVip() {
        Vip vip = getObject(KEY_VIP, Vip.class);
        return vip == null ? new Vip() : vip;
    }

    public static void setVip(Vip vip) {
        putObject(KEY_VIP, vip);
    }

    /**
     * 会员未过期（expireAt 为秒）
     */
    public static boolean isVip() {
        // Compared against the current time on every call, so the result can change with no write
        // at all.
        return TimeUtils.toMillis(getVip().getExpireAt()) > DateUtils.getCurrentMillis();
    }

    public static boolean isBuyChance() {
        // Defaults to true when never written.
        return sp().getBoolean(KEY_BUY_CHANCE, true);
    }

    public static void setBuyChance(boolean buyChance) {
        sp().edit().putBoolean(KEY_BUY_CHANCE, buyChance).apply();
    }

    // 配置 ---------------------------------------------------------------

    /**
     * 未保存时各模块均显示
     */
    public static ModelShow getModelShow() {
        ModelShow modelShow = getObject(KEY_MODEL_SHOW, ModelShow.class);
        // All five modules default to shown, and that default is not saved.
        if (modelShow == null) {
            modelShow = new ModelShow();
            modelShow.setCouple(true);
            modelShow.setNote(true);
            modelShow.setWatchTogether(true);
            modelShow.setTopic(true);
            modelShow.setMore(true);
        }
        return modelShow;
    }

    public static void setModelShow(ModelShow modelShow) {
        putObject(KEY_MODEL_SHOW, modelShow);
    }

    public static Limit getLimit() {
        Limit limit = getObject(KEY_LIMIT, Limit.class);
        return limit == null ? new Limit() : limit;
    }

    public static void setLimit(Limit limit) {
        putObject(KEY_LIMIT, limit);
    }

    public static CommonConfig getCommonConfig() {
        CommonConfig config = getObject(KEY_COMMON_CONFIG, CommonConfig.class);
        return config == null ? new CommonConfig() : config;
    }

    public static void setCommonConfig(CommonConfig config) {
        putObject(KEY_COMMON_CONFIG, config);
    }

    public static CommonCount getCommonCount() {
        CommonCount count = getObject(KEY_COMMON_COUNT, CommonCount.class);
        return count == null ? new CommonCount() : count;
    }

    public static void setCommonCount(CommonCount count) {
        putObject(KEY_COMMON_COUNT, count);
    }

    public static Cooperation getCooperation() {
        Cooperation cooperation = getObject(KEY_COOPERATION, Cooperation.class);
        return cooperation == null ? new Cooperation() : cooperation;
    }

    public static void setCooperation(Cooperation cooperation) {
        putObject(KEY_COOPERATION, cooperation);
    }

    public static OssInfo getOssInfo() {
        OssInfo ossInfo = getObject(KEY_OSS_INFO, OssInfo.class);
        return ossInfo == null ? new OssInfo() : ossInfo;
    }

    public static void setOssInfo(OssInfo ossInfo) {
        putObject(KEY_OSS_INFO, ossInfo);
    }

    public static AdInfo getAdInfo() {
        AdInfo adInfo = getObject(KEY_AD_INFO, AdInfo.class);
        return adInfo == null ? new AdInfo() : adInfo;
    }

    public static void setAdInfo(AdInfo adInfo) {
        putObject(KEY_AD_INFO, adInfo);
    }

    /**
     * 未保存时为空图片列表
     */
    public static WallPaper getWallPaper() {
        WallPaper wallPaper = getObject(KEY_WALL_PAPER, WallPaper.class);
        if (wallPaper == null) wallPaper = new WallPaper();
        // Also fills in an empty list when a stored object has none, so callers can iterate
        // without a null check.
        if (wallPaper.getContentImageList() == null) wallPaper.setContentImageList(new ArrayList<>());
        return wallPaper;
    }

    public static void setWallPaper(WallPaper wallPaper) {
        putObject(KEY_WALL_PAPER, wallPaper);
    }

    /**
     * 有新版本时为该版本，否则为 null
     */
    public static Version getLatestVersion() {
        // There is no default object: null means nothing is stored.
        return getObject(KEY_LATEST_VERSION, Version.class);
    }

    public static void setLatestVersion(Version version) {
        putObject(KEY_LATEST_VERSION, version);
    }

    public static boolean isDomestic() {
        // Defaults to true when never written.
        return sp().getBoolean(KEY_DOMESTIC, true);
    }

    public static String getDefaultMaleAvatar() {
        return sp().getString(KEY_DEFAULT_MALE_AVATAR, "");
    }

    public static String getDefaultFemaleAvatar() {
        return sp().getString(KEY_DEFAULT_FEMALE_AVATAR, "");
    }

    // 即时通讯 -----------------------------------------------------------

    public static String getUserSig() {
        return sp().getString(KEY_USER_SIG, "");
    }

    public static void setUserSig(String userSig) {
        sp().edit().putString(KEY_USER_SIG, userSig).apply();
    }

    /**
     * 当前所在的一起看房间，即 IM 群 id；不在房间时为 ""
     */
    public static String getGroupId() {
        // Reads the same key that setRoomId writes.
        return sp().getString(KEY_ROOM_ID, "");
    }

    public static void setRoomId(String roomId) {
        sp().edit().putString(KEY_ROOM_ID, roomId).apply();
    }

    public static void setRoomId(int roomId) {
        // Stored as its decimal string, so 42 becomes "42".
        setRoomId(String.valueOf(roomId));
    }

    // 标记 ---------------------------------------------------------------

    public static boolean isGuideShown() {
        // Defaults to false, while the first-login flag below defaults to true.
        return sp().getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void setGuideShown(Boolean shown) {
        // Takes a boxed Boolean, which is unboxed when passed to putBoolean.
        sp().edit().putBoolean(KEY_GUIDE_SHOWN, shown).apply();
    }

    public static boolean isFirstLogin() {
        return sp().getBoolean(KEY_FIRST_LOGIN, true);
    }

    public static void setFirstLogin(boolean firstLogin) {
        sp().edit().putBoolean(KEY_FIRST_LOGIN, firstLogin).apply();
    }

    // 列表 ---------------------------------------------------------------

    /**
     * 把 json 解析为列表；json 为空时为空列表
     */
    public static <T> LinkedList<T> getList(String json, String key, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) return new LinkedList<>();
        // The element type is built at runtime because the generic type is erased; asking for
        // LinkedList makes Gson return that type.
        Type type = TypeToken.getParameterized(LinkedList.class, clazz).getType();
        LinkedList<T> list = gson.fromJson(json, type);
        // fromJson can return null, for example for the JSON literal null, which falls back to an
        // empty list.
        return list == null ? new LinkedList<>() : list;
    }

    /**
     * 把列表以 json 存到 key 下（默认偏好中 key 下可读回），替换旧值 oldJson
     */
    public static <T> void saveList(String oldJson, String key, List<T> list) {
        // The whole list is serialized and replaces whatever was stored under key.
        sp().edit().putString(key, gson.toJson(list)).apply();
    }

}
