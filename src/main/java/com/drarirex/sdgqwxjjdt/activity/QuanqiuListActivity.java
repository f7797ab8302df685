/*
 * Shows the country list in a two-column grid and opens an exploration page for a tapped country.
 * requestData shows a progress indicator and asks CountryFetcher for the countries with a new
 * CountrysMessageEvent. The result comes back through getCountriesEvent on the main thread, which
 * hides the progress and fills the adapter. pageIndex decides whether that result replaces or
 * extends the list. A tapped country passes through LoginGuard before SjActivity starts.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.drarirex.net.common.vo.Country;
import com.drarirex.sdgqwxjjdt.adapter.QuanqiuListAdapter;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityQuanqiuListBinding;
import com.drarirex.sdgqwxjjdt.event.StreetMessageEvent;
import com.drarirex.sdgqwxjjdt.geo.CountryFetcher;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xykj.gqjjdt.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 国家列表页
 */
public class QuanqiuListActivity extends BaseActivity<ActivityQuanqiuListBinding>
        implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    /**
     * 0 means the next result replaces the adapter contents; any higher value appends.
     */
    private int pageIndex = 0;
    private QuanqiuListAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
        requestData();
    }

    private void initRecyclerView() {
        adapter = new QuanqiuListAdapter(this, country -> onCountryClick(country));
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh and load-more are both disabled here, so the first load comes from
        // initView.
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.setEnableLoadMore(false);
    }

    private void requestData() {
        showProgress();
        CountryFetcher.loadCountries(new StreetMessageEvent.CountrysMessageEvent());
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_quanqiu_list;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the page, so the response replaces the list.
        pageIndex = 0;
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advancing the page makes the response append instead of replace.
        pageIndex++;
        requestData();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCountriesEvent(StreetMessageEvent.CountrysMessageEvent event) {
        // Progress is hidden even for a null event, and the refresh layout is finished whenever a
        // non-null event arrives, whether or not it carries data.
        hideProgress();

        if (event != null) {
            // The response data is cast unchecked to a country list; a null list leaves the
            // adapter unchanged.
            List<Country> datas = (List<Country>) event.response.getData();
            if (datas != null) {
                if (pageIndex == 0) {
                    adapter.setCountries(datas);
                } else {
                    adapter.addCountries(datas);
                }
            }
            viewBinding.refreshLayout.finishLoadMore();
            viewBinding.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void onCountryClick(Country country) {
        // The exploration is passed to LoginGuard.check at level 0 as its callback.
        LoginGuard.check(context, 0, () -> exploreCountry(country));
    }

    private void exploreCountry(Country country) {
        // Passes the country's id and name to the exploration page.
        SjActivity.startExploreWorld(context, country.getId(), country.getName());
    }
}
