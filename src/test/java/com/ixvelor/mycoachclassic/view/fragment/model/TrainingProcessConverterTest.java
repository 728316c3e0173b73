/*
 * Tests TrainingProcessConverter in both directions between stored exercise records and the
 * editable TrainingProcessModel. Reading maps the locale tag to a Locale and the "PUBL" visibility
 * to isPublic. It also sorts taxonomies into the model's lists by their group name. Writing yields
 * an ExerciseInput through an Rx Single: it merges every taxonomy id into one set and turns
 * pictures into ordered visuals, local files as base64 content and remote ones by id and URL.
 */
package com.ixvelor.mycoachclassic.view.fragment.model;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.util.Base64;

import com.ixvelor.commonsmodel.*;
import com.ixvelor.sdk.model.common.java.Sport;
import com.ixvelor.sdk.model.local.entities.java.*;

import java.io.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TrainingProcessConverterTest {
    private final TrainingProcessConverter converter = new TrainingProcessConverter();

    @Test
    public void readsAStoredExercise() {
        ExerciseAndAllDetail out = new ExerciseAndAllDetail();
        out.exercise = new Exercise();
        out.exercise.title = "Relay";
        out.exercise.locale = "fr-FR";
        out.exercise.visibility = "PUBL";
        out.taxonomies = new ArrayList<>();
        // The group order fixes the ids: t0 cycle, t1 and t2 peace value, t3 sport, t4 categories,
        // t5 supplements, t6 "other". The expected values show that t6 lands in no model list and
        // that both peace-value entries keep their order.
        for (String group : new String[]{"pas-cycle", "pas-peace-value", "pas-peace-value", "pas-sports", "pas-categories", "pas-supplements", "other"}) {
            ExerciseTaxonomy t = new ExerciseTaxonomy();
            t.id = "t" + out.taxonomies.size();
            t.group = group;
            t.name = "n" + t.id;
            out.taxonomies.add(t);
        }
        ExerciseVisual visual = new ExerciseVisual();
        visual.id = "v1";
        visual.imageUrl = "u1";
        out.visuals = asList(visual);
        TrainingProcessModel in = converter.fromExerciseOutput(out, Sport.OMNISPORTS);
        Picture p = in.pictures.get(0);
        // One list compares every mapped field at once, so a failure prints them all. A
        // peace-value taxonomy carries the entry name as its value ("nt1") and the group as
        // groupId, and a stored visual becomes a non-local picture with the same id and URL.
        assertEquals(asList(new Locale("fr", "FR"), true, "Relay", "[t0]", "[t1, t2]", "t3", "[t4]", "[t5]", "nt1", "pas-peace-value", false, "v1", "u1"),
                asList(in.locale, in.isPublic, in.title, ids(in.cycleTaxonomies), ids(in.peaceValueTaxonomies), in.sportTaxonomy.getId(),
                        ids(in.categoryTaxonomies), ids(in.supplementTaxonomies), in.peaceValueTaxonomies.get(0).getValue(),
                        in.peaceValueTaxonomies.get(0).groupId, p.isLocal, p.imageId, p.imageUrl));
        // A bare language tag gives a language-only Locale, and any visibility other than "PUBL",
        // including null below, reads as private.
        out.exercise.locale = "fr";
        out.exercise.visibility = "PRIV";
        in = converter.fromExerciseOutput(out, Sport.OMNISPORTS);
        assertEquals(asList(new Locale("fr"), false), asList(in.locale, in.isPublic));
        out.exercise.visibility = null;
        assertFalse(converter.fromExerciseOutput(out, Sport.OMNISPORTS).isPublic);
    }

    @Test
    public void writesTheModelAsAnExerciseInput() throws Exception {
        TrainingProcessModel in = new TrainingProcessModel();
        in.title = "Relay";
        in.locale = new Locale("fr", "FR");
        in.isPublic = true;
        in.activity = "Run";
        in.sportTaxonomy = taxonomy("s");
        in.cycleTaxonomies.add(taxonomy("c"));
        in.peaceValueTaxonomies.add(taxonomy("p"));
        in.categoryTaxonomies.add(taxonomy("k"));
        in.supplementTaxonomies.add(taxonomy("x"));
        // A real JPEG file is written because the local picture's bytes end up in the output; an
        // 8×8 bitmap keeps it small.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        in.pictures.add(new Picture(true, file));
        in.pictures.add(new Picture(false, "v1", "u1"));
        // blockingGet waits for the Single, so reading and encoding the file are done before the
        // assertions run.
        ExerciseInput out = converter.toExerciseInput(in, Sport.OMNISPORTS).blockingGet();
        assertEquals(asList("Relay", "fr-FR", SportId.OMNISPORTS, ExerciseVisibility.PUBL, "Run"),
                asList(out.base.title, out.base.locale, out.base.sportId, out.base.visibility, out.exerciseOption.exerciseDescription));
        // Taxonomies of every kind, the sport one included, are flattened into one id set, so
        // which list each came from is not kept.
        assertEquals(new HashSet<>(asList("s", "c", "p", "k", "x")), out.taxonomies);
        assertEquals(2, out.visuals.size());
        for (ExerciseVisualInput v : out.visuals) {
            // Orders count from 1 in list order. The local file at order 1 is sent as base64 JPEG
            // content whose first decoded byte is 0xFF, the JPEG start marker. The remote picture
            // at order 2 keeps its id and URL and sends no file.
            if (v.order == 1) assertEquals(asList("image/jpeg", (byte) 0xFF), asList(v.fileInput.mimeType, Base64.decode(v.fileInput.content, 0)[0]));
            else assertEquals(asList(2, "v1", "u1", null), asList(v.order, v.visualId, v.imageUrl, v.fileInput));
        }
        // The locale is written back as a language tag: "fr-FR" above, plain "fr" here, and a
        // private model writes PRIV.
        in.locale = new Locale("fr");
        in.isPublic = false;
        out = converter.toExerciseInput(in, Sport.OMNISPORTS).blockingGet();
        assertEquals(asList("fr", ExerciseVisibility.PRIV), asList(out.base.locale, out.base.visibility));
    }

    private static Taxonomy taxonomy(String id) {
        return Taxonomy.builder().id(id).build();
    }

    private static String ids(List<Taxonomy> taxonomies) {
        List<String> ids = new ArrayList<>();
        for (Taxonomy t : taxonomies) ids.add(t.getId());
        return ids.toString();
    }
}
