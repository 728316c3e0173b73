/*
 * Text input field that forwards only the XML inflation constructor (Context, AttributeSet) to
 * TextInputEditText, marked for AndroidAnnotations, adding no behaviour.
 */
package com.ixvelor.sdk.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import org.androidannotations.annotations.EView;

@EView
public class FontableTextInputEditText extends TextInputEditText {

    public FontableTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
