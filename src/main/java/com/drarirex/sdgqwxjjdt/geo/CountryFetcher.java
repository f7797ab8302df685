/*
 * Fetches the country list on the network executor with an empty BaseDto. It then writes the
 * call's success flag and the whole response onto the caller's event and posts that same event on
 * the default EventBus, so callers see the result only through a subscriber.
 */
package com.drarirex.sdgqwxjjdt.geo;

import com.drarirex.net.AppExecutors;
import com.drarirex.net.BaseDto;
import com.drarirex.net.DataResponse;
import com.drarirex.net.HttpUtils;
import com.drarirex.net.common.CommonApiService;
import com.drarirex.net.common.vo.Country;
import com.drarirex.sdgqwxjjdt.event.BaseMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CountryFetcher {

    public static void loadCountries(final BaseMessageEvent event) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                BaseDto baseDto = new BaseDto();
                DataResponse<List<Country>> response = HttpUtils.getInstance()
                        .getService(CommonApiService.class)
                        .getCountries(baseDto);

                event.success = response.success();
                event.response = response;
                EventBus.getDefault().post(event);
            }
        });
    }
}
