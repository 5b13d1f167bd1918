package com.ralrobex.spaceplus.main.festival.bean;

/**
 * An image of the campaign: n its name (homeGif, homeOpen, homeClose, banner), u its address.
 */
public class FestivalIconBean {
    public String n;
    public String u;
}
