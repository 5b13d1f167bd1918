package com.ralrobex.spaceplus.junk;

/**
 * The deep clean cards in a BaseListAdapter: each JunkGroupTitle is shown in a
 * JunkDepthCleanHolder, and a tap goes to the listener set with setListener.
 */
class GroupTitleViewHolderFactory extends JunkDepthCleanAdapter {
}
