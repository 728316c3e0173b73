/*
 * Checks that findMissingFields reports the unfilled mandatory fields of a training model in a
 * fixed order: title, sport, principal theme, secondary theme, category. A fresh model lacks all
 * five, and one taxonomy in each place clears the list. A blank title plus a null peace-value list
 * brings back exactly those two fields, in check order.
 */
package com.ixvelor.mycoachclassic.view.fragment.model;

import static com.ixvelor.mycoachclassic.view.fragment.model.TrainingDrillCreationViewModel.MandatoryFields.*;
import static org.junit.Assert.assertEquals;

import com.ixvelor.sdk.model.local.entities.java.Taxonomy;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TrainingDrillCreationViewModelTest {

    @Test
    public void findsTheMissingMandatoryFieldsInCheckOrder() {
        TrainingDrillCreationViewModel vm = TrainingDrillCreationViewModel.builder().application(RuntimeEnvironment.getApplication()).build();
        TrainingProcessModel m = vm.model;
        assertEquals(Arrays.asList(TITLE, SPORT, PRINCIPAL_THEME, SECONDARY_THEME, CATEGORY), vm.findMissingFields(m));
        Taxonomy t = Taxonomy.builder().id("t").build();
        m.title = "Relay";
        m.sportTaxonomy = t;
        m.cycleTaxonomies.add(t);
        m.peaceValueTaxonomies.add(t);
        m.categoryTaxonomies.add(t);
        assertEquals(Collections.emptyList(), vm.findMissingFields(m));
        m.title = "";
        // A null list counts as missing, just as the fresh model's empty list did, and it maps to
        // SECONDARY_THEME.
        m.peaceValueTaxonomies = null;
        assertEquals(Arrays.asList(TITLE, SECONDARY_THEME), vm.findMissingFields(m));
    }
}
