/*
 * Runnable that fetches server cards for one card type, sending the type as the page name. It
 * assigns their targets through the owning manager and saves them to RecommendCache under the
 * manager's lock. An exception, a null response, a code other than "0", or a null or empty list
 * all return without writing, so earlier cached cards stay.
 */
package com.ralrobex.spaceplus.setting.recommend;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendResponse;
import com.ralsadex.framework.log.NLog;

import java.util.List;

class ResultCardLoader implements Runnable {
    final RecommendManager owner;
    private int cardType;

    public ResultCardLoader(RecommendManager owner, int cardType) {
        this.owner = owner;
        this.cardType = cardType;
    }

    @Override
    public void run() {
        RecommendResponse response = null;
        List<RecommendDisplayBean> list = null;

        try {
            response = new RecommendFetcher().fetchRecommendation(String.valueOf(cardType));
            if (response == null) {
                return;
            }

            if (!"0".equals(response.code)) {
                return;
            }

            list = response.data.resultPageCardsList;
            if (list == null) {
                return;
            }
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
            return;
        }

        if (list.size() < 1) {
            return;
        }

        // Targets are assigned before saving, so the cached beans already carry them when getCards
        // reads them back.
        owner.assignTargets(list);

        // The same lock guards refreshTask's write of network infos to the same preferences file.
        synchronized (owner.lock) {
            RecommendCache.getInstance().saveCards(cardType, list);
        }

    }
}
