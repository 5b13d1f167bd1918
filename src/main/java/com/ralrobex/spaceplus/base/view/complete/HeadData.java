/*
 * Plain bean holding the head row's icon resource, colour resource, texts and one-item flag;
 * HeadAdapter binds the HeadAnimView from it, and CompleteFragment places it at list position 0.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.text.SpannableStringBuilder;

import com.ralrobex.spaceplus.util.adapter.ActionHandler;

public class HeadData implements ActionHandler {
    private int icon;
    private CharSequence title;
    private CharSequence description;
    private int backgroundColor;
    private SpannableStringBuilder titleSpan;
    private SpannableStringBuilder descriptionSpan;
    private int hasOneItem;

    public int getIcon() {
        return icon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getDescription() {
        return description;
    }

    public SpannableStringBuilder getTitleSpan() {
        return titleSpan;
    }

    public SpannableStringBuilder getDescriptionSpan() {
        return descriptionSpan;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Passed unchanged to HeadAnimView.setIsHasOneItem, and 0 unless set.
     */
    public int getHasOneItem() {
        return hasOneItem;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * descSpan is stored as descriptionSpan, which HeadAdapter shows in the title line ahead of
     * title; passing null falls back to the plain title.
     */
    public void setTitleWithSpan(CharSequence title,SpannableStringBuilder descSpan){
        this.descriptionSpan =descSpan;
        this.title = title;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setHasOneItem(int hasOneItem) {
        this.hasOneItem = hasOneItem;
    }
}
