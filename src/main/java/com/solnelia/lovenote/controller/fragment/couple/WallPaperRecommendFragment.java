/*
 * Shows the system wallpapers in a three-column grid and opens a tapped one in BigImageActivity.
 * Each refresh, started by initData's autoRefresh or pull-to-refresh, calls coupleWallPaperGet
 * with "system" and splits the reply into image URLs for the grid and ids in selectedIds, kept in
 * the same order. A tap passes the grid data, the position, the tapped FrescoView and those ids to
 * BigImageActivity.
 */
package com.solnelia.lovenote.controller.fragment.couple;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.fragment.base.BaseFragment;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.controller.adapter.couple.CustomizeWallPaperAdapter;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.view.FrescoView;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class WallPaperRecommendFragment extends BaseFragment<WallPaperRecommendFragment> {

    @BindView(R.id.srl)
    GSwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private RecyclerViewHelper listBuilder;
    private CustomizeWallPaperAdapter adapter;
    /**
     * Passes the position and the ids list whose indexes match the grid's URLs, so
     * BigImageActivity gets the id for each image.
     */
    private void openBigImage(int position, FrescoView sdv) {
        BigImageActivity.goActivityByList(activity, (ArrayList<String>) adapter.getData(),position, sdv,(ArrayList<Integer>) selectedIds);
    }
    /**
     * Wallpaper ids in the same order as the image URLs in the grid; cleared and refilled on each
     * successful load.
     */
    List<Integer>selectedIds=new ArrayList<>();
    public static WallPaperRecommendFragment newFragment() {
        Bundle args = new Bundle();
        return createFragment(WallPaperRecommendFragment.class, args);
    }
    private void loadSystemWallPapers() {
        ApiClient client = new ApiClient();
        API api = client.create(API.class);
        Call<Result> call = api.coupleWallPaperGet("system");
        ApiClient.ApiCallback<Result.Data> callback = new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String message, Result.Data data) {
                if (listBuilder == null) return;
                List<String> contentImageList = new ArrayList<>();
                // Both lists are filled in one loop, so index i of the URLs matches index i of the
                // ids; with three system wallpapers both get three entries.
                selectedIds.clear();
                for (int i = 0;i<data.getSystemWallPaper().size();i++){
                    contentImageList.add(data.getSystemWallPaper().get(i).getContentImage());
                    selectedIds.add(data.getSystemWallPaper().get(i).getId());
                }
                // Replaces the grid contents with the URL list built above.
                listBuilder.showDataPaged(data.getShow(), contentImageList, false);
            }

            @Override
            public void onFailure(int code, String message, Result.Data data) {
                if (listBuilder == null) return;
                // Ends the helper's loading state and passes the server message.
                listBuilder.finishLoadMore(false, message);
            }
        };
        ApiClient.enqueue(call, null, callback);
        addSubscription(call);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_wallpaper_recommend;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        adapter = new CustomizeWallPaperAdapter(activity);
        listBuilder = new RecyclerViewHelper(rv)
                .withLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false))
                .withSwipeRefresh(srl, true)
                .withAdapter(adapter)
                .setEmptyViewLayout(activity, R.layout.list_empty_grey, true, true)
                .useDefaultLoadAnimation()
                .apply()
                .bindRefreshListener(() -> loadSystemWallPapers());
        // The FrescoView from the tapped cell goes to BigImageActivity along with its position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            FrescoView sdv =  view.findViewById(R.id.ivWallPaper);
            openBigImage(position,sdv);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first load goes through the same refresh path as pull-to-refresh.
        listBuilder.autoRefresh();
    }

    @Override
    protected void clearData(Bundle savedInstanceState) {
        // Releases the list helper's references when the fragment clears.
        RecyclerViewHelper.clearReferences(listBuilder);
    }
}
