package com.ralrobex.spaceplus.antivirus.presenter;

/**
 * 仅做标记为作用
 * 
 *
 */
public interface PresentableView {

}
