package vn.telladex.blackpink_wallpaper.fragments

import com.example.basemodule.base.framents.BaseBindingFragment

/**
 * The fragment's view model as the type the caller names (the fragment's own vm type).
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseBindingFragment<*>.vm(): T = getVm() as T
