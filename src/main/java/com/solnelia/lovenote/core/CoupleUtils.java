/*
 * Static helpers that read a User's Couple to answer questions about the pair: whether it is
 * valid, its relationship state, the break countdown, member names, avatars, partner ids and days
 * together. Most methods first call isInvalidUser or isInvalidCouple and return a fallback (empty
 * string, 0, -1, 1, the placeholder nickname or the default icon) instead of reading fields.
 * Member lookups compare an id to the creator id and treat every other id as the invitee. The
 * countdown takes its limit from UserSession and the clock from DateUtils.
 */
package com.solnelia.lovenote.core;

import com.solnelia.base.common.DateUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.dialog.helper.PhoneFormatter;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.CoupleState;
import com.solnelia.lovenote.model.entity.User;

public class CoupleUtils {

    /**
     * A couple is invalid when it is null or when any of its id, creator id or invitee id is 0, so
     * later helpers never read a half-filled couple.
     */
    public static boolean isInvalidCouple(Couple couple) {
        return couple == null
                || couple.getId() == 0
                || couple.getCreatorId() == 0
                || couple.getInviteeId() == 0;
    }

    public static boolean isInvalidUser(User user) {
        return user == null
                || user.getId() == 0;
    }

    // 只有状态 520，或状态 210 且分手倒计时未结束时为 false
    public static boolean isStateInvalid(Couple couple) {
        if (CoupleUtils.isInvalidCouple(couple)) return true;
        CoupleState state = couple.getState();
        if (state == null) return true;
        switch (state.getState()) {
            case 0:
            case 110:
            case 120:
            case 220:
                return true;
            case 520:
                return false;
            case 210:
                return !isInBreakCountdown(couple);
            // Any state code not listed above is treated as invalid, as are 0, 110, 120 and 220.
            default:
                return true;
        }
    }

    /**
     * An invalid couple or a null state gives false here, whereas isStateInvalid gives true for
     * the same input.
     */
    public static boolean isInBreakCountdown(Couple couple) {
        if (CoupleUtils.isInvalidCouple(couple)) return false;
        CoupleState state = couple.getState();
        if (state == null) return false;
        if (state.getState() == 210 && getBreakCountdown(couple) > 0) {
            return true;
        }
        return false;
    }

    public static String getUserAvatar(User user, long uid) {
        if (isInvalidUser(user)) return "";
        Couple couple = user.getCouple();
        return getCoupleAvatar(couple, uid);
    }

    public static String getCoupleAvatar(Couple couple, long uid) {
        if (isInvalidCouple(couple)) return "";
        String avatar;
        // Any uid other than the creator id, including 0 or an unrelated id, gets the invitee
        // avatar.
        if (uid == couple.getCreatorId()) {
            avatar = couple.getCreatorAvatar();
        } else {
            avatar = couple.getInviteeAvatar();
        }
        return avatar;
    }

    public static long getUserId(User user) {
        if (isInvalidUser(user)) return 0;
        return user.getId();
    }

    public static String getNickname(User user) {
        if (isInvalidUser(user)) {
            return MyApp.getInstance().getString(R.string.now_null_nickname);
        }
        return getUserName(user, user.getId());
    }

    public static String getCurrentDisplayName() {
        User user = UserSession.getMe();
        String phone = user.getPhone();
        String name = CoupleUtils.getUserName(user, user.getId());
        // A name equal to the placeholder nickname is replaced by the formatted phone number,
        // whether the name came from the fallback or was stored with that text.
        if(MyApp.getInstance().getString(R.string.now_null_nickname).equals(name)) {
            return PhoneFormatter.format(phone);
        }
        return name;
    }

    /**
     * 获取情侣中指定成员的昵称
     */
    public static String getMemberName(Couple couple, long memberId) {
        return getMemberName(couple, memberId, false);
    }

    /**
     * With showBlank the fallback is an empty string instead of the placeholder nickname; the
     * fallback covers both an invalid couple and an empty stored name.
     */
    public static String getMemberName(Couple couple, long memberId, boolean showBlank) {
        String def;
        if (!showBlank) {
            def = MyApp.getInstance().getString(R.string.now_null_nickname);
        } else {
            def = "";
        }
        if (isInvalidCouple(couple)) return def;
        if (memberId == couple.getCreatorId()) {
            String name = couple.getCreatorName();
            if (!StringUtils.isEmpty(name)) return name;
        } else {
            String name = couple.getInviteeName();
            if (!StringUtils.isEmpty(name)) return name;
        }
        return def;
    }

    public static String getUserName(User user, long memberId) {
        if (isInvalidUser(user)) {
            return MyApp.getInstance().getString(R.string.now_null_nickname);
        }
        Couple couple = user.getCouple();
        return getMemberName(couple, memberId);
    }

    /**
     * Seconds left: state createAt in seconds plus the break limit, minus now in seconds. Example:
     * createAt 1000, limit 600 and now 1300 give 300; at now 1700 it would be -100, so -1 is
     * returned. The result is never 0.
     */
    public static long getBreakCountdown(Couple couple) {
        if (CoupleUtils.isInvalidCouple(couple)) return -1;
        CoupleState state = couple.getState();
        if (state == null) return -1;
        long createRealSeconds = state.getCreateAt();
        long breakSeconds = UserSession.getLimit().getCoupleBreakSec();
        long endTimeSeconds = createRealSeconds + breakSeconds;
        long nowTimeSeconds = DateUtils.getCurrentMillis() / 1000L;
        long countdown = endTimeSeconds - nowTimeSeconds;
        if (countdown > 0) return countdown;
        else return -1;
    }

    public static int getAvatarResCircle(User user) {
        int boy = R.mipmap.img_boy_circle;
        int girl = R.mipmap.img_girl_circle;
        int defaultIcon = R.mipmap.ic_account_circle_grey_48dp;
        if (isInvalidUser(user)) return defaultIcon;
        // Sex 2 maps to the boy image and 1 to the girl image; any other value gets the grey
        // default icon, the same mapping as getAvatarResRect.
        switch (user.getSex()) {
            case 2:
                return boy;
            case 1:
                return girl;
            default:
                return defaultIcon;
        }
    }

    public static int getAvatarResRect(User user) {
        int boy = R.mipmap.img_boy_rect;
        int girl = R.mipmap.img_girl_rect;
        int defaultIcon = R.mipmap.ic_account_circle_grey_48dp;
        if (isInvalidUser(user)) return defaultIcon;
        switch (user.getSex()) {
            case 2:
                return boy;
            case 1:
                return girl;
            default:
                return defaultIcon;
        }
    }

    public static int getTogetherDays(Couple couple) {
        // An invalid couple reports 1 day, while a valid couple with no together time reports 0,
        // because its start becomes now.
        if (isInvalidCouple(couple)) return 1;
        long togetherMills;
        if (couple.getTogetherAt() > 0) {
            long togetherSec = couple.getTogetherAt();
            togetherMills = TimeUtils.toMillis(togetherSec);
        } else {
            togetherMills = DateUtils.getCurrentMillis();
        }
        long daysMills = DateUtils.getCurrentMillis() - togetherMills;
        long dayMills = 24 * 60 * 60 * 1000L;
        // Whole days by truncating division: 36 hours (129,600,000 ms) gives 1. A together time in
        // the future gives a negative count.
        long days = daysMills / dayMills;
        return (int) days;
    }

    public static String getOwnAvatar(User user) {
        if (isInvalidUser(user)) return "";
        long uid = user.getId();
        return getUserAvatar(user, uid);
    }

    public static long getPartnerId(Couple couple, long uid) {
        if (isInvalidCouple(couple)) return 0;
        if (uid == couple.getCreatorId()) {
            return couple.getInviteeId();
        } else {
            return couple.getCreatorId();
        }
    }

    public static String getPartnerAvatar(User user) {
        if (isInvalidUser(user)) return "";
        // For an invalid couple the partner id is 0, and getCoupleAvatar then returns an empty
        // string.
        long partnerId = getPartnerIdOf(user);
        return getUserAvatar(user, partnerId);
    }

    public static long getPartnerIdOf(User user) {
        if (isInvalidUser(user)) return 0;
        Couple couple = user.getCouple();
        return getPartnerId(couple, user.getId());
    }

    public static String getPartnerName(User user) {
        if (isInvalidUser(user)) return MyApp.getInstance().getString(R.string.now_null_nickname);
        return CoupleUtils.getUserName(user, getPartnerIdOf(user));
    }

}
