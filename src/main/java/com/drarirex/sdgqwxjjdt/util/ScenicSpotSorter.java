package com.drarirex.sdgqwxjjdt.util;

import com.drarirex.net.common.vo.ScenicSpot;

import java.util.Collections;
import java.util.List;

public class ScenicSpotSorter {

    /**
     * 将非VIP景点放在列表前面
     */
    public static void sortVipFirst(List<ScenicSpot> spotList) {
        // false sorts before true, so non-VIP spots come first. Collections.sort is stable, so the
        // order within each group is kept. The list is sorted in place.
        Collections.sort(spotList, (spot1, spot2) -> {
            // 非VIP景点排在VIP景点前面
            return Boolean.compare(spot1.isVip(), spot2.isVip());
        });
    }

}
