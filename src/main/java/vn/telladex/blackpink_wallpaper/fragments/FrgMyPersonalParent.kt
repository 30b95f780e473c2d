/*
 * Hosts the personal media screen: it builds a camera-and-gallery picker when created, and on an
 * activity result hands the picked files to the view model's adapter, sending image paths to the
 * image child and video paths to the live child. The view model gets the child fragment manager
 * and a back reference to this fragment. Selection mode overrides back, dismiss and toolbar
 * navigation the same way as on the personal-images screen.
 */
package vn.telladex.blackpink_wallpaper.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.BindingAdapter
import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.utils.FileUtils
import com.example.basemodule.utils.Logger
import com.example.basemodule.views.ExToolbar
import com.example.livewallpaper.fragments.LiveMyPersonalVM
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import vn.telladex.blackpink_wallpaper.MainApplication

class FrgMyPersonalParent : BaseBindingFragment<MyPersonalParentVM>() {
    companion object {
        private val TAG = FrgMyPersonalParent::class.java.simpleName
    }

    /**
     * Stays null if the fragment has no context in onCreate, and then picker results are not
     * handled in onActivityResult.
     */
    var easyImage: EasyImage? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        easyImage = context?.let {
            EasyImage.Builder(it)
                .setCopyImagesToPublicGalleryFolder(true)
                .allowMultiple(true)
                .setChooserType(ChooserType.CAMERA_AND_GALLERY)
                .build()
        }
    }

    override fun forceHandleBackPress(): Boolean {
        return vm?.isSelecting ?: false
    }

    override fun dismiss() {
        if (vm?.isSelecting == true) {
            vm?.goToNormalMode()
        } else
            super.dismiss()
    }

    override fun createViewModel(): MyPersonalParentVM {
        val vm = MyPersonalParentVM(childFragmentManager)
        // Set before the view model is returned to the base class.
        vm.parentFragment = this
        return vm
    }

    override fun initViews(rootView: View) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
            // activity!! throws if the fragment is detached when the result arrives.
            easyImage?.handleActivityResult(
            requestCode, resultCode, data, activity!!,
            object : EasyImage.Callbacks {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    Logger.logD(TAG, "onMediaFilesPicked: " + imageFiles.size)
                    if (imageFiles.isNotEmpty()) {
                        val listImage = ArrayList<String>()
                        val listVideo = ArrayList<String>()
                        // Each path is classified by FileUtils, and files that are neither image
                        // nor video are dropped; for example a photo, a clip and a document give
                        // one image path and one video path.
                        imageFiles.forEach {
                            val path = it.file.absolutePath
                            if (FileUtils.isImageFile(path))
                                listImage.add(path)
                            else if (FileUtils.isVideoFile(path))
                                listVideo.add(path)
                        }
                        // Both lists are passed even when one is empty, so each child's
                        // addMoreItems can receive an empty list.
                        vm.adapter.frgImageMyPersonal.vm<ImageMyPersonalVM>().addMoreItems(listImage)
                        vm.adapter.frgLiveMyPersonal.vm<LiveMyPersonalVM>().addMoreItems(listVideo)
                    }
                }

                // Picker errors and cancellation are ignored.
                override fun onImagePickerError(error: Throwable, source: MediaSource) {
                }

                override fun onCanceled(source: MediaSource) {
                }

            })
    }
}

@BindingAdapter(value = ["vm"])
fun setVM(toolbar: ExToolbar, vm: MyPersonalParentVM) {
    toolbar.setNavigationOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            if (vm.isSelecting) {
                vm.isSelecting = false
            } else {
                MainApplication.activity().openLeftMenu()
            }
        }
    })
}
