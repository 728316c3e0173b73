/*
 * Button that forwards only the XML inflation constructor (Context, AttributeSet) to
 * AppCompatButton, marked for AndroidAnnotations, adding no behaviour.
 */
package com.ixvelor.sdk.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import org.androidannotations.annotations.EView;

@EView
public class FontableButton extends AppCompatButton {

    public FontableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
