/*
 * Wraps each ad layout in a new CardView when a holder is created. When a holder is bound, it
 * reports the item to AdReportManager with the scene id, report page and entry passed to the
 * constructor, plus the item's position and content id.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.color.LayoutRes;
import com.ralrobex.spaceplus.ad.AdReportManager;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseInstallItem;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;

public class AdItemAdapter extends BaseRecyclerAdapter {
    private Context context;
    private int sceneId;
    private String reportPage;
    private Entrys entrys;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createAdHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, ActionHandler data, int position) {
        bindAdItem((HeadCardViewHolder) holder, (AdvertiseInstallItem) data, position);
    }

    public AdItemAdapter(Context context, int from, String des, Entrys type) {
        this.context = context;
        sceneId = from;
        reportPage = des;
        entrys = type;
    }

    /**
     * Each call builds a separate CardView from the adapter's context. The layout is inflated with
     * attachToRoot false so that it can be added as the card's only child instead of going into
     * the parent.
     */
    protected HeadCardViewHolder createAdHolder(LayoutInflater inflater, ViewGroup parent) {
        CardView card = new CardView(context);
        View view = inflater.inflate(LayoutRes.result_item_ad1_default, parent, false);
        card.addView(view);
        HeadCardViewHolder holder = new HeadCardViewHolder(card);
        return holder;
    }

    protected void bindAdItem(HeadCardViewHolder holder, AdvertiseInstallItem data, int position) {
        // A null item still produces a report, with an empty content id. The position is the
        // adapter position received by onBindViewHolder.
        String contentId = data != null ? data.getContentId() : "";
        AdReportManager.getInstance().report(sceneId, 1, position, holder.cardView, reportPage, entrys, "0001", contentId);

    }
}
