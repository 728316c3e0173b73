/*
 * Collects the second page of signup data (language, country, post code and phone number) and
 * mirrors every edit into a SignupViewModel shared with the host activity. onActivityCreated does
 * the wiring in a fixed order: it fetches the view model, attaches validity observers, registers
 * input listeners, fills both spinners with (code, display name) pairs sorted by name, and then
 * restores earlier values. Spinner listeners store the pair's code, text watchers store the raw
 * text, and the observers show or clear field errors from the validation results the view model
 * publishes. Listeners go on before any value is restored, so restored values also reach the view
 * model.
 */
package com.ixvelor.mycoachclassic.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.os.ConfigurationCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.hbb20.CountryCodePicker;
import com.ixvelor.mycoachclassic.R;
import com.ixvelor.mycoachclassic.helpers.utils.LocaleUtils;
import com.ixvelor.mycoachclassic.view.activity.model.SignupViewModel;
import com.ixvelor.mycoachclassic.view.adapter.SignupLocaleSpinnerAdapter;
import com.ixvelor.mycoachclassic.view.utils.EditTextUtils;
import com.ixvelor.sdk.core.view.widget.FontableTextInputLayout;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_signup_two)
public class SignupScreenTwoFragment extends Fragment {

    /**
     * Two-letter region codes, each turned into a (code, localized country name) pair by
     * getCountriesList; their order here has no effect because setupCountriesSpinner sorts by
     * display name.
     */
    public static final String[] COUNTRIES_COUNTRYCODES = {"UA", "XK", "GB", "PW", "PK", "OM", "NG", "NE", "NI", "NC", "NP", "NR", "NA", "MZ", "ME", "MN", "MD", "MA", "YT", "MU", "MR", "MQ", "ML", "MV", "MY", "MG", "MK", "LI", "LY", "KW", "KE", "KZ", "JP", "JM", "IL", "IE", "IQ", "ID", "IN", "HN", "HT", "GY", "GN", "GP", "GD", "GI", "GH", "GA", "ET", "GQ", "SV", "EG", "DJ", "CU", "HR", "CI", "CG", "CN", "CF", "CM", "BI", "BF", "BA", "BJ", "AM", "AO", "DZ", "AL", "TN", "JO", "CZ", "RE", "BE", "UY", "TR", "CH", "SE", "SK", "PT", "PL", "PE", "NL", "PY", "NZ", "NO", "MC", "MX", "MT", "LU", "LT", "LV", "IT", "IS", "IR", "HU", "HK", "GT", "GR", "FR", "FI", "US", "EE", "ES", "EC", "DO", "DK", "CR", "CO", "CY", "CL", "CA", "BG", "BR", "BO", "AT", "AU", "AR", "AD", "DE"};
    /**
     * Language codes, each turned into a (code, capitalized display language) pair by
     * getLanguagesList and sorted by display name before display.
     */
    public static final String[] LANGUAGES_CODES = {"en", "sq", "de", "uk", "eu", "bs", "bg", "ca", "zh", "hr", "da", "es", "fi", "fr", "el", "hu", "it", "ml", "mt", "nl", "no", "pl", "pt", "ro", "ru", "sr", "sk", "sl", "sv", "cs", "tr"};

    @ViewById(R.id.spinner_languages)
    public Spinner languagesSpinner;

    @ViewById(R.id.spinner_countries)
    public Spinner countriesSpinner;

    @ViewById(R.id.textInputLayoutPostcode)
    public FontableTextInputLayout postCodeInputLayout;

    @ViewById(R.id.editTextPostcode)
    public EditText postCodeEditText;

    @ViewById(R.id.textInputLayoutPhoneNumber)
    public FontableTextInputLayout phoneNumberInputLayout;

    @ViewById(R.id.editTextPhoneNumber)
    public EditText phoneNumberEditText;

    @ViewById(R.id.countryCodePicker)
    public CountryCodePicker countryCodePicker;

    @ViewById(R.id.tv_phoneNumberErrorMessage)
    public TextView phoneNumberErrorMessage;

    /**
     * Scoped to the activity in onActivityCreated, so it is null until then, and every listener
     * below depends on it being set first.
     */
    public SignupViewModel viewModel;

    /**
     * The picker only reports changes, which is why onActivityCreated also writes its initial
     * selection directly.
     */
    private void addCountryCodeSelectorListener() {
        countryCodePicker.setOnCountryChangeListener(() -> viewModel.setCountryCode(countryCodePicker.getSelectedCountryCodeAsInt()));
    }

    private void addCountrySpinnerListener() {
        countriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Items are the Pair objects supplied by setupCountriesSpinner, so first is the
                // region code, not the display name.
                viewModel.setCountry(((Pair<String, String>) parent.getItemAtPosition(position)).first);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void addLanguageSpinnerListener() {
        languagesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // first is the language code, such as "fr", rather than its display name.
                viewModel.setLanguage(((Pair<String, String>) parent.getItemAtPosition(position)).first);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void addPhoneNumberEditTextListener() {
        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, and also when showViewModelData calls setText, which writes
                // the restored value back unchanged.
                viewModel.setPhoneNumber(s.toString());
            }
        });
    }

    private void addPostCodeEditTextListener() {
        postCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Like the phone watcher, this also fires for the setText done in
                // showViewModelData.
                viewModel.setPostCode(s.toString());
            }
        });
    }

    private List<Pair<String, String>> getCountriesList() {

        List<Pair<String, String>> countries = new ArrayList<>();

        for (String countryCode : COUNTRIES_COUNTRYCODES) {
            // Only getCountry() is read from this locale for the code; the language part does not
            // change it.
            Locale locale = new Locale("sr", countryCode);
            countries.add(Pair.create(locale.getCountry(),
                    LocaleUtils.getDisplayCountry(locale, requireContext())));
        }

        return countries;
    }

    /**
     * Scans every item and keeps the last index whose code equals the given code, falling back to
     * 0 when nothing matches. For example, a device language of "ja" is not in LANGUAGES_CODES, so
     * the first language in sorted order is selected.
     */
    private int getIndex(Spinner spinner, String code) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            Pair<String, String> current = (Pair<String, String>) spinner.getItemAtPosition(i);
            if (current.first.equals(code)) {
                index = i;
            }
        }
        return index;
    }

    private List<Pair<String, String>> getLanguagesList() {

        List<Pair<String, String>> languages = new ArrayList<>();

        for (String languageCode : LANGUAGES_CODES) {
            // getLanguage() returns the language code whatever region is set, and
            // getDisplayLanguage() names it in the device's default locale.
            Locale locale = new Locale(languageCode, "FR");

            //First letter capitalization of non English languages
            String displayLanguage = locale.getDisplayLanguage();
            // Display names can begin in lower case in some locales (French gives "anglais"), so
            // the first character is upper-cased to give "Anglais".
            displayLanguage = displayLanguage.substring(0, 1).toUpperCase() + displayLanguage.substring(1);

            languages.add(Pair.create(locale.getLanguage(), displayLanguage));
        }

        return languages;
    }

    private void setupCountriesSpinner() {
        List<Pair<String, String>> countries = getCountriesList();
        // Collator orders the names according to the current locale, so accented names sort next
        // to their base letters rather than after "Z".
        Collections.sort(countries, (o1, o2) -> Collator.getInstance().compare(o1.second, o2.second));
        ArrayAdapter<Pair<String, String>> countriesAdapter = new SignupLocaleSpinnerAdapter(
                getContext(), android.R.layout.simple_spinner_item, countries, false);
        countriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countriesSpinner.setAdapter(countriesAdapter);
    }

    private void setupLanguagesSpinners() {
        List<Pair<String, String>> languages = getLanguagesList();
        // Uses the same locale-aware ordering as the country list, keyed on the display name.
        Collections.sort(languages, (o1, o2) -> Collator.getInstance().compare(o1.second, o2.second));
        ArrayAdapter<Pair<String, String>> languagesAdapter = new SignupLocaleSpinnerAdapter(
                getContext(), android.R.layout.simple_spinner_item, languages, false);
        languagesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languagesSpinner.setAdapter(languagesAdapter);
    }

    private void setupViewModelObservers() {
        // Tied to the view lifecycle, so updates stop once the view is destroyed; any result other
        // than POST_CODE_TOOLONG clears the error.
        viewModel.getPostCodeValidity().observe(getViewLifecycleOwner(), signupValidation -> {
            switch (signupValidation) {
                case POST_CODE_TOOLONG:
                    EditTextUtils.setEditTextError(postCodeInputLayout, getString(R.string.signup_error_postcode_toolong));
                    break;
                default:
                    EditTextUtils.setEditTextValid(postCodeInputLayout);
                    break;
            }
        });

        viewModel.getPhoneNumberValidity().observe(getViewLifecycleOwner(), signupValidation -> {
            switch (signupValidation) {
                case PHONE_NUMBER_INCORRECT:

                    EditTextUtils.setEditTextError(phoneNumberInputLayout, getString(R.string.signup_error_phonenumber_incorrect));

                    // When the layout has exactly two children, its second child is hidden and the
                    // message is shown in the separate phoneNumberErrorMessage view instead; with
                    // any other count, only the layout error is set.
                    if (phoneNumberInputLayout.getChildCount() == 2) {
                        phoneNumberInputLayout.getChildAt(1).setVisibility(View.GONE);
                        phoneNumberErrorMessage.setVisibility(View.VISIBLE);
                        phoneNumberErrorMessage.setText(getString(R.string.signup_error_phonenumber_incorrect));
                    }
                    break;
                default:
                    // Any other result clears the layout error and hides the separate message view
                    // that the error branch may have shown.
                    EditTextUtils.setEditTextValid(phoneNumberInputLayout);
                    phoneNumberErrorMessage.setVisibility(View.GONE);
                    break;
            }
        });
    }

    private void showViewModelData() {
        // When nothing is stored yet, the language of the first locale in the device configuration
        // is preselected, and getIndex falls back to item 0 if that language is not offered.
        if (viewModel.getLanguage() == null || viewModel.getLanguage().isEmpty()) {
            String language = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0).getLanguage();
            languagesSpinner.setSelection(getIndex(languagesSpinner, language));
        } else {
            languagesSpinner.setSelection(getIndex(languagesSpinner, viewModel.getLanguage()));
        }

        // Works the same way for the country, using the region of the device's first configured
        // locale.
        if (viewModel.getCountry() == null || viewModel.getCountry().isEmpty()) {
            String country = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0).getCountry();
            countriesSpinner.setSelection(getIndex(countriesSpinner, country));
        } else {
            countriesSpinner.setSelection(getIndex(countriesSpinner, viewModel.getCountry()));
        }

        // A null value leaves the field as it is, while an empty string clears it.
        if (viewModel.getPostCode() != null)
            postCodeEditText.setText(viewModel.getPostCode());

        if (viewModel.getPhoneNumber() != null)
            phoneNumberEditText.setText(viewModel.getPhoneNumber());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to the activity rather than this fragment lets the other signup screens in the
        // same activity share and read these values.
        viewModel = ViewModelProviders.of(getActivity()).get(SignupViewModel.class);

        setupViewModelObservers();

        addLanguageSpinnerListener();
        addCountrySpinnerListener();
        addPostCodeEditTextListener();
        addCountryCodeSelectorListener();
        addPhoneNumberEditTextListener();

        // Adapters are set after the spinner listeners are attached, so the selection the spinner
        // makes on layout, including the one from showViewModelData, is also stored in the view
        // model.
        setupLanguagesSpinners();
        setupCountriesSpinner();

        showViewModelData();
        postCodeInputLayout.setVisibility(View.VISIBLE);

        // Initialise the country code with the picker's current selection
        viewModel.setCountryCode(countryCodePicker.getSelectedCountryCodeAsInt());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
