package com.ralrobex.spaceplus.main.festival.bean;

/**
 * A button of the campaign: e its name, t its label.
 */
public class FestivalButtonBean {
    public String e;
    public String t;
}
