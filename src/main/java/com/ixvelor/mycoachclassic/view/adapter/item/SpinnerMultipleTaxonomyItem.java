/*
 * Mutable wrapper that pairs a fixed Taxonomy with a checked flag; the flag starts false and
 * changes only through setChecked.
 */
package com.ixvelor.mycoachclassic.view.adapter.item;

import com.ixvelor.sdk.model.local.entities.java.Taxonomy;

/**
 * A taxonomy offered in a multiple-choice spinner, with its checked state.
 */
public class SpinnerMultipleTaxonomyItem {

    private final Taxonomy item;
    private boolean checked;

    public SpinnerMultipleTaxonomyItem(Taxonomy item) {
        this.item = item;
    }

    public Taxonomy getItem() {
        return item;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
