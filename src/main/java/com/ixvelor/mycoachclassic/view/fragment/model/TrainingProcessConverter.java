/*
 * Translates in both directions between a stored exercise with its details and the editable
 * TrainingProcessModel. fromExerciseOutput runs synchronously: it sorts the exercise's taxonomies
 * into model fields by their group string and turns every stored visual into a remote picture.
 * toExerciseInput builds the upload payload lazily inside a Single, merging all taxonomy ids into
 * one set and encoding local pictures as Base64 JPEG. The group strings used here match those the
 * view model queries.
 */
package com.ixvelor.mycoachclassic.view.fragment.model;

import android.util.Base64;

import com.ixvelor.commonsmodel.Attachment;
import com.ixvelor.commonsmodel.ExerciseBaseInput;
import com.ixvelor.commonsmodel.ExerciseInput;
import com.ixvelor.commonsmodel.ExerciseOption;
import com.ixvelor.commonsmodel.ExerciseSource;
import com.ixvelor.commonsmodel.ExerciseVisibility;
import com.ixvelor.commonsmodel.ExerciseVisualInput;
import com.ixvelor.commonsmodel.SportId;
import com.ixvelor.mycoachclassic.helpers.utils.ImageUtils;
import com.ixvelor.sdk.core.helpers.utils.EnumExerciseVisibilityUtils;
import com.ixvelor.sdk.model.common.java.Sport;
import com.ixvelor.sdk.model.local.entities.java.ExerciseAndAllDetail;
import com.ixvelor.sdk.model.local.entities.java.ExerciseTaxonomy;
import com.ixvelor.sdk.model.local.entities.java.ExerciseVisual;
import com.ixvelor.sdk.model.local.entities.java.Taxonomy;

import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public class TrainingProcessConverter {

    /**
     * The group id comes from the caller instead of the source object, and the exercise taxonomy's
     * name becomes the Taxonomy value.
     */
    private Taxonomy toTaxonomy(ExerciseTaxonomy out, String groupId) {
        return Taxonomy.builder()
                .groupId(groupId)
                .id(out.getId())
                .locale(out.getLocale())
                .value(out.getName()).build();
    }

    public TrainingProcessModel fromExerciseOutput(ExerciseAndAllDetail out, Sport sport) {

        TrainingProcessModel in = new TrainingProcessModel();

        in.title = out.getExercise().getTitle();

        // A tag like fr-FR becomes Locale("fr", "FR") and a bare fr becomes Locale("fr"). With
        // more than one hyphen, only the first two parts are used.
        if (out.getExercise().getLocale().contains("-")) {
            String[] localeTab = out.getExercise().getLocale().split("-");
            in.locale = new Locale(localeTab[0], localeTab[1]);
        } else {
            in.locale = new Locale(out.getExercise().getLocale());
        }

        // The model is public only when a visibility is present and maps to PUBL. A null
        // visibility gives private.
        in.isPublic = out.getExercise().getVisibility() != null && EnumExerciseVisibilityUtils.valueOf(out.getExercise().getVisibility()) == ExerciseVisibility.PUBL;
        in.exerciseDuration = out.getExercise().getDuration();
        in.objectives = out.getExercise().getObjectives();
        in.equipment = out.getExercise().getMaterials();
        in.peaceOrder = out.getExercise().getInstallation();
        in.activity = out.getExercise().getDescription();
        in.variable = out.getExercise().getVariable();
        in.cycleTaxonomies = new ArrayList<>();
        in.peaceValueTaxonomies = new ArrayList<>();
        in.categoryTaxonomies = new ArrayList<>();
        in.supplementTaxonomies = new ArrayList<>();

        // Taxonomies whose group matches none of the cases are dropped. The model holds a single
        // pas-sports value, so if several are present the last one wins.
        for (ExerciseTaxonomy taxonomy : out.getTaxonomies()) {
            switch (taxonomy.getGroup()) {
                case "pas-cycle":
                    in.cycleTaxonomies.add(toTaxonomy(taxonomy, taxonomy.getGroup()));
                    break;
                case "pas-peace-value":
                    in.peaceValueTaxonomies.add(toTaxonomy(taxonomy, taxonomy.getGroup()));
                    break;
                case "pas-sports":
                    in.sportTaxonomy = toTaxonomy(taxonomy, taxonomy.getGroup());
                    break;
                case "pas-categories":
                    in.categoryTaxonomies.add(toTaxonomy(taxonomy, taxonomy.getGroup()));
                    break;
                case "pas-supplements":
                    in.supplementTaxonomies.add(toTaxonomy(taxonomy, taxonomy.getGroup()));
                    break;
            }
        }
        // Stored visuals become non-local pictures that keep their id and URL, so toExerciseInput
        // sends them back by reference instead of uploading file content again.
        in.pictures = new ArrayList<>();
        for (ExerciseVisual visual : out.getVisuals()) {
            in.pictures.add(new Picture(false, visual.getId(), visual.getImageUrl()));
        }
        return in;
    }

    public Single<ExerciseInput> toExerciseInput(TrainingProcessModel in, Sport sport) {
        // fromCallable defers all work until subscription. Any exception thrown inside, such as
        // the IOException below or a NullPointerException from a null sport taxonomy or a null
        // list, is delivered as onError.
        return Single.fromCallable(() -> {
            ExerciseInput out = new ExerciseInput();
            out.base = new ExerciseBaseInput();
            out.taxonomies = new HashSet<>();
            out.exerciseOption = new ExerciseOption();
            out.visuals = new HashSet<>();

            out.base.title = in.title;
            // Locale("fr", "FR") gives "fr-FR" and Locale("fr") gives "fr". This fails if locale
            // is null.
            out.base.locale = in.locale.getCountry().isEmpty() ? in.locale.getLanguage() : in.locale.getLanguage() + "-" + in.locale.getCountry();
            out.base.exercise = "";
            out.base.duration = in.exerciseDuration;
            // Relies on SportId having a constant with the same name as the Sport; otherwise
            // valueOf throws IllegalArgumentException.
            out.base.sportId = SportId.valueOf(sport.name());
            out.base.visibility = in.isPublic ? ExerciseVisibility.PUBL : ExerciseVisibility.PRIV;
            out.base.source = ExerciseSource.PEACEANDSPORT;

            // The ids from all groups go into one HashSet, so a repeated id is sent only once and
            // the group each id came from is lost.
            out.taxonomies.add(in.sportTaxonomy.getId());

            for (Taxonomy taxonomy : in.cycleTaxonomies) {
                out.taxonomies.add(taxonomy.getId());
            }
            for (Taxonomy taxonomy : in.peaceValueTaxonomies) {
                out.taxonomies.add(taxonomy.getId());
            }
            for (Taxonomy taxonomy : in.categoryTaxonomies) {
                out.taxonomies.add(taxonomy.getId());
            }
            for (Taxonomy taxonomy : in.supplementTaxonomies) {
                out.taxonomies.add(taxonomy.getId());
            }

            out.exerciseOption.objective = in.objectives;
            out.exerciseOption.material = in.equipment;
            out.exerciseOption.installation = in.peaceOrder;
            out.exerciseOption.exerciseDescription = in.activity;
            out.exerciseOption.variable = in.variable;

            if (in.pictures != null) {
                // order is one-based and follows list position: three pictures get 1, 2 and 3.
                // This keeps their sequence even though visuals is an unordered set.
                for (int i = 0; i < in.pictures.size(); i++) {
                    Picture picture = in.pictures.get(i);
                    ExerciseVisualInput exerciseVisualInput = new ExerciseVisualInput();
                    exerciseVisualInput.order = i + 1;
                    if (picture.isLocal) {
                        byte[] imageByteArray = ImageUtils.jpegToByteArray(picture.file, 100);
                        // A null byte array aborts the whole conversion with an IOException
                        // instead of skipping that picture.
                        if (imageByteArray != null) {
                            exerciseVisualInput.fileInput = new Attachment();
                            exerciseVisualInput.fileInput.mimeType = "image/jpeg";
                            // NO_WRAP keeps the Base64 text on one line with no line breaks.
                            exerciseVisualInput.fileInput.content = Base64.encodeToString(imageByteArray, Base64.NO_WRAP);
                        } else {
                            throw new IOException();
                        }

                    } else {
                        // Remote pictures are sent by id and URL only, with no file content.
                        exerciseVisualInput.visualId = picture.imageId;
                        exerciseVisualInput.imageUrl = picture.imageUrl;
                    }
                    out.visuals.add(exerciseVisualInput);
                }
            }

            return out;
        });
    }
}
