package com.ralrobex.notify.data;

import com.ralrobex.notify.data.model.NotifyEntity;

import java.util.Comparator;

/**
 * Comparator that sort notify entities by post time, latest on top.
 */
final class NotifyEntityComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareEntities((NotifyEntity) lhs, (NotifyEntity) rhs);
    }

    /**
     * Newest first: the larger postTime sorts earlier. Equal post times return 0.
     */
    public int compareEntities(NotifyEntity lhs, NotifyEntity rhs) {
        return lhs.postTime > rhs.postTime ? -1 : (lhs.postTime < rhs.postTime ? 1 : 0);
    }
}
