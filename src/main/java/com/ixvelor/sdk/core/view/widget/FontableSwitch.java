/*
 * Switch that forwards only the XML inflation constructor (Context, AttributeSet) to SwitchCompat,
 * marked for AndroidAnnotations, adding no behaviour.
 */
package com.ixvelor.sdk.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import org.androidannotations.annotations.EView;

@EView
public class FontableSwitch extends SwitchCompat {

    public FontableSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
