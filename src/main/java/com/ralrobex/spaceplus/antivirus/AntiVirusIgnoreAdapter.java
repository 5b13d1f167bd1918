/*
 * Binds each VirusItem on the ignore list to a card with the app name, suggestion, virus name and
 * description, icon, and an expandable action area. The base binder calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createItemHolder and bindItem. Holders read listener from
 * this adapter whenever a button is clicked. lastPosition holds the last position that played the
 * enter animation, so each row animates once as it first appears and rebinds reset the view
 * instead.
 */
package com.ralrobex.spaceplus.antivirus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.ralrobex.spaceplus.R;
import com.ralrobex.spaceplus.antivirus.util.ViewAnimationReset;
import com.ralrobex.spaceplus.antivirus.bean.VirusItem;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;
import com.ralrobex.spaceplus.util.adapter.ItemViewBinder;
import com.ralrobex.spaceplus.util.ImageLoader;

public class AntiVirusIgnoreAdapter extends ItemViewBinder {

    OnIgnoreItemClickListener listener;
    private int animDuration = 300;
    private Interpolator interpolator = new DecelerateInterpolator();
    /**
     * Starts at -1, so position 0 counts as new on the first bind. setLastPosition can move it to
     * replay or suppress animations.
     */
    private int lastPosition = -1;
    /**
     * Nothing in this class changes it. While it is true, only positions beyond lastPosition
     * animate.
     */
    private boolean animateItems = true;

    @Override protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, ActionHandler actionHandler, int position) {
        bindItem((AntiVirusIgnoreViewHolder) viewHolder, (VirusItem) actionHandler, position);
    }

    @Override protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createItemHolder(layoutInflater, viewGroup);
    }

    protected AntiVirusIgnoreViewHolder createItemHolder(LayoutInflater inflater, ViewGroup parent) {
        View cardView = inflater.inflate(R.layout.antivirus_item_anti_virus_applist, parent, false);

        return new AntiVirusIgnoreViewHolder(this, cardView);
    }

    protected void bindItem(AntiVirusIgnoreViewHolder viewHolder, VirusItem item, int position) {
        final String description = item.antiVirusInfo.getDescription();
        final String appName = item.antiVirusInfo.getAppName();
        final String suggest = item.antiVirusInfo.getSuggest();
        // appDescView shows the suggestion, while the description goes into the formatted virus
        // description text.
        setTextOrEmpty(viewHolder.appDescView, suggest);
        setTextOrEmpty(viewHolder.appNameView, appName);
        String descFormat = ResourceUtils.getString(R.string.antivirus_ignore_virus_suggest);
        setTextOrEmpty(viewHolder.virusDescView, StringFormatUtils.format(descFormat, new Object[] {description}));
        String virusNameFormat = ResourceUtils.getString(R.string.antivirus_ignore_virus_name);
        setTextOrEmpty(viewHolder.virusNameView, StringFormatUtils.format(virusNameFormat, new Object[] {item.antiVirusInfo.virusName}));
        // The remove button's label comes from the item, not from a fixed string.
        setTextOrEmpty(viewHolder.removeButton, item.label);
        ImageLoader.getInstance().loadAppIcon(viewHolder.appIcon, item.antiVirusInfo.packageName, true);

        // Expansion is restored from item.selected on every bind, so a recycled holder does not
        // keep another row's expanded state. The holder's arrow click changes only the views, not
        // item.selected.
        viewHolder.expandLayout.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        viewHolder.arrowView.setImageDrawable(item.selected ?
                viewHolder.arrowView.getResources().getDrawable(R.drawable.arrow_up) :
                viewHolder.arrowView.getResources().getDrawable(R.drawable.arrow_down));
        int adapterPosition = viewHolder.getAdapterPosition();

        // 只对尚未出现过的位置播放进入动画
        if (!animateItems || adapterPosition > lastPosition) {
            AnimatorSet animatorSet = createEnterAnimator(viewHolder.itemView);
            // Entry animations are staggered: position 0 starts at once, 1 after 300 ms, 2 after
            // 600 ms, and every later row at once. Each runs 300 ms.
            if (adapterPosition <= 2) {
                animatorSet.setStartDelay(animDuration * adapterPosition);
                animatorSet.setDuration(animDuration);
            } else {
                animatorSet.setDuration(animDuration);
            }
            animatorSet.setInterpolator(interpolator);
            animatorSet.start();
            lastPosition = adapterPosition;
        } else {
            // Rows already shown are reset instead of animated again. This includes a holder whose
            // adapter position is NO_POSITION (-1), because that is never above lastPosition.
            ViewAnimationReset.resetView(viewHolder.itemView);
        }
    }

    /**
     * Null and empty both become "", so a recycled view never keeps the previous row's text.
     */
    private void setTextOrEmpty(TextView textView, String value) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        } else {
            textView.setText("");
        }
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setListener(OnIgnoreItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fades in from transparent while sliding up from one item height below. Before layout the
     * measured height is 0, so the item-height dimension is used. For example, an unmeasured view
     * starts that many pixels lower and ends at translationY 0.
     */
    private AnimatorSet createEnterAnimator(View view) {
        int height = view.getMeasuredHeight();
        if (height <= 0) {
            height = (int) SpaceApplication.getInstance().getResources().getDimension(R.dimen.antivirus_result_item_height);
        }
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "translationY", height, 0f);
        animSet.playTogether(anim1 ,anim2);

        return animSet;
    }
}
