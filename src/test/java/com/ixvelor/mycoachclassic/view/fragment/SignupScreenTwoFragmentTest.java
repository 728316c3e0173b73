/*
 * Robolectric tests for the second signup step. The fragment's spinners, post code field, phone
 * field and calling-code picker feed an activity-scoped SignupViewModel, and validation errors
 * flow back into the input layouts. Because the values live in the view model, a new fragment
 * instance and a recreated activity both get them back. The helpers idle the main looper before
 * looking up the fragment, and they read spinner entries as (code, display name) pairs.
 */
package com.ixvelor.mycoachclassic.view.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ixvelor.mycoachclassic.R;
import com.ixvelor.mycoachclassic.view.activity.SignupActivity;
import com.ixvelor.mycoachclassic.view.activity.model.SignupViewModel;

import java.text.Collator;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SignupScreenTwoFragmentTest {

    @Test
    public void fillsStepTwoIntoTheViewModel() {
        ActivityController<SignupActivity> controller = Robolectric.buildActivity(SignupActivity.class).setup();
        SignupScreenTwoFragment f = fragment(controller.get());
        SignupViewModel vm = vm(controller.get());
        // Each spinner must list its names in collator order and hold every code of its array
        // exactly once.
        assertSortedCodes(f.languagesSpinner, SignupScreenTwoFragment.LANGUAGES_CODES);
        assertSortedCodes(f.countriesSpinner, SignupScreenTwoFragment.COUNTRIES_COUNTRYCODES);
        // Under Robolectric's default locale the defaults are en and US, which shows that a listed
        // device locale is preselected.
        assertEquals(asList("en", "US"), asList(vm.getLanguage(), vm.getCountry()));
        f.phoneNumberEditText.setText("98765 43210");
        assertNull(f.phoneNumberInputLayout.getError());

        select(f.languagesSpinner, "fr");
        select(f.countriesSpinner, "BE");
        // With calling code 33 and an eleven-character post code, both fields turn invalid once
        // the looper has run.
        f.countryCodePicker.setCountryForPhoneCode(33);
        f.postCodeEditText.setText("12345678901");
        idle();
        String wrong = f.getString(R.string.signup_error_phonenumber_incorrect);
        // The phone error shows twice, on the input layout and in a separate message view, and
        // both carry the same text.
        assertEquals(asList("fr", "BE", f.getString(R.string.signup_error_postcode_toolong), wrong, View.VISIBLE, wrong),
                asList(vm.getLanguage(), vm.getCountry(), f.postCodeInputLayout.getError(), f.phoneNumberInputLayout.getError(),
                        f.phoneNumberErrorMessage.getVisibility(), f.phoneNumberErrorMessage.getText().toString()));
        f.postCodeEditText.setText("1000");
        f.phoneNumberEditText.setText("0612345678");
        // No idle is needed here, because the errors clear as soon as the text is set.
        assertEquals(asList(null, null, View.GONE), asList(f.postCodeInputLayout.getError(), f.phoneNumberInputLayout.getError(),
                f.phoneNumberErrorMessage.getVisibility()));

        // A new fragment instance takes its initial selections from the activity-scoped view
        // model, not from its own state.
        SignupScreenTwoFragment again = SignupScreenTwoFragment_.builder().build();
        controller.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, again).commitNow();
        idle();
        assertEquals(asList("fr", "BE"), asList(selected(again.languagesSpinner), selected(again.countriesSpinner)));
        // The view model survives recreation with all four step-two values.
        controller.recreate();
        vm = vm(controller.get());
        assertEquals(asList("fr", "BE", "1000", "0612345678"), asList(vm.getLanguage(), vm.getCountry(), vm.getPostCode(), vm.getPhoneNumber()));
    }

    @Test
    @Config(qualifiers = "ja-rKR")
    public void opensOnTheFirstEntriesWhenTheDeviceLocaleIsNotListed() {
        FragmentActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        SignupScreenTwoFragment f = fragment(activity);
        assertEquals(asList(0, 0), asList(f.languagesSpinner.getSelectedItemPosition(), f.countriesSpinner.getSelectedItemPosition()));
        assertEquals(item(f.languagesSpinner, 0).first, vm(activity).getLanguage());
    }

    private static SignupScreenTwoFragment fragment(FragmentActivity activity) {
        // The looper is idled first so the activity's fragment transaction has run before the
        // lookup.
        idle();
        return (SignupScreenTwoFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * This is the activity-scoped instance, the same one the fragment writes into.
     */
    private static SignupViewModel vm(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(SignupViewModel.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @SuppressWarnings("unchecked")
    private static Pair<String, String> item(Spinner s, int i) {
        return (Pair<String, String>) s.getItemAtPosition(i);
    }

    private static String selected(Spinner s) {
        return item(s, s.getSelectedItemPosition()).first;
    }

    private static void select(Spinner s, String code) {
        // Every matching position is selected in turn, so with duplicate codes the last match
        // would win; assertSortedCodes rules duplicates out.
        for (int i = 0; i < s.getCount(); i++) if (item(s, i).first.equals(code)) s.setSelection(i);
    }

    /**
     * Names are compared with a copy sorted by Collator for the default locale, so a list such as
     * France, Belgium fails. The count and the code set must also match the array exactly. One
     * assertEquals covers all three checks.
     */
    private static void assertSortedCodes(Spinner s, String[] codes) {
        List<String> names = new ArrayList<>();
        Set<String> found = new HashSet<>();
        for (int i = 0; i < s.getCount(); i++) {
            names.add(item(s, i).second);
            found.add(item(s, i).first);
        }
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted, Collator.getInstance());
        assertEquals(asList(sorted, codes.length, new HashSet<>(asList(codes))), asList(names, names.size(), found));
    }
}
