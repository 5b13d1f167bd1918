package com.ralrobex.spaceplus.cpu.model;

/**
 * One question and its answer on the CPU knowledge page.
 */
public class KnowledgeItem {
    public final String question;
    public final String answer;

    public KnowledgeItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
