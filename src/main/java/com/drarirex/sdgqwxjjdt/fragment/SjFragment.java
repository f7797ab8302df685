/*
 * Shows a paged two-column grid of scenic spots for one of four listing types and lets the user
 * search or open a spot. Arguments from the factory methods set type, title and countryId once in
 * setupViews. These values then drive the header text, the search screen that is launched, and the
 * request that loadData sends. Pull-to-refresh and load-more both go through loadData, which is
 * guarded by the loading flag. ScenicSpotCallback clears that flag, replaces or appends the
 * adapter's list, and advances page only after a non-empty result.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarirex.net.CacheUtils;
import com.drarirex.net.DataResponse;
import com.drarirex.net.PagedList;
import com.drarirex.net.common.dto.SearchScenicSpotDto;
import com.drarirex.net.common.vo.ScenicSpot;
import com.drarirex.net.constants.SysConfigEnum;
import com.drarirex.sdgqwxjjdt.activity.SearchSjActivity;
import com.drarirex.sdgqwxjjdt.adapter.SjAdapter;
import com.drarirex.sdgqwxjjdt.base.BaseFragment;
import com.drarirex.sdgqwxjjdt.databinding.FragmentSjBinding;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.MapUrlHelper;
import com.drarirex.sdgqwxjjdt.util.ScenicSpotSorter;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.drarirex.sdgqwxjjdt.util.net.BaseCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xykj.gqjjdt.R;

import java.util.List;
import java.util.Objects;

public class SjFragment extends BaseFragment<FragmentSjBinding> implements
        SjAdapter.OnSjItemClickListener, View.OnClickListener {

    /**
     * Zero-based index of the next page to request. Pull-to-refresh resets it to 0, and it grows
     * by one only after a non-empty success, so an empty or failed load-more asks for the same
     * page again.
     */
    private int page = 0;
    private SjAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Blocks overlapping requests. It is set before a request is sent and cleared when it ends.
     */
    private boolean loading;
    /**
     * Sent with every request and checked by showEmptyState to pick its toast. Nothing in this
     * class assigns it after the initializer, so requests carry an empty keyword.
     */
    private String keyword = "";

    /** 0: 国内街景, 1: 全球景点, 2: VR全景, 3: 家乡街景 */
    private int type;
    private String title;
    /** Google 分支附带的国家 ID，默认 0 即不限国家 */
    private long countryId;

    /**
     * The arguments are read back in setupViews. No countryId is stored, so it defaults to 0 and
     * type 1 takes the unfiltered branch in loadData, updateTitle and onClick.
     */
    public static SjFragment newInstance(int type, String title) {
        SjFragment fragment = new SjFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Always uses type 1 and stores countryId, so a non-zero id selects the country-filtered
     * request, the "探索" + title header and the country-scoped search. Passing 0 behaves like
     * newInstance(1, title).
     */
    public static SjFragment newExploreInstance(long countryId, String title) {
        SjFragment fragment = new SjFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putLong("countryId", countryId);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_sj;
    }

    @Override
    protected void initView() {
        setupViews();
    }

    private void setupViews() {
        // Arguments must be read before updateTitle, because the header depends on type, countryId
        // and title together.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            title = getArguments().getString("title");
            countryId = getArguments().getLong("countryId", 0);
        }
        updateTitle(type);

        binding.llReturn.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // A refresh restarts from page 0, and the adapter's list is replaced on success. A
        // load-more keeps the current page so the results are appended.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
        // Two spots per row.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new SjAdapter(this);
        recyclerview.setAdapter(adapter);
        // The initial load runs with page 0, so its result goes through the replace path in
        // ScenicSpotCallback.
        loadData();
    }

    private void openSpot(ScenicSpot s) {
        MapUrlHelper.openScenicSpot(context, type, s);
    }

    @Override
    public void onItemClick(ScenicSpot s) {
        // The spot is opened only from the callback handed to LoginGuard.checkVip. The item's
        // isVip flag is passed so the guard can decide whether that callback runs.
        LoginGuard.checkVip(context, s.isVip(),
                () -> openSpot(s));
    }

    private void loadData() {
        // A second refresh or load-more while a request is outstanding is dropped here instead of
        // sending a duplicate page request.
        if (loading) return;
        loading = true;
        // Each type sends a SearchScenicSpotDto carrying the current page and keyword. The
        // branches differ in the provider string ("baidu", "google", "720yun" or "") and in the
        // later flag arguments.
        if (type == 0) {
            ApiClient.request(context, true,
                    ApiClient.getApi().getSearchScenicspots(new SearchScenicSpotDto(
                            page, keyword, "baidu", 0, 0, false, false, null)),
                    new ScenicSpotCallback());
        } else if (type == 1) {
            // With a country set, the seventh argument is true unless countryId equals the
            // configured MAPVR_CHINA_ID. For example, if the config returns the same id as
            // countryId, it is false.
            if (countryId != 0) {
                ApiClient.request(context, true,
                        ApiClient.getApi().getSearchScenicspots(new SearchScenicSpotDto(
                                page, keyword, "google", countryId, 0, false,
                                countryId != CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID),
                                null)),
                        new ScenicSpotCallback());
            } else {
                // Without a country, the filter id is 0 and the seventh argument is fixed to true.
                ApiClient.request(context, true, ApiClient.getApi().getSearchScenicspots(new SearchScenicSpotDto(
                                page, keyword, "google", 0, 0, false, true, null)),
                        new ScenicSpotCallback());
            }
        } else if (type == 2) {
            // This branch passes null in the seventh slot instead of a boolean.
            ApiClient.request(context, true,
                    ApiClient.getApi().getSearchScenicspots(new SearchScenicSpotDto(
                            page, keyword, "720yun", 0, 0, false, null, null)),
                    new ScenicSpotCallback());
        } else if (type == 3) {
            // This is the only branch whose sixth argument is true, and it uses an empty provider
            // string.
            ApiClient.request(context, true,
                    ApiClient.getApi().getSearchScenicspots(new SearchScenicSpotDto(
                            page, keyword, "", 0, 0, true, false, null)),
                    new ScenicSpotCallback());
        }
    }


    private void updateTitle(int type) {
        if (type == 0) {
            binding.tvTitleCenter.setText("国内街景");
        } else if (type == 1) {
            // Both a non-zero countryId and a non-null title are required; otherwise the generic
            // "全球景点" header is shown.
            if (countryId != 0 && title != null) {
                binding.tvTitleCenter.setText("探索" + title);
            } else {
                binding.tvTitleCenter.setText("全球景点");
            }
        } else if (type == 2) {
            binding.tvTitleCenter.setText("VR全景");
        } else if(type == 3){
            binding.tvTitleCenter.setText("家乡街景");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llReturn) {
            // requireNonNull throws if the fragment is no longer attached to an activity.
            Objects.requireNonNull(getActivity()).finish();
        } else if (id == R.id.search) {
            if (type == 0) {
                SearchSjActivity.startMe(context, 0);
            } else if (type == 1) {
                // Country explore lists open the country-scoped search; the plain global list
                // opens the type 1 search.
                if (countryId != 0) {
                    SearchSjActivity.startExploreWorld(context, countryId);
                } else {
                    SearchSjActivity.startMe(context, 1);
                }
            } else if (type == 2) {
                SearchSjActivity.startMe(context, 2);
            } else if (type == 3) {
                SearchSjActivity.startMe(context, 3);
            }
        }
    }

    /**
     * Page 0 clears the grid and reports no data, while a later page keeps the loaded spots and
     * reports that there are no more. Both refresh and load-more are finished because this is
     * called without knowing which one is running.
     */
    private void showEmptyState() {
        if (page == 0) {
            adapter.setSpots(null);
            if (!TextUtils.isEmpty(keyword)) {
                ToastUtils.show("没有搜索到街景");
            } else {
                ToastUtils.show("没有相关街景数据");
            }
        } else {
            ToastUtils.show("没有更多街景数据");
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * An inner (non-static) class, so its callbacks can read and reset page, loading, adapter and
     * refreshLayout of this fragment.
     */
    class ScenicSpotCallback extends BaseCallback<DataResponse<PagedList<ScenicSpot>>> {
        @Override
        public void onError() {
            super.onError();
            loading = false;
            // Page 0 means the initial load or a pull-to-refresh is running; otherwise a load-more
            // is. The page counter is not changed, so the next attempt repeats the same page.
            if (page == 0) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onSuccess(DataResponse<PagedList<ScenicSpot>> res) {
            loading = false;
            PagedList<ScenicSpot> list = res.getData();
            // A null page object, a null content list and an empty list are all treated as "no
            // data".
            if (list == null || list.getContent() == null || list.getContent().isEmpty()) {
                showEmptyState();
                return;
            }
            List<ScenicSpot> data = list.getContent();
            // On page 0 the new list replaces the grid. On later pages the new spots are added to
            // the adapter's own list, and the whole combined list is sorted again with
            // ScenicSpotSorter.sortVipFirst, so the sort covers all pages and not just the new
            // one.
            if (page == 0) {
                ScenicSpotSorter.sortVipFirst(data);
                adapter.setSpots(data);
                refreshLayout.finishRefresh();
            } else {
                List<ScenicSpot> all = adapter.getSpots();
                all.addAll(data);
                ScenicSpotSorter.sortVipFirst(all);
                adapter.setSpots(all);
                refreshLayout.finishLoadMore();
            }
            // Advanced only after a non-empty result. For example, after loading pages 0 and 1,
            // page is 2, and the next load-more requests page 2.
            page++;
        }
    }
}
