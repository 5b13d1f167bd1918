package com.ralrobex.spaceplus.main.festival.bean;

/**
 * A text of the campaign: n its name, t the text.
 */
public class FestivalTextBean {
    public String n;
    public String t;
}
