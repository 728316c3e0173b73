/*
 * Text input layout that forwards only the XML inflation constructor to TextInputLayout, marked
 * @EViewGroup because it holds children, adding no behaviour.
 */
package com.ixvelor.sdk.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class FontableTextInputLayout extends TextInputLayout {

    public FontableTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
