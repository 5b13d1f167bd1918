/*
 * Holds int identifiers for images in the boost module as public static final constants. Two get
 * their values in their declarations, which makes them compile-time constants that other classes
 * copy in, while boost_tag_onetap_shortcut is set once in the static block.
 */
package com.ralrobex.spaceplus.boost;

/**
 * 本类容纳的是boost模块下面的图片资源id
 */

public final class BoostDrawableIds {
    public static final int boost_tag_onetap_shortcut;
    public static final int ic_ad_choices = 2130903041;
    public static final int ic_launcher = 2130903042;

    static {
        boost_tag_onetap_shortcut = 2130903040;
    }
}
