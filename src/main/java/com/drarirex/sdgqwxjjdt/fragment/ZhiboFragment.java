/*
 * Shows a paged two-column grid of videos, with an optional keyword search, and opens a player for
 * a tapped item. initView wires the views and starts the first load. Each load passes
 * requestVideoList to AppExecutors.runNetworkIO, and the result comes back through
 * AppExecutors.runOnUi to handleVideoResponse. pageIndex and keyword are shared state: a new
 * search or closing the search bar resets pageIndex to 0 so the list is replaced, while load-more
 * increments it and appends. Searches and most item taps are routed through LoginGuard.check.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarirex.ad.util.StringUtils;
import com.drarirex.net.AppExecutors;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.DataResponse;
import com.drarirex.net.HttpUtils;
import com.drarirex.net.PagedList;
import com.drarirex.net.common.CommonApiService;
import com.drarirex.net.common.dto.SearchVideoDto;
import com.drarirex.net.common.vo.VideoSourceVO;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.activity.JindianPlayerActivity;
import com.drarirex.sdgqwxjjdt.adapter.VideoListAdapter;
import com.drarirex.sdgqwxjjdt.base.BaseFragment;
import com.drarirex.sdgqwxjjdt.databinding.FragmentZhiboBinding;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.drarirex.sdgqwxjjdt.view.GridSpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xykj.gqjjdt.R;

import java.util.ArrayList;
import java.util.List;

public class ZhiboFragment extends BaseFragment<FragmentZhiboBinding> {

    private VideoListAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * pageIndex is zero-based and is sent with pageSize in every SearchVideoDto; page 0 replaces
     * the adapter list and any higher page appends to it.
     */
    private int pageIndex = 0, pageSize = 20;
    /**
     * An empty keyword means browse mode, which adds the pinned first entry and keeps load-more
     * always on; region is sent as-is and is never changed here.
     */
    private String keyword = "", region = "";

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_zhibo;
    }

    @Override
    protected void initView() {
        binding.searchLayout.setOnClickListener(this::onSearchToggleClick);
        binding.returnLayout.setOnClickListener(this::closePage);
        boolean panoramaEnabled = CacheUtils.getConfigBoolean("mapvr_show_jiejing", true);
        // The return button is shown only when the cached config flag is false; with the default
        // of true it stays hidden.
        binding.returnLayout.setVisibility(panoramaEnabled ? View.GONE : View.VISIBLE);
        initRecyclerView();
        bindListeners();
        loadVideos();
    }

    /**
     * 关闭当前页面
     */
    private void closePage(View v) {
        getActivity().finish();
    }

    private void requestVideoList() {
        // searchVideos returns its DataResponse directly, so this call completes before the result
        // is handed to the UI side.
        DataResponse<PagedList<VideoSourceVO>> response = HttpUtils.getInstance()
                .getService(CommonApiService.class).searchVideos(new SearchVideoDto(pageIndex, pageSize, keyword, region));
        AppExecutors.runOnUi(() -> handleVideoResponse(response));
    }

    private void handleVideoResponse(DataResponse<PagedList<VideoSourceVO>> response) {
        // On success the result either starts a fresh list (page 0) or is appended (later pages);
        // on failure only a toast is shown and the page counter is rolled back.
        if (response.success()) {
            if (pageIndex == 0) {
                if (keyword.isEmpty()) {
                    // A fixed entry is rebuilt through VideoSourceVO.CREATOR from four strings and
                    // a zero byte; setDataPosition(0) rewinds the parcel so the creator reads from
                    // the start.
                    Parcel p = Parcel.obtain();
                    p.writeString("全国风景总览");
                    p.writeString("https://gcalic.v.myalicdn.com/gc/wgw05_1/index.m3u8?contentid=2820180516001");
                    p.writeString("https://p4.img.cctvpic.com/photoAlbum/page/performance/img/2022/5/13/1652404562584_430.jpg");
                    p.writeString("全国");
                    p.writeByte(Byte.parseByte("0"));
                    p.setDataPosition(0);
                    VideoSourceVO videoSourceVO = VideoSourceVO.CREATOR.createFromParcel(p);
                    p.recycle();
                    // Every fetched item in browse mode is marked VIP before it is shown behind
                    // the pinned entry.
                    for (VideoSourceVO video : response.getData().getContent()) {
                        video.setVip(true);
                    }
                    List<VideoSourceVO> videoSourceVOlist = new ArrayList<>();
                    videoSourceVOlist.add(videoSourceVO);
                    videoSourceVOlist.addAll(response.getData().getContent());
                    adapter.setList(videoSourceVOlist);
                } else {
                    adapter.setList(response.getData().getContent());
                }
                // The empty view is set only when the server reports zero total elements for the
                // first page.
                if (response.getData().getTotalElements() == 0) {
                    adapter.setEmptyView(R.layout.empty_view);
                }
            } else {
                adapter.addData(response.getData().getContent());
            }
            if (!TextUtils.isEmpty(keyword)) {
                // With a keyword, load-more stays on only after a full page: 20 items of pageSize
                // 20 keeps it on, while 13 turns it off.
                binding.smartRefreshLayout.setEnableLoadMore(response.getData().getContent().size() >= pageSize);
            } else {
                binding.smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            ToastUtils.show(response.getMessage());
            // The failed page is asked for again by the next load-more.
            if (pageIndex > 0) pageIndex--;
        }
        // finishLoadMore runs on both success and failure, so the footer never stays in the
        // loading state.
        binding.smartRefreshLayout.finishLoadMore();
    }

    private void loadVideos() {
        AppExecutors.runNetworkIO(this::requestVideoList);
    }

    private void toggleSearchBox() {
        // Closing the bar also clears the keyword and reloads page 0 unfiltered; opening it only
        // shows the bar and keyboard, without a request.
        if (binding.searchBarLayout.getVisibility() == View.VISIBLE) {
            PublicUtil.closeKeyboard(binding.keywordEdit, context);
            binding.searchBarLayout.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(requireActivity());
            keyword = "";
            pageIndex = 0;
            loadVideos();
        } else {
            binding.searchBarLayout.setVisibility(View.VISIBLE);
            KeyboardUtils.showSoftInput(binding.keywordEdit);
        }
    }

    private void startSearch() {
        // doSearch is passed to LoginGuard.check as its callback rather than called directly.
        LoginGuard.check(context, 0, this::doSearch);
    }

    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(context, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, SizeUtils.dp2px(15.0F), true));
        adapter = new VideoListAdapter(R.layout.item_video, new ArrayList<>());
        adapter.setEmptyView(R.layout.empty_view);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onVideoItemClick);
        // Pull-to-refresh is off; the only paging gesture is load-more, handled by onLoadMore.
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setEnableLoadMore(true);
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void bindListeners() {
        binding.keywordEdit.setOnEditorActionListener(this::onSearchEditorAction);
        binding.searchButton.setOnClickListener(this::onSearchButtonClick);
    }

    private void doSearch() {
        String s = binding.keywordEdit.getText().toString();
        // Blank input only shows a toast and leaves keyword and pageIndex unchanged, so the
        // current list stays.
        if (!StringUtils.isEmpty(s)) {
            keyword = s;
            pageIndex = 0;
            loadVideos();
        } else {
            ToastUtils.show("请输入关键词搜索");
        }
    }

    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        PublicUtil.closeKeyboard(binding.keywordEdit, context);
        VideoSourceVO video = this.adapter.getItem(position);
        // Position 0 skips the login check only when the adapter holds more than 10 items, for
        // example the pinned entry plus a full first page of 20; any other tap goes through
        // LoginGuard.check.
        if (this.adapter.getItemCount() > 10 && position == 0) {
            JindianPlayerActivity.start(video);
        } else {
            LoginGuard.check(context, 0, () -> JindianPlayerActivity.start(video));
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is moved before the request; handleVideoResponse steps it back if the
        // request fails.
        pageIndex++;
        loadVideos();
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes only the search action; other IME actions fall through to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startSearch();
            return true;
        }
        return false;
    }

    private void onSearchButtonClick(View v) {
        startSearch();
    }

    private void onSearchToggleClick(View v) {
        toggleSearchBox();
    }
}
