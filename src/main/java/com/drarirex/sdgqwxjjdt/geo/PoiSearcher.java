/*
 * Runs place searches in two ways and reports both through the caller's BaseMessageEvent, posted
 * on the default EventBus. searchBaiduPoi builds a web query URL on the network executor, parses
 * the JSON reply into PoiBean items, and posts either success or a failure marked "search".
 * searchPoi uses the map SDK's PoiSearch and posts from its result callback. Both write fields of
 * the passed event in place, so one event instance reused by overlapping searches would have its
 * fields overwritten.
 */
package com.drarirex.sdgqwxjjdt.geo;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.drarirex.ad.http.ResponseCodec;
import com.drarirex.net.AppExecutors;
import com.drarirex.net.DataResponse;
import com.drarirex.net.util.GsonUtil;
import com.drarirex.sdgqwxjjdt.bean.PoiBean;
import com.drarirex.sdgqwxjjdt.bean.SearchBaiduPoiBean;
import com.drarirex.sdgqwxjjdt.event.BaseMessageEvent;
import com.drarirex.sdgqwxjjdt.util.MapUrlHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PoiSearcher {

    public static void searchBaiduPoi(final boolean queryWorld, final String queryText, final String cityName, final BaseMessageEvent messageEvent) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    // A world search whose text contains either of two fixed keywords gets a
                    // failure event before any request is made.
                    if (queryWorld && (queryText.contains("神社") || queryText.contains("靖国"))) {
                        messageEvent.success = false;
                        messageEvent.result = "search";
                        EventBus.getDefault().post(messageEvent);
                        return;
                    }

                    String url;
                    // World mode builds the URL from the query alone; city mode also passes
                    // cityName.
                    if (queryWorld) {
                        url = MapUrlHelper.buildBaiduWorldSearchUrl(queryText);
                    } else {
                        url = MapUrlHelper.buildBaiduSearchUrl(queryText, cityName);
                    }
                    // The URL goes to ResponseCodec.decode, and the returned string is parsed as
                    // JSON. A throw here lands in the catch and ends in the failure event below.
                    String response = ResponseCodec.decode(url);
                    SearchBaiduPoiBean baiduPoi = GsonUtil.fromJson(response, SearchBaiduPoiBean.class);
                    // Only status 0 with a non-null result list counts as an answer. Any other
                    // status, a null bean or a null list falls through to the generic failure.
                    if (baiduPoi != null && baiduPoi.getStatus().intValue() == 0) {
                        List<SearchBaiduPoiBean.ResultBean> results = baiduPoi.getResult();
                        if (results != null) {
                            // 数据处理
                            List<PoiBean> poiBeanList = new ArrayList<>();
                            for (int i = 0; i < results.size(); i++) {
                                PoiBean poiBean = new PoiBean();
                                SearchBaiduPoiBean.ResultBean resultBean = results.get(i);
                                // Null entries are skipped. An entry without a location keeps
                                // PoiBean's default coordinates.
                                if (resultBean != null) {
                                    poiBean.setName(resultBean.getName());
                                    poiBean.setAddress(resultBean.getAddress());
                                    if (resultBean.getLocation() != null) {
                                        poiBean.setLatitude(resultBean.getLocation().getLat());
                                        poiBean.setLongitude(resultBean.getLocation().getLng());
                                    }
                                    poiBean.setCity(resultBean.getCity());
                                    poiBean.setWorld(queryWorld);
                                    poiBeanList.add(poiBean);
                                }
                            }

                            // Status 0 with no usable entries still posts a response holding an
                            // empty list, but with success false, and result is left as the caller
                            // set it.
                            messageEvent.success = poiBeanList.size() != 0;

                            // 发送消息
                            DataResponse<List<PoiBean>> dataResponse = new DataResponse<>();
                            dataResponse.setData(poiBeanList);
                            messageEvent.response = dataResponse;
                            EventBus.getDefault().post(messageEvent);

                            return; // 中间不出exception才会return，否则走之前都要发消息
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 通用错误处理
                messageEvent.success = false;
                messageEvent.result = "search";
                EventBus.getDefault().post(messageEvent);
            }
        });
    }

    public static void searchPoi(String queryText, String cityName, int pageNum, int pageSize, final BaseMessageEvent messageEvent) {
        // A new PoiSearch is made for each call and destroyed at the end of onGetPoiResult, after
        // the event has been posted on either branch.
        PoiSearch poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result, a null list or an empty list each produce one failure event
                // marked "search".
                if (null == poiResult
                        || null == poiResult.getAllPoi()
                        || poiResult.getAllPoi().isEmpty()) {
                    messageEvent.success = false;
                    messageEvent.result = "search";
                    EventBus.getDefault().post(messageEvent);
                } else {
                    // 数据处理
                    List<PoiBean> poiBeanList = new ArrayList<>();
                    for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                        PoiBean poiBean = new PoiBean();
                        poiBean.setCity(poiInfo.city);
                        poiBean.setUid(poiInfo.uid);
                        poiBean.setAddress(poiInfo.address);
                        poiBean.setName(poiInfo.name);
                        // The phone number is stored in the info field.
                        poiBean.setInfo(poiInfo.phoneNum);
                        LatLng latLng = poiInfo.location;
                        if (latLng != null) {
                            poiBean.setLatitude(latLng.latitude);
                            poiBean.setLongitude(poiInfo.location.longitude);
                        }
                        poiBeanList.add(poiBean);
                    }

                    // 发送消息
                    DataResponse<List<PoiBean>> dataResponse = new DataResponse<>();
                    dataResponse.setData(poiBeanList);
                    messageEvent.success = true;
                    messageEvent.response = dataResponse;
                    EventBus.getDefault().post(messageEvent);
                }

                // 销毁
                poiSearch.destroy();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        // An empty or null cityName falls back to a fixed nationwide value, and cityLimit(false)
        // allows matches outside the named city. pageNum and pageSize are passed through
        // unchanged.
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption().city(TextUtils.isEmpty(cityName) ? "全国" : cityName)
                .keyword(queryText)
                .pageNum(pageNum)
                .pageCapacity(pageSize)
                .cityLimit(false)
                .isReturnAddr(true);
        poiSearch.searchInCity(poiCitySearchOption);
    }
}
