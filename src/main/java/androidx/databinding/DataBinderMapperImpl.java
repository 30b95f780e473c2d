package androidx.databinding;

/**
 * The app's merged mapper, used by DataBindingUtil. It holds the app module's mapper, whose
 * collectDependencies brings in the mappers of the live wallpaper module, basemodule and the
 * binding-adapter library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new vn.telladex.blackpink_wallpaper.DataBinderMapperImpl());
  }
}
