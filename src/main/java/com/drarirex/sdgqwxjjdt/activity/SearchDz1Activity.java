/*
 * A variant of the address search screen that changes only the search backend and the detail
 * screen. Worldwide keywords go to the Baidu suggestion search with no city, China keywords go to
 * the POI search with the current city, and a tapped result opens DzPoi1Activity.
 */
package com.drarirex.sdgqwxjjdt.activity;

import com.drarirex.sdgqwxjjdt.base.Application;
import com.drarirex.sdgqwxjjdt.bean.PoiBean;
import com.drarirex.sdgqwxjjdt.event.SearchBaiduPoiEvent;
import com.drarirex.sdgqwxjjdt.geo.PoiSearcher;

/**
 * Address search (POI search by city in China, place suggestions worldwide); a result opens
 * DzPoi1Activity.
 */
public class SearchDz1Activity extends SearchDzActivity {

    @Override
    protected void search(boolean world, String keyword, SearchBaiduPoiEvent event) {
        if (world) {
            PoiSearcher.searchBaiduPoi(true, keyword, null, event);
        } else {
            PoiSearcher.searchPoi(keyword, Application.getInstance().getCity(), 0, 20, event);
        }
    }

    @Override
    protected void open(PoiBean poi) {
        DzPoi1Activity.startIntent(this, poi, poi.isWorld());
    }
}
