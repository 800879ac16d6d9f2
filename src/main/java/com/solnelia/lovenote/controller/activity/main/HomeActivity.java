/*
 * Runs the app's main screen: a bottom navigation bar and a swipeable pager whose items and pages
 * are both built from the same feature flags read from the user session, with menuIds mapping each
 * pager position to its menu id. getLayoutId sets the flags, bindViews builds the menu, fragments,
 * adapter and listeners in a fixed order, and initData subscribes to in-app events, shows an
 * update or reward dialog and logs into the IM service. After an IM login the activity dissolves
 * and leaves every group it had joined, uploads its nickname and avatar, and registers IM
 * listeners. Incoming custom messages are decoded from JSON and rebroadcast to other screens
 * through the greenrobot event bus.
 */
package com.solnelia.lovenote.controller.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.solnelia.base.common.LogUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.component.ActivityStack;
import com.solnelia.base.view.StatusBarUtil;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.LazyFragment;
import com.solnelia.lovenote.codec.MessageCodec;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.LogUtil;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.more.VipBuyActivity;
import com.solnelia.lovenote.controller.activity.watch.VideoDetailActivity;
import com.solnelia.lovenote.controller.adapter.common.TitledFragmentAdapter;
import com.solnelia.lovenote.controller.fragment.main.CoupleFragment;
import com.solnelia.lovenote.controller.fragment.main.MeFragment;
import com.solnelia.lovenote.controller.fragment.main.MoreFragment;
import com.solnelia.lovenote.controller.fragment.main.NoteFragment;
import com.solnelia.lovenote.controller.fragment.main.TopicFragment;
import com.solnelia.lovenote.controller.fragment.main.WatchTogetherFragment;
import com.solnelia.lovenote.controller.service.UpdateService;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.entity.ModelShow;
import com.solnelia.lovenote.model.entity.RewardVip;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.model.entity.Version;
import com.solnelia.lovenote.model.message.EventBusBean;
import com.solnelia.lovenote.model.message.PlayMessageBean;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.dialog.helper.PhoneFormatter;
import com.solnelia.lovenote.view.HomePaper;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity<HomeActivity> {

    @BindView(R.id.vpContent)
    HomePaper vpContent;
    @BindView(R.id.bnvBottom)
    BottomNavigationView bnvBottom;
    /**
     * Visible menu ids in display order; index i is also pager position i, which selectTab and
     * onPageSelected both rely on.
     */
    private int[] menuIds; // 可见的菜单id

    private CoupleFragment coupleFragment;
    private NoteFragment noteFragment;
    private WatchTogetherFragment watchTogetherFragment;
    private MeFragment meFragment;
    private TopicFragment topicFragment;
    private MoreFragment moreFragment;
    private TitledFragmentAdapter<LazyFragment> pagerAdapter;
    /**
     * Last state passed to setBottomItemBadge; selectTab reads it to post event 4214 when the note
     * tab is chosen while the badge shows.
     */
    private boolean badgeVisible = false;

    /**
     * Tab flags: set in getLayoutId, with topicEnabled recomputed on event 1100; they decide both
     * the menu items and the pager pages.
     */
    private boolean coupleEnabled;
    private boolean noteEnabled;
    private boolean watchTogetherEnabled;
    private boolean topicEnabled;
    private boolean moreEnabled;

    /**
     * Kept in a field so onDestroy can remove the same listener instance it registered.
     */
    private V2TIMAdvancedMsgListener advancedMsgListener;

    /**
     * Returns early when already logged in or the session user is invalid. On success it runs
     * initIM, then group cleanup, then the profile upload; login errors are ignored. Also called
     * from onForceOffline.
     */
    private void loginIM() {
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            return;
        }
        if (CoupleUtils.isInvalidUser(UserSession.getMe())) {
            return;
        }
        TUIKit.login(String.valueOf(UserSession.getMe().getId()), UserSession.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                initIM();
                dismissJoinedGroups();
                updateIMUserInfo();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    private void selectTab(int menuId) {
        // If the pager has no adapter yet, build and attach one first so setCurrentItem has pages
        // to select.
        if (vpContent.getAdapter() == null) {
            // 延时加载
            buildFragmentAdapter();
            addPageChangeListener();
            setupViewPager();
        }
        // Linear search for the menu id; an id not in menuIds falls back to position 0. Example:
        // menuIds = {menuCouple, menuNote, menuMore} and menuId = menuMore gives position 2.
        int position = 0;
        for (int i = 0; i < menuIds.length; i++) {
            if (menuId == menuIds[i]) {
                position = i;
                break;
            }
        }
        // Returns without switching if the position has no page, e.g. when menuIds and the adapter
        // disagree in length.
        if (position >= pagerAdapter.getCount()) return;
        vpContent.setCurrentItem(position, true);

        if (badgeVisible) {
            if (menuId == R.id.menuNote) {
                // 小红点
                EventBus.postMessage(new EventBus.EventMessage<Boolean>(4214, true));
            }
        }

    }

    /**
     * For each joined group, requests its dismissal with no callback and sends a GroupMemberLeave
     * message; sendGroupMemberLeave quits the group only after that message is sent. A list error
     * is only logged.
     */
    private void dismissJoinedGroups() {
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                for (V2TIMGroupInfo item :
                        v2TIMGroupInfos) {
                    V2TIMManager.getInstance().dismissGroup(item.getGroupID(), null);
                    sendGroupMemberLeave(item.getGroupID());
                }

            }

            @Override
            public void onError(int i, String s) {
                LogUtil.log("i=" + i + "\ns=" + s);
            }
        });
    }

    /**
     * Adds ids in the fixed order couple, note, together, topic, more, the same order
     * buildFragmentAdapter inserts fragments, so index i names the tab whose page is at position
     * i. Example: only note and more enabled gives {menuNote, menuMore}. count always equals
     * list.size().
     */
    private int[] buildVisibleMenuIds() {
        List<Integer> list = new ArrayList<>();
        int count = 0;

        if (coupleEnabled) {
            count++;
            list.add(R.id.menuCouple);
        }
        if (noteEnabled) {
            count++;
            list.add(R.id.menuNote);
        }
        if (watchTogetherEnabled) {
            count++;
            list.add(R.id.menuTogether);
        }
        if (topicEnabled) {
            count++;
            list.add(R.id.menuTopic);
        }
        if (moreEnabled) {
            count++;
            list.add(R.id.menuMore);
        }

        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = list.get(i);
        }
        return ids;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing HomeActivity in the task and finishes the
     * activities above it; the rewardVip extra is read back by handleRewardIntent.
     */
    public static void start(Activity from, RewardVip rewardVip) {
        Intent intent = new Intent(from, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("rewardVip", rewardVip);
        ActivityNavigator.startActivity(from, intent);
    }

    /**
     * Reads the tab flags from the session's ModelShow before the views are built; topic needs
     * both its flag and VIP status.
     */
    @Override
    protected int getLayoutId(Intent intent) {
        StatusBarUtil.setLightStatusBar(activity, true);
        ModelShow modelShow = UserSession.getModelShow();
        coupleEnabled = modelShow.isCouple();
        noteEnabled = modelShow.isNote();
        topicEnabled = modelShow.isTopic() && UserSession.isVip();   // 话题功能仅VIP
        moreEnabled = modelShow.isMore();
        watchTogetherEnabled = modelShow.isWatchTogether();
        return R.layout.activity_home;
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // On event 1100 the topic flag is recomputed from the session; nothing is rebuilt unless
        // it changed. The page-change and nav listeners are not added again because they stay
        // attached to the same pager and bar.
        addRxRegister(1100, EventBus.subscribe(1100, event -> {
            boolean wasEnabled = topicEnabled;
            topicEnabled = UserSession.getModelShow().isTopic() && UserSession.isVip();
            if (wasEnabled == topicEnabled) return;
            initBottomNav();
            buildFragmentAdapter();
            setupViewPager();
        }));
        // Only one of the update dialog and the reward dialog is shown.
        Version latestVersion = UserSession.getLatestVersion();
        if (latestVersion != null) {
            ArrayList<Version> updateList = new ArrayList<>();
            updateList.add(latestVersion);
            UpdateService.showUpdate(updateList);
        } else {
            // 有新版本弹框时，不展示对应信息
            handleRewardIntent();
        }
        //关于小红点是否显示
        addRxRegister(4218, EventBus.subscribe(4218, (Boolean show) -> {
            // The badge always goes on bottom item 1.
            if (show){
                //显示
                setBottomItemBadge(1,true);
            }else {
                //隐藏
                setBottomItemBadge(1,false);

            }
        }));

        loginIM();

        // The first-login flag is cleared one second later, and only when a user signature is
        // present; Handler() posts to the current thread's looper.
        if (UserSession.isFirstLogin()) {
            if (!UserSession.getUserSig().isEmpty()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserSession.setFirstLogin(false);
                    }
                }, 1000);

            }
        }
        // Registered whether or not the IM login above succeeds.
        registerMessageListener2();
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        // Order matters: initBottomNav sets menuIds used by setupViewPager and bindNavListener,
        // initFragments must run before the adapter inserts the fragments, and bindNavListener
        // runs last because selecting the first item fires selectTab.
        initBottomNav();
        initFragments();
        buildFragmentAdapter();
        addPageChangeListener();
        setupViewPager();
        bindNavListener();
        // A null tint list shows the menu icons in their own colors instead of a tinted state
        // color.
        bnvBottom.setItemIconTintList(null);

        //清空房间id
        UserSession.setRoomId("");

    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {

    }

    /**
     * The listener reads the message's custom element, turns its bytes into a string, parses a
     * PlayMessageBean and dispatches on its cmd. Any exception while decoding or dispatching,
     * including a null cmd in the switch, is caught and printed, so one bad message does not
     * escape the listener.
     */
    public void registerMessageListener2() {
        LogUtil.log("接受消息");
        advancedMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> list) {
                super.onRecvC2CReadReceipt(list);
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
                LogUtil.log("msgID==" + msgID);
            }

            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                super.onRecvNewMessage(v2TIMMessage);
                V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
                try {
                    String messageStr = MessageCodec.bytesToString(customElem.getData());
                    LogUtil.log("自定义消息最终收到=" + messageStr);
                    PlayMessageBean playMessageBean = new Gson().fromJson(messageStr, PlayMessageBean.class);
                    ChatInfo chatInfo = new ChatInfo();
                    // The five video commands fall through to one block that posts the bean to the
                    // greenrobot bus; VideoCmdSync, inviteFriend and unlisted commands do nothing.
                    switch (playMessageBean.getCmd()) {
                        case "videoInfo":
                            //视频信息
                        case "VideoCmdSeekToTime":
                            //视频进度改变
                        case "VideoCmdPause":
                            //视频暂停
                        case "VideoCmdPlay":
                            //视频播放
                        case "VideoCmdResume":
                            //视频播放
                            chatInfo.setId(playMessageBean.getGroupId());
                            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);//设施聊天的为群聊
                            org.greenrobot.eventbus.EventBus.getDefault().post(playMessageBean);
                            break;
                        case "VideoCmdSync":
                            //同步修改
                            break;
                        case "inviteFriend":
                            break;
                        case "GroupMemberLeave":
                            //有人离开了房间
                            loadGroupMembers(playMessageBean.getGroupId());
                            ToastUtil.toastLongMessage("你的好友已退出房间,赶快去邀请好友一起来观看吧");
                            break;
                        case "enterGroup":
                            //触发有人进群,请求获取群信息
                            loadGroupMembers(playMessageBean.getGroupId());

                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
    }

    /**
     * Requests all members starting from sequence 0 and posts one list to the greenrobot bus, each
     * entry holding a member's face URL, user id and TYPE_GROUP_HEAD. Only the members in this
     * single result are posted; errors are only logged.
     */
    public void loadGroupMembers(String groupId) {
        // Created outside the callback and filled inside it; a fresh list is made on each call.
        List<EventBusBean> memberList=new ArrayList<>();
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                LogUtil.log("有人进群获取群相关信息的列表");
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    EventBusBean eventBusBean=new EventBusBean();
                    eventBusBean.setGroupMemberUrl(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl());
                    eventBusBean.setType(EventBusBean.TYPE_GROUP_HEAD);
                    eventBusBean.setUserId(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID());
                    memberList.add(eventBusBean);

                }
                Log.d("mlist", "onSuccess: "+memberList.size());

                org.greenrobot.eventbus.EventBus.getDefault().post(memberList);
                LogUtil.log("mlist=="+ new Gson().toJson(memberList));
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.log("i="+i+"\ns+="+s);
            }
        });
    }

    /**
     * 发送群成员离开的消息
     */
    private void sendGroupMemberLeave(String groupId) {
        // Builds the GroupMemberLeave message with the group id and the current user's id as
        // sender, then encodes it with MessageCodec.
        PlayMessageBean playMessageBean = new PlayMessageBean();
        playMessageBean.setCmd("GroupMemberLeave");
        playMessageBean.setGroupId(groupId);
        playMessageBean.setSenderId(String.valueOf(UserSession.getMe().getId()));
        // If encoding throws, the exception is printed and data stays null.
        byte[] data = null;
        try {
            data = MessageCodec.encode(playMessageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The group is quit only after the message is sent at high priority; on a send error the
        // user stays in the group.
        V2TIMManager.getInstance().sendGroupCustomMessage(data, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                //退出房间
                V2TIMManager.getInstance().quitGroup(groupId, null);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Uploads the IM profile. The nickname defaults to the formatted phone number and is replaced
     * by the app nickname unless that equals the now_null_nickname string. The avatar is the
     * user's own if non-empty, otherwise the female default when sex is 2 and the male default for
     * any other value; with no session user no face URL is set.
     */
    private void updateIMUserInfo() {
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        String nickName = "";
        if (UserSession.getMe() != null) {
            /*默认情况下 userName==手机号 userNickName == 昵称*/
            nickName = PhoneFormatter.format(UserSession.getMe().getPhone());
            if (!CoupleUtils.getNickname((UserSession.getMe())).equals(MyApp.getInstance().getString(R.string.now_null_nickname)))
                nickName = CoupleUtils.getNickname((UserSession.getMe()));

        }
        //设置nickName  用户信息里面的昵称
        v2TIMUserFullInfo.setNickname(nickName);
        LogUtil.log("==" + nickName);
        Log.d("imdebug", "setUserInfo: " + CoupleUtils.getOwnAvatar(UserSession.getMe()));
        String avatar = "";
        if (CoupleUtils.getOwnAvatar(UserSession.getMe()).equals("")) {
            //使用默认头像
            User user = UserSession.getMe();

            if (user != null) {
                avatar = user.getSex() == 2 ? UserSession.getDefaultFemaleAvatar() : UserSession.getDefaultMaleAvatar();

                v2TIMUserFullInfo.setFaceUrl(avatar);
            }
        } else {
            v2TIMUserFullInfo.setFaceUrl(CoupleUtils.getOwnAvatar(UserSession.getMe()));

        }

        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d("imdebug", "onSuccess: 设置IM用户信息成功");
            }

            @Override
            public void onError(int code, String desc) {
                Log.d("imdebug", "onError: " + desc);
            }
        });
    }

    /**
     * Returns when the extra is missing or its text is empty. Type 1 shows the free VIP dialog;
     * types 2 and 3 show a confirm dialog with the reward text that opens VipBuyActivity on
     * confirm; other types show nothing.
     */
    private void handleRewardIntent() {
        Intent intent = getIntent();
        RewardVip rewardVip = intent.getParcelableExtra("rewardVip");
        if (rewardVip == null
                || TextUtils.isEmpty(rewardVip.getText())) return;
        int type = rewardVip.getType();
        switch (type) {
            case 1:
                DialogUtils.showFreeVipDialog(this);
                break;
            case 2:
            case 3:
                DialogUtils.showOpenConfirmDialog(this, rewardVip.getText(), () -> VipBuyActivity.start(this));
                break;
        }
    }


    /**
     * Each fragment is created once and reused across adapter rebuilds; meFragment fills the
     * "more" slot in buildFragmentAdapter.
     */
    private void initFragments() {
        if (coupleFragment == null) {
            coupleFragment = CoupleFragment.newInstance();
        }
        if (noteFragment == null) {
            noteFragment = NoteFragment.newInstance();
        }
        if (watchTogetherFragment == null) {
            watchTogetherFragment = WatchTogetherFragment.newInstance();
        }
        if (topicFragment == null) {
            topicFragment = TopicFragment.newInstance();
        }
        if (meFragment == null) {
            meFragment = MeFragment.newInstance4();
        }
    }

    /**
     * Clearing and re-inflating first lets this run again on event 1100 without duplicating items;
     * disabled items are then removed and menuIds recomputed to match.
     */
    private void initBottomNav() {
        // 同步BottomNavigationView的选项
        bnvBottom.getMenu().clear();
        bnvBottom.inflateMenu(R.menu.home_bottom_nav);
        Menu menu = bnvBottom.getMenu();

        if (!coupleEnabled) {
            menu.removeItem(R.id.menuCouple);
        }
        if (!noteEnabled) {
            menu.removeItem(R.id.menuNote);
        }

        if (!topicEnabled) {
            menu.removeItem(R.id.menuTopic);
        }
        if (!moreEnabled) {
            menu.removeItem(R.id.menuMore);
        }
        if (!watchTogetherEnabled) {
            menu.removeItem(R.id.menuTogether);
        }

        // 赋值menuIds
        menuIds = buildVisibleMenuIds();
    }

    private void bindNavListener() {
        if (bnvBottom == null) return;
        bnvBottom.setOnNavigationItemSelectedListener(menuItem -> {
            selectTab(menuItem.getItemId());
            return true;
        });
        // Selecting the first visible tab runs the listener above and so selectTab; this expects
        // at least one enabled tab.
        bnvBottom.setSelectedItemId(menuIds[0]);
    }

    /**
     * A limit of length - 1 keeps every page alive. With a single tab it is 0, which ViewPager
     * raises to its minimum of 1.
     */
    private void setupViewPager() {
        vpContent.setAdapter(pagerAdapter);
        vpContent.setOffscreenPageLimit(menuIds.length - 1);
    }

    /**
     * A new adapter is built on each call; ++index gives consecutive positions from 0 in the same
     * order as buildVisibleMenuIds. Example: couple off, note and more on puts noteFragment at 0
     * and meFragment at 1.
     */
    private void buildFragmentAdapter() {
        pagerAdapter = new TitledFragmentAdapter<>(activity.getSupportFragmentManager());
        int index = -1;
        if (coupleEnabled) pagerAdapter.insertFragment(++index, null, coupleFragment);
        if (noteEnabled) pagerAdapter.insertFragment(++index, null, noteFragment);
        if (watchTogetherEnabled) pagerAdapter.insertFragment(++index, null, watchTogetherFragment);
        if (topicEnabled) pagerAdapter.insertFragment(++index, null, topicFragment);
        if (moreEnabled) pagerAdapter.insertFragment(++index, null, meFragment);
    }

    private void addPageChangeListener() {
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.d(HomeActivity.class, "onPageSelected", String.valueOf(i));
                if (bnvBottom == null) return;
                bnvBottom.setSelectedItemId(menuIds[i]);

                String pageId = "";  // 友盟统计
                Map<String, Object> map = new HashMap<>();
                // The analytics name comes from the position alone: position 1 reports "note"
                // whichever tab sits there.
                switch (i) {
                    case 0:
                        pageId = "couple";
                        map.put("couple", 0);
                        break;
                    case 1:
                        pageId = "note";
                        map.put("note", 1);
                        break;
                    case 2:
                        pageId = "watchTogether";
                        map.put("watchTogether", 2);

                        break;
                    case 3:
                        pageId = "topic";
                        map.put("topic", 3);

                        break;
                    case 4:
                        pageId = "me";
                        map.put("me", 4);

                        break;
                }
                // Positions above 4 leave pageId empty and send no analytics event.
                if (!TextUtils.isEmpty(pageId)) {
                    MobclickAgent.onEventObject(HomeActivity.this, pageId, map);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                LogUtils.d(HomeActivity.class, "onPageScrollStateChanged", String.valueOf(i));
            }
        });
    }

    /**
     * On a forced logout it calls loginIM again; a user-signature expiry only reaches the base
     * implementation.
     */
    private IMEventListener imEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            super.onForceOffline();
            //被踢时候，重新登录IM
            loginIM();
        }

        @Override
        public void onUserSigExpired() {
            super.onUserSigExpired();
        }
    };

    /**
     * Removing before adding keeps repeated logins, such as after a forced logout, from
     * registering the same listener twice.
     */
    private void initIM() {
        registerMessageListener();
        MyApp.getInstance().addMsgListener();

        TUIKitImpl.removeIMEventListener(imEventListener);
        TUIKitImpl.addIMEventListener(imEventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes the custom-message listener before the base teardown so it no longer calls into this
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (advancedMsgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
        }
        super.onDestroy();
    }

    /**
     * Finishes every other activity in the stack each time this screen starts, leaving it as the
     * only one.
     */
    @Override
    protected void onStart() {
        super.onStart();
        for (Activity activity : ActivityStack.getActivities()) {
            if (activity == this.activity) continue;
            activity.finish();
        }
    }

    public void setScrollEnabled(boolean enabled) {
        vpContent.setCanScroll(enabled);
    }

    /**
     * Child 0 of the bar is its menu view and child pos is the item view. The first show inflates
     * the badge layout into that item; later shows reuse whatever R.id.msg view the whole menu
     * view already holds. Hiding goes through hideBadge.
     */
    public void setBottomItemBadge(int pos, boolean isShow) {
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bnvBottom.getChildAt(0);
        BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(pos);
        if (isShow) {
            Log.d("imdebug", "hideBottomNavigationItem: isShow");
            if (bottomNavigationMenuView.findViewById(R.id.msg) == null) {
                View badgeView = LayoutInflater.from(this).inflate(R.layout.badge, bottomNavigationMenuView, false);
                bottomNavigationItemView.addView(badgeView);
                ImageView imageView = badgeView.findViewById(R.id.msg);
                imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            } else {
                bottomNavigationMenuView.findViewById(R.id.msg).setVisibility(View.VISIBLE);
            }
        } else {
            hideBadge(R.id.msg, bnvBottom);
        }
        badgeVisible = isShow;
    }

    /**
     * Does nothing if no badge view with that id was ever added; otherwise it hides the first
     * match.
     */
    public void hideBadge(int viewId, BottomNavigationView bottomNavigationView) {
        Log.d("imdebug", "hideBottomNavigationItem: ");
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        if (bottomNavigationMenuView.findViewById(viewId) != null) {
            bottomNavigationMenuView.findViewById(viewId).setVisibility(View.GONE);
        }
    }

}
