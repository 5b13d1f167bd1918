/*
 * Fills each list slot with a native ad card. BaseRecyclerAdapter calls onCreateViewHolder and
 * onBindViewHolder, which forward to createCardHolder and bindAdCard. The first wraps the inflated
 * ad layout in a new CardView. The second passes that CardView to NativeAdManager together with
 * the source type, page id and entry info fixed at construction, and the manager puts the ad into
 * it.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralrobex.color.LayoutRes;
import com.ralrobex.spaceplus.ad.NativeAdManager;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseVisitItem;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;

public class AdvertiseCardAdapter extends BaseRecyclerAdapter {

    private int sourceType;
    private Context context;
    private String pageId;
    private Entrys entryInfo;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return createCardHolder(inflater, viewGroup);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, ActionHandler bean, int position) {
        bindAdCard((AdCardViewHolder) holder, (AdvertiseVisitItem) bean, position);
    }

    public AdvertiseCardAdapter(Context context, int source, String pagerId, Entrys entry) {
        super();
        this.context = context;
        this.sourceType = source;
        this.pageId = pagerId;
        this.entryInfo = entry;
    }


    protected AdCardViewHolder createCardHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // The CardView is built from the adapter's own context and becomes the holder's item view.
        // AdCardViewHolder casts its item view to CardView, so this wrapper is required.
        CardView cardView = new CardView(context);
        cardView.addView(inflater.inflate(LayoutRes.result_item_ad2_default, viewGroup, false));
        AdCardViewHolder holder = new AdCardViewHolder(cardView);
        return holder;
    }

    protected void bindAdCard(AdCardViewHolder holder, AdvertiseVisitItem bean, int position) {
        // Every bind requests an ad for this position. A null bean sends an empty content id
        // instead of failing.
        NativeAdManager.getInstance().showAd(sourceType, 2, position, holder.cardView, pageId, entryInfo, "0002", null != bean ? bean.getContentId() : "");
    }

}
