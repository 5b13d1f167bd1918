package com.ralrobex.spaceplus.main.festival.bean;

import java.util.List;

/**
 * A festival campaign: c its id and the number of times its animated icon plays, s and e its start
 * and end ("yyyy-MM-dd HH:mm:ss"), tn its template, i its images, t its texts and b its buttons.
 */
public class FestivalDataBean {
    public String c;
    public String s;
    public String e;
    public String tn;
    public List<FestivalIconBean> i;
    public List<FestivalTextBean> t;
    public List<FestivalButtonBean> b;
}
