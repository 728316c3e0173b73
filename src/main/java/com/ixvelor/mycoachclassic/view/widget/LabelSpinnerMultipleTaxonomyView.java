/*
 * Multiple-choice field. The label comes from the spinnerLabel attribute, the text below lists the
 * checked items, and a click opens a dialog working on a copy of the checked flags. Only
 * confirming writes the flags back into the items, clears the error, redraws the text and notifies
 * every listener; cancelling leaves the items as they were. setItems does not redraw, so
 * updateText() must follow it.
 */
package com.ixvelor.mycoachclassic.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvelor.mycoachclassic.R;
import com.ixvelor.mycoachclassic.view.adapter.item.SpinnerMultipleTaxonomyItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A label above a text listing the checked taxonomies; a click opens a multiple-choice dialog.
 * Listeners get the checked items once the dialog is confirmed.
 */
@EViewGroup(R.layout.view_label_spinner_multiple)
public class LabelSpinnerMultipleTaxonomyView extends LinearLayout {

    public interface OnItemsSelectedListener {
        void onItemsSelected(List<SpinnerMultipleTaxonomyItem> selectedItems);
    }

    @ViewById
    TextView textViewItemLabel;

    @ViewById
    TextView textViewSelectedItems;

    private final CharSequence initialLabel;
    private final List<OnItemsSelectedListener> listeners = new ArrayList<>();
    private List<SpinnerMultipleTaxonomyItem> items = new ArrayList<>();

    public LabelSpinnerMultipleTaxonomyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Reads the same styleable as LabelSpinnerView. The views are not bound yet at this point,
        // so the label is kept until init.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelSpinnerView);
        initialLabel = a.getText(R.styleable.LabelSpinnerView_spinnerLabel);
        a.recycle();
    }

    /**
     * Runs after the layout's views are bound, the first point where the text views can be used.
     */
    @AfterViews
    void init() {
        textViewItemLabel.setText(initialLabel);
    }

    public void setItems(List<SpinnerMultipleTaxonomyItem> items) {
        // The list is kept by reference, and confirming the dialog changes the checked flags of
        // its items in place.
        this.items = items;
    }

    /** Lists the checked items' values, or shows the empty text as hint. */
    public void updateText() {
        // With items A checked, B unchecked and C checked, the text is "A, C"; with none checked
        // it is empty, so the hint shows.
        StringBuilder text = new StringBuilder();
        for (SpinnerMultipleTaxonomyItem item : items) {
            if (item.isChecked()) {
                text.append(text.length() > 0 ? ", " : "").append(item.getItem().getValue());
            }
        }
        textViewSelectedItems.setText(text);
    }

    /** Hint shown while nothing is checked; null clears it. */
    public void setEmptyText(String emptyText) {
        textViewSelectedItems.setHint(emptyText);
    }

    /** Shows the error on the text; null clears it. */
    public void setError(String error) {
        textViewSelectedItems.setError(error);
    }

    public void addOnItemsSelectedListener(OnItemsSelectedListener listener) {
        listeners.add(listener);
    }

    @Click(R.id.textViewSelectedItems)
    void showChoices() {
        if (items.isEmpty()) {
            return;
        }
        // The dialog edits these arrays only, so cancelling discards the changes without touching
        // the items.
        String[] values = new String[items.size()];
        boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            values[i] = items.get(i).getItem().getValue();
            checked[i] = items.get(i).isChecked();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(textViewItemLabel.getText())
                .setMultiChoiceItems(values, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onChoicesConfirmed(checked))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void onChoicesConfirmed(boolean[] checked) {
        List<SpinnerMultipleTaxonomyItem> selected = new ArrayList<>();
        // Bounded by both lengths in case setItems replaced the list while the dialog was open.
        for (int i = 0; i < items.size() && i < checked.length; i++) {
            items.get(i).setChecked(checked[i]);
            if (checked[i]) {
                selected.add(items.get(i));
            }
        }
        setError(null);
        updateText();
        // Listeners get a new list of the checked items in item order, empty when nothing is
        // checked.
        for (OnItemsSelectedListener listener : listeners) {
            listener.onItemsSelected(selected);
        }
    }
}
