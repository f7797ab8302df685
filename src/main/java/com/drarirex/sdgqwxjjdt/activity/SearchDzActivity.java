/*
 * Address search screen. A non-empty keyword closes the keyboard, shows the progress dialog and
 * passes a fresh SearchBaiduPoiEvent to search(world, keyword, event); the reply comes back over
 * EventBus to onSearchResult. Only a reply carrying the latest event object is accepted, so an
 * older search that finishes late cannot overwrite newer results. Subclasses override search and
 * open to change the backend and the detail screen.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.adapter.PoiAdapter;
import com.drarirex.sdgqwxjjdt.base.Application;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.bean.PoiBean;
import com.drarirex.sdgqwxjjdt.databinding.ActivitySearchDzBinding;
import com.drarirex.sdgqwxjjdt.event.SearchBaiduPoiEvent;
import com.drarirex.sdgqwxjjdt.geo.PoiSearcher;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.xykj.gqjjdt.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Address search (place suggestions in China or worldwide); a result opens DzPoiActivity.
 */
public class SearchDzActivity extends BaseActivity<ActivitySearchDzBinding> {
    private PoiAdapter adapter;
    /** The search in flight; replies to older searches are ignored. */
    private SearchBaiduPoiEvent pending;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_dz;
    }

    @Override
    protected boolean useEventBus() {
        // Makes BaseActivity register this screen before initView, which onSearchResult needs in
        // order to receive replies.
        return true;
    }

    @Override
    protected void initView() {
        setTitle("搜索地址");
        adapter = new PoiAdapter(context, new ArrayList<>(), true);
        viewBinding.listView.setAdapter(adapter);
        viewBinding.listView.setOnItemClickListener((parent, view, position, id) -> open(adapter.getItems().get(position)));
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
        // A new object for every search, because onSearchResult matches replies by identity, not
        // by content.
        pending = new SearchBaiduPoiEvent();
        showProgress();
        search(viewBinding.cbWorld.isChecked(), keyword, pending);
    }

    protected void search(boolean world, String keyword, SearchBaiduPoiEvent event) {
        String city = Application.getInstance().getCity();
        // An empty city, as before the first location fix, searches nationwide instead.
        PoiSearcher.searchBaiduPoi(world, keyword, TextUtils.isEmpty(city) ? "全国" : city, event);
    }

    protected void open(PoiBean poi) {
        DzPoiActivity.startIntent(this, poi, poi.isWorld());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchResult(SearchBaiduPoiEvent event) {
        if (event != pending) {
            return;
        }
        // Cleared so that a duplicate delivery of the same event is ignored.
        pending = null;
        hideProgress();
        // A failed reply, or one without a response, gives null. That null is passed to
        // replaceItems and triggers the no-results toast.
        List<PoiBean> list = event.success && event.response != null ? (List<PoiBean>) event.response.getData() : null;
        adapter.replaceItems(list);
        adapter.notifyDataSetChanged();
        if (list == null || list.isEmpty()) {
            ToastUtils.show("没有搜索到相关地址");
        }
    }
}
