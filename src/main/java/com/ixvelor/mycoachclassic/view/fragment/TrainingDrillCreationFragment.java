/*
 * A form for creating or editing a training drill, kept in sync with a shared view model. In
 * onCreate the fragment gets the view model and subscribes to its state, taxonomy, error and save
 * streams. After the views are bound, init builds the duration, language and picture widgets,
 * fills the form from viewModel.model, wires every widget to write its value back into that same
 * model, and then starts loading. Taxonomy emissions fill the multi-select spinners, checking
 * entries whose ids are already in the model. Saving hands the model to the view model, and a
 * success or load error closes the screen.
 */
package com.ixvelor.mycoachclassic.view.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.ConfigurationCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvelor.mycoachclassic.R;
import com.ixvelor.mycoachclassic.helpers.extractor.TaxonomyExtractor;
import com.ixvelor.mycoachclassic.view.activity.CropPictureActivity_;
import com.ixvelor.mycoachclassic.view.adapter.ImageListAdapter;
import com.ixvelor.mycoachclassic.view.adapter.item.SpinnerMultipleTaxonomyItem;
import com.ixvelor.mycoachclassic.view.fragment.model.Picture;
import com.ixvelor.mycoachclassic.view.fragment.model.TrainingDrillCreationViewModel;
import com.ixvelor.mycoachclassic.view.fragment.model.TrainingProcessModel;
import com.ixvelor.mycoachclassic.view.listener.SnapOnScrollListener;
import com.ixvelor.mycoachclassic.view.utils.EditTextUtils;
import com.ixvelor.mycoachclassic.view.widget.LabelSpinnerMultipleTaxonomyView_;
import com.ixvelor.mycoachclassic.view.widget.LabelSpinnerView_;
import com.ixvelor.sdk.core.helpers.bean.LocaleBean;
import com.ixvelor.sdk.core.helpers.bean.PicturePickerBean;
import com.ixvelor.sdk.core.helpers.utils.ViewUtils;
import com.ixvelor.sdk.core.view.listener.OnPicturePickedListener;
import com.ixvelor.sdk.core.view.widget.FontableButton_;
import com.ixvelor.sdk.core.view.widget.FontableSwitch_;
import com.ixvelor.sdk.core.view.widget.FontableTextInputEditText_;
import com.ixvelor.sdk.core.view.widget.FontableTextInputLayout_;
import com.ixvelor.sdk.core.view.widget.FontableTextView_;
import com.ixvelor.sdk.core.view.widget.ViewPagerIndicator_;
import com.ixvelor.sdk.model.local.entities.java.Taxonomy;
import com.ixvelor.sdk.model.utils.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EFragment(R.layout.fragment_training_drill_creation)
public class TrainingDrillCreationFragment extends DefaultTrainingDrillCreationFragment implements OnPicturePickedListener {

    /**
     * Together these bound the duration spinner, which lists every whole minute from 0 to 60
     * inclusive (61 entries); the default equals the minimum, so a new drill shows 0.
     */
    public static final int MIN_EXERCICE_DURATION = 0;
    public static final int MAX_EXERCICE_DURATION = 60;
    public static final int DEFAULT_EXERCICE_DURATION = MIN_EXERCICE_DURATION;

    /**
     * Single-method callback, so attachListenerToEditText can forward each new text to a lambda
     * that sets one model field.
     */
    public interface OnTextChanged {
        void onTextChanged(String newText);
    }

    /**
     * Each entry is split on "-", and both the first and second token are used as language and
     * country, so every entry needs both parts, for example "fr-FR" becoming Locale("fr", "FR").
     */
    @StringArrayRes(R.array.supported_languages)
    public String[] supportedLanguages;
    /**
     * Keyed by the locale's display language; it stays null until initLanguageSpinner runs, which
     * the language listener checks.
     */
    public Map<String, Locale> localesByName;
    /**
     * Sorted keys of localesByName; spinner positions index into this list.
     */
    public List<String> languageNames;
    /**
     * Sorted sport values plus one empty entry; the empty string sorts first, so position 0 is a
     * blank choice. Positions line up with sportSpinner, which fillFieldsWithExistingExercise
     * relies on through indexOf.
     */
    public List<String> sportNames = new ArrayList<>();
    /**
     * Backs the picture carousel; the same list instance is assigned to viewModel.model.pictures
     * on add and remove, and it is replaced by model.pictures when the form is filled.
     */
    public List<Picture> pictures = new ArrayList<>();
    public ImageListAdapter adapter;
    /**
     * Looks up a taxonomy by its value string; selecting the blank entry finds nothing and so
     * clears the model's sport.
     */
    public Map<String, Taxonomy> sportTaxonomiesByValue = new HashMap<>();
    public TrainingDrillCreationViewModel viewModel;

    @Bean
    public PicturePickerBean picturePicker;

    @Bean
    public LocaleBean localeBean;

    @ViewById public SwipeRefreshLayout refreshLayout;
    @ViewById public RecyclerView pictureRecyclerView;
    @ViewById public FontableTextView_ noPicturesText;
    @ViewById public ViewPagerIndicator_ pictureIndicator;
    @ViewById public FontableButton_ addPictureButton;
    @ViewById public FontableButton_ removePictureButton;
    @ViewById public LabelSpinnerMultipleTaxonomyView_ cycleSpinner;
    @ViewById public LabelSpinnerMultipleTaxonomyView_ peaceValueSpinner;
    @ViewById public LabelSpinnerView_ sportSpinner;
    @ViewById public LabelSpinnerMultipleTaxonomyView_ categorySpinner;
    @ViewById public LabelSpinnerMultipleTaxonomyView_ supplementSpinner;
    @ViewById public FontableTextInputLayout_ titleLayout;
    @ViewById public FontableTextInputEditText_ titleField;
    @ViewById public LabelSpinnerView_ languageSpinner;
    @ViewById public FontableSwitch_ publicSwitch;
    @ViewById public FontableTextInputEditText_ objectivesField;
    @ViewById public LabelSpinnerView_ exerciseDurationSpinner;
    @ViewById public FontableTextInputEditText_ equipmentField;
    @ViewById public FontableTextInputEditText_ peaceOrderField;
    @ViewById public FontableTextInputEditText_ activityField;
    @ViewById public FontableTextInputEditText_ variableField;

    /**
     * Reports the snapped page to the indicator and supplies the page index that removal deletes.
     */
    public SnapOnScrollListener onScrollListener;

    /**
     * Every subscription goes through addDisposable, and UI work is observed on the main thread.
     */
    private void setupViewModelObservers() {
        // LOADING shows the refresh spinner and all other states hide it; ALL_LOADED refills the
        // form in edit mode, and MANDATORY_FIELDS_MISSING marks each field the view model listed.
        addDisposable(viewModel.state.observeOn(AndroidSchedulers.mainThread()).subscribe(state -> {
            switch (state) {
                case BASE:
                    refreshLayout.setRefreshing(false);
                    break;
                case LOADING:
                    refreshLayout.setRefreshing(true);
                    break;
                case ALL_LOADED:
                    refreshLayout.setRefreshing(false);
                    if (isEditMode && viewModel.model != null) {
                        fillFieldsWithExistingExercise(viewModel.model);
                    }
                    break;
                case MANDATORY_FIELDS_MISSING:
                    refreshLayout.setRefreshing(false);
                    for (TrainingDrillCreationViewModel.MandatoryFields incompleteField : viewModel.incompleteFields) {
                        showMandatoryFieldError(incompleteField);
                    }
                    break;
            }
        }));

        // A failed load of the exercise shows a dialog and then closes the screen, since there is
        // nothing to edit.
        addDisposable(viewModel.showLoadExistingExerciseError.observeOn(AndroidSchedulers.mainThread()).subscribe(error -> {
            showDialog(R.string.training_drill_edition_load_existing_exercise_error, R.string.generic_ok, ViewUtils.doNothingOnClickListener());
            finish();
        }));

        // Cycle items are checked against the model's cycles, and the checked ones are then used
        // to request the peace value items, so the secondary list only offers values for the
        // chosen cycles.
        addDisposable(viewModel.cycleTaxonomies.flatMap(taxonomies -> {
            List<SpinnerMultipleTaxonomyItem> spinnerItems = TaxonomyExtractor.taxonomiesToSpinnerMultipleItems(taxonomies);
            List<Taxonomy> checkedTaxonomies = new ArrayList<>();
            if (viewModel.model != null) {
                for (SpinnerMultipleTaxonomyItem spinnerItem : spinnerItems) {
                    if (taxonomiesContainId(viewModel.model.cycleTaxonomies, spinnerItem.getItem().getId())) {
                        spinnerItem.setChecked(true);
                        checkedTaxonomies.add(spinnerItem.getItem());
                    } else {
                        spinnerItem.setChecked(false);
                    }
                }
            }
            cycleSpinner.setItems(spinnerItems);
            cycleSpinner.updateText();
            return viewModel.getSecondaryThemeSpinnerMultipleTaxonomyItems(checkedTaxonomies, localeBean.getLocale()).toObservable();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(peaceValueItems -> {
            // With no peace value items the spinner's empty text asks the user to pick a cycle
            // first; otherwise the empty text is cleared.
            peaceValueSpinner.setEmptyText(CollectionUtils.isNullOrEmpty(peaceValueItems) ? getString(R.string.exercise_filter_select_cycle) : null);
            if (viewModel.model != null) {
                for (SpinnerMultipleTaxonomyItem spinnerItem : peaceValueItems) {
                    spinnerItem.setChecked(taxonomiesContainId(viewModel.model.peaceValueTaxonomies, spinnerItem.getItem().getId()));
                }
            }
            peaceValueSpinner.setItems(peaceValueItems);
            peaceValueSpinner.updateText();
        }, errorHandler::handleError));

        // The names are rebuilt from the map keys plus "" and sorted, e.g. values "Rugby" and
        // "Football" give ["", "Football", "Rugby"].
        addDisposable(viewModel.sportTaxonomies.observeOn(AndroidSchedulers.mainThread()).subscribe(sportTaxonomies -> {
            if (viewModel.model != null) {
                for (Taxonomy sportTaxonomy : sportTaxonomies) {
                    sportTaxonomiesByValue.put(sportTaxonomy.getValue(), sportTaxonomy);
                }
            }
            sportNames = new ArrayList<>(sportTaxonomiesByValue.keySet());
            sportNames.add("");
            Collections.sort(sportNames);
            sportSpinner.setValues(sportNames);
        }));

        addDisposable(viewModel.categoryTaxonomies.observeOn(AndroidSchedulers.mainThread()).subscribe(categoryTaxonomies -> {
            List<SpinnerMultipleTaxonomyItem> spinnerItems = TaxonomyExtractor.taxonomiesToSpinnerMultipleItems(categoryTaxonomies);
            if (viewModel.model != null) {
                for (SpinnerMultipleTaxonomyItem spinnerItem : spinnerItems) {
                    spinnerItem.setChecked(taxonomiesContainId(viewModel.model.categoryTaxonomies, spinnerItem.getItem().getId()));
                }
            }
            // Orders categories by the length of their value, shortest first, e.g. "Team" (4)
            // before "Individual" (10); Collections.sort is stable, so equal lengths keep their
            // incoming order.
            Collections.sort(spinnerItems, ((e1, e2) -> Integer.compare(e1.getItem().getValue().length(), e2.getItem().getValue().length())));
            categorySpinner.setItems(spinnerItems);
            categorySpinner.updateText();
        }));

        addDisposable(viewModel.supplementTaxonomies.observeOn(AndroidSchedulers.mainThread()).subscribe(supplementTaxonomies -> {
            List<SpinnerMultipleTaxonomyItem> spinnerItems = TaxonomyExtractor.taxonomiesToSpinnerMultipleItems(supplementTaxonomies);
            if (viewModel.model != null) {
                for (SpinnerMultipleTaxonomyItem spinnerItem : spinnerItems) {
                    spinnerItem.setChecked(taxonomiesContainId(viewModel.model.supplementTaxonomies, spinnerItem.getItem().getId()));
                }
            }
            supplementSpinner.setItems(spinnerItems);
            supplementSpinner.updateText();
        }));

        addDisposable(viewModel.showCreationFail.observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> showMessage(R.string.training_drill_creation_save_err_general)));
        // The dialog text depends on whether an existing drill was updated or a new one created;
        // either way the screen then closes.
        addDisposable(viewModel.showCreationSuccess.observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            if (isEditMode) {
                showDialog(R.string.training_exercise_edit_success, R.string.generic_ok, ViewUtils.doNothingOnClickListener());
            } else {
                showDialog(R.string.training_drill_creation_save_success, R.string.generic_ok, ViewUtils.doNothingOnClickListener());
            }
            finish();
        }));
    }

    /**
     * Maps each missing field to an error on its own widget; a value with no case here shows no
     * error.
     */
    private void showMandatoryFieldError(TrainingDrillCreationViewModel.MandatoryFields field) {
        switch (field) {
            case TITLE:
                EditTextUtils.setEditTextError(titleLayout, getString(R.string.training_drill_creation_save_err_missing_title));
                break;
            case PRINCIPAL_THEME:
                cycleSpinner.setError(getString(R.string.training_drill_creation_save_err_missing_cycle));
                break;
            case SECONDARY_THEME:
                peaceValueSpinner.setError(getString(R.string.training_drill_creation_save_err_missing_peace_value));
                break;
            case SPORT:
                sportSpinner.setError(getString(R.string.training_drill_creation_save_err_missing_sport));
                break;
            case CATEGORY:
                categorySpinner.setError(getString(R.string.training_drill_creation_save_err_missing_peace_category));
                break;
        }
    }

    /**
     * Linear scan comparing ids with equals; an empty list gives false. The list itself must not
     * be null.
     */
    private boolean taxonomiesContainId(List<Taxonomy> checkedTaxonomies, String id) {
        for (Taxonomy checkedTaxonomy : checkedTaxonomies) {
            if (checkedTaxonomy.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters: the duration and language spinners and the image adapter must exist before
     * fillFieldsWithExistingExercise selects in them and refreshes pictures. Filling before
     * addViewListeners also means the initial setText calls don't reach the text watchers.
     */
    @AfterViews
    public void init() {
        fillExerciseDurationSpinner(DEFAULT_EXERCICE_DURATION);
        initLanguageSpinner();
        initImageList();
        initPicturePicker();
        fillFieldsWithExistingExercise(viewModel.model);
        addViewListeners();

        // Appends the minutes unit in parentheses to the label the widget already shows.
        exerciseDurationSpinner.setLabel(exerciseDurationSpinner.textViewItemLabel.getText() + " (" + getString(R.string.generic_unit_minutes) + ")");
        peaceValueSpinner.setEmptyText(getString(R.string.exercise_filter_select_cycle));

        // Pull-to-refresh forces a reload, while the first load is not forced.
        refreshLayout.setOnRefreshListener(() -> refreshData(true));
        refreshData(false);
    }

    /**
     * In edit mode with an exercise id, the whole exercise is loaded; otherwise only the
     * taxonomies needed for a new drill are loaded. force is passed through unchanged.
     */
    private void refreshData(boolean force) {
        if(isEditMode && hasExerciseId()) {
            viewModel.loadExistingExercise(annotationExerciseId, force);
        } else {
            viewModel.loadTaxonomies(force);
        }
    }

    /**
     * Each widget writes straight into viewModel.model, so that model is what saving reads; it
     * must be non-null whenever these listeners fire.
     */
    private void addViewListeners() {
        attachListenerToEditText(titleField, newTitle -> viewModel.model.title = newTitle);
        attachListenerToEditText(objectivesField, newObjective -> viewModel.model.objectives = newObjective);
        attachListenerToEditText(equipmentField, newEquipment -> viewModel.model.equipment = newEquipment);
        attachListenerToEditText(peaceOrderField, newPeaceOrder -> viewModel.model.peaceOrder = newPeaceOrder);
        attachListenerToEditText(activityField, newActivity -> viewModel.model.activity = newActivity);
        attachListenerToEditText(variableField, newVariable -> viewModel.model.variable = newVariable);

        languageSpinner.setOnItemSelectedListener(position -> {
            if (localesByName != null) {
                String selectedLanguage = (String) languageSpinner.getSelectedItem();
                viewModel.model.locale = localesByName.get(selectedLanguage);
            }
        });

        // The map's get gives null for the blank entry or any unknown value, which clears the
        // sport.
        sportSpinner.setOnItemSelectedListener(position -> {
            if (sportTaxonomiesByValue != null) {
                String selectedSportValue = (String) sportSpinner.getSelectedItem();
                viewModel.model.sportTaxonomy = sportTaxonomiesByValue.get(selectedSportValue);
            } else {
                viewModel.model.sportTaxonomy = null;
            }
        });

        exerciseDurationSpinner.setOnItemSelectedListener(position -> {
            String durationForPosition = (String) exerciseDurationSpinner.getSelectedItem();
            // Parsing can't fail on these values because the spinner only holds the strings "0" to
            // "60".
            viewModel.model.exerciseDuration = Integer.parseInt(durationForPosition);
        });
        // Each selection change replaces the list with exactly the currently checked items.
        categorySpinner.addOnItemsSelectedListener(items -> {
            viewModel.model.categoryTaxonomies = new ArrayList<>();
            for (SpinnerMultipleTaxonomyItem item : items) {
                viewModel.model.categoryTaxonomies.add(item.getItem());
            }
        });
        // A cycle change rebuilds the model's cycle list, updates the peace value hint, and
        // fetches matching peace value items on the io scheduler, handing them to
        // setPeaceValueItems on the UI scheduler.
        cycleSpinner.addOnItemsSelectedListener(cycleTaxonomies -> {
            List<Taxonomy> cycleTaxonomiesValues = new ArrayList<>();
            for (SpinnerMultipleTaxonomyItem item : cycleTaxonomies) {
                cycleTaxonomiesValues.add(item.getItem());
            }
            viewModel.model.cycleTaxonomies = cycleTaxonomiesValues;
            peaceValueSpinner.setEmptyText(CollectionUtils.isNullOrEmpty(viewModel.model.cycleTaxonomies) ? getString(R.string.exercise_filter_select_cycle) : null);

            addDisposable(viewModel.getSecondaryThemeSpinnerMultipleTaxonomyItems(viewModel.model.cycleTaxonomies, localeBean.getLocale())
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(this::setPeaceValueItems, errorHandler::handleError));
        });
        peaceValueSpinner.addOnItemsSelectedListener(items -> {
            viewModel.model.peaceValueTaxonomies = new ArrayList<>();
            for (SpinnerMultipleTaxonomyItem item : items) {
                viewModel.model.peaceValueTaxonomies.add(item.getItem());
            }
        });
        supplementSpinner.addOnItemsSelectedListener(items -> {
            viewModel.model.supplementTaxonomies = new ArrayList<>();
            for (SpinnerMultipleTaxonomyItem item : items) {
                viewModel.model.supplementTaxonomies.add(item.getItem());
            }
        });
        publicSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> viewModel.model.isPublic = isChecked);
    }

    /**
     * Only onTextChanged forwards; it fires on every edit and passes the full current text, not
     * the change.
     */
    private void attachListenerToEditText(EditText editText, OnTextChanged listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The language is found by its display name among the sorted names; without a locale the
     * device language is used instead. Null text fields become "" so stale text is cleared, and a
     * null duration falls back to 0.
     */
    private void fillFieldsWithExistingExercise(TrainingProcessModel model) {
        if (model.locale != null) {
            String localName = model.locale.getDisplayLanguage();
            languageSpinner.setSelection(languageNames.indexOf(localName));
        } else {
            setLanguageSpinnerAtCurrentLocale();
        }
        if (model.sportTaxonomy != null) {
            sportSpinner.setSelection(sportNames.indexOf(model.sportTaxonomy.getValue()));
        }
        titleField.setText(model.title != null ? model.title : "");
        publicSwitch.setChecked(model.isPublic);
        objectivesField.setText(model.objectives != null ? model.objectives : "");
        equipmentField.setText(model.equipment != null ? model.equipment : "");
        peaceOrderField.setText(model.peaceOrder != null ? model.peaceOrder : "");
        activityField.setText(model.activity != null ? model.activity : "");
        variableField.setText(model.variable != null ? model.variable : "");
        fillExerciseDurationSpinner(model.exerciseDuration != null ? model.exerciseDuration : DEFAULT_EXERCICE_DURATION);
        // The fragment now shares the model's picture list, so later additions and removals change
        // the model's list too.
        pictures = model.pictures;
        refreshPictures(pictures);
    }

    /**
     * Uses the first configured locale and matches it by display language; on a match the device
     * locale, country included, is stored in the model. If nothing matches, the selection and
     * model stay as they were.
     */
    private void setLanguageSpinnerAtCurrentLocale() {
        Configuration config = getResources().getConfiguration();
        Locale currentLocale = ConfigurationCompat.getLocales(config).get(0);
        String currentLocaleName = currentLocale.getDisplayLanguage();
        for (int i = 0; i < languageNames.size(); i++) {
            String displayLanguage = languageNames.get(i);
            if (displayLanguage.equals(currentLocaleName)) {
                languageSpinner.setSelection(i);
                viewModel.model.locale = currentLocale;
            }
        }
    }

    /**
     * Because the list starts at 0, a value's index equals the value, e.g. 15 minutes selects the
     * string "15" at index 15.
     */
    private void fillExerciseDurationSpinner(int exerciseDuration) {
        List<String> exerciseDurations = new ArrayList<>();
        for (int i = MIN_EXERCICE_DURATION; i <= MAX_EXERCICE_DURATION; i++) {
            exerciseDurations.add(String.valueOf(i));
        }
        exerciseDurationSpinner.setValues(exerciseDurations);
        exerciseDurationSpinner.setSelection(exerciseDurations.indexOf(String.valueOf(exerciseDuration)));
    }

    /**
     * A horizontal list with a PagerSnapHelper shows one picture per page; when scrolling stops,
     * the snapped position is sent to the indicator.
     */
    private void initImageList() {
        pictureRecyclerView.setHasFixedSize(true);
        pictureRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ImageListAdapter(new ArrayList<>());
        pictureRecyclerView.setAdapter(adapter);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(pictureRecyclerView);
        onScrollListener = new SnapOnScrollListener(SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, snapHelper, snapPosition -> pictureIndicator.setIndicatorSelectedIndex(snapPosition));
        pictureRecyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Names are sorted alphabetically, so spinner positions follow languageNames rather than the
     * resource order.
     */
    private void initLanguageSpinner() {
        localesByName = getLanguages();
        languageNames = new ArrayList<>(localesByName.keySet());
        Collections.sort(languageNames);
        languageSpinner.setValues(languageNames);
    }

    /**
     * Locales sharing a display language overwrite one another, e.g. "en-US" and "en-GB" both map
     * to "English" and only the later entry stays.
     */
    private Map<String, Locale> getLanguages() {
        Map<String, Locale> localeMap = new HashMap<>();
        for (String supportedLanguage : supportedLanguages) {
            String[] localeTokens = supportedLanguage.split("-");
            Locale locale = new Locale(localeTokens[0], localeTokens[1]);
            localeMap.put(locale.getDisplayLanguage(), locale);
        }
        return localeMap;
    }

    /**
     * The picker is given this fragment as its callback, the host activity, an intent for the crop
     * screen, an application package and its request codes.
     */
    private void initPicturePicker() {
        picturePicker.setOnPicturePickedListener(this);
        picturePicker.setActivity(requireActivity());
        Intent cropPictureIntent = CropPictureActivity_.intent(requireActivity()).get();
        picturePicker.setCropPictureIntent(cropPictureIntent);
        picturePicker.setApplicationPackage("com.ixvelor.mycoachpeaceandsport");
        // Request codes used by the picture picker
        picturePicker.setRequestCodes(6601, 6602, 6603);
    }

    /**
     * Every activity result is also passed to the picker, which was given its request codes in
     * initPicturePicker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        picturePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Click(R.id.add_picture_button)
    public void onAddPictureClicked() {
        picturePicker.showPicturePickerDialog();
    }

    /**
     * The view model and its subscriptions are set up before any view is bound; the loads that
     * update the views are started later in init.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TrainingDrillCreationViewModel.class);
        setupViewModelObservers();
    }

    /**
     * The picker is released before the base class finishes destroying the fragment.
     */
    @Override
    public void onDestroy() {
        picturePicker.destroy();
        super.onDestroy();
    }

    @Override
    public void onLoadingPictureError() {
        showMessage(R.string.training_drill_creation_section_image_err_couldnotload);
    }

    @Override
    public void onPermissionRefusedError() {
        showMessage(R.string.training_drill_creation_section_image_err_couldnotload);
    }

    /**
     * The picked Uri's path is opened as a File and checked for size by the view model; an
     * accepted picture is added as local and the list assigned back to the model.
     */
    @Override
    public void onPicturePicked(@NonNull Uri pictureUri) {
        File file = new File(pictureUri.getPath());
        if (viewModel.pictureIsOfCorrectSize(file)) {
            pictures.add(new Picture(true, file));
            viewModel.model.pictures = pictures;
            refreshPictures(pictures);
        } else {
            showMessage(R.string.training_drill_creation_section_image_err_too_big);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    public void setPeaceValueItems(@NonNull List<SpinnerMultipleTaxonomyItem> items) {
        List<Taxonomy> checkedItems = new ArrayList<>();
        for (SpinnerMultipleTaxonomyItem spinnerItem : items) {
            if (taxonomiesContainId(viewModel.model.peaceValueTaxonomies, spinnerItem.getItem().getId())) {
                spinnerItem.setChecked(true);
                checkedItems.add(spinnerItem.getItem());
            }
        }
        viewModel.model.peaceValueTaxonomies = checkedItems;
        peaceValueSpinner.setItems(items);
        peaceValueSpinner.updateText();
    }

    /**
     * Local pictures are shown from their file, others from their imageUrl. With one picture the
     * indicator hides and the remove button shows; with none, only the no-pictures text is
     * visible.
     */
    public void refreshPictures(List<Picture> pictures) {
        List<ImageListAdapter.Item> itemList = new ArrayList<>();
        for (Picture picture : pictures) {
            if (picture.isLocal) {
                itemList.add(new ImageListAdapter.Item(true, picture.file));
            } else {
                itemList.add(new ImageListAdapter.Item(false, picture.imageUrl));
            }
        }
        adapter.updateDataset(itemList);
        pictureIndicator.setIndicatorCount(pictures.size());
        pictureIndicator.setVisibility(pictures.size() > 1 ? View.VISIBLE : View.GONE);
        removePictureButton.setVisibility(pictures.size() > 0 ? View.VISIBLE : View.GONE);
        noPicturesText.setVisibility(pictures.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes the picture on the snapped page, then returns the carousel and the indicator to the
     * first page before redrawing.
     */
    @Click(R.id.remove_picture_button)
    public void onRemovePictureClicked() {
        pictures.remove(onScrollListener.getSnapPosition(pictureRecyclerView));
        pictureRecyclerView.scrollToPosition(0);
        pictureIndicator.setIndicatorSelectedIndex(0);
        viewModel.model.pictures = pictures;
        refreshPictures(pictures);
    }

    /**
     * Edit mode updates the exercise with its id; otherwise a new drill is created from the model.
     */
    @OptionsItem(R.id.action_save_game)
    public void onSaveClicked() {
        if(isEditMode) {
            viewModel.updateTrainingProcess(annotationExerciseId);
        } else {
            viewModel.saveTrainingProcess();
        }
    }

    @Override
    public void onDetailsCleared() {

    }

    @Override
    public String getActionBarTitle() {
        // The title follows the mode, either updating or creating a drill.
        return getString(isEditMode ? R.string.training_detail_update_drill : R.string.training_detail_create_drill);
    }

    @Override
    public int[] getActionMenuIds() {
        // The only action is save, whose id matches the handler onSaveClicked.
        return new int[]{R.id.action_save_game};
    }
}
