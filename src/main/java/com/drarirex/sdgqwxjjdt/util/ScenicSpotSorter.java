package com.drarirex.sdgqwxjjdt.util;

import com.drarirex.net.common.vo.ScenicSpot;

import java.util.Collections;
import java.util.List;

public class ScenicSpotSorter {

    /**
     * 将VIP景点放在列表前面
     */
    public static void sortVipFirst(List<ScenicSpot> spotList) {
        // VIP spots come first. Collections.sort is stable, so the order within each group is kept.
        // The list is sorted in place.
        Collections.sort(spotList, (spot1, spot2) -> {
            // VIP景点排在非VIP景点前面
            return Boolean.compare(spot2.isVip(), spot1.isVip());
        });
    }

}
