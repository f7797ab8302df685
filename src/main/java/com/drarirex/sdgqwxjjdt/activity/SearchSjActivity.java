/*
 * Keyword search over scenic spots. The launch intent fixes the type and, for the country variant,
 * the countryId. search builds a SearchScenicSpotDto whose filters depend on that type, posts it
 * through ApiClient, and shows the matches VIP first in a two-column grid. Each search replaces
 * the grid contents, and an empty result clears the grid and shows a toast. Tapping a spot goes
 * through LoginGuard.checkVip before MapUrlHelper opens it with the same type.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;

import com.drarirex.net.CacheUtils;
import com.drarirex.net.DataResponse;
import com.drarirex.net.PagedList;
import com.drarirex.net.common.dto.SearchScenicSpotDto;
import com.drarirex.net.common.vo.ScenicSpot;
import com.drarirex.net.constants.SysConfigEnum;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.adapter.SjAdapter;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivitySearchSjBinding;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.MapUrlHelper;
import com.drarirex.sdgqwxjjdt.util.ScenicSpotSorter;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.drarirex.sdgqwxjjdt.util.net.BaseCallback;
import com.xykj.gqjjdt.R;

import java.util.List;

/**
 * Keyword search over the scenic spots of one SjFragment type (0 国内街景, 1 全球景点, 2 VR全景,
 * 3 家乡街景), or over the global spots of one country; the first page of matches is shown.
 */
public class SearchSjActivity extends BaseActivity<ActivitySearchSjBinding> implements SjAdapter.OnSjItemClickListener {
    private static final String[] TITLES = {"国内街景", "全球景点", "VR全景", "家乡街景"};
    private int type;
    /**
     * 0 means no country filter; the value is read only in the type 1 branch.
     */
    private long countryId;
    private SjAdapter adapter;

    public static void startMe(Context context, int type) {
        Intent intent = new Intent(context, SearchSjActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /** Type 1, limited to one country. */
    public static void startExploreWorld(Context context, long countryId) {
        Intent intent = new Intent(context, SearchSjActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("countryId", countryId);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_sj;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        countryId = getIntent().getLongExtra("countryId", 0);
        // A type outside 0 to 3 is titled as type 0, and search also handles it in the final else
        // branch like type 0.
        setTitle("搜索" + TITLES[type >= 0 && type < TITLES.length ? type : 0]);
        adapter = new SjAdapter(this);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.btnSearch.setOnClickListener(v -> search());
        viewBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        String keyword = viewBinding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show("请输入搜索关键字");
            return;
        }
        PublicUtil.closeKeyboard(viewBinding.etSearch, context);
        // The same filters as SjFragment's list of this type, plus the keyword.
        SearchScenicSpotDto dto;
        if (type == 1) {
            // For type 1 the seventh argument is true when no country is chosen (countryId 0) or
            // the country differs from the configured MAPVR_CHINA_ID. It is false only for that
            // configured country.
            dto = new SearchScenicSpotDto(0, keyword, "google", countryId, 0, false,
                    countryId == 0 || countryId != CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID), null);
        } else if (type == 2) {
            dto = new SearchScenicSpotDto(0, keyword, "720yun", 0, 0, false, null, null);
        } else if (type == 3) {
            dto = new SearchScenicSpotDto(0, keyword, "", 0, 0, true, false, null);
        } else {
            // Type 0 and any unknown type use this branch.
            dto = new SearchScenicSpotDto(0, keyword, "baidu", 0, 0, false, false, null);
        }
        ApiClient.request(context, true, ApiClient.getApi().getSearchScenicspots(dto),
                new BaseCallback<DataResponse<PagedList<ScenicSpot>>>() {
                    @Override
                    public void onSuccess(DataResponse<PagedList<ScenicSpot>> res) {
                        PagedList<ScenicSpot> page = res.getData();
                        // A missing page and an empty page are both treated as no results.
                        List<ScenicSpot> spots = page == null ? null : page.getContent();
                        if (spots == null || spots.isEmpty()) {
                            adapter.setSpots(null);
                            ToastUtils.show("没有搜索到街景");
                            return;
                        }
                        // VIP spots are placed first before the list reaches the adapter.
                        ScenicSpotSorter.sortVipFirst(spots);
                        adapter.setSpots(spots);
                    }
                });
    }

    @Override
    public void onItemClick(ScenicSpot spot) {
        // For VIP spots, LoginGuard decides whether the callback runs. The spot opens with this
        // screen's type, so country searches open as type 1.
        LoginGuard.checkVip(context, spot.isVip(), () -> MapUrlHelper.openScenicSpot(context, type, spot));
    }
}
