/*
 * A one-method callback that receives a switch's new checked state.
 */
package com.material.widget;

public interface CheckedChangeListener {
    void onCheckedChanged(boolean isChecked);
}
