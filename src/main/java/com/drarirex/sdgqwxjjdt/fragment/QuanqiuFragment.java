/*
 * A fragment that shows a two-column grid of scenic spots and a horizontal row of countries. Spots
 * load page by page through requestScenicSpots, which shares the page and loading fields with the
 * refresh listener and ScenicSpotCallback. Each successful page is run through
 * ScenicSpotSorter.sortVipFirst before it is shown. The country list is requested once in
 * setupViews and handled in getCountryListEvent, which fills countryAdapter. Spot, country and
 * search clicks pass through LoginGuard before another activity opens.
 */
package com.drarirex.sdgqwxjjdt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarirex.net.DataResponse;
import com.drarirex.net.PagedList;
import com.drarirex.net.common.dto.SearchScenicSpotDto;
import com.drarirex.net.common.vo.Country;
import com.drarirex.net.common.vo.ScenicSpot;
import com.drarirex.sdgqwxjjdt.activity.QuanqiuListActivity;
import com.drarirex.sdgqwxjjdt.activity.SearchSjActivity;
import com.drarirex.sdgqwxjjdt.activity.SjActivity;
import com.drarirex.sdgqwxjjdt.adapter.SjAdapter;
import com.drarirex.sdgqwxjjdt.adapter.TabQuanqiuAdapter;
import com.drarirex.sdgqwxjjdt.base.BaseFragment;
import com.drarirex.sdgqwxjjdt.databinding.FragmentQuanqiuBinding;
import com.drarirex.sdgqwxjjdt.event.StreetMessageEvent;
import com.drarirex.sdgqwxjjdt.geo.CountryFetcher;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.MapUrlHelper;
import com.drarirex.sdgqwxjjdt.util.ScenicSpotSorter;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.drarirex.sdgqwxjjdt.util.net.BaseCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xykj.gqjjdt.R;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuanqiuFragment extends BaseFragment<FragmentQuanqiuBinding> implements View.OnClickListener {
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_quanqiu;
    }

    @Override
    protected void initView() {
        // Registered before the country request below starts; the base registers only after initView.
        EventBus.getDefault().register(this);
        binding.llReturn.setOnClickListener(this);
        binding.ivCountryMenu.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        // setupViews creates spotAdapter and countryAdapter; the first response writes into
        // spotAdapter, so it has to run before the request.
        setupViews();
        requestScenicSpots();
    }


    /**
     * Delivered on the main thread so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCountryListEvent(StreetMessageEvent.CountryListMessageEvent event) {
        // The loading indicator is hidden even when the event or its list is null or empty.
        hideLoading();

        if (event != null) {
            // The response data is cast to List<Country> without a type check.
            List<Country> countries = (List<Country>) event.response.getData();
            if (countries != null && countries.size() > 0) {
                countryAdapter.addCountries(countries);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                LoginGuard.check(context, 0, () -> openSearch());
                break;
            case R.id.llReturn:
                // requireNonNull throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.ivCountryMenu:
                Intent intent = new Intent(context, QuanqiuListActivity.class);
                startActivity(intent);
                break;
        }
    }

    private SjAdapter spotAdapter;
    private TabQuanqiuAdapter countryAdapter;
    private int page = 0;
    private boolean loading;

    private void openSearch() {
        SearchSjActivity.startMe(context, 1);
    }

    private void requestScenicSpots() {
        if (loading) {
            return;
        }
        loading = true;
        // Only page varies between calls; the keyword is empty and the other constructor arguments
        // are fixed.
        ApiClient.request(context, true, ApiClient.getApi().getSearchScenicspots(new SearchScenicSpotDto(
                page, "", "google", 0L, 0L, false, true, null
        )), new ScenicSpotCallback());
    }

    /**
     * The page field is read when the response arrives to decide between finishing a refresh or a
     * load-more.
     */
    class ScenicSpotCallback extends BaseCallback<DataResponse<PagedList<ScenicSpot>>> {
        @Override
        public void onError() {
            super.onError();
            loading = false;
            // page is not advanced on error, so a retry requests the same page.
            if (page == 0) {
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onSuccess(DataResponse<PagedList<ScenicSpot>> response) {
            loading = false;
            PagedList<ScenicSpot> data = response.getData();
            // An empty or missing page goes to showEmptyState without incrementing page.
            if (data == null || data.getContent() == null || data.getContent().isEmpty()) {
                showEmptyState();
                return;
            }
            List<ScenicSpot> spots = data.getContent();
            if (page == 0) {
                ScenicSpotSorter.sortVipFirst(spots);
                spotAdapter.setSpots(spots);
                binding.refreshLayout.finishRefresh();
            } else {
                // A later page is added to the list the adapter returns, and the combined list is
                // sorted again. Ordering is therefore settled across every loaded page, not within
                // each page alone.
                List<ScenicSpot> current = spotAdapter.getSpots();
                current.addAll(spots);
                ScenicSpotSorter.sortVipFirst(current);
                spotAdapter.setSpots(current);
                binding.refreshLayout.finishLoadMore();
            }
            // Example: page 0 succeeds, so page becomes 1 and the next load-more requests page 1.
            page++;
        }
    }

    private void showEmptyState() {
        if (page == 0) {
            // Only a first page with no results resets the grid; an empty later page keeps what is
            // already shown.
            spotAdapter.setSpots(null);
            ToastUtils.show("没有相关街景数据");
        } else {
            ToastUtils.show("没有更多街景数据");
        }
        // Both finish calls are made because an empty result can answer either a refresh or a
        // load-more.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    private void setupViews() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 0; load-more keeps the current page.
                page = 0;
                requestScenicSpots();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestScenicSpots();
            }
        });

        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Spot clicks go to onSpotClick and country clicks go to onCountryClick, both through
        // method references.
        spotAdapter = new SjAdapter(this::onSpotClick);
        binding.recyclerView.setAdapter(spotAdapter);



        countryAdapter = new TabQuanqiuAdapter(this::onCountryClick);
        binding.rvCountry.setAdapter(countryAdapter);
        LinearLayoutManager countryLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.rvCountry.setLayoutManager(countryLayoutManager);


        // A fresh event object goes to CountryFetcher; getCountryListEvent subscribes to this
        // event type and fills countryAdapter from it.
        CountryFetcher.loadCountries(new StreetMessageEvent.CountryListMessageEvent());
    }

    private void onCountryClick(Country country) {

        // The country opens only from LoginGuard.check's callback.
        LoginGuard.check(context, 0, () -> openCountry(country));
    }

    private void openCountry(Country country) {
        SjActivity.startExploreWorld(context, country.getId(), country.getName());
    }



    private void onSpotClick(ScenicSpot bean) {
        // The spot detail opens only through LoginGuard.checkVip's callback, which receives the
        // spot's isVip flag.
        LoginGuard.checkVip(context, bean.isVip(), () -> openSpotDetail(bean));
    }

    private void openSpotDetail(ScenicSpot bean) {
        MapUrlHelper.openScenicSpot(context, 1, bean);
    }

}
