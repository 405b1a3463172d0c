/*
 * Binds the web view screen's toolbar and WebView so an activity can reach them as fields after
 * inflate creates the layout and bind checks that both children exist.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class WebViewActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Toolbar toolbarWeb;

  public final WebView webview;

  private WebViewActivityBinding(ConstraintLayout rootView, Toolbar toolbarWeb,
      WebView webview) {
    this.rootView = rootView;
    this.toolbarWeb = toolbarWeb;
    this.webview = webview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebViewActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the view is added below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.web_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_web;
      Toolbar toolbarWeb = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWeb == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the ID checks for toolbar_web then webview come
      // first, so a missing child is reported before a wrong root type is hit.
      return new WebViewActivityBinding((ConstraintLayout) rootView, toolbarWeb, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
