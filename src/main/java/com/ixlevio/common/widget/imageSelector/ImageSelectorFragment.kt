/*
 * Hosts an attachment picker that is declared in layout XML with an android:tag, which becomes the
 * view model's description and is handed to the image picker activity as the key for its results.
 * Inflation reads the tag and styled attributes into the fragment-scoped AttachmentViewModel, and
 * onViewCreated then wires LiveData observers and a horizontal RecyclerView. Camera and document
 * results flow from LiveData into the view model's handlers, while loadingLiveData carries an
 * AttachmentSource ordinal that decides which picker opens. Host screens read and replace
 * attachments, and register listeners, through public methods that delegate to the view model's
 * adapter.
 */
package com.ixlevio.common.widget.imageSelector

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.databinding.FragmentImageSelectorBinding
import app.ui.base.ActivityResult
import app.ui.base.BaseFragment
import app.ui.base.ImagePickerActivity
import app.util.ToastUtils
import attachment.AttachmentSource
import attachment.AttachmentViewModel
import com.ixlevio.R
import com.ixlevio.reportIssue.models.Attachment

class ImageSelectorFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the tag, attribute values and attachments set during inflation
     * survive configuration changes.
     */
    private val viewModel by viewModels<AttachmentViewModel>()
    private lateinit var imageSelectorBinding: FragmentImageSelectorBinding
    private val missingTagMessage =
        "android:tag missing .Fragment must contain tag. Use android:tag with uniques tag name from string/image_frag_tags_strings where fragment is defined in XML"

    override fun getScreenName(): String = "Image_Selector_Fragment"

    override fun setViewId(): Int {
        return R.layout.fragment_image_selector
    }

    override fun onFragmentViewInflated() {
    }

    override fun setupComponents() {
    }

    override fun bindButterKnife(view: View?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        imageSelectorBinding = FragmentImageSelectorBinding.inflate(inflater, container, false)
        return imageSelectorBinding.root
    }

    /**
     * Runs only when the fragment is inflated from XML. A missing tag throws here, so every XML
     * declaration needs an android:tag or the layout fails to inflate.
     */
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        tag?.let {
            viewModel.description = it
        } ?: throw Exception(missingTagMessage)
        // Only attributes set in XML overwrite the view model's values, and recycle() must come
        // after the last read.
        context.obtainStyledAttributes(attrs, R.styleable.ImageSelectorAttr).run {
            if (hasValue(R.styleable.ImageSelectorAttr_imageSelectorText)) {
                viewModel.text = getString(R.styleable.ImageSelectorAttr_imageSelectorText)
            }
            if (hasValue(R.styleable.ImageSelectorAttr_imageSelectorSelectedCount)) {
                viewModel.selectedCount =
                    getInt(R.styleable.ImageSelectorAttr_imageSelectorSelectedCount, 0)
            }
            if (hasValue(R.styleable.ImageSelectorAttr_imageSelectorMaxCount)) {
                viewModel.maxCount = getInt(R.styleable.ImageSelectorAttr_imageSelectorMaxCount, 0)
            }
            if (hasValue(R.styleable.ImageSelectorAttr_imageSelectorAllowMultiple)) {
                viewModel.flag =
                    getBoolean(R.styleable.ImageSelectorAttr_imageSelectorAllowMultiple, false)
            }
            recycle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupRecyclerView()
    }

    /**
     * Reads the view model's list rather than the view, so it gives a result even before the view
     * is created.
     */
    fun isImageListEmpty() = viewModel.getAttachmentList().isEmpty()


    fun clearImages() {
        viewModel.attachmentAdapterLazy.clearAll()
    }

    fun observeViewModel() {
        // Each source is observed only once, even if the view is created again
        if (!viewModel.cameraLiveData.hasObservers()) {
            viewModel.cameraLiveData.observe(viewLifecycleOwner, Observer { data ->
                viewModel.handleActivityResult(data, REQUEST_CAMERA)
            })
        }

        if (!viewModel.documentLiveData.hasObservers()) {
            viewModel.documentLiveData.observe(viewLifecycleOwner, Observer { selectedDocuments ->
                viewModel.handleDocumentResult(selectedDocuments, REQUEST_DOCUMENT)
            })
        }

        if (!viewModel.loadingLiveData.hasObservers()) {
            // The owner is the fragment rather than viewLifecycleOwner, so this observer outlives
            // view recreation, and the hasObservers check stops a second one from being added.
            viewModel.loadingLiveData.observe(this, Observer {
                // When the count check fails, no picker opens and a toast shows the limit text
                // with selectedCount in its format placeholder. For example, a selectedCount of 3
                // is shown as 3.
                if (!viewModel.isAttachmentCountChanged()) {
                    val message = getString(R.string.image_selection_limit_error)
                    val formattedMessage = String.format(message, viewModel.selectedCount)
                    ToastUtils.showShortToast(formattedMessage)

                } else if (it == AttachmentSource.CAMERAONLY.ordinal) {
                    // Sources are matched by AttachmentSource ordinal, so reordering that enum
                    // changes which picker opens. Each branch does nothing if description is null
                    // or the activity is not an ImagePickerActivity.
                    viewModel.description?.let {
                        (requireActivity() as? ImagePickerActivity)?.captureImageFor(
                            supportFragmentManager,
                            it
                        )
                    }
                } else if (it == AttachmentSource.GALERYONLY.ordinal) {
                    // Only the gallery path gets the multiple-selection flag, which is treated as
                    // false when unset.
                    viewModel.description?.let {
                        (requireActivity() as? ImagePickerActivity)?.pickImageFor(
                            supportFragmentManager,
                            viewModel.flag ?: false,
                            it
                        )
                    }
                } else if (it == AttachmentSource.CAMERAGALLERY.ordinal) {
                    viewModel.description?.let {
                        (requireActivity() as? ImagePickerActivity)?.showImagePickerDialog(
                            supportFragmentManager,
                            it
                        )
                    }

                }
            })
        }
    }

    fun setupRecyclerView() {
        imageSelectorBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The adapter comes from the view model's attachmentRepositoryLazy, so a recreated view
        // reattaches to the same instance.
        imageSelectorBinding.recyclerView.adapter = viewModel.attachmentRepositoryLazy
    }

    fun setImageListEmptyListener(imageListEmptyListener: (Boolean) -> Unit) {
        viewModel.attachmentAdapterLazy.setEmptyListener(imageListEmptyListener)
    }

    fun setImageUriListener(listener: ((Uri) -> Unit)?) {
        viewModel.attachmentAdapterLazy.imageClickListener = listener
    }

    fun setAttachmentRemovedListener(attachmentRemovedListener: (Attachment) -> Unit) {
        viewModel.attachmentAdapterLazy.setRemovedListener(attachmentRemovedListener)
    }

    fun setMultipleSelection(isMultipleSelection: Boolean) {
        viewModel.flag = isMultipleSelection
    }

    /**
     * clearAll runs before addAttachments, so the given list replaces the current attachments
     * instead of being appended. An empty list simply empties the adapter.
     */
    fun setAttachments(list: List<Attachment>) {
        viewModel.attachmentAdapterLazy.run { clearAll(); addAttachments(list) }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Request codes passed to the view model's handlers, letting them tell camera results from
         * document results.
         */
        const val REQUEST_CAMERA = 10
        const val REQUEST_DOCUMENT = 9000
    }

    fun getAttachments() = viewModel.getAttachmentList()

    /**
     * These return the view model's own LiveData objects, so callers observe or post to the same
     * instances the observers above react to. getUploadStateData returns galleryLiveData and
     * getErrorData returns documentLiveData.
     */
    fun getImagesData(): MutableLiveData<ActivityResult> = viewModel.cameraLiveData

    fun getUploadStateData(): MutableLiveData<ActivityResult> = viewModel.galleryLiveData

    fun getErrorData(): MutableLiveData<ActivityResult> = viewModel.documentLiveData

}
