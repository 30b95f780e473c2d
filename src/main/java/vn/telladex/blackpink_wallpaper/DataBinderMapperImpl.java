/*
 * Turns a layout resource id plus an inflated root view into the matching typed binding object,
 * and maps layout tag strings and binding-variable ids back to ids and names. Each lookup has two
 * stages: the static INTERNAL_LAYOUT_ID_LOOKUP table turns a resource id into a small dense code,
 * and a switch on that code checks the root view's tag and constructs one binding class.
 * getLayoutId runs the same tag-to-layout relation the other way through InnerLayoutIdLookup.
 * collectDependencies hands back three further mappers, so the library can try them for layouts
 * this one does not know.
 */
package vn.telladex.blackpink_wallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.telladex.blackpink_wallpaper.databinding.DialogRatingBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.DialogSelectImageBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.DialogSelectLiveBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentAboutBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentBaseTabBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentCategoriesBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentCategoryDetailsBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentDownloadParentBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentDownloadedBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentFavoriteParentBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentFavoritesBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentHomeBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentImageDetailsBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentImageDetailsItemBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentImageMyPersonalBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentLeftMenuBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentMyPersonalParentBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentSettingsBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentSettingsChangeLiveBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentSettingsChangeWallpapersBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentTabNewBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentTabRandomBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.FragmentTabRatingBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.ItemGridCategoryBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.ItemGridDownloadedBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.ItemGridImageBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.ItemSelectImageBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.ItemSelectLiveBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.ItemSettingChangeImageBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.ItemSettingChangeLiveBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.ItemSettingPreviewImageBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.ItemSettingPreviewLiveBindingImpl;
import vn.telladex.blackpink_wallpaper.databinding.ViewSelectionItemBindingImpl;

/**
 * Every public method here answers "not mine" with null or 0 rather than throwing, which lets the
 * library move on to the mappers from collectDependencies. It throws only when the layout is one
 * of its own and the view's tag is missing or wrong.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * The LAYOUT_ constants are private switch codes from 1 to 33, not resource ids. Each one must
   * be unique and greater than zero, because getDataBinder reads 0 from the lookup table as
   * "layout unknown".
   */
  private static final int LAYOUT_DIALOGRATING = 1;
  
  private static final int LAYOUT_DIALOGSELECTIMAGE = 2;
  
  private static final int LAYOUT_DIALOGSELECTLIVE = 3;
  
  private static final int LAYOUT_FRAGMENTABOUT = 4;
  
  private static final int LAYOUT_FRAGMENTBASETAB = 5;
  
  private static final int LAYOUT_FRAGMENTCATEGORIES = 6;
  
  private static final int LAYOUT_FRAGMENTCATEGORYDETAILS = 7;
  
  /**
   * The value is 9 even though this constant is declared before the one valued 8. Only the numbers
   * matter: the lookup table, the switch and the constants must agree on them, and declaration
   * order has no effect.
   */
  private static final int LAYOUT_FRAGMENTDOWNLOADED = 9;
  
  /**
   * Holds 8, one below LAYOUT_FRAGMENTDOWNLOADED. A new layout must take a code not used here, and
   * 34 is the next free one.
   */
  private static final int LAYOUT_FRAGMENTDOWNLOADPARENT = 8;
  
  private static final int LAYOUT_FRAGMENTFAVORITEPARENT = 10;
  
  private static final int LAYOUT_FRAGMENTFAVORITES = 11;
  
  private static final int LAYOUT_FRAGMENTHOME = 12;
  
  private static final int LAYOUT_FRAGMENTIMAGEDETAILS = 13;
  
  private static final int LAYOUT_FRAGMENTIMAGEDETAILSITEM = 14;
  
  private static final int LAYOUT_FRAGMENTIMAGEMYPERSONAL = 15;
  
  private static final int LAYOUT_FRAGMENTLEFTMENU = 16;
  
  private static final int LAYOUT_FRAGMENTMYPERSONALPARENT = 17;
  
  private static final int LAYOUT_FRAGMENTSETTINGS = 18;
  
  private static final int LAYOUT_FRAGMENTSETTINGSCHANGELIVE = 19;
  
  private static final int LAYOUT_FRAGMENTSETTINGSCHANGEWALLPAPERS = 20;
  
  private static final int LAYOUT_FRAGMENTTABNEW = 21;
  
  private static final int LAYOUT_FRAGMENTTABRANDOM = 22;
  
  private static final int LAYOUT_FRAGMENTTABRATING = 23;
  
  private static final int LAYOUT_ITEMGRIDCATEGORY = 24;
  
  private static final int LAYOUT_ITEMGRIDDOWNLOADED = 25;
  
  private static final int LAYOUT_ITEMGRIDIMAGE = 26;
  
  private static final int LAYOUT_ITEMSELECTIMAGE = 27;
  
  private static final int LAYOUT_ITEMSELECTLIVE = 28;
  
  private static final int LAYOUT_ITEMSETTINGCHANGEIMAGE = 29;
  
  private static final int LAYOUT_ITEMSETTINGCHANGELIVE = 30;
  
  private static final int LAYOUT_ITEMSETTINGPREVIEWIMAGE = 31;
  
  private static final int LAYOUT_ITEMSETTINGPREVIEWLIVE = 32;
  
  private static final int LAYOUT_VIEWSELECTIONITEM = 33;
  
  /**
   * Maps R.layout ids, which are large resource integers, to the 1..33 codes above. The initial
   * capacity of 33 matches the number of entries put in the static block, so it does not grow.
   * SparseIntArray.get returns 0 for a missing key, which is why no code may be 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);
  
  static {
    // Each put pairs one layout resource with its code. A layout that is left out here never
    // reaches the switch, so getDataBinder returns null for it instead of building a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.dialog_rating, LAYOUT_DIALOGRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.dialog_select_image, LAYOUT_DIALOGSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.dialog_select_live, LAYOUT_DIALOGSELECTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_base_tab, LAYOUT_FRAGMENTBASETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_category_details, LAYOUT_FRAGMENTCATEGORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_download_parent, LAYOUT_FRAGMENTDOWNLOADPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_downloaded, LAYOUT_FRAGMENTDOWNLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_favorite_parent, LAYOUT_FRAGMENTFAVORITEPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_image_details, LAYOUT_FRAGMENTIMAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_image_details_item, LAYOUT_FRAGMENTIMAGEDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_image_my_personal, LAYOUT_FRAGMENTIMAGEMYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_left_menu, LAYOUT_FRAGMENTLEFTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_my_personal_parent, LAYOUT_FRAGMENTMYPERSONALPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_settings_change_live, LAYOUT_FRAGMENTSETTINGSCHANGELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_settings_change_wallpapers, LAYOUT_FRAGMENTSETTINGSCHANGEWALLPAPERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_tab_new, LAYOUT_FRAGMENTTABNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_tab_random, LAYOUT_FRAGMENTTABRANDOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.fragment_tab_rating, LAYOUT_FRAGMENTTABRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.item_grid_category, LAYOUT_ITEMGRIDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.item_grid_downloaded, LAYOUT_ITEMGRIDDOWNLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.item_grid_image, LAYOUT_ITEMGRIDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.item_select_image, LAYOUT_ITEMSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.item_select_live, LAYOUT_ITEMSELECTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.item_setting_change_image, LAYOUT_ITEMSETTINGCHANGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.item_setting_change_live, LAYOUT_ITEMSETTINGCHANGELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.item_setting_preview_image, LAYOUT_ITEMSETTINGPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.item_setting_preview_live, LAYOUT_ITEMSETTINGPREVIEWLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(vn.telladex.blackpink_wallpaper.R.layout.view_selection_item, LAYOUT_VIEWSELECTIONITEM);
  }
  
  /**
   * Single-root path. It resolves the code, demands a tag on the root view, and builds the binding
   * only when the tag equals the exact string expected for that layout. For example,
   * R.layout.fragment_home gives code 12, and a root tagged "layout/fragment_home_0" produces a
   * FragmentHomeBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module or an unbound layout is absent from the table, so this
    // yields 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is checked only for layouts this mapper owns. A foreign layout is never inspected
    // and produces no exception, so other mappers still get a turn.
    if(localizedLayoutId > 0) {
      // The tag on the root view records which layout file the view came from. It is compared
      // against a fixed string so that a view inflated from a different file is not wrapped in the
      // wrong binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to any case, so this stops with
        // an error rather than returning null, which would look like "not mine".
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows the same rule: accept exactly "layout/<name>_0" for its own
      // layout and throw IllegalArgumentException for any other tag. The switch has no default, so
      // a code with no case would reach the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGRATING: {
          // The literal is on the left of equals, so a non-String tag simply fails the test
          // instead of raising an exception.
          if ("layout/dialog_rating_0".equals(tag)) {
            return new DialogRatingBindingImpl(component, view);
          }
          // The message includes the received tag so that a mismatch, such as a view passed with
          // the wrong layout id, can be spotted in the stack trace.
          throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTIMAGE: {
          if ("layout/dialog_select_image_0".equals(tag)) {
            return new DialogSelectImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTLIVE: {
          if ("layout/dialog_select_live_0".equals(tag)) {
            return new DialogSelectLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASETAB: {
          if ("layout/fragment_base_tab_0".equals(tag)) {
            return new FragmentBaseTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new FragmentCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYDETAILS: {
          if ("layout/fragment_category_details_0".equals(tag)) {
            return new FragmentCategoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_details is invalid. Received: " + tag);
        }
        // This case is listed before LAYOUT_FRAGMENTDOWNLOADED, following its code of 8. A switch
        // does not depend on case order.
        case  LAYOUT_FRAGMENTDOWNLOADPARENT: {
          if ("layout/fragment_download_parent_0".equals(tag)) {
            return new FragmentDownloadParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADED: {
          if ("layout/fragment_downloaded_0".equals(tag)) {
            return new FragmentDownloadedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloaded is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEPARENT: {
          if ("layout/fragment_favorite_parent_0".equals(tag)) {
            return new FragmentFavoriteParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEDETAILS: {
          if ("layout/fragment_image_details_0".equals(tag)) {
            return new FragmentImageDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEDETAILSITEM: {
          if ("layout/fragment_image_details_item_0".equals(tag)) {
            return new FragmentImageDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEMYPERSONAL: {
          if ("layout/fragment_image_my_personal_0".equals(tag)) {
            return new FragmentImageMyPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_my_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEFTMENU: {
          if ("layout/fragment_left_menu_0".equals(tag)) {
            return new FragmentLeftMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_left_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPERSONALPARENT: {
          if ("layout/fragment_my_personal_parent_0".equals(tag)) {
            return new FragmentMyPersonalParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_personal_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSCHANGELIVE: {
          if ("layout/fragment_settings_change_live_0".equals(tag)) {
            return new FragmentSettingsChangeLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_change_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSCHANGEWALLPAPERS: {
          if ("layout/fragment_settings_change_wallpapers_0".equals(tag)) {
            return new FragmentSettingsChangeWallpapersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_change_wallpapers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABNEW: {
          if ("layout/fragment_tab_new_0".equals(tag)) {
            return new FragmentTabNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABRANDOM: {
          if ("layout/fragment_tab_random_0".equals(tag)) {
            return new FragmentTabRandomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_random is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABRATING: {
          if ("layout/fragment_tab_rating_0".equals(tag)) {
            return new FragmentTabRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDCATEGORY: {
          if ("layout/item_grid_category_0".equals(tag)) {
            return new ItemGridCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDDOWNLOADED: {
          if ("layout/item_grid_downloaded_0".equals(tag)) {
            return new ItemGridDownloadedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_downloaded is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDIMAGE: {
          if ("layout/item_grid_image_0".equals(tag)) {
            return new ItemGridImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTIMAGE: {
          if ("layout/item_select_image_0".equals(tag)) {
            return new ItemSelectImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTLIVE: {
          if ("layout/item_select_live_0".equals(tag)) {
            return new ItemSelectLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGCHANGEIMAGE: {
          if ("layout/item_setting_change_image_0".equals(tag)) {
            return new ItemSettingChangeImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_change_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGCHANGELIVE: {
          if ("layout/item_setting_change_live_0".equals(tag)) {
            return new ItemSettingChangeLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_change_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGPREVIEWIMAGE: {
          if ("layout/item_setting_preview_image_0".equals(tag)) {
            return new ItemSettingPreviewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_preview_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGPREVIEWLIVE: {
          if ("layout/item_setting_preview_live_0".equals(tag)) {
            return new ItemSettingPreviewLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_preview_live is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTIONITEM: {
          if ("layout/view_selection_item_0".equals(tag)) {
            return new ViewSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_selection_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the lookup table, which tells the caller to try the
    // dependency mappers.
    return null;
  }

  /**
   * Multi-root path, used when a layout inflates to several sibling views. None of this mapper's
   * layouts has a case here, so the result is always null. The only other outcome is the exception
   * for a known layout whose first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or zero-length array has no first view to read a tag from, so the method returns null
    // before indexing views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so the "known layout" test is identical for
    // both.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The tags on the remaining views play no part in this
      // check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both known and unknown layouts end here with null once the tag check has passed.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: a tag string such as "layout/fragment_home_0"
   * returns R.layout.fragment_home. It returns 0 for null or for any string not in the table, such
   * as one with a different suffix.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null guard comes first so that a null tag is reported as 0 rather than being passed on
    // to the map lookup.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is loaded only the first time this line runs, because Java initialises a
    // nested static class on its first use.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only after the null check. A missing key therefore becomes 0
    // instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its property name, for example 14 into "vm" and 0 into
   * "_all". Ids outside 0..38 return null, because SparseArray.get gives null for a missing key
   * and nothing is substituted.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading this table triggers the one-time load of InnerBrLookup, just as getLayoutId loads
    // its own table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list on every call, holding the base adapters mapper followed by the two
   * module mappers. The library consults these for layouts and ids that this mapper does not
   * recognise.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 equals the number of add calls below, so the list is never resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // A new instance is created each time rather than shared, so callers may keep or change the
    // returned list without affecting later calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.basemodule.DataBinderMapperImpl());
    result.add(new com.example.livewallpaper.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. Keeping it in a nested class delays building it until
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The table has room for 40 entries and holds 39, using ids 0 through 38. Each id is a key and
     * the name is the bindable property it stands for.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(40);

    static {
      // Id 0 maps to "_all", the name used when every bound property is refreshed at once rather
      // than a single one.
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
      // The names are stored verbatim and returned as they are. They must match the property names
      // used in the layouts, or lookups by name will not line up with these ids.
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
      // Highest id in the table. Any id above 38 has no entry, so convertBrIdToString returns null
      // for it.
      sKeys.put(38, "favoriteCount");
    }
  }

  /**
   * Holder for the tag-to-layout table that getLayoutId reads. Like InnerBrLookup, it is built on
   * first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Its 33 keys must be the same strings that getDataBinder's switch accepts. If a key here and
     * a literal there drift apart, the two directions of the lookup disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key has the form "layout/" followed by the layout name and "_0", and the value is
      // that layout's R.layout id. This is the reverse of the pair INTERNAL_LAYOUT_ID_LOOKUP and
      // the switch apply.
      sKeys.put("layout/dialog_rating_0", vn.telladex.blackpink_wallpaper.R.layout.dialog_rating);
      sKeys.put("layout/dialog_select_image_0", vn.telladex.blackpink_wallpaper.R.layout.dialog_select_image);
      sKeys.put("layout/dialog_select_live_0", vn.telladex.blackpink_wallpaper.R.layout.dialog_select_live);
      sKeys.put("layout/fragment_about_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_about);
      sKeys.put("layout/fragment_base_tab_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_base_tab);
      sKeys.put("layout/fragment_categories_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_categories);
      sKeys.put("layout/fragment_category_details_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_category_details);
      sKeys.put("layout/fragment_download_parent_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_download_parent);
      sKeys.put("layout/fragment_downloaded_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_downloaded);
      sKeys.put("layout/fragment_favorite_parent_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_favorite_parent);
      sKeys.put("layout/fragment_favorites_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_favorites);
      sKeys.put("layout/fragment_home_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_home);
      sKeys.put("layout/fragment_image_details_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_image_details);
      sKeys.put("layout/fragment_image_details_item_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_image_details_item);
      sKeys.put("layout/fragment_image_my_personal_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_image_my_personal);
      sKeys.put("layout/fragment_left_menu_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_left_menu);
      sKeys.put("layout/fragment_my_personal_parent_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_my_personal_parent);
      sKeys.put("layout/fragment_settings_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_change_live_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_settings_change_live);
      sKeys.put("layout/fragment_settings_change_wallpapers_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_settings_change_wallpapers);
      sKeys.put("layout/fragment_tab_new_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_tab_new);
      sKeys.put("layout/fragment_tab_random_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_tab_random);
      sKeys.put("layout/fragment_tab_rating_0", vn.telladex.blackpink_wallpaper.R.layout.fragment_tab_rating);
      sKeys.put("layout/item_grid_category_0", vn.telladex.blackpink_wallpaper.R.layout.item_grid_category);
      sKeys.put("layout/item_grid_downloaded_0", vn.telladex.blackpink_wallpaper.R.layout.item_grid_downloaded);
      sKeys.put("layout/item_grid_image_0", vn.telladex.blackpink_wallpaper.R.layout.item_grid_image);
      sKeys.put("layout/item_select_image_0", vn.telladex.blackpink_wallpaper.R.layout.item_select_image);
      sKeys.put("layout/item_select_live_0", vn.telladex.blackpink_wallpaper.R.layout.item_select_live);
      sKeys.put("layout/item_setting_change_image_0", vn.telladex.blackpink_wallpaper.R.layout.item_setting_change_image);
      sKeys.put("layout/item_setting_change_live_0", vn.telladex.blackpink_wallpaper.R.layout.item_setting_change_live);
      sKeys.put("layout/item_setting_preview_image_0", vn.telladex.blackpink_wallpaper.R.layout.item_setting_preview_image);
      sKeys.put("layout/item_setting_preview_live_0", vn.telladex.blackpink_wallpaper.R.layout.item_setting_preview_live);
      // Last of the 33 entries, matching LAYOUT_VIEWSELECTIONITEM's case in getDataBinder. A new
      // layout needs an entry here as well as a constant, a lookup put and a switch case.
      sKeys.put("layout/view_selection_item_0", vn.telladex.blackpink_wallpaper.R.layout.view_selection_item);
    }
  }
}
