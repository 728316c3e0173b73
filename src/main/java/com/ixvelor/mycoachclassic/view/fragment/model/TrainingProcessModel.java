/*
 * Holds the editable state of one training drill as plain public fields. TrainingProcessConverter
 * fills it from a stored exercise and reads it back to build an ExerciseInput. The lists start
 * empty and the duration starts at 0, while title, locale and sportTaxonomy start null.
 */
package com.ixvelor.mycoachclassic.view.fragment.model;

import com.ixvelor.sdk.model.local.entities.java.Taxonomy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TrainingProcessModel {

    public String title;
    public Locale locale;
    public boolean isPublic;
    public Integer exerciseDuration = 0;

    public List<Taxonomy> cycleTaxonomies = new ArrayList<>();
    public List<Taxonomy> peaceValueTaxonomies = new ArrayList<>();
    /**
     * Holds a single taxonomy rather than a list, and findMissingFields reports SPORT while it is
     * null.
     */
    public Taxonomy sportTaxonomy;
    public List<Taxonomy> categoryTaxonomies = new ArrayList<>();
    public List<Taxonomy> supplementTaxonomies = new ArrayList<>();
    public String objectives;
    public String equipment;
    public String peaceOrder;
    public String activity;
    public String variable;
    public List<Picture> pictures = new ArrayList<>();


}
