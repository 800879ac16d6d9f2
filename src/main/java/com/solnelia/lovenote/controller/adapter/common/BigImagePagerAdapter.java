/*
 * Supplies a ViewPager with one full-size image page for each string in data. Callers fill the
 * list through setData or setSingleData, and each of these clears the list first and then
 * refreshes the pager. For each page, instantiateItem builds a FrescoBigView, picks how to load
 * the string from the type fixed at construction, and forwards taps to the optional listener. It
 * returns the view itself as the page key, which isViewFromObject and destroyItem rely on. Pages
 * of type 4 share one progress dialog that is built lazily and closed from the Glide callbacks.
 */
package com.solnelia.lovenote.controller.adapter.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solnelia.base.common.FileUtils;
import com.solnelia.base.view.DialogHelper;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.CacheDirs;
import com.solnelia.lovenote.view.FrescoBigView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> data;
    /**
     * Chosen once in the constructor and applied to every page. Any value other than 1, 3 or 4
     * passes the raw string to setData on the view.
     */
    private int type;
    private PhotoTapListener listener;

    /**
     * Created on the first showLoading call and reused afterwards, so all type 4 pages share this
     * one dialog.
     */
    private MaterialDialog progressDialog;

    public BigImagePagerAdapter(Activity activity, int type, PhotoTapListener listener) {
        this.activity = activity;
        this.data = new ArrayList<>();
        this.type = type;
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy, so changes made through it reach the pager only after
     * notifyDataSetChanged.
     */
    public List<String> getData() {
        return data;
    }

    /**
     * The builder options, including cancelable from showProgress, take effect only when the
     * dialog is first built. Later calls just reset the content text and return the same instance.
     */
    public MaterialDialog showLoading(boolean showProgress) {
        if (progressDialog == null) {
            MaterialDialog.Builder builder = DialogUtils.createMaterialDialogBuilder(activity)
                    .cancelable(showProgress)
                    .canceledOnTouchOutside(false)
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false);
            progressDialog = builder.build();
        }
        progressDialog.setContent(R.string.please_wait);
        return progressDialog;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem added, so removing it by identity undoes
        // that add.
        container.removeView((View) object);
    }

    /**
     * Replaces the list with at most one entry, and null leaves the pager empty.
     */
    public void setSingleData(String newData) {
        data.clear();
        if (newData != null) {
            data.add(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FrescoBigView bigImage = new FrescoBigView(activity);
        String oneData = data.get(position);
        switch (type) {
            // 1 and 3 are local files, 4 is loaded through Glide with a wait dialog
            case 1:
            case 3:
                File file = FileUtils.getFile(oneData);
                bigImage.setDataFile(file);
                break;
            case 4:
                // showLoading only builds or returns the dialog; DialogHelper.show is the call
                // that displays it.
                showLoading(true);
                DialogHelper.show(progressDialog);
                File cacheOrigin = CacheDirs.getCacheFile(oneData);
                String loadUrl;
                // A cached copy is used only when the file exists and is not empty. Otherwise
                // AvatarUtils turns the string into a URL.
                if (cacheOrigin != null && !FileUtils.isFileEmpty(cacheOrigin)) {
                    loadUrl = cacheOrigin.getPath();
                } else {
                    loadUrl = AvatarUtils.getUrl(oneData);
                }
                Glide.with(activity)
                        .load(loadUrl)
                        .centerCrop()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Both callbacks close the dialog, so it goes away whether the
                                // load works or fails. Returning false lets Glide still put the
                                // result into the view.
                                DialogHelper.dismiss(progressDialog);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                DialogHelper.dismiss(progressDialog);
                                return false;
                            }
                        })
                        .into(bigImage);
                break;
            default:
                bigImage.setData(oneData);
                break;
        }
        // The listener is read on each tap, and taps are dropped while it is null.
        bigImage.setOnPhotoTapListener((view, x, y) -> {
            if (listener == null) return;
            listener.onPhotoTap(view, x, y);
        });
        // PagerAdapter leaves adding the page view to instantiateItem, and the same view is then
        // returned as the key.
        container.addView(bigImage);
        return bigImage;
    }

    /**
     * Copies the given items into the existing list instead of keeping the caller's list, so later
     * changes to the argument do not reach the pager. Null just clears it.
     */
    public void setData(List<String> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Page keys are the views themselves, so an identity check is enough.
        return view == object;
    }

    public interface PhotoTapListener {
        void onPhotoTap(View iv, float x, float y);
    }

}
