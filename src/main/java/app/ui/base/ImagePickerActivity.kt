/*
 * Base activity that gets photos, gallery images or PDF/image files for a fragment found by tag,
 * asking for runtime permissions first when they are missing. Most entry points record the target
 * tag, then either launch the matching intent at once or request permissions and observe a
 * LiveData that onRequestPermissionsResult sets to true on a full grant, which then launches the
 * intent. Launches and permission requests share request codes: 10 for camera, 1000 for files and
 * storage, 9000 for gallery, and 1002 or 1003 for write-storage requests. onActivityResult turns
 * each successful result into an EventBus event and a LiveData value on the ImageSelectorFragment
 * found by the stored tag in the stored fragment manager.
 */
package app.ui.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import m.k.s.b.events.CameraNavigationEvent
import app.document.exception.DocumentException
import app.taltazo.certificate.ImagePickerDialog
import app.ui.util.FileUtils
import app.ui.util.PermissionUtils
import com.ixlevio.common.widget.imageSelector.ImageSelectorFragment
import com.ixlevio.document.camera.activity.CameraActivity
import org.greenrobot.eventbus.EventBus

abstract class ImagePickerActivity : BaseActivity(), ImageSelectorHost, com.ixlevio.core.ui.ImageSelectorHost {

    /**
     * Set by pickFileWithTag, captureImageFor, pickImageFor and openCameraFragment, and read in
     * onActivityResult to find the selector to deliver to; a result for code 10, 1000 or 9000
     * arriving before any of them ran would hit the uninitialized lateinit property.
     */
    private lateinit var activeFragmentTag: String
    private lateinit var cameraPhotoPath: String

    /**
     * Set to true only when a code 10 permission request is fully granted;
     * requestCameraPermissions hands it out so callers can react to the grant.
     */
    private val cameraLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Set to true when a code 1000 or 9000 request is fully granted; requestStoragePermissions
     * hands it out.
     */
    private val fileLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Set to true when a code 1002 or 1003 request is fully granted; requestWriteStorage hands it
     * out.
     */
    private val documentLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Starts as this activity's own manager. captureImageFor, pickImageFor and findImageSelector
     * replace it, so results go to whichever manager was set last.
     */
    private var activeFragmentManager: FragmentManager? = supportFragmentManager

    /**
     * Opens the PDF/image picker for the fragment tagged fragmentTag, asking for read and write
     * storage first when either is missing; unlike pickImageFor, it leaves activeFragmentManager
     * as it was.
     */
    fun pickFileWithTag(fragmentTag: String) {
        activeFragmentTag = fragmentTag
        if (hasStoragePermissions()) {
            startFilePick()
        } else {
            val data = requestStoragePermissions()
            // The LiveData is shared by every caller of the same permission request, so this
            // request's observer takes the place of an earlier one. It stays until the next
            // request, so a later grant re-runs it.
            data.removeObservers(this)
            data.observe(this, Observer {
                startFilePick()
            })
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled results and unknown request codes are dropped.
     * Each handled code posts a CameraNavigationEvent with the wrapped result, then sets it on the
     * selector found by activeFragmentTag, and the safe calls skip that step when no such selector
     * exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = ActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // photo taken with the default camera app
                10 -> {
                    // The result's intent is replaced by one carrying cameraPhotoPath, so
                    // listeners read the file the camera wrote through EXTRA_OUTPUT rather than
                    // whatever intent the camera app returned.
                    val intent = Intent()
                    intent.data = Uri.parse(cameraPhotoPath)
                    result.data = intent
                    EventBus.getDefault().post(CameraNavigationEvent(
                            "image_captured_event", result))
                    findImageSelectorByTag(activeFragmentTag)?.getImagesData()?.value = result
                }
                // file (pdf or image) picked
                1000 -> {
                    EventBus.getDefault().post(CameraNavigationEvent(
                            "file_pick_accepted_event",
                            result))
                    // The selector takes picked files through its document data, which it observes.
                    findImageSelectorByTag(activeFragmentTag)?.getErrorData()?.value =
                            result
                }
                // image(s) picked from the gallery
                9000 -> {
                    // Gallery picks land on the same selector data as file picks; the
                    // ActivityResult still carries the request code, 9000 or 1000, to tell them
                    // apart.
                    EventBus.getDefault().post(CameraNavigationEvent(
                            "gallery_image_accepted_event",
                            result))
                    findImageSelectorByTag(activeFragmentTag)?.getErrorData()?.value =
                            result
                }
            }
        }
    }

    override fun onViewBound(view: View) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Nothing is posted and no LiveData changes unless PermissionUtils.isAllGranted accepts
     * grantResults, so observers waiting after a refusal stay idle until a later request is
     * granted. The request code picks which LiveData fires.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults)
        PermissionUtils.trackPermissions(this, permissions)
        if (PermissionUtils.isAllGranted(grantResults)) {
            when (requestCode) {
                10 -> {
                    EventBus.getDefault().post(
                            CameraNavigationEvent("camera_premission_approved"))
                    cameraLiveData.value = true
                }
                // requestStoragePermissions uses 1000; 9000 is accepted here too and sets the same
                // fileLiveData.
                1000, 9000 -> {
                    EventBus.getDefault().post(
                            CameraNavigationEvent("file_premission_approved"))
                    fileLiveData.value = true
                }
                // 1002 and 1003 only come from the tag given to requestWriteStorage; for example,
                // requestWriteStorage(1003) on grant posts the download tag and then sets
                // documentLiveData.
                1002 -> {
                    EventBus.getDefault().post(
                            DocumentException("share_document_file"))
                    documentLiveData.value = true

                }
                1003 -> {
                    EventBus.getDefault().post(
                            DocumentException("download_document_file"))
                    documentLiveData.value = true
                }
            }
        }

    }

    /**
     * Needs write storage as well as camera, the same pair requestCameraPermissions asks for; if
     * either is missing, captureImageFor and openCameraFragment take the request path.
     */
    override fun hasCameraPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Both read and write storage must be granted, the same pair requestStoragePermissions asks
     * for.
     */
    fun hasStoragePermissions(): Boolean {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&

                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    }

    /**
     * Checks write storage alone, the one permission requestWriteStorage asks for.
     */
    fun hasWriteStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Started with startActivity rather than for a result, so nothing from it reaches
     * onActivityResult.
     */
    private fun startCameraActivity() {
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra("camera_fragment", "camera_fragment")
        startActivity(intent)
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE or FileUtils.createImageFile returns
     * null; the caller then gets no result and no event.
     */
    private fun captureImage() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            val photoFile = FileUtils.createImageFile(this)
            if (photoFile != null) {
                var imageUri: Uri
                imageUri = FileProvider.getUriForFile(this,
                        "com.example.fleet.provider", photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                startActivityForResult(takePictureIntent, 10)
                // Assigning after the launch call still comes before the result, since
                // onActivityResult runs on the main thread after this method returns.
                imageUri = Uri.fromFile(photoFile)
                cameraPhotoPath = imageUri.toString()
            }
        }
    }

    fun startFilePick() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "*/*"
        val mimetypes = arrayOf("application/pdf", "image/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(intent, 1000)
    }

    /**
     * Returns the shared cameraLiveData at once; its value changes only later, when
     * onRequestPermissionsResult sees code 10 fully granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun requestCameraPermissions(): LiveData<Boolean> {
        ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                10)
        return cameraLiveData
    }

    /**
     * Uses 1000, the same number as the file-pick launch; they do not clash, because permission
     * results and activity results come through different callbacks.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun requestStoragePermissions(): LiveData<Boolean> {
        ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1000)

        return fileLiveData
    }

    /**
     * Records tag and manager first, so a capture started now, or after a later grant, is
     * delivered to this fragment.
     */
    override fun captureImageFor(fragmentManager: FragmentManager, fragmentTag: String) {
        activeFragmentTag = fragmentTag
        activeFragmentManager = fragmentManager
        if (hasCameraPermissions()) {
            captureImage()
        } else {
            val data = requestCameraPermissions()
            data.removeObservers(this)
            data.observe(this, Observer {
                captureImage()
            })
        }
    }

    /**
     * The observer lambda captures allowMultiple, so a grant arriving later still opens the
     * gallery with the choice made here.
     */
    override fun pickImageFor(fragmentManager: FragmentManager, allowMultiple: Boolean,
                     fragmentTag: String) {
        activeFragmentTag = fragmentTag
        activeFragmentManager = fragmentManager
        if (hasStoragePermissions()) {
            startImagePick(allowMultiple)
        } else {
            val data = requestStoragePermissions()
            data.removeObservers(this)
            data.observe(this, Observer {
                startImagePick(allowMultiple)
            })
        }
    }

    /**
     * A null fragmentManager shows no dialog. The dialog's selection string picks the path:
     * "open_default_camera" takes a photo, and any other value opens a single-image gallery pick,
     * both for fragmentTag.
     */
    override fun showImagePickerDialog(fragmentManager: FragmentManager?, fragmentTag: String) {
        fragmentManager?.let {
            val imagePickerDialog = ImagePickerDialog.newInstance()
            imagePickerDialog.setOnImageSelected {
                run {
                    if (it == "open_default_camera") {
                        captureImageFor(fragmentManager, fragmentTag)
                    } else {
                        pickImageFor(fragmentManager, false, fragmentTag)
                    }
                }
            }
            imagePickerDialog.show(fragmentManager, "Image_Picker_Dialog")
        }
    }


    /**
     * Finds the fragment with the passed tag in the active fragment manager,
     * or null if there is none or it is not an [ImageSelectorFragment].
     */
    fun findImageSelectorByTag(tag: String): ImageSelectorFragment? {
        return activeFragmentManager?.findFragmentByTag(tag)
                as? ImageSelectorFragment
    }

    /**
     * EXTRA_ALLOW_MULTIPLE is added only on API 18 and up. The gallery intent is wrapped in a
     * chooser, and its result comes back under code 9000.
     */
    private fun startImagePick(allowMultiple: Boolean) {

        val galleryIntent = Intent(Intent.ACTION_PICK)
        galleryIntent.type = "image/*"
        galleryIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        }
        startActivityForResult(Intent.createChooser(galleryIntent,
                "Select Picture"), 9000)

    }

    /**
     * Sets only the tag, not the fragment manager, and needs the same camera and write-storage
     * pair as captureImageFor before starting CameraActivity.
     */
    fun openCameraFragment(hashCode: Int? = 0, fragmentTag: String) {
        activeFragmentTag = fragmentTag
        if (hasCameraPermissions()) {
            startCameraActivity()
        } else {
            val data = requestCameraPermissions()
            data.removeObservers(this)
            data.observe(this, Observer {
                startCameraActivity()
            })
        }
    }

    /**
     * tag becomes the request code, and onRequestPermissionsResult reacts only to 1002 and 1003,
     * so any other value shows the request but never sets documentLiveData.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun requestWriteStorage(tag: Int): LiveData<Boolean> {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                tag)
        return documentLiveData
    }


    /**
     * Makes the passed fragment manager the active one and finds the fragment with
     * the passed tag in it, or null if there is none or it is not an [ImageSelectorFragment].
     */
    override fun findImageSelector(fragmentManager: FragmentManager, fragmentTag: String): ImageSelectorFragment? {
        // Storing the manager here also redirects later findImageSelectorByTag lookups and
        // onActivityResult deliveries.
        activeFragmentManager = fragmentManager
        return fragmentManager.findFragmentByTag(fragmentTag)
                as? ImageSelectorFragment
    }

}
