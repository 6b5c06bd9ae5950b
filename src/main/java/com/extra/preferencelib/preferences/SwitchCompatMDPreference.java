/*
 * Adds nothing to SwitchPreference: both constructors only pass their arguments on, so all
 * behaviour is the platform switch preference's.
 */
package com.extra.preferencelib.preferences;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

/**
 * A switch preference whose material switch reports through CheckedChangeListener.
 */
public class SwitchCompatMDPreference extends SwitchPreference {
    public SwitchCompatMDPreference(Context context) {
        super(context);
    }

    public SwitchCompatMDPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
