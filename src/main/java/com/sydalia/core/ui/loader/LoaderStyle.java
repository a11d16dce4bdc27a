package com.sydalia.core.ui.loader;

/**
 * Loader looks; the program's loader has one look.
 */
public enum LoaderStyle {
    BallSpinFadeLoaderIndicator
}
