/*
 * Runs the screen for creating or editing an anniversary record or a small-goal record, with
 * title, time, type, reminder, place, text, photos or one video, and a private or public flag.
 * bindViews reads the intent extras, builds the time picker and the draggable photo grid,
 * subscribes to album events and finally fills the form through bindSouvenir. initData adds the
 * location lookup for new records, the word counter and the map-selection event. Photos and video
 * exclude each other: each media path ends in updatePhotoSelectState and updateVideoSelectState,
 * which set which picker button is usable and which preview is shown. saveSouvenir turns the
 * fields and views into a Souvenirs body and calls the edit API when a record was passed in, or
 * the create API otherwise.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.common.FileUtils;
import com.solnelia.base.common.LogUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.media.ImageUtils;
import com.solnelia.base.media.VideoUtils;
import com.solnelia.base.system.LocationInfo;
import com.solnelia.base.system.PermissionUtils;
import com.solnelia.base.tool.LunarCalendar;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.CacheDirs;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.core.media.ImagePicker;
import com.solnelia.lovenote.ad.ActivityUtils;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.dialog.helper.FileSizeUtils;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.MapSelectActivity;
import com.solnelia.lovenote.controller.activity.couple.CouplePairActivity;
import com.solnelia.lovenote.controller.activity.more.VipBuyActivity;
import com.solnelia.lovenote.controller.adapter.note.ImgAnniversaryEditAdapter;
import com.solnelia.lovenote.controller.fragment.main.CoupleFragment;
import com.solnelia.lovenote.dialog.DialogHelper;
import com.solnelia.lovenote.dialog.ShareBottomListDialog;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.BaseObj;
import com.solnelia.lovenote.model.entity.Place;
import com.solnelia.lovenote.model.entity.Souvenir;
import com.solnelia.lovenote.model.entity.SouvenirAlbum;
import com.solnelia.lovenote.model.entity.Souvenirs;
import com.solnelia.lovenote.model.entity.Video;
import com.solnelia.lovenote.view.RoundRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Implements View.OnTouchListener only so the multi-line content box can scroll inside its
 * scrolling parent; see onTouch and canScroll.
 */
public class EditAnniveraryActivity extends BaseActivity<EditAnniveraryActivity> implements View.OnTouchListener {

    @BindView(R.id.tb)
    Toolbar tb;
    /**
     * cbPublic and cbPrivate act as a radio pair: onClick and bindSouvenir always check one and
     * uncheck the other, and isPrivate mirrors cbPrivate.
     */
    @BindView(R.id.cb_public_info)
    CheckBox cbPublic;
    @BindView(R.id.cb_private)
    CheckBox cbPrivate;
    @BindView(R.id.tv_save_anniversary)
    TextView tvSaveAnniversary;
    @BindView(R.id.ll_title)
    LinearLayout liTitle;
    @BindView(R.id.et_anniversary_name)
    EditText etAnniversaryName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_souvenir_type)
    TextView tvSouvenirType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.et_record_content)
    EditText etRecordContent;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.iv_select_photo)
    ImageView ivSelectPhoto;
    @BindView(R.id.iv_select_video)
    ImageView ivSelectVideo;
    /**
     * Delete icon, made visible in bindViews only when an existing anniversary is being edited.
     */
    @BindView(R.id.im_delete)
    ImageView imDelete;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_thumbnail)
    RoundedImageView ivVideoThumbnail;

    /**
     * Null for a new record; when non-null it selects the edit API, supplies the id in
     * saveSouvenir and lets deleteSouvenir run.
     */
    private Souvenir souvenir;// 数据
    /**
     * Read from the "isDone" extra; true gives the anniversary texts, false the small-goal texts,
     * and the value is sent as the done flag.
     */
    private boolean isDone;// 纪念日 or 小目标
    /**
     * Index into reminderOptions; 0 is the first option, and the index itself is what gets sent to
     * the server.
     */
    private int intervalNotice = 0;// 提醒时间
    /**
     * Index into souvenirTypes; the default 3 is the last entry of the four-item list.
     */
    private int souvenirType = 3;// 事件类型
    private RecyclerViewHelper photoHelper;
    private ImgAnniversaryEditAdapter photoAdapter;
    /**
     * Flipped by the two tabs in the time picker; saveSouvenir sends 0 for Gregorian and 1 for
     * lunar.
     */
    private boolean isGregorian = true;// 是否公历
    private LunarCalendar lunarCalendar;
    /**
     * Only the position in each list is stored and sent; the strings are just labels, so
     * reordering a list changes the meaning of saved values.
     */
    private List<String> souvenirTypes = Arrays.asList("周年", "生日", "第一次", "其他");// 事件类型集合
    private List<String> reminderOptions = Arrays.asList("不提醒", "每周", "每月", "每年");// 提醒周期集合
    private List<String> photoOptions = Arrays.asList("鱼笙相册", "手机相册", "取消");// 图片来源集合
    /**
     * Time in seconds, not milliseconds: set from the current time in bindViews, from the picker
     * callback, or from an existing record.
     */
    private long happenAt;
    /**
     * Sent as share 0 when true and 1 when false.
     */
    private boolean isPrivate = true;
    /**
     * Stay 0 until a location fix or a map selection arrives; saveSouvenir sends whatever is here.
     */
    private double longitude;
    private double latitude;
    /**
     * Created up front and cleared rather than replaced, so compression callbacks and saveSouvenir
     * can always write to and read from it.
     */
    private Video video = new Video();
    /**
     * Reused buffer that saveSouvenir refills from the photo adapter before each save.
     */
    private List<String> albumList = new ArrayList<>();
    private TimePickerView timePicker;
    /**
     * The last picked video; the thumbnail callbacks read it later, after the background thumbnail
     * work finishes.
     */
    private File pickedVideoFile;
    /**
     * Cache file holding the generated thumbnail for the current video; replaced on each pick and
     * deleted when the video is removed.
     */
    private File thumbFile;

    /**
     * Last step of the video chain started in onActivityResult. On success it stores the
     * compressed result on video, shows the local thumbnail and switches the screen to video mode:
     * video button disabled and preview shown, photo button disabled and grid hidden. On failure
     * nothing changes, so the previous media state stays.
     */
    private void compressVideo(File file) {
        if (video == null) return;
        AvatarUtils.compressVideo(activity, file, new AvatarUtils.CompressCallback() {
            @Override
            public void onSuccess(File file, String result) {
                // 压缩成功
                video.setContentVideo(result);
                // The preview loads the local thumbFile, not the compressed thumbnail stored on
                // video.
                Glide.with(activity).load(thumbFile.getAbsolutePath()).centerCrop().into(ivVideoThumbnail);
                updateVideoSelectState(false,true);
                updatePhotoSelectState(false,false);
            }

            @Override
            public void onFailure(File file, String reason) {
            }
        });
    }

    /**
     * First compression step. Both success and failure move on to compressVideo, so a failed
     * thumbnail does not block the video; on failure contentThumb simply keeps its earlier value.
     */
    private void compressVideoThumb(File file) {
        if (video == null) return;
        AvatarUtils.compressVideoThumb(activity, file, new AvatarUtils.CompressCallback() {
            @Override
            public void onSuccess(File file, String result) {
                // 压缩成功
                video.setContentThumb(result);
                compressVideo(pickedVideoFile);
            }

            @Override
            public void onFailure(File file, String reason) {
                compressVideo(pickedVideoFile);
            }
        });
    }

    /**
     * Null or empty results stop here with a toast; otherwise the paths go through compressPhotos
     * before reaching the adapter.
     */
    private void handlePickedPhotos(List<String> paths) {
        if (paths == null || paths.size() <= 0) {
            ToastUtils.show(getString(R.string.picture_where));
            return;
        }
        compressPhotos(paths);// 压缩图片
    }

    /**
     * Silently skips the lookup when the couple state is invalid or GPS is off, leaving
     * coordinates at 0 and the address empty.
     */
    private void requestLocation() {
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            return;
        }
        boolean enabled = ActivityUtils.isGpsEnabled(this);
        if (!enabled) {
            return;
        }
        ActivityUtils.requestLocation(this, true, new ActivityUtils.LocationCallback() {
            @Override
            public void onSuccess(LocationInfo info) {
                if (info == null) return;
                // A fix at exactly (0, 0) is treated as no fix and ignored.
                if (info.getLongitude() == 0 && info.getLatitude() == 0) return;
                Place place = new Place();
                place.setLongitude(info.getLongitude());
                place.setLatitude(info.getLatitude());
                place.setCountry(info.getCountry());
                place.setProvince(info.getProvince());
                place.setCity(info.getCity());
                place.setDistrict(info.getDistrict());
                place.setStreet(info.getStreet());
                place.setAddress(info.getAddress());
                place.setCityId(info.getCityId());
                // Only the coordinates and the address text feed saveSouvenir.
                longitude = info.getLongitude();
                latitude = info.getLatitude();
                tvAddress.setText(info.getAddress());
            }

            @Override
            public void onFailure(String reason) {
                // Failures are logged under the CoupleFragment tag and shown as a toast with the
                // reason.
                LogUtils.d(CoupleFragment.class, "startLocation", reason);
                ToastUtils.show(String.format(Locale.getDefault(),
                        activity.getString(R.string.address_get_fail_reason_colon_holder), reason));
            }
        });
    }

    /**
     * Generic two-button prompt used for the oversized-video case: the left button only dismisses,
     * the right one opens VipBuyActivity and then dismisses.
     */
    private void showPromptDialog(String content, String title, String leftBtn, String rightBtn) {
        new DialogHelper.DialogBuilder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_prompt)
                .setDimAmount(0.54f)
                .setScreenWidthAspect(this, 1)
                .setScreenHeightAspect(this, 1)
                .setOnBindViewListener(holder -> {
                    TextView tvContent = holder.getView(R.id.tv_content);
                    TextView tvTitle = holder.getView(R.id.tv_title);
                    TextView tvLeftBtn = holder.getView(R.id.tv_left_btn);
                    TextView tvRightBtn = holder.getView(R.id.tv_right_btn);
                    tvTitle.setText(title);
                    tvContent.setText(content);
                    tvLeftBtn.setText(leftBtn);
                    tvRightBtn.setText(rightBtn);
                })
                .addOnClickListener(R.id.tv_left_btn, R.id.tv_right_btn)
                .setOnViewClickListener((holder, view1, dialog) -> {
                    if (view1.getId() == R.id.tv_left_btn) {
                        dialog.dismiss();
                    } else {
                        VipBuyActivity.start(this);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Callers must first ensure the title is non-empty, as onClick does. User and couple ids fall
     * back to 0 when the session has none. The time is sent twice: as happenAt in seconds and as
     * the displayed text through setKalendar.
     */
    private void saveSouvenir() {
        String name = etAnniversaryName.getText().toString();
        BaseObj userObj = UserSession.getMe();
        BaseObj coupleObj = UserSession.getCouple();
        long userId = userObj == null ? 0 : userObj.getId();
        long coupleId = coupleObj == null ? 0 : coupleObj.getId();
        Souvenirs souvenirs = new Souvenirs();
        souvenirs.setDone(true);
        souvenirs.setUserId(userId);
        souvenirs.setCoupleId(coupleId);
        souvenirs.setLongitude(longitude);
        souvenirs.setTitle(name);
        souvenirs.setDone(isDone);
        souvenirs.setLatitude(latitude);
        souvenirs.setAddress(tvAddress.getText().toString());
        souvenirs.setIntervalNotice(intervalNotice);
        souvenirs.setSouvenirType(souvenirType);
        souvenirs.setContent(etRecordContent.getText().toString());
        souvenirs.setCalendar(isGregorian ? 0 : 1);
        souvenirs.setHappenAt(happenAt);
        souvenirs.setKalendar(tvTime.getText().toString());
        // An empty grid leaves the album list unset on the request rather than sending an empty
        // list.
        if (photoAdapter.getData().size() != 0) {
            albumList.clear();
            albumList.addAll(photoAdapter.getData());
            souvenirs.setAlbumList(albumList);
        }
        souvenirs.setShare(isPrivate ? 0 : 1);
        //如果没有视频则不加
        if (video != null) {
            souvenirs.setVideoObj(video);
        }

        Call<Result> call;
        // Presence of the record passed through startForEdit decides between updating that id and
        // creating a new entry.
        if (souvenir != null) {
            souvenirs.setId(souvenir.getId());
            call = new ApiClient().create(API.class).editSouvenirs(souvenirs);
        } else {
            call = new ApiClient().create(API.class).souvenirs(souvenirs);
        }
        // A wait dialog covers the request. Success shows the server message, posts event 4216
        // with true and closes the screen. Failure shows the message and keeps the form open so
        // the user can retry.
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
                EventBus.postMessage(new EventBus.EventMessage<>(4216, true));
                finish();
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

    /**
     * The right button calls deleteSouvenir without dismissing the dialog; the screen finishes on
     * success, and on failure the dialog stays open.
     */
    private void confirmDeleteDialog() {
        new DialogHelper.DialogBuilder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_prompt)
                .setDimAmount(0.54f)
                .setScreenWidthAspect(this, 1)
                .setScreenHeightAspect(this, 1)
                .setOnBindViewListener(holder -> {
                    TextView tvTitle = holder.getView(R.id.tv_title);
                    TextView tvContent = holder.getView(R.id.tv_content);
                    TextView tvLeftButton = holder.getView(R.id.tv_left_btn);
                    TextView tvRightButton = holder.getView(R.id.tv_right_btn);
                    tvTitle.setText("温馨提示");
                    tvContent.setText("您确定要删除纪念日吗?");
                    tvLeftButton.setText("取消");
                    tvRightButton.setText("确定");
                })
                .addOnClickListener(R.id.tv_left_btn, R.id.tv_right_btn)
                .setOnViewClickListener((holder, view1, dialog) -> {
                    if (view1.getId() == R.id.tv_left_btn) {
                        dialog.dismiss();
                    } else {
                        deleteSouvenir();
                    }
                })
                .create().show();
    }

    /**
     * Only the new compressed paths are appended to the adapter; a compression failure adds
     * nothing and shows nothing.
     */
    private void compressPhotos(List<String> paths) {
        AvatarUtils.compressPhotos(activity, paths, new AvatarUtils.PhotoCompressCallback() {
            @Override
            public void onSuccess(List<File> fileList, List<String> oldPositionList, List<String> newPathList) {
                photoAdapter.addImages(newPathList);
            }

            @Override
            public void onFailure(int code, List<File> failFileList, String reason) {
            }
        });
    }

    /**
     * Decides whether the content box has text beyond its visible area. Example: text layout
     * height 600 px, view height 300 px with 10 px compound padding top and bottom gives range 600
     * - 280 = 320. It then returns true while not at the top or not yet at the last pixel. When
     * the text is shorter than the box the range is negative and scrollY 0 fails both tests, so
     * the result is false.
     */
    private boolean canScroll(EditText mEt) {
        int scrollY = mEt.getScrollY();
        int scrollRange = mEt.getLayout().getHeight() - (mEt.getHeight() - mEt.getCompoundPaddingTop() -
                mEt.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;
        return scrollY > 0 || scrollY < (scrollRange - 1);
    }

    /**
     * Returns the file size in megabytes, as computed by FileSizeUtils, for the 5 MB and 100 MB
     * checks; the value is also logged.
     */
    private double getVideoSizeMb(String filePath) {
        double fileSizeInUnit = FileSizeUtils.getFileSizeInUnit(filePath, FileSizeUtils.UNIT_MB);
        Log.d("EditAnniversary", "ossUploadVideoThumb: " + fileSizeInUnit);
        return fileSizeInUnit;
    }

    /**
     * Does nothing for a new record. Success posts events 4216 and 4215, both with true, then
     * closes the screen; failure is silent.
     */
    private void deleteSouvenir() {
        if (souvenir == null) return;
        Call<Result> call = new ApiClient().create(API.class).noteSouvenirDel(souvenir.getId());
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                EventBus.postMessage(new EventBus.EventMessage<>(4216, true));
                EventBus.postMessage(new EventBus.EventMessage<>(4215, true));
                finish();
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
            }
        });
        addResultObserver(call);
    }

    /**
     * Collects the non-empty cover strings, skipping null albums. The caller must pass a record
     * whose album list is non-null; bindSouvenir checks this before calling.
     */
    private ArrayList<String> getAlbumCovers(Souvenir souvenir) {
        ArrayList<String> paths = new ArrayList<>();
        List<SouvenirAlbum> albumList = souvenir.getSouvenirAlbumList();
        if (albumList.size() <= 0) {
            return paths;
        }
        for (SouvenirAlbum album : albumList) {
            if (album == null) continue;
            if (!StringUtils.isEmpty(album.getCover())) paths.add(album.getCover());
        }
        return paths;
    }

    /**
     * Without a valid couple the user is sent to CouplePairActivity instead, so this screen always
     * opens with a couple present. SINGLE_TOP reuses an instance already on top of the task.
     */
    public static void start(Context context, boolean isDone) {
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            CouplePairActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, EditAnniveraryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isDone", isDone);
        ActivityNavigator.startActivity(context, intent);
    }

    /**
     * Same guard as start; the record travels as a Parcelable extra under "souvenir", which
     * bindViews reads back.
     */
    public static void startForEdit(Context context, boolean isDone, Souvenir souvenir) {
        if (CoupleUtils.isStateInvalid(UserSession.getCouple())) {
            CouplePairActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, EditAnniveraryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isDone", isDone);
        intent.putExtra("souvenir", souvenir);
        ActivityNavigator.startActivity(context, intent);
    }

    /**
     * Remaining slots out of 9. Example: 2 new plus 4 saved images gives 3, so the picker allows 3
     * more; at 0 the picker is not opened.
     */
    private void pickPhotos() {
        int photoCount = 9 - photoAdapter.getNewImages().size() - photoAdapter.getSavedImages().size();
        if (photoCount != 0) ImagePicker.pickImages(activity, photoCount, false);
    }

    /**
     * A null token, meaning no focused window, is ignored.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Order matters: the extras are read first because the title and delete icon depend on them,
     * and the adapter must exist before bindSouvenir adds saved images to it.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void bindViews(Intent intent, Bundle state) {
        souvenir = getIntent().getParcelableExtra("souvenir");
        isDone = getIntent().getBooleanExtra("isDone", false);
        String title;
        // Only the anniversary mode touches the delete icon; in small-goal mode it keeps the
        // visibility set by the layout.
        if (isDone) {
            if (souvenir != null) {
                imDelete.setVisibility(View.VISIBLE);
                title = "编辑纪念日";
            } else {
                imDelete.setVisibility(View.GONE);
                title = "新增纪念日";
            }
        } else {
            title = "新增小目标";
        }
        ViewUtils.setupToolbar(activity, tb, title, true);
        tvSaveAnniversary.setText(isDone ? "保存纪念日" : "保存小目标");
        etAnniversaryName.setHint(isDone ? getResources().getString(R.string.what_anniversary_this_for_you_and_tA) : "请输入你的小目标");
        initTimePicker();
        tvWordCount.setText(String.format(getString(R.string.word_count), 0));
        etRecordContent.setOnTouchListener(this);
        lunarCalendar = new LunarCalendar();
        // Default time is now, in seconds; bindSouvenir overwrites it for an existing record.
        happenAt = DateUtils.getCurrentMillis() / 1000;
        tvSouvenirType.setText(souvenirTypes.get(souvenirType));
        tvNotice.setText(reminderOptions.get(intervalNotice));
        // 相册
        photoAdapter = new ImgAnniversaryEditAdapter(activity, 3, 9);
        // A three-column grid; getMovementFlags below relies on it being a GridLayoutManager to
        // allow dragging in all four directions.
        photoHelper = new RecyclerViewHelper(rvPhoto)
                .withLayoutManager(new GridLayoutManager(activity, 3))
                .withAdapter(photoAdapter)
                .apply();
        // 允许长按拖动
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlag;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlag, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder e, @NonNull RecyclerView.ViewHolder e1) {
                // Moves the item by repeated neighbour swaps so the others shift by one. Example:
                // A B C D moved from 0 to 3 swaps (0,1), (1,2), (2,3) and gives B C D A. It edits
                // the adapter's own data list, so saveSouvenir sends photos in the dragged order.
                int fromPosition = e.getAdapterPosition();
                int toPosition = e1.getAdapterPosition();
                List<String> pathList = photoAdapter.getData();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(pathList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(pathList, i, i - 1);
                    }
                }
                photoAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {// 不允许左右滑动删除
            }
        }).attachToRecyclerView(rvPhoto);
        // Event 4213 delivers paths chosen on the album screen. They are added directly, without
        // compression, then the photo button is disabled at 9 items, the grid is shown, and video
        // is disabled and hidden.
        addRxRegister(4213, EventBus.subscribe(4213, (List<String> list) -> {
            if (photoHelper == null) return;
            ImgAnniversaryEditAdapter photoAdapter = photoHelper.getAdapter();
            photoAdapter.addImages(list);
            // 选择相册
            if (photoAdapter.getItemCount() == 9) {
                updatePhotoSelectState(false,true);
            } else {
                updatePhotoSelectState(true,true);
            }
            updateVideoSelectState(false,false);

        }));
        // Long-pressing the thumbnail offers removal; returning false leaves the long click
        // unconsumed.
        ivVideoThumbnail.setOnLongClickListener(v -> {
            showDeleteVideoDialog();
            return false;
        });
        // Runs last, so every view, the picker and the adapter already exist when the record is
        // copied in.
        bindSouvenir(souvenir);
    }

    @Override
    protected void initData(Intent intent, Bundle state) {
        // Only new records ask for location; an edited record keeps its stored address unless the
        // user picks one on the map.
        if (souvenir == null) requestLocationPermission();
        etRecordContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the full text length after every change, starting from 0 as
                // set in bindViews.
                tvWordCount.setText(String.format(getString(R.string.word_count), s.length()));
            }
        });
        // Event 101 carries a LocationInfo; a non-null one overwrites the coordinates and address,
        // for example after MapSelectActivity.
        addRxRegister(101, EventBus.subscribe(101, (LocationInfo info) -> {
            if (info == null) return;
            longitude = info.getLongitude();
            latitude = info.getLatitude();
            tvAddress.setText(info.getAddress());
        }));
    }

    @Override
    protected void releaseResources(Bundle state) {
        // Releases the grid helper's references when the base activity frees resources.
        RecyclerViewHelper.clearReferences(photoHelper);
    }

    /**
     * On each ACTION_DOWN outside the focused EditText the keyboard is hidden. The event is always
     * passed on to super, so the tap still reaches its target.
     */
    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        // Photo branch: button states are set from the current item count, then the picked paths
        // go through handlePickedPhotos and are compressed before reaching the adapter.
        if (requestCode == ImagePicker.REQUEST_IMAGE) {
            List<String> pathList = ImagePicker.getResultPaths(activity, data);
            if (pathList.size() <= 0) {
                ToastUtils.show(getString(R.string.file_no_exits));
                return;
            }
            if (photoHelper == null) return;
            ImgAnniversaryEditAdapter photoAdapter = photoHelper.getAdapter();
            // 选择相册
            if (photoAdapter.getItemCount() == 9) {
                updatePhotoSelectState(false,true);
            } else {
                updatePhotoSelectState(true,true);
            }
            updateVideoSelectState(false,false);
            handlePickedPhotos(pathList);
        } else if (requestCode == ImagePicker.REQUEST_VIDEO) {
            // Video branch: validate the file, read the duration, enforce the size limit, then
            // build a thumbnail off the main thread and run the compression chain.
            pickedVideoFile = ImagePicker.getResultFile(activity, data);
            if (pickedVideoFile == null || FileUtils.isFileEmpty(pickedVideoFile)) {
                ToastUtils.show(getString(R.string.file_no_exits));
                return;
            }
            // Duration comes first from the returned content URI, then from the file path; when
            // both are numeric the file-path value wins because it is written last. Both are
            // passed through TimeUtils.toSeconds.
            String duration = (String) VideoUtils.getMediaInfo(data == null ? null : data.getData()).get("duration");
            if (video != null && StringUtils.isNumber(duration) && duration != null) {
                video.setDuration((int) TimeUtils.toSeconds(Integer.parseInt(duration)));
            }
            String time = VideoUtils.getDuration(pickedVideoFile.getAbsolutePath());
            if (video != null && StringUtils.isNumber(time) && time != null) {
                video.setDuration((int) TimeUtils.toSeconds(Integer.parseInt(time)));
            }
            // Limits are 100 MB for VIP users, with a toast, and 5 MB for others, with an upgrade
            // prompt; either way the pick is dropped.
            if (UserSession.isVip() && getVideoSizeMb(pickedVideoFile.getAbsolutePath()) > 100.00) {
                ToastUtils.show("视频太大啦");
                return;
            } else if (!UserSession.isVip() && getVideoSizeMb(pickedVideoFile.getAbsolutePath()) > 5.00) {
                showPromptDialog("开通会员可享100M视频上传特权", "视频超过5M无法上传", "取消",
                        "购买会员");
                return;
            }

            // 显示loading
            MaterialDialog loadingDialog = activity.showWaitDialog(true);
            loadingDialog.show();
            // 视频缩略图
            if (!FileUtils.isFileEmpty(thumbFile)) {
                File oldThumb = thumbFile;
                thumbFile = null;
                CacheDirs.deleteFile(oldThumb);
            }
            // Decoding the frame and writing the JPEG run on the app executor. The handler post
            // brings the result back to the main thread, where the dialog is dismissed and
            // compressVideoThumb starts the thumbnail-then-video compression.
            MyApp.getInstance().getExecutor().execute(() -> {
                thumbFile = CacheDirs.newVideoThumbFile();
                FileUtils.createFile(thumbFile);
                ImageUtils.saveBitmap(ThumbnailUtils.createVideoThumbnail
                                (pickedVideoFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND),
                        thumbFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG,
                        true);
                MyApp.getInstance().getHandler().post(() -> {
                    // 缩略图生成完成
                    loadingDialog.dismiss();
                    compressVideoThumb(thumbFile);
                });
            });
        }
    }

    /**
     * Confirming clears contentVideo, blanks the preview, re-enables both picker buttons and hides
     * both media areas. For a new record this only happens when a non-empty thumbFile exists, and
     * that cache file is deleted first.
     */
    public void showDeleteVideoDialog() {
        DialogUtils.initDialogStyle(DialogUtils
                .createMaterialDialogBuilder(activity)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .content(R.string.confirm_delete_this_note)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive((dialog, which) -> {
                    if (souvenir != null) {
                        video.setContentVideo(null);
                        Glide.with(activity).load("").centerCrop().into
                                (ivVideoThumbnail);
                        updateVideoSelectState(true,false);
                        updatePhotoSelectState(true,false);
                    } else {
                        if (FileUtils.isFileEmpty(thumbFile)) {
                            return;
                        } else {
                            File file = thumbFile;
                            thumbFile = null;
                            CacheDirs.deleteFile(file);
                            video.setContentVideo(null);
                            Glide.with(activity).load("").centerCrop().into
                                    (ivVideoThumbnail);
                            updateVideoSelectState(true,false);
                            updatePhotoSelectState(true,false);
                        }
                    }
                })
                .build());
    }

    /**
     * A null record only shows the current time, and happenAt keeps its default. Otherwise every
     * field is copied from the record, with the stored display text preferred for the time.
     */
    private void bindSouvenir(Souvenir si) {
        if (si == null) {
            tvTime.setText(DateUtils.format(DateUtils.getCurrentMillis(), "yyyy-MM-dd HH:mm"));
            return;
        }
        happenAt = si.getHappenAt();
        etAnniversaryName.setText(si.getTitle());
        if (!TextUtils.isEmpty(si.getKalendar())) tvTime.setText(si.getKalendar());
        else {
            // Without stored text the date is rebuilt from happenAt. TimeUtils.toMillis converts
            // to milliseconds for formatting, and happenAt is stored back divided by 1000 to stay
            // in seconds.
            long happenAt = TimeUtils.toMillis(si.getHappenAt());
            String time = DateUtils.format(happenAt, "yyyy-MM-dd");
            tvTime.setText(time);
            this.happenAt = happenAt / 1000;
        }
        isGregorian = si.getCalendar() == 0;
        // Type and reminder indices outside their lists are ignored, so the defaults and their
        // labels remain.
        if (si.getSouvenirType() < souvenirTypes.size()) {
            souvenirType = si.getSouvenirType();
            tvSouvenirType.setText(souvenirTypes.get(souvenirType));
        }
        tvAddress.setText(si.getAddress());
        if (si.getIntervalNotice() < reminderOptions.size()) {
            intervalNotice = si.getIntervalNotice();
            tvNotice.setText(reminderOptions.get(intervalNotice));
        }
        etRecordContent.setText(si.getContent());

        // Photos take precedence: when the record has album entries its video list is not loaded,
        // so the form shows one kind of media only.
        if (si.getSouvenirAlbumList() != null && si.getSouvenirAlbumList().size() > 0) {
            if (photoAdapter != null) {
                rvPhoto.setVisibility(View.VISIBLE);
                photoAdapter.addImages(getAlbumCovers(si));
                if (photoAdapter.getData().size()==9){
                    updatePhotoSelectState(false, true);
                }else {
                    updatePhotoSelectState(true, true);
                }
                updateVideoSelectState(false, false);
            }
        } else if (si.getSouvenirVideoList() != null && si.getSouvenirVideoList().size() > 0) {
            rlVideo.setVisibility(View.VISIBLE);
            // Only the first video of the record is used; its id and fields are copied into the
            // shared video object so saving keeps it.
            video.setContentVideo(si.getSouvenirVideoList().get(0).getContentVideo());
            video.setContentThumb(si.getSouvenirVideoList().get(0).getContentThumb());
            video.setCreateAt(si.getSouvenirVideoList().get(0).getCreateAt());
            video.setDuration(si.getSouvenirVideoList().get(0).getDuration());
            video.setId(si.getSouvenirVideoList().get(0).getId());
            Glide.with(activity)
                    .load(AvatarUtils.getUrl(si.getSouvenirVideoList().get(0).getContentThumb())).centerCrop()
                    .into(ivVideoThumbnail);
            updatePhotoSelectState(false, false);
            updateVideoSelectState(true, true);
        }
        // share 0 means private; any other value selects public.
        isPrivate = si.getShare() == 0 ? true : false;
        if (si.getShare() == 0) {
            cbPrivate.setChecked(true);
            cbPublic.setChecked(false);
        } else {
            cbPublic.setChecked(true);
            cbPrivate.setChecked(false);
        }

    }

    /**
     * enable controls the icon and whether the photo button reacts to taps; show controls only the
     * grid's visibility. Both are always called together with updateVideoSelectState to keep the
     * two media modes exclusive.
     */
    public void updatePhotoSelectState(boolean enable,boolean show) {
        if (enable) {
            ivSelectPhoto.setImageResource(R.mipmap.ic_anniversary_photo_select);
            ivSelectPhoto.setClickable(true);
        } else {
            ivSelectPhoto.setImageResource(R.mipmap.ic_anniversary_photo_unselect);
            ivSelectPhoto.setClickable(false);
        }
        rvPhoto.setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * Same contract for the video button and the video preview area.
     */
    public void updateVideoSelectState(boolean enable,boolean show) {
        if (enable) {
            ivSelectVideo.setImageResource(R.mipmap.ic_anniversary_video_select);
            ivSelectVideo.setClickable(true);
        } else {
            ivSelectVideo.setImageResource(R.mipmap.ic_anniversary_video_unselect);
            ivSelectVideo.setClickable(false);
        }
        rlVideo.setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * Builds the picker once for the lifetime of the screen. Its range runs from 2010-01-01 to
     * 2099-12-12, it shows year through minute, and it opens on the current time.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month arguments here are one less than the
        // calendar month.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 12);
        timePicker = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // The chosen time is stored in seconds whatever the calendar mode; only the displayed
            // text differs.
            happenAt = date.getTime() / 1000;
            if (isGregorian) {
                String time = DateUtils.format(date, "yyyy-MM-dd HH:mm");
                tvTime.setText(time);
            } else {
                // Lunar text is built from the Gregorian fields. Example: 2024-02-10 14:30 passes
                // 2024, 2, 10 to solarToLunar, and the text becomes 2024, then the lunar marker,
                // then the converted day and " 14:30".
                int yearInt = Integer.parseInt(DateUtils.format(date, "yyyy"));
                int monthInt = Integer.parseInt(DateUtils.format(date, "MM"));
                int dayInt = Integer.parseInt(DateUtils.format(date, "dd"));
                String mDay = lunarCalendar.solarToLunar(yearInt, monthInt, dayInt);
                String time = yearInt + "年农历" + mDay + " " +
                        DateUtils.format(date, "HH:mm");
                tvTime.setText(time);
            }
        }).setDate(selectedDate)// 默认选中时间
                .setRangDate(startDate, endDate)// 起始终止时间
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {// 自定义布局
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                        tvSubmit.setOnClickListener(view -> {
                            // returnData runs the selection callback above before the picker
                            // closes, so tvTime and happenAt are updated on confirm.
                            timePicker.returnData();
                            timePicker.dismiss();
                        });// 确定
                        TextView tvGregorianCalendar = v.findViewById(R.id.tv_gregorian_calendar);// 公历
                        TextView tvLunarCalendar = v.findViewById(R.id.tv_lunar_calendar);// 农历
                        ImageView ivSelectLineLeft = v.findViewById(R.id.iv_select_line_left);// 公历线条
                        ImageView ivSelectLineRight = v.findViewById(R.id.iv_select_line_right);// 农历线条
                        RoundRelativeLayout rrlTitle = v.findViewById(R.id.rrl_title);// 标题
                        LinearLayout timepicker = v.findViewById(R.id.timepicker);// 时间选择部分
                        timepicker.setOnClickListener(v_ -> {
                            // 拦截点击事件
                        });
                        rrlTitle.setOnClickListener(v_ -> {
                            // 拦截点击事件
                        });
                        // Each tab acts only when it changes the mode, switching the picker's
                        // calendar, the tab colours and the underline. Choosing lunar gives the
                        // first wheel weight 1.4 against 1 for the rest, and choosing Gregorian
                        // sets them all back to 1.
                        tvGregorianCalendar.setOnClickListener(view -> {
                            if (!isGregorian) {
                                isGregorian = true;
                                timePicker.setLunarCalendar(false);
                                tvGregorianCalendar.setTextColor(ContextCompat.getColor(EditAnniveraryActivity.this, R
                                        .color.color_333333));
                                tvLunarCalendar.setTextColor(ContextCompat.getColor(EditAnniveraryActivity.this, R.color
                                        .color_666666));
                                ivSelectLineLeft.setVisibility(View.VISIBLE);
                                ivSelectLineRight.setVisibility(View.GONE);
                                changeLinearLayoutChildWeight(v, 1, 1);
                            }
                        });
                        tvLunarCalendar.setOnClickListener(view -> {
                            if (isGregorian) {
                                isGregorian = false;
                                timePicker.setLunarCalendar(true);
                                tvGregorianCalendar.setTextColor(ContextCompat.getColor(EditAnniveraryActivity.this, R
                                        .color.color_666666));
                                tvLunarCalendar.setTextColor(ContextCompat.getColor(EditAnniveraryActivity.this, R.color
                                        .color_333333));
                                ivSelectLineLeft.setVisibility(View.GONE);
                                ivSelectLineRight.setVisibility(View.VISIBLE);
                                changeLinearLayoutChildWeight(v, 1.4f, 1);
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})// 可见年月日时分秒
                .isCenterLabel(false)
                .setContentTextSize(15)
                .setDividerColor(0XFFFF0000)
                .build();
    }

    /**
     * Expects the picker's wheel row to be a LinearLayout whose children have LinearLayout params:
     * child 0 gets the first weight and every later child the second.
     */
    private void changeLinearLayoutChildWeight(View v, float childWeightLine1, float childWeightLine2) {
        LinearLayout timepicker =
                v.findViewById(R.id.timepicker);// 时间选择部分
        View viewLine1 = timepicker.getChildAt(0);
        LinearLayout.LayoutParams layoutParams1 =
                (LinearLayout.LayoutParams) viewLine1.getLayoutParams();
        layoutParams1.weight = childWeightLine1;
        viewLine1.setLayoutParams(layoutParams1);
        for (int i = 1; i < timepicker.getChildCount(); i++) {
            View viewLine = timepicker.getChildAt(i);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) viewLine.getLayoutParams();
            layoutParams.weight = childWeightLine2;
            viewLine.setLayoutParams(layoutParams);
        }
    }

    /**
     * Granting the permission starts requestLocation; denying shows a toast and leaves the address
     * empty.
     */
    private void requestLocationPermission() {
        AndPermission.with(this)
                .permission(PermissionUtils.LOCATION)
                .onGranted(permissions -> requestLocation())
                .onDenied(permissions -> ToastUtils.show("位置获取失败"))
                .start();
    }

    /**
     * ll_title is bound here but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.ll_private_info, R.id.ll_public_info, R.id.tv_save_anniversary, R.id.iv_select_photo,
            R.id.iv_select_video, R.id.im_delete, R.id.ll_reminder, R.id.ll_location, R.id.ll_set_anniversary,
            R.id.ll_selection_period, R.id.ll_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_private_info:
                // Tapping the option that is already selected returns early, so the pair can never
                // end with both unchecked.
                if (cbPrivate.isChecked()) return;
                cbPrivate.setChecked(true);
                cbPublic.setChecked(false);
                isPrivate = true;
                break;
            case R.id.ll_public_info:
                if (cbPublic.isChecked()) return;
                cbPublic.setChecked(true);
                cbPrivate.setChecked(false);
                isPrivate = false;
                break;
            case R.id.tv_save_anniversary:
                // The title is the only required field; an empty one blocks saving with a toast.
                if (TextUtils.isEmpty(etAnniversaryName.getText().toString())) {
                    ToastUtils.show("标题不能为空");
                    return;
                }
                saveSouvenir();
                break;
            case R.id.iv_select_photo:
                ShareBottomListDialog shareBottomListDialog=new ShareBottomListDialog(activity,photoOptions,
                        photoOptions.get(0),(varTag, position) -> {
                    // Position 1 opens the phone picker, position 0 the in-app album screen with 9
                    // minus the current count as its limit, and position 2, cancel, does nothing.
                    if (position==1){
                        pickPhotos();
                    }else if (position==0){
                        AlbumListActivity.start(EditAnniveraryActivity.this,true,9-photoAdapter.getData().size());
                    }
                });
                shareBottomListDialog.show();
                break;
            case R.id.iv_select_video:
                // Asks the picker for one video; the result arrives in onActivityResult under
                // REQUEST_VIDEO.
                ImagePicker.pickVideo(activity,1);
                break;
            case R.id.im_delete:
                confirmDeleteDialog();
                break;
            case R.id.ll_reminder:
                ShareBottomListDialog reminderDialog = new ShareBottomListDialog(this, reminderOptions
                        , tvNotice.getText().toString(), (varTag, position) -> {
                    // The chosen position is stored directly as the reminder value; the same is
                    // done for the event type below.
                    intervalNotice = position;
                    tvNotice.setText(reminderOptions.get(position));
                });
                reminderDialog.show();
                break;
            case R.id.ll_location:
                MapSelectActivity.start(this);
                break;
            case R.id.ll_set_anniversary:
                ShareBottomListDialog mShareBottomListDialog = new ShareBottomListDialog(this, souvenirTypes
                        , tvSouvenirType.getText().toString(), (varTag, position) -> {
                    souvenirType = position;
                    tvSouvenirType.setText(souvenirTypes.get(position));
                });
                mShareBottomListDialog.show();
                break;
            case R.id.ll_selection_period:
                // The picker keeps its last selection and calendar mode between openings.
                timePicker.show();
                break;

        }
    }

    /**
     * While the content box has hidden text, the parent is told not to steal the gesture so the
     * box scrolls itself, and the parent regains it on ACTION_UP. Returning false lets the
     * EditText still handle the touch normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_record_content:
                if (canScroll(etRecordContent)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Compares the touch point with the view's window position. Example: an EditText at (40, 200)
     * sized 300 by 100 counts as touched only for 40 < x < 340 and 200 < y < 300, so a tap exactly
     * on an edge counts as outside.
     */
    protected boolean isTouchOutside(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // 如果不是触摸的EditText的内容部分，则返回true
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Layout inflated by the base activity before the views are bound.
     */
    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_edit_anniversary;
    }
}
