/*
 * Declares callbacks for the start and the end of a page load.
 */
package com.lorrodor.jiebo.util.web;

public interface IPageLoadLintener {
    void startLoading();

    void endLoading();
}
