package com.valmerix.callback;

/**
 * Told the name of the category the user switched to.
 */
public interface CategoryChangeListener {
    void setSubtitle(String subtitle);
}
