/*
 * Turns Android layout resource ids into data-binding objects for this module's fourteen layouts,
 * and also answers the reverse lookups. getDataBinder first maps a resource id to a small internal
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, then switches on that constant, checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching binding class.
 * getLayoutId goes the other way, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString maps numeric binding property ids to names through InnerBrLookup. The tables
 * are static and filled once when their class is initialized, so every instance shares them.
 * collectDependencies hands back the mappers of the libraries whose layouts this module also
 * relies on.
 */
package com.example.livewallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.databinding.DialogLiveIntroduceBindingImpl;
import com.example.livewallpaper.databinding.DialogLiveRatingBindingImpl;
import com.example.livewallpaper.databinding.FragmentBaseLiveTabBindingImpl;
import com.example.livewallpaper.databinding.FragmentLiveCategoriesBindingImpl;
import com.example.livewallpaper.databinding.FragmentLiveCategoryDetailsBindingImpl;
import com.example.livewallpaper.databinding.FragmentLiveDetailsBindingImpl;
import com.example.livewallpaper.databinding.FragmentLiveDetailsItemBindingImpl;
import com.example.livewallpaper.databinding.FragmentLiveDownloadedBindingImpl;
import com.example.livewallpaper.databinding.FragmentLiveFavoritesBindingImpl;
import com.example.livewallpaper.databinding.FragmentLiveHomeBindingImpl;
import com.example.livewallpaper.databinding.FragmentLiveInitDataBindingImpl;
import com.example.livewallpaper.databinding.FragmentLiveMyPersonalBindingImpl;
import com.example.livewallpaper.databinding.ItemGridCategoryLiveBindingImpl;
import com.example.livewallpaper.databinding.ItemGridLiveBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGLIVEINTRODUCE = 1;

  private static final int LAYOUT_DIALOGLIVERATING = 2;

  private static final int LAYOUT_FRAGMENTBASELIVETAB = 3;

  private static final int LAYOUT_FRAGMENTLIVECATEGORIES = 4;

  private static final int LAYOUT_FRAGMENTLIVECATEGORYDETAILS = 5;

  private static final int LAYOUT_FRAGMENTLIVEDETAILS = 6;

  private static final int LAYOUT_FRAGMENTLIVEDETAILSITEM = 7;

  private static final int LAYOUT_FRAGMENTLIVEDOWNLOADED = 8;

  private static final int LAYOUT_FRAGMENTLIVEFAVORITES = 9;

  private static final int LAYOUT_FRAGMENTLIVEHOME = 10;

  private static final int LAYOUT_FRAGMENTLIVEINITDATA = 11;

  private static final int LAYOUT_FRAGMENTLIVEMYPERSONAL = 12;

  private static final int LAYOUT_ITEMGRIDCATEGORYLIVE = 13;

  private static final int LAYOUT_ITEMGRIDLIVE = 14;

  /**
   * SparseIntArray.get returns 0 for an id it does not hold, so the constants above start at 1 and
   * 0 stands for "not one of this module's layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_introduce, LAYOUT_DIALOGLIVEINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_rating, LAYOUT_DIALOGLIVERATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_live_tab, LAYOUT_FRAGMENTBASELIVETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_categories, LAYOUT_FRAGMENTLIVECATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_category_details, LAYOUT_FRAGMENTLIVECATEGORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_details, LAYOUT_FRAGMENTLIVEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_details_item, LAYOUT_FRAGMENTLIVEDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_downloaded, LAYOUT_FRAGMENTLIVEDOWNLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_favorites, LAYOUT_FRAGMENTLIVEFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_home, LAYOUT_FRAGMENTLIVEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_init_data, LAYOUT_FRAGMENTLIVEINITDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_my_personal, LAYOUT_FRAGMENTLIVEMYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_category_live, LAYOUT_ITEMGRIDCATEGORYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_live, LAYOUT_ITEMGRIDLIVE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_grid_live resolves to 14 and reaches the last case, while a
    // layout id from another module resolves to 0, skips the whole block and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known to belong here, so views of foreign
      // layouts may lack a tag without raising an error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case ties together a constant, its tag string and a binding class. Adding a layout
      // means touching the constant list, the static block, this switch and InnerLayoutIdLookup
      // together, or the lookups stop agreeing.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGLIVEINTRODUCE: {
          // equals is called on the literal, so any non-matching tag object simply fails the test;
          // a tag that belongs to a different layout throws below instead of yielding the wrong
          // binding.
          if ("layout/dialog_live_introduce_0".equals(tag)) {
            return new DialogLiveIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVERATING: {
          if ("layout/dialog_live_rating_0".equals(tag)) {
            return new DialogLiveRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASELIVETAB: {
          if ("layout/fragment_base_live_tab_0".equals(tag)) {
            return new FragmentBaseLiveTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_live_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVECATEGORIES: {
          if ("layout/fragment_live_categories_0".equals(tag)) {
            return new FragmentLiveCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVECATEGORYDETAILS: {
          if ("layout/fragment_live_category_details_0".equals(tag)) {
            return new FragmentLiveCategoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_category_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEDETAILS: {
          if ("layout/fragment_live_details_0".equals(tag)) {
            return new FragmentLiveDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEDETAILSITEM: {
          if ("layout/fragment_live_details_item_0".equals(tag)) {
            return new FragmentLiveDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEDOWNLOADED: {
          if ("layout/fragment_live_downloaded_0".equals(tag)) {
            return new FragmentLiveDownloadedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_downloaded is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEFAVORITES: {
          if ("layout/fragment_live_favorites_0".equals(tag)) {
            return new FragmentLiveFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEHOME: {
          if ("layout/fragment_live_home_0".equals(tag)) {
            return new FragmentLiveHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEINITDATA: {
          if ("layout/fragment_live_init_data_0".equals(tag)) {
            return new FragmentLiveInitDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_init_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEMYPERSONAL: {
          if ("layout/fragment_live_my_personal_0".equals(tag)) {
            return new FragmentLiveMyPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_my_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDCATEGORYLIVE: {
          if ("layout/item_grid_category_live_0".equals(tag)) {
            return new ItemGridCategoryLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_category_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDLIVE: {
          if ("layout/item_grid_live_0".equals(tag)) {
            return new ItemGridLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_live is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks run before views[0] is read, which keeps an empty array from
    // raising an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry. For example, 14 gives "vm", 7 gives
    // "data" and 0 gives "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds two mappers, the base-adapter mapper from the data-binding library first,
    // followed by the one from the basemodule package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.basemodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Because this is a nested holder class, Java initializes it, and so fills its table, only on
   * first use through convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 19, and each value is the name of a bindable property.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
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
    }
  }

  /**
   * Loaded lazily in the same way, on the first call to getLayoutId. Its keys are exactly the tag
   * strings that getDataBinder accepts, which makes this table the inverse of those checks.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/dialog_live_introduce_0", R.layout.dialog_live_introduce);
      sKeys.put("layout/dialog_live_rating_0", R.layout.dialog_live_rating);
      sKeys.put("layout/fragment_base_live_tab_0", R.layout.fragment_base_live_tab);
      sKeys.put("layout/fragment_live_categories_0", R.layout.fragment_live_categories);
      sKeys.put("layout/fragment_live_category_details_0", R.layout.fragment_live_category_details);
      sKeys.put("layout/fragment_live_details_0", R.layout.fragment_live_details);
      sKeys.put("layout/fragment_live_details_item_0", R.layout.fragment_live_details_item);
      sKeys.put("layout/fragment_live_downloaded_0", R.layout.fragment_live_downloaded);
      sKeys.put("layout/fragment_live_favorites_0", R.layout.fragment_live_favorites);
      sKeys.put("layout/fragment_live_home_0", R.layout.fragment_live_home);
      sKeys.put("layout/fragment_live_init_data_0", R.layout.fragment_live_init_data);
      sKeys.put("layout/fragment_live_my_personal_0", R.layout.fragment_live_my_personal);
      sKeys.put("layout/item_grid_category_live_0", R.layout.item_grid_category_live);
      sKeys.put("layout/item_grid_live_0", R.layout.item_grid_live);
    }
  }
}
