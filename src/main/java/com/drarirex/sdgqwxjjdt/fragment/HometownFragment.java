/*
 * A fragment that shows a two-column grid of scenic spots, fetched page by page from the
 * scenic-spot search endpoint, with a title bar that can be swapped for a search bar. Searching
 * copies the text field into keyword, resets page to 0 and calls requestScenicSpots. Its
 * SearchCallback replaces the list for page 0 or appends for later pages, then advances page. The
 * page, keyword and loading fields are shared by the pull-to-refresh listener, the search controls
 * and the callback; loading blocks a new request until the previous one answers. handleBack lets
 * the host leave search mode before handling back itself.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarirex.net.DataResponse;
import com.drarirex.net.PagedList;
import com.drarirex.net.common.dto.SearchScenicSpotDto;
import com.drarirex.net.common.vo.ScenicSpot;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.activity.WebBdActivity;
import com.drarirex.sdgqwxjjdt.adapter.HomeTownAdapter;
import com.drarirex.sdgqwxjjdt.base.BaseFragment;
import com.drarirex.sdgqwxjjdt.databinding.FragmentHometownBinding;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.drarirex.sdgqwxjjdt.util.net.BaseCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xykj.gqjjdt.R;

import java.util.ArrayList;
import java.util.List;

public class HometownFragment extends BaseFragment<FragmentHometownBinding> implements HomeTownAdapter.OnItemClickListener, View.OnClickListener {
    private HomeTownAdapter adapter;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_hometown;
    }

    /**
     * Passed into handleBack; onBack runs only when the search bar is not visible.
     */
    public interface BackPressedCallback {

        void onBack();
    }

    @Override
    protected void initView() {
        setupViews();
    }


    @Override
    public void onClick(View v) {
        // Every view routed here is registered in initListeners; any other id falls through with
        // no effect.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_clear:
                binding.etSearch.setText("");
                break;
            case R.id.btn_search:
                submitSearch();
                break;
            case R.id.iv_search:
                // The search panel opens only from LoginGuard.check's callback, so a failed check
                // leaves the title bar in place.
                LoginGuard.check(context, 0, () -> showSearchPanel());
                break;
            case R.id.iv_search_back:
                toggleSearchMode(false);
                break;
        }
    }

    @Override
    public void onItemClick(ScenicSpot bean) {
        // The spot opens only through LoginGuard.checkVip's callback, which receives the spot's
        // isVip flag.
        LoginGuard.checkVip(context, bean.isVip(), () -> openSpot(bean));
    }

    private void openSpot(ScenicSpot bean) {
        WebBdActivity.startWithUrl(context, bean.getUrl(), bean.getTitle());
    }

    /**
     * The page field is read when the response arrives, not when the request was sent, to choose
     * between finishing a refresh or a load-more.
     */
    class SearchCallback extends BaseCallback<DataResponse<PagedList<ScenicSpot>>> {
        @Override
        public void onError() {
            super.onError();
            loading = false;
            // page is not advanced on error, so the next refresh or load-more asks for the same
            // page again.
            if (page == 0) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onSuccess(DataResponse<PagedList<ScenicSpot>> response) {
            loading = false;
            PagedList<ScenicSpot> data = response.getData();
            // A missing or empty page goes to showEmptyState without incrementing page, so a later
            // load-more repeats the same page number.
            if (data == null || data.getContent() == null || data.getContent().isEmpty()) {
                showEmptyState();
                return;
            }
            List<ScenicSpot> spots = data.getContent();
            if (page == 0) {
                adapter.setSpots(spots);
                refreshLayout.finishRefresh();
            } else {
                adapter.addSpots(spots);
                refreshLayout.finishLoadMore();
            }
            // page advances only after a non-empty page. Example: the first load sends page 0, its
            // results replace the list and page becomes 1, so the next load-more sends page 1 and
            // appends.
            page++;
        }
    }

    private SmartRefreshLayout refreshLayout;
    /**
     * Set only by resetAndSearch, so refresh and load-more keep filtering by the last submitted
     * text, even if the field has been edited since.
     */
    private String keyword = "";
    private int page = 0;
    /**
     * Set just before each request and cleared in both callback paths, so overlapping refresh and
     * load-more gestures send one request.
     */
    private boolean loading;


    private void resetAndSearch() {
        page = 0;
        keyword = binding.etSearch.getText().toString();
        requestScenicSpots();
    }

    private void requestScenicSpots() {
        if (loading) {
            return;
        }
        loading = true;
        // Only page and keyword vary between calls; the other constructor arguments are fixed for
        // this screen.
        ApiClient.request(context, true, ApiClient.getApi().getSearchScenicspots(new SearchScenicSpotDto(
                page, keyword, "", 0L, 0L, true, false, null
        )), new SearchCallback());
    }

    private void submitSearch() {
        String input = binding.etSearch.getText().toString();
        // Empty input only shows a toast, so keyword, page and the list stay as they were.
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show("请输入搜索关键字");
            return;
        }
        PublicUtil.closeKeyboard(binding.etSearch, context);
        resetAndSearch();
    }

    private void toggleSearchMode(boolean searchMode) {
        binding.contentLayout.setBackgroundResource(searchMode ? R.color.layoutBackground : R.color.white);
        binding.searchBar.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        binding.searchPanel.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        binding.titleBar.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        // Entering search mode clears the grid but sends no request; results appear only after a
        // search is submitted.
        if (searchMode) {
            page = 0;
            adapter.setSpots(new ArrayList<>());
        } else {
            page = 0;
            adapter.setSpots(new ArrayList<>());
            PublicUtil.closeKeyboard(binding.etSearch, context);
            // The field is cleared before resetAndSearch reads it, so keyword becomes empty and
            // the unfiltered first page is reloaded.
            binding.etSearch.setText("");
            resetAndSearch();
        }
    }

    private void showEmptyState() {
        if (page == 0) {
            adapter.setSpots(null);
            // The toast tells a failed keyword search apart from an empty unfiltered list.
            if (!TextUtils.isEmpty(keyword)) {
                ToastUtils.show("没有搜索到街景");
            } else {
                ToastUtils.show("没有相关街景数据");
            }

        } else {
            ToastUtils.show("没有更多街景数据");
        }
        // Both finish calls are made because an empty result can answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void setupViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 0 but keeps the current keyword.
                page = 0;
                requestScenicSpots();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestScenicSpots();
            }
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        // Two spots per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new HomeTownAdapter(this);
        recyclerView.setAdapter(adapter);
        initListeners();
        // The first load runs with page 0 and an empty keyword.
        requestScenicSpots();
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        binding.ivSearchBack.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text.
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.etSearch.setOnEditorActionListener(this::onSearchAction);
    }

    // Submits the search on the keyboard's search action or the enter key.
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so the key code is checked only when an event
        // exists.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // submitSearch also closes the keyboard, but only after its empty-input check; this
            // call closes it in that case too.
            PublicUtil.closeKeyboard(binding.etSearch, context);
            submitSearch();
            return true;
        }
        return false;
    }

    private void showSearchPanel() {
        toggleSearchMode(true);
    }

    // Leaves search mode first; otherwise the caller handles the back press.
    public void handleBack(BackPressedCallback callback) {
        // The search bar's visibility serves as the search-mode flag.
        if (binding.searchBar.getVisibility() == View.VISIBLE) {
            toggleSearchMode(false);
        } else {
            callback.onBack();
        }
    }

}
