/*
 * Builds the fixed list of question-and-answer entries from string resources, and picks a badge
 * color for each entry from a five-color cycle.
 */
package com.ralrobex.spaceplus.cpu.model;

import android.graphics.Color;

import com.ralrobex.spaceplus.cpu.StringRes;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.util.LinkedList;
import java.util.List;

public class KnowledgeData {
    /**
     * Strings are read from resources on every call, so each call returns a new list of six
     * entries, in question order from 1 to 6.
     */
    public static List<KnowledgeItem> loadKnowledge() {
        List<KnowledgeItem> list = new LinkedList<KnowledgeItem>();
        KnowledgeItem ki1 = new KnowledgeItem(ResourceUtils.getString(StringRes.cpu_knowledge_q_1), ResourceUtils.getString(StringRes.cpu_knowledge_a_1));
        KnowledgeItem ki2 = new KnowledgeItem(ResourceUtils.getString(StringRes.cpu_knowledge_q_2), ResourceUtils.getString(StringRes.cpu_knowledge_a_2));
        KnowledgeItem ki3 = new KnowledgeItem(ResourceUtils.getString(StringRes.cpu_knowledge_q_3), ResourceUtils.getString(StringRes.cpu_knowledge_a_3));
        KnowledgeItem ki4 = new KnowledgeItem(ResourceUtils.getString(StringRes.cpu_knowledge_q_4), ResourceUtils.getString(StringRes.cpu_knowledge_a_4));
        KnowledgeItem ki5 = new KnowledgeItem(ResourceUtils.getString(StringRes.cpu_knowledge_q_5), ResourceUtils.getString(StringRes.cpu_knowledge_a_5));
        KnowledgeItem ki6 = new KnowledgeItem(ResourceUtils.getString(StringRes.cpu_knowledge_q_6), ResourceUtils.getString(StringRes.cpu_knowledge_a_6));
        list.add(ki1);
        list.add(ki2);
        list.add(ki3);
        list.add(ki4);
        list.add(ki5);
        list.add(ki6);
        return list;
    }

    public static int colorAt(int position) {
        // Colors repeat every five entries, so indexes 0 and 5 both get "#EBA34A". The position
        // must not be negative, since Java's % keeps the sign and the index would fall outside the
        // array.
        int index = position % 5;
        return Color.parseColor(COLORS[index]);
    }

    private static final String[] COLORS = {"#EBA34A","#F3758B", "#5CA7EC", "#6ABF37","#42CFCB"};
}
