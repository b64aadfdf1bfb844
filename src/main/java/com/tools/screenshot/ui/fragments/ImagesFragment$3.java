/*
 * Delete dialog listener; each file it reports is removed from the fragment's adapter.
 */
package com.tools.screenshot.ui.fragments;

import ab.galtarex.ui.listeners.ItemListener;

import java.io.File;

class ImagesFragment$3 implements ItemListener<File> {
  final ImagesFragment fragment;

  ImagesFragment$3(final ImagesFragment fragment) { this.fragment = fragment; }

  @Override
  public void onItem(File file) { fragment.adapter.removeImage(file); }
}
