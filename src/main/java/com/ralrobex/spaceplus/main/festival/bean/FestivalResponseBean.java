package com.ralrobex.spaceplus.main.festival.bean;

/**
 * The server's answer to the festival request.
 */
public class FestivalResponseBean {
    public FestivalDataBean data;
}
