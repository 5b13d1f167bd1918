package com.ralrobex.spaceplus.junk.engine.bean;

import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * One junk item the engine found: its type, display name, size, the paths a clean deletes and
 * whether it is checked for cleaning. A bean is marked removed once it has been cleaned.
 */
public abstract class BaseJunkBean {
    protected JunkRequest.EM_JUNK_DATA_TYPE type;
    protected String name;
    protected long size;
    protected boolean checked;
    private volatile boolean removed;
    protected final List<String> paths = new ArrayList<>();

    protected BaseJunkBean(JunkRequest.EM_JUNK_DATA_TYPE type) {
        this.type = type;
    }

    public JunkRequest.EM_JUNK_DATA_TYPE getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The files and folders that cleaning this item deletes. */
    public List<String> getPaths() {
        return paths;
    }

    public void addPath(String path) {
        if (path != null && !paths.contains(path)) {
            paths.add(path);
        }
    }

    /** The first path, or null when the bean has none. */
    public String getPath() {
        return paths.isEmpty() ? null : paths.get(0);
    }

    public void markRemoved() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    @Override
    public String toString() {
        return type + ":" + name + ":" + size + ":" + paths;
    }
}
