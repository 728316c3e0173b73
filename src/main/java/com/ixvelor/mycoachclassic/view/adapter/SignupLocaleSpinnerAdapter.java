/*
 * ArrayAdapter over (code, display name) pairs. The base class inflates and recycles each row, and
 * label then replaces the row text with the pair's second element. Both the closed spinner view
 * and the dropdown rows go through label, while the code stays in the first element for whoever
 * reads the selection.
 */
package com.ixvelor.mycoachclassic.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.List;

/**
 * Lists (code, display name) pairs by their display name. The boolean of the constructor is not used.
 */
public class SignupLocaleSpinnerAdapter extends ArrayAdapter<Pair<String, String>> {

    public SignupLocaleSpinnerAdapter(Context context, int resource, List<Pair<String, String>> items, boolean unused) {
        super(context, resource, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    private View label(View view, int position) {
        Pair<String, String> item = getItem(position);
        // Without this step the base class would show Pair.toString(); a null item or a row that
        // is not a TextView keeps that default text.
        if (item != null && view instanceof TextView) {
            ((TextView) view).setText(item.second);
        }
        return view;
    }
}
