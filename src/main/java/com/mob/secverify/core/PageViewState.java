/*
 * Holds the shared state of the authorization page in one process-wide instance: the root view,
 * the custom and click views with their listeners, the event and page callbacks, the page config
 * and the checked flag. Code that builds the page writes these through the setters, and other code
 * reads them through the getters or straight from the public fields. reset clears the views,
 * listeners and callbacks but keeps config and checked, so those two carry over to the next page
 * unless they are set again.
 */
package com.mob.secverify.core;

import android.view.View;

import com.mob.secverify.CustomViewClickListener;
import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.PageCallback;
import com.mob.secverify.internal.PageConfig;

import java.util.List;

public class PageViewState {
    public List<View> clickViews;

    /**
     * This defaults to false and reset does not clear it.
     */
    public boolean checked;

    public CustomViewClickListener customClickListener;

    public CustomViewClickListener clickListener;

    public List<View> customViews;

    public OAuthPageEventCallback.EventHandler eventCallback;

    public PageCallback pageCallback;

    public View rootView;

    public PageConfig config;

    /**
     * The field is volatile so the double-checked locking in getInstance hands other threads a
     * fully built object.
     */
    public static volatile PageViewState instance;

    /**
     * The instance is created lazily. The second null check inside the lock stops two threads that
     * both saw null from each creating an object.
     */
    public static PageViewState getInstance() {
        if (instance == null) {
            synchronized (PageViewState.class) {
                if (instance == null) {
                    instance = new PageViewState();
                }
            }
        }
        return instance;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up here.
     */
    public void setClickViewsAndListener(List<View> clickViews,CustomViewClickListener listener){
        this.clickViews = clickViews;
        this.clickListener = listener;
    }

    public List<View> getClickViews(){
        return clickViews;
    }
    public CustomViewClickListener getCustomClickListener(){
        return customClickListener;
    }
    public CustomViewClickListener getClickListener(){
        return clickListener;
    }
    public View getRootView(){
       return rootView;
    }

    /**
     * Config and checked are left untouched. Clearing the rest means the static instance no longer
     * holds the old page's views and callbacks.
     */
    public void reset(){
        customViews = null;
        rootView = null;
        clickViews = null;
        clickListener = null;
        customClickListener = null;
        eventCallback = null;
        pageCallback = null;
    }

    public OAuthPageEventCallback.EventHandler getEventCallback() {
        return eventCallback;
    }

    public boolean isChecked() {
        return checked;
    }

    public PageCallback getPageCallback() {
        return pageCallback;
    }

    public PageConfig getConfig() {
        return config;
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    /*-------set------*/
    public void setCustomViewsAndListener(List<View> customViews,CustomViewClickListener listener){
        this.customViews = customViews;
        this.customClickListener = listener;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setEventCallback(OAuthPageEventCallback.EventHandler eventCallback) {
        this.eventCallback = eventCallback;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPageCallback(PageCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    public void setConfig(PageConfig config) {
        this.config = config;
    }
}
