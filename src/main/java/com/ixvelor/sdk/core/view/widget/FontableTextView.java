/*
 * Text view that forwards only the XML inflation constructor (Context, AttributeSet) to
 * AppCompatTextView, marked for AndroidAnnotations, adding no behaviour.
 */
package com.ixvelor.sdk.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.androidannotations.annotations.EView;

@EView
public class FontableTextView extends AppCompatTextView {

    public FontableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
