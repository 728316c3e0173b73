/*
 * Static helper that wraps taxonomies as spinner items, each starting unchecked; the private
 * constructor stops instances.
 */
package com.ixvelor.mycoachclassic.helpers.extractor;

import com.ixvelor.mycoachclassic.view.adapter.item.SpinnerMultipleTaxonomyItem;
import com.ixvelor.sdk.model.local.entities.java.Taxonomy;

import java.util.ArrayList;
import java.util.List;

public final class TaxonomyExtractor {

    private TaxonomyExtractor() {
    }

    /**
     * Returns a new mutable list of fresh, unchecked items, one per taxonomy, in the same order.
     */
    public static List<SpinnerMultipleTaxonomyItem> taxonomiesToSpinnerMultipleItems(List<Taxonomy> taxonomies) {
        List<SpinnerMultipleTaxonomyItem> items = new ArrayList<>();
        // A null list throws NullPointerException here, and an empty one gives an empty list;
        // duplicate taxonomies each get their own item.
        for (Taxonomy taxonomy : taxonomies) {
            items.add(new SpinnerMultipleTaxonomyItem(taxonomy));
        }
        return items;
    }
}
