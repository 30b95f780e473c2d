/*
 * Fixed integer ids that name bindable properties, such as visibility flags, active-menu flags,
 * counts, texts and a view-model slot. Data binding code passes these ids to identify which
 * property changed, so each name must keep one distinct number.
 */
package com.example.basemodule;

/**
 * The ids 0 through 38 each appear exactly once. Fields are ordered by name, not by value, so the
 * next free id cannot be read off the last field.
 */
public class BR {
  /**
   * The value 0 is what data binding uses to mean that every property may have changed, rather
   * than one named property.
   */
  public static final int _all = 0;

  public static final int activateCategories = 32;

  public static final int activateFavorites = 31;

  public static final int activeAbout = 20;

  public static final int activeDownload = 35;

  public static final int activeFeedback = 28;

  public static final int activeHome = 23;

  public static final int activeLive = 21;

  public static final int activeMoreApp = 37;

  public static final int activeMyPersonal = 27;

  public static final int activeRateUs = 33;

  public static final int activeSettings = 34;

  public static final int appName = 30;

  public static final int bottomToolVisible = 12;

  public static final int buildVersion = 29;

  public static final int data = 7;

  public static final int downloadCount = 36;

  public static final int email = 26;

  public static final int emptyMode = 3;

  public static final int emptyVisible = 1;

  public static final int favoriteCount = 38;

  public static final int fullScreen = 11;

  public static final int image = 4;

  public static final int loadingVisible = 2;

  public static final int myPersonalCount = 25;

  public static final int progress = 16;

  public static final int progressBarVisible = 8;

  public static final int searchText = 24;

  public static final int searching = 22;

  public static final int selectedAll = 5;

  public static final int selectedImage = 15;

  public static final int selecting = 19;

  public static final int shareVisible = 13;

  public static final int shouldRefreshSpan = 9;

  public static final int swipeRefreshing = 18;

  public static final int text = 17;

  public static final int title = 10;

  public static final int tryAgainVisible = 6;

  public static final int vm = 14;
}
