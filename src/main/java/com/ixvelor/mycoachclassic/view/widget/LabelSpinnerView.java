/*
 * Labelled single-choice spinner. The label is read from the spinnerLabel attribute at
 * construction and shown once the views are bound. Values are shown through a plain ArrayAdapter.
 * An error set on the label is cleared by any selection reported through the listener set here.
 */
package com.ixvelor.mycoachclassic.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvelor.mycoachclassic.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A label above a single-choice spinner of strings. The label comes from app:spinnerLabel.
 */
@EViewGroup(R.layout.view_label_spinner)
public class LabelSpinnerView extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    @ViewById
    public TextView textViewItemLabel;

    @ViewById
    Spinner spinnerItems;

    private final CharSequence initialLabel;

    public LabelSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelSpinnerView);
        initialLabel = a.getText(R.styleable.LabelSpinnerView_spinnerLabel);
        a.recycle();
    }

    @AfterViews
    void init() {
        textViewItemLabel.setText(initialLabel);
    }

    public void setLabel(CharSequence label) {
        textViewItemLabel.setText(label);
    }

    /**
     * Each call builds a new adapter over the given list.
     */
    public void setValues(List<String> values) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerItems.setAdapter(adapter);
    }

    /** A negative position (value not found) is ignored. */
    public void setSelection(int position) {
        // Lets a caller pass an indexOf result directly: -1 keeps the current selection.
        if (position >= 0) {
            spinnerItems.setSelection(position);
        }
    }

    /**
     * Null when there is no adapter or it is empty.
     */
    public Object getSelectedItem() {
        return spinnerItems.getSelectedItem();
    }

    /** Shows the error on the label; null clears it. */
    public void setError(String error) {
        textViewItemLabel.setError(error);
    }

    /**
     * Replaces any earlier listener, since the spinner holds only one.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        spinnerItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its first selection after layout, so this can run and
                // clear the error without the user touching it.
                textViewItemLabel.setError(null);
                listener.onItemSelected(position);
            }

            // Nothing is forwarded when the selection disappears.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
