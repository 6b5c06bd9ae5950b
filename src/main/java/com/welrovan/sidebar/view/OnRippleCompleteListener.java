/*
 * Tells its listener that the given RippleView's ripple has finished.
 */
package com.welrovan.sidebar.view;

public interface OnRippleCompleteListener {
    void onComplete(RippleView rippleView);
}
