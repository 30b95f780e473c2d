/*
 * Lets the merged mapper include the base module. The two getDataBinder overloads and getLayoutId
 * have nothing to return, and convertBrIdToString reads names from InnerBrLookup's table. The
 * table sits in a nested class, so it is filled when the first name is asked for, not when the
 * mapper is created.
 */
package com.example.basemodule;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the base module. The module has no binding layouts, so every layout lookup answers
 * null or 0 and the other mappers handle it; it only names the module's BR ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry gives null rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added, the binding-adapter library's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java runs its static block on first access to sKeys, so the 39 entries are built
   * only then.
   */
  private static class InnerBrLookup {
    /**
     * The ids of BR, 0 to 38; 0 is the "_all" entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(39);

    static {
      // Each key is a BR id and each value the name of its variable, one entry per id with no
      // gaps. The 39 passed to SparseArray is only an initial capacity, so more entries can still
      // be added.
      sKeys.put(0, "_all");
      sKeys.put(1, "emptyVisible");
      sKeys.put(2, "loadingVisible");
      sKeys.put(3, "emptyMode");
      sKeys.put(4, "image");
      sKeys.put(5, "selectedAll");
      sKeys.put(6, "tryAgainVisible");
      sKeys.put(7, "data");
      sKeys.put(8, "progressBarVisible");
      sKeys.put(9, "shouldRefreshSpan");
      sKeys.put(10, "title");
      sKeys.put(11, "fullScreen");
      sKeys.put(12, "bottomToolVisible");
      sKeys.put(13, "shareVisible");
      sKeys.put(14, "vm");
      sKeys.put(15, "selectedImage");
      sKeys.put(16, "progress");
      sKeys.put(17, "text");
      sKeys.put(18, "swipeRefreshing");
      sKeys.put(19, "selecting");
      sKeys.put(20, "activeAbout");
      sKeys.put(21, "activeLive");
      sKeys.put(22, "searching");
      sKeys.put(23, "activeHome");
      sKeys.put(24, "searchText");
      sKeys.put(25, "myPersonalCount");
      sKeys.put(26, "email");
      sKeys.put(27, "activeMyPersonal");
      sKeys.put(28, "activeFeedback");
      sKeys.put(29, "buildVersion");
      sKeys.put(30, "appName");
      sKeys.put(31, "activateFavorites");
      sKeys.put(32, "activateCategories");
      sKeys.put(33, "activeRateUs");
      sKeys.put(34, "activeSettings");
      sKeys.put(35, "activeDownload");
      sKeys.put(36, "downloadCount");
      sKeys.put(37, "activeMoreApp");
      sKeys.put(38, "favoriteCount");
    }
  }
}
