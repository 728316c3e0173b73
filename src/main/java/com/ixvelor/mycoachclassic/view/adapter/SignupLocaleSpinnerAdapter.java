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
 * Lists (code, display name) pairs by their display name, optionally followed by the code.
 */
public class SignupLocaleSpinnerAdapter extends ArrayAdapter<Pair<String, String>> {

    private final boolean showCode;

    public SignupLocaleSpinnerAdapter(Context context, int resource, List<Pair<String, String>> items, boolean showCode) {
        super(context, resource, items);
        this.showCode = showCode;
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
        if (item != null && view instanceof TextView) {
            ((TextView) view).setText(showCode ? item.second + " (" + item.first + ")" : item.second);
        }
        return view;
    }
}
