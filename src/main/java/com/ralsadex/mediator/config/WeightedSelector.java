package com.ralsadex.mediator.config;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 按权重随机选择
 */

public class WeightedSelector {

    /**
     * 按权重随机选出一项，权重不大于0的项不参与选择
     */
    public static <T extends WeightedItem> T select(List<T> items) {
        T selected = null;
        int size = items.size();
        // A single item is returned even if its weight is not above zero, and so is the first
        // item when none has a weight above zero. An empty list yields null.
        if (size == 1) {
            selected = items.get(0);
        } else if (size > 1) {
            TreeMap<Long, T> weightItemMap = new TreeMap<>();
            long totalWeight = 0;
            T item;
            for (T itm : items) {
                int weight = itm.getWeight();
                if (weight > 0) {
                    // Keys are running totals. For example, weights 30 and 70 give keys 30 and
                    // 100. A draw of 1 to 30 picks the first item and 31 to 100 the second.
                    totalWeight += weight;
                    item = itm;
                    weightItemMap.put(totalWeight, item);
                }
            }
            if (weightItemMap.isEmpty()) {
                return items.get(0);
            }
            // randomInRange excludes its end, so the draw runs from 1 to totalWeight.
            long randInt = RandomUtil2.randomInRange(1, (int) (1 + totalWeight));
            SortedMap<Long, T> sub = weightItemMap.tailMap(randInt);
            if (sub.isEmpty()) {
                selected = weightItemMap.get(weightItemMap.firstKey());
            } else {
                selected = sub.get(sub.firstKey());
            }
        }
        return selected;
    }

}
