package bitmappool;

import pool.BitmapRecycler;

/**
 * The pool a BitmapResource gives its bitmap back to.
 */
public class BitmapPool extends BitmapRecycler {
}
