/*
 * Binds a list of JunkGroupTitle groups and their JunkChildItem children to an ExpandableListView.
 * Check state lives only in each child's isChildChecked. A group's box is derived from its
 * children by isGroupChecked. Clicking either kind of box writes to the children through
 * toggleChildChecked, redraws every row with notifyDataSetChanged and then tells the Listener. The
 * static helpers let callers compute group state or the checked total without an adapter. The
 * group list is held by reference, so changes the caller makes to it show at the next redraw.
 */
package com.ralrobex.spaceplus.junk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.ColorResources;
import com.ralrobex.spaceplus.junk.JunkDrawableIds;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;
import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.util.List;

/**
 * The junk page's results: the groups found (by type, with their size and a check box for the
 * whole group) and their items (icon, name, size, check box). Checking changes the engine's
 * beans, so the clean takes exactly the checked items; a tap on an item asks the listener to
 * show its details.
 */
public class JunkResultAdapter extends BaseExpandableListAdapter {

    /**
     * Both callbacks come from the click handlers below. onCheckedChanged follows every box click
     * after the beans have changed, so it can recompute totals with getCheckedSize.
     */
    public interface Listener {
        /** An item or a group was checked or unchecked. */
        void onCheckedChanged();

        /** An item's row was tapped. */
        void onItemClick(JunkGroupTitle group, JunkChildItem item);
    }

    private final List<JunkGroupTitle> groups;
    private final LayoutInflater inflater;
    private final Listener listener;

    public JunkResultAdapter(Context context, List<JunkGroupTitle> groups, Listener listener) {
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildren().size();
    }

    @Override
    public JunkGroupTitle getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public JunkChildItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and are not stable (hasStableIds is false), so a group or item
        // that moves gets a new id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /** True when every item of the group is checked (and it has items). */
    public static boolean isGroupChecked(JunkGroupTitle group) {
        List<JunkChildItem> items = group.getChildren();
        for (JunkChildItem item : items) {
            if (!item.isChildChecked) {
                return false;
            }
        }
        // An empty group reports unchecked even though none of its items is unchecked. For
        // example, two checked items give true, and zero items give false.
        return !items.isEmpty();
    }

    /** Checks or unchecks every item of the group. */
    public static void setGroupChecked(JunkGroupTitle group, boolean checked) {
        for (JunkChildItem item : group.getChildren()) {
            // Only items whose state differs are toggled, so toggleChildChecked runs once per real
            // change and never flips an item that is already in the target state.
            if (item.isChildChecked != checked) {
                item.toggleChildChecked();
            }
        }
    }

    /** The size of the checked items of the groups. */
    public static long getCheckedSize(List<JunkGroupTitle> groups) {
        long size = 0;
        for (JunkGroupTitle group : groups) {
            for (JunkChildItem item : group.getChildren()) {
                if (item.isChildChecked) {
                    // Only checked items count, across all groups. For example, checked items of
                    // 10 and 30 bytes plus an unchecked one of 5 give 40; an empty list gives 0.
                    size += item.size;
                }
            }
        }
        return size;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(JunkLayouts.junk_item_junk_group, parent, false);
        }
        final JunkGroupTitle group = getGroup(groupPosition);
        ImageView icon = (ImageView) convertView.findViewById(JunkViewIds.groupIcon);
        if (group.iconRes != 0) {
            icon.setImageResource(group.iconRes);
        }
        ((TextView) convertView.findViewById(JunkViewIds.groupName)).setText(group.title);
        ((TextView) convertView.findViewById(JunkViewIds.groupSize)).setText(SizeFormatter.formatSize(group.size));
        ((ImageView) convertView.findViewById(JunkViewIds.expandable_state)).setImageResource(
                isExpanded ? JunkDrawableIds.junk_expand_group : JunkDrawableIds.junk_arrow_down);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(JunkViewIds.checkBox);
        // The box shows the derived group state. The click listener is attached again on every
        // bind because a recycled view may now belong to another group.
        checkBox.setChecked(isGroupChecked(group));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onClick runs, the CheckBox has already toggled itself, so isChecked is the
                // new state, and it is applied to every child of the group.
                setGroupChecked(group, checkBox.isChecked());
                notifyDataSetChanged();
                listener.onCheckedChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(JunkLayouts.junk_item_expandable_child_list, parent, false);
        }
        final JunkGroupTitle group = getGroup(groupPosition);
        final JunkChildItem item = getChild(groupPosition, childPosition);
        bindIcon((ImageView) convertView.findViewById(JunkViewIds.child_image), group, item);
        TextView name = (TextView) convertView.findViewById(JunkViewIds.junkName);
        name.setText(item.name);
        // Checked items use the name colour and unchecked items the description colour; the colour
        // is reset on every bind, so recycled rows follow their current item.
        name.setTextColor(ResourceUtils.getColor(item.isChildChecked ? ColorResources.junk_list_child_name
                : ColorResources.junk_list_child_des));
        ((TextView) convertView.findViewById(JunkViewIds.child_size)).setText(SizeFormatter.formatSize(item.size));
        CheckBox checkBox = (CheckBox) convertView.findViewById(JunkViewIds.checkbox_child);
        checkBox.setChecked(item.isChildChecked);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped without reading the box. notifyDataSetChanged then redraws
                // the group row as well, so its derived box follows.
                item.toggleChildChecked();
                notifyDataSetChanged();
                listener.onCheckedChanged();
            }
        });
        // Taps on the row body go to the listener with both the group and the item, so the page
        // can show the item's details.
        convertView.findViewById(JunkViewIds.junk_child_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(group, item);
            }
        });
        return convertView;
    }

    private void bindIcon(ImageView view, JunkGroupTitle group, JunkChildItem item) {
        // Icon sources are tried in order: an APK file's icon from its path, then an installed
        // app's icon from packageName, then item.iconRes, then group.iconRes, and last the generic
        // junk icon.
        APKModel apk = item.junkItem == null ? null : item.junkItem.getApkModel();
        if (apk != null) {
            ImageLoader.getInstance().loadIcon(view, apk.getFilePath(), false);
        } else if (!TextUtils.isEmpty(item.packageName)) {
            ImageLoader.getInstance().loadIcon(view, item.packageName, true);
        } else {
            view.setImageResource(item.iconRes != 0 ? item.iconRes
                    : (group.iconRes != 0 ? group.iconRes : JunkDrawableIds.junk_type_icon));
        }
    }
}
