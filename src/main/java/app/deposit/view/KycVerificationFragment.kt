/*
 * Runs the KYC document screen. loadData wires the five click targets, builds a ContestNavigator
 * around this fragment and asks it for the KYC detail. onKycDetail turns that detail into
 * per-document badges, texts and click handlers, and sets whether submit is shown. A pick goes
 * through the cropper and comes back in onActivityResult, which fills the path and extension
 * fields that onStateChanged, onClick and compressAndUploadAadhaar read. onPanCard, onAadhaarCard
 * and onError update the screen from the upload answers, and each change to the local kycDetail
 * statuses alters what the next click does. panStatus and aadhaarStatus let whichever answer comes
 * second decide whether to hide submit.
 */
package app.deposit.view

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.analytics.AppsFlyerTracker
import app.complaint.AddComplaintFragment
import app.profile.api.views.BannerView
import app.network.KycUploadUrlCallback
import app.network.RequestCallback
import app.profile.api.callbacks.AadhaarBackUploadCallback
import app.profile.api.callbacks.ContestNavigator
import app.ui.base.BaseFragment
import app.ui.support.AnalyticsTracker
import com.selbevo.sportsbuzz11.util.extension.ViewExtensions
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.selbevo.sportsbuzz11.KycImageType
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.enums.KycStatus
import com.selbevo.sportsbuzz11.api.model.profile.response.ResAadhaarCard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDetail
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDisclaimer
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPanCard
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.Companion.loadImageRounded
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.KYCVerificationAct
import com.google.android.material.textview.MaterialTextView
import id.zelory.compressor.Compressor
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Screen for uploading PAN and Aadhaar (front and back) KYC images. It shows each document's
 * server status, lets the user pick a cropped image per slot, and submits PAN first, then Aadhaar
 * once the PAN response arrives (Aadhaar alone when the server already holds the PAN).
 */
class KycVerificationFragment : BaseFragment(), View.OnClickListener, EditTextLayout.EditTextLayoutListener,BannerView{

    /**
     * The runtime class's simple name. getScreenName returns it.
     */
    private val screenTag = this::class.java.simpleName

    /**
     * An empty string means no image has been picked for that slot. onStateChanged needs all
     * three paths non-empty (the PAN path only while PAN can be picked), and onPanDetails resets
     * the PAN path to empty after each response.
     */
    var panImagePath: String = ""
    /**
     * Set from the crop URI's path in onActivityResult. It goes with the compressed PAN file to
     * repository.validateFile, and onPanCard clears it together with the path.
     */
    var panExtension: String = ""
    /**
     * Path of the cached copy of the picked Aadhaar front image. compressAndUploadAadhaar reads it
     * when its coroutine runs, not when it is launched, so a pick made before then is the one
     * uploaded.
     */
    var aadhaarFrontPath: String = ""
    /**
     * Path of the cached Aadhaar back copy. compressAndUploadAadhaar compresses it before the
     * front upload starts and hands it to AadhaarBackUploadCallback.
     */
    var aadhaarBackPath: String = ""
    /**
     * Extension passed with the compressed front file to repository.uploadKycImage.
     */
    var aadhaarFrontExtension: String = ""
    /**
     * Extension passed to AadhaarBackUploadCallback for the back upload.
     */
    var aadhaarBackExtension: String = ""

    /**
     * Assigned only in loadData. onClick and compressAndUploadAadhaar read it, so reaching either
     * before loadData throws UninitializedPropertyAccessException.
     */
    private lateinit var kycVerificationModel: ContestNavigator
    /**
     * Set by onClick just before the picker opens. onActivityResult reads it to choose both the
     * cache-file name and the path field the crop fills. When it is null, no path field changes.
     */
    var selectedImageType: KycImageType? = null
    /**
     * Holds the passed argument or the latest onKycDetail answer. onPanCard, onAadhaarCard and
     * onError then overwrite its statuses locally. The guards in onClick and the submit-button
     * decisions read those local statuses, not the server's.
     */
    private var kycDetail: ResKYCDetail? = null


    /**
     * Text of the last PAN answer's eStatus, or the held PAN status value when only Aadhaar is
     * sent. onAadhaarCard compares it with "A" and "P". It is empty before either is set, and a
     * missing status becomes the text "null" through toString.
     */
    private var panStatus: String = ""
    /**
     * Text of the last Aadhaar answer's eStatus. onPanCard compares it with "A" and "P", so it has
     * an effect only when an Aadhaar answer came before the PAN answer being handled.
     */
    private var aadhaarStatus: String = ""
    /**
     * MainScope runs its coroutines on the main dispatcher, so the launched blocks may touch views
     * after Compressor.compress returns. onDestroy cancels it.
     */
    private val uiScope = MainScope()

    /**
     * Resolved lazily by Koin on first use, in onPanCard, where it records a "pan" KYC update.
     */
    private val trackerService: AppsFlyerTracker by inject()
    /**
     * Also resolved lazily. onPanCard uses it to track a "pan" event with
     * loadingController.userName.
     */
    private val profileService: AnalyticsTracker by inject()

    override fun getScreenName(): String {
        return screenTag
    }

    override fun getLogTag(): String? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_kyc
    }

    override fun onFragmentReady() {

    }

    override fun onDestroy() {
        // Cancels every coroutine launched from uiScope before the fragment is torn down.
        uiScope.cancel()
        super.onDestroy()
    }

    /**
     * Registers this fragment as listener for all five views, so onClick tells them apart by
     * comparing the clicked view. Then it starts the detail fetch under progress. When the "48"
     * argument is present it is cast to ResKYCDetail, and a value of another type throws
     * ClassCastException. onKycDetail later replaces it.
     */
    override fun loadData() {
        (requireView().findViewById<View>(R.id.txt_title) as AppCompatTextView).text =
            getString(R.string.profile_option_kyc_verification)
        requireView().findViewById<AppCompatImageView>(R.id.iv_upload_pan).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_upload_aadhar_front).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_upload_aadhar_back).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_submit_kyc).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(this)
        kycVerificationModel = ContestNavigator(this)
        // This progress is hidden in onKycDetail, or in onError.
        showProgress()
        kycVerificationModel.fetchKycDetail(KycVerificationFragment::class.java)
        if (arguments?.getSerializable("48") != null){
        kycDetail = requireArguments().getSerializable("48") as ResKYCDetail
        }
    }

    /**
     * For each of PAN and Aadhaar present in the answer, it shows the stored image, re-enables the
     * slot, stores the status value and then styles the slot by status. ACCEPTED and PENDING
     * remove the click handler so the slot cannot be re-picked. REJECTED shows the server's reason
     * and keeps the slot clickable. Any other status shows the add icon. Last, it sets submit and
     * notes visibility from the pair of statuses. A document absent from the answer leaves its
     * slot as it was.
     */
    override fun onKycDetail(resKYCDetail: ResKYCDetail) {
        kycDetail = resKYCDetail
        with(resKYCDetail) {
            // Skips the block when the view is already gone. The isAdded check below guards the
            // requireView and requireContext calls.
            view?.let {
                with(kyc?.pan) {
                    if (this != null && isAdded) {

                        // The server's image replaces the placeholder only when present. A null
                        // image keeps what the layout shows.
                        panCardImage?.let { image ->
                            requireView().findViewById<AppCompatImageView>(R.id.iv_upload_pan).loadImageRounded(
                                image,
                                placeholder = R.drawable.ic_placeholder_kyc_doc,
                                isRounded = true
                            )
                            requireView().findViewById<AppCompatImageView>(R.id.iv_upload_pan).visibility =
                                View.VISIBLE
                        }
                        // The listener is set again before the status switch, so only ACCEPTED and
                        // PENDING end up without one. onStateChanged reads hasOnClickListeners on
                        // this view to count PAN as supplied.
                        requireView().findViewById<AppCompatImageView>(R.id.iv_upload_pan).setOnClickListener(this@KycVerificationFragment)

                        // kycStatus!! requires the PAN entry to carry a status and throws
                        // otherwise. The status value is written under key "10" and applied.
                        loadingController.editor.putString(
                            "10",
                            kycStatus!!.value
                        )
                        loadingController.editor.apply()

                        when (this.kycStatus) {
                            KycStatus.ACCEPTED -> {
                                requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan).text =
                                    getString(R.string.document_verified)
                                // With no listener, hasOnClickListeners is false, so submit can
                                // enable without a newly picked PAN.
                                requireView().findViewById<AppCompatImageView>(R.id.iv_upload_pan).setOnClickListener(null)
                                requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.iv_add_pan).visibility =
                                    View.GONE
                                requireView().findViewById<ImageView>(R.id.iv_verified_pan).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_status_kyc_pan).visibility =
                                    View.GONE
                                ViewExtensions.setTextColorRes(
                                    requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan),
                                    requireContext(),
                                    R.color.disclaimer_approved_color
                                )

                            }

                            KycStatus.REJECTED -> {
                                // Reads the reject reason from kycDetail, which was just set to
                                // this answer. A null reason leaves the text empty.
                                requireView().findViewById<TextView>(R.id.tv_disclaimer_pan).text =
                                    kycDetail?.kyc?.pan?.sRejectReason
                                ViewExtensions.setTextColorRes(
                                    requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan),
                                    requireContext(),
                                    R.color.disclaimer_rejected_color
                                )
                                requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.iv_add_pan).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_status_kyc_pan).visibility =
                                    View.GONE
                            }
                            KycStatus.PENDING -> {
                                requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan).text =
                                    getString(R.string.document_pending)
                                ViewExtensions.setTextColorRes(
                                    requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan),
                                    requireContext(),
                                    R.color.disclaimer_pending_color
                                )
                                // A pending PAN cannot be replaced from this screen either.
                                requireView().findViewById<AppCompatImageView>(R.id.iv_upload_pan)
                                    .setOnClickListener(null)
                                requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.iv_add_pan).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.tv_status_kyc_pan).visibility =
                                    View.GONE
                            }
                            else -> {
                                // A status outside the three named cases keeps the slot clickable
                                // and shows the add icon.
                                requireView().findViewById<ImageView>(R.id.iv_add_pan).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.iv_verified_pan).visibility =
                                    View.GONE

                            }


                        }

                    }
                }

            }
            // The Aadhaar block follows the PAN block's pattern. Both sides share one status, one
            // disclaimer and one status label.
            view?.let {
                with(resKYCDetail.kyc?.aadhar) {
                    if (this != null && isAdded) {
                        // Front and back images load independently, so one side can show the
                        // server copy while the other keeps the placeholder.
                        aadharFrontImage?.let { image ->
                            requireView().findViewById<AppCompatImageView>(R.id.iv_upload_aadhar_front)?.let { imageView ->
                                imageView.loadImageRounded(image, placeholder = R.drawable.ic_placeholder_kyc_doc, isRounded = true)
                            }
                            requireView().findViewById<ImageView>(R.id.iv_upload_aadhar_front)?.visibility = View.VISIBLE
                        }

                        aadharBackImage?.let { image ->
                            requireView().findViewById<AppCompatImageView>(R.id.iv_upload_aadhar_back)?.let { imageView ->
                                imageView.loadImageRounded(image, placeholder = R.drawable.ic_placeholder_kyc_doc, isRounded = true)
                            }
                            requireView().findViewById<ImageView>(R.id.iv_upload_aadhar_back)?.visibility = View.VISIBLE
                        }
                        // Both sides are made clickable before the switch. Only ACCEPTED and
                        // PENDING take their listeners away.
                        requireView().findViewById<ImageView>(R.id.iv_upload_aadhar_front)?.setOnClickListener(this@KycVerificationFragment)
                        requireView().findViewById<ImageView>(R.id.iv_upload_aadhar_back)?.setOnClickListener(this@KycVerificationFragment)

                        // Again requires a non-null kycStatus. The Aadhaar value is stored under
                        // key "11" and applied.
                        loadingController.editor.putString(
                            "11",
                            kycStatus!!.value
                        )
                        loadingController.editor.apply()

                        when (this.kycStatus) {
                            KycStatus.ACCEPTED -> {
                                requireView().findViewById<TextView>(R.id.tv_disclaimer_aadhaar)?.text =
                                    getString(R.string.document_verified)

                                // Both sides lose their listener together, because a single
                                // Aadhaar status governs both.
                                requireView().findViewById<ImageView>(R.id.iv_upload_aadhar_front)
                                    ?.setOnClickListener(null)
                                requireView().findViewById<ImageView>(R.id.iv_upload_aadhar_back)
                                    ?.setOnClickListener(null)
                                requireView().findViewById<TextView>(R.id.tv_disclaimer_aadhaar)?.visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.iv_add_aadhaar_front).visibility =
                                    View.GONE
                                requireView().findViewById<ImageView>(R.id.iv_Add_aadhaar_back).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.tv_status_kyc_aadhar).visibility =
                                    View.GONE
                                requireView().findViewById<ImageView>(R.id.iv_verified_aadhaar_front).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.iv_verified_aadhaar_back).visibility =
                                    View.VISIBLE
                                ViewExtensions.setTextColorRes(
                                    requireView().findViewById(R.id.tv_disclaimer_aadhaar),
                                    requireContext(),
                                    R.color.disclaimer_approved_color
                                )

                            }

                            KycStatus.REJECTED -> {
                                requireView().findViewById<TextView>(R.id.tv_disclaimer_aadhaar)?.text =
                                    kycDetail?.kyc?.aadhar?.sRejectReason
                                ViewExtensions.setTextColorRes(
                                    requireView().findViewById(R.id.tv_disclaimer_aadhaar),
                                    requireContext(),
                                    R.color.disclaimer_rejected_color
                                )
                                requireView().findViewById<TextView>(R.id.tv_disclaimer_aadhaar)?.visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.iv_add_aadhaar_front).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.iv_Add_aadhaar_back).visibility =
                                    View.VISIBLE
                                // With PAN ACCEPTED and Aadhaar REJECTED, submit becomes an
                                // enabled contact-us button. onClick checks the same pair and
                                // opens AddComplaintFragment instead of uploading.
                                if (kycDetail?.kyc?.pan?.kycStatus == KycStatus.ACCEPTED) {
                                    requireView().findViewById<TextView>(R.id.btn_submit_kyc).isEnabled =
                                        true
                                    requireView().findViewById<TextView>(R.id.btn_submit_kyc).text =
                                        getString(R.string.contact_us)
                                }
                                requireView().findViewById<TextView>(R.id.tv_status_kyc_aadhar).visibility =
                                    View.GONE

                            }
                            KycStatus.PENDING -> {
                                requireView().findViewById<TextView>(R.id.tv_disclaimer_aadhaar).text =
                                    getString(R.string.document_pending)
                                ViewExtensions.setTextColorRes(
                                    requireView().findViewById(R.id.tv_disclaimer_aadhaar),
                                    requireContext(),
                                    R.color.disclaimer_pending_color
                                )

                                // A pending Aadhaar cannot be re-picked on either side.
                                requireView().findViewById<ImageView>(R.id.iv_upload_aadhar_front)
                                    ?.setOnClickListener(null)
                                requireView().findViewById<ImageView>(R.id.iv_upload_aadhar_back)
                                    ?.setOnClickListener(null)
                                requireView().findViewById<TextView>(R.id.tv_disclaimer_aadhaar)?.visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.iv_add_aadhaar_front).visibility =
                                    View.GONE
                                requireView().findViewById<ImageView>(R.id.iv_Add_aadhaar_back).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.tv_status_kyc_aadhar).visibility =
                                    View.GONE

                            }
                            else -> {
                                // Any other status shows the add icon on both sides and keeps them
                                // clickable.
                                requireView().findViewById<ImageView>(R.id.iv_add_aadhaar_front).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.iv_Add_aadhaar_back).visibility =
                                    View.VISIBLE
                            }

                        }

                    }

                }

            }
            // Hidden here once both blocks have run, including when the view was gone and both
            // were skipped.
            hideProgress()
            // Submit and notes hide only when PAN is ACCEPTED or PENDING and Aadhaar is ACCEPTED
            // or PENDING. The two inner branches do the same thing. For example, PAN PENDING with
            // Aadhaar REJECTED, or with no Aadhaar entry, keeps both visible.
            if (kycDetail?.kyc?.pan?.kycStatus == KycStatus.ACCEPTED || kycDetail?.kyc?.pan?.kycStatus == KycStatus.PENDING) {
                if (kycDetail?.kyc?.aadhar?.kycStatus == KycStatus.ACCEPTED) {
                    requireView().findViewById<TextView>(R.id.btn_submit_kyc).visibility = View.GONE
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_notes).visibility = View.GONE
                } else if (kycDetail?.kyc?.aadhar?.kycStatus == KycStatus.PENDING) {
                    requireView().findViewById<TextView>(R.id.btn_submit_kyc).visibility = View.GONE
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_notes).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.btn_submit_kyc).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_notes).visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<TextView>(R.id.btn_submit_kyc).visibility = View.VISIBLE
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_notes).visibility = View.VISIBLE

            }
        }
    }

    /**
     * Each case looks the view up again and compares it with the clicked one. A click on any other
     * view does nothing.
     */
    override fun onClick(view: View?) {
        when (view) {
            // PAN picks carry no guard here, because onKycDetail already removes this listener
            // when PAN is ACCEPTED or PENDING.
            requireView().findViewById<AppCompatImageView>(R.id.iv_upload_pan) -> {
                selectedImageType = KycImageType.PAN
                openImagePicker()
            }
            requireView().findViewById<AppCompatImageView>(R.id.iv_upload_aadhar_front) -> {
                // With PAN ACCEPTED and Aadhaar REJECTED, new Aadhaar picks are refused with a
                // message. The submit button then leads to AddComplaintFragment instead.
                if (kycDetail?.kyc?.pan?.kycStatus == KycStatus.ACCEPTED && kycDetail?.kyc?.aadhar?.kycStatus == KycStatus.REJECTED) {
                    showErrorMessage(getString(R.string.reject_message_on_upload))
                    return
                }
                selectedImageType = KycImageType.AADHAAR_FRONT
                openImagePicker()
            }
            requireView().findViewById<AppCompatImageView>(R.id.iv_upload_aadhar_back) -> {
                if (kycDetail?.kyc?.pan?.kycStatus == KycStatus.ACCEPTED && kycDetail?.kyc?.aadhar?.kycStatus == KycStatus.REJECTED) {
                    showErrorMessage(getString(R.string.reject_message_on_upload))
                    return
                }
                // The same guard applies to the back side, so the two sides cannot be picked
                // separately in that state.
                selectedImageType = KycImageType.AADHAAR_BACK
                openImagePicker()
            }
            requireView().findViewById<TextView>(R.id.btn_submit_kyc) -> {
                // Uses the same status pair as the Aadhaar guards. It opens AddComplaintFragment
                // in R.id.fm_kyc through the host activity, which must be KYCVerificationAct or
                // the cast throws.
                if (kycDetail?.kyc?.pan?.kycStatus == KycStatus.ACCEPTED && kycDetail?.kyc?.aadhar?.kycStatus == KycStatus.REJECTED) {
                   (activity as KYCVerificationAct).loadFragment(
                       AddComplaintFragment(), R.id.fm_kyc, true, true, null, true)
                } else{
                // This progress is hidden by onPanCard, onAadhaarCard or onError.
                showProgress()
                    // A PAN that the server already holds (its picker off) is not sent again: its
                    // status stands for the PAN answer's, and only Aadhaar is uploaded.
                    if (panImagePath.isEmpty()) {
                        // Gives onAadhaarCard a PAN status to compare, even though no PAN answer
                        // comes. A missing status becomes "null".
                        panStatus = kycDetail?.kyc?.pan?.kycStatus?.value.toString()
                        return compressAndUploadAadhaar()
                    }
                    val model = kycVerificationModel
                    uiScope.launch {
                    // Compression runs inside the coroutine. The returned compressed file, not
                    // panImagePath's original, is what gets validated, named in the request and
                    // uploaded.
                    val panImage = Compressor.compress(requireContext(), File(panImagePath))
                    val repository = model.repository
                    // the picked file is checked before an upload URL is requested
                    val validation = repository.validateFile(panImage, panExtension)
                    // On failure, validation.second becomes the error message and model.onError
                    // gets 131 and 412. The coroutine then stops before any upload URL is
                    // requested.
                    if (!validation.first) {
                        val error = ResponseError()
                        error.message = validation.second
                        model.onError(error, 131, 412)
                        return@launch
                    }
                    // profileModule!! requires the module to be set. The request body names the
                    // compressed file and its content type. KycUploadUrlCallback receives the same
                    // compressed file and request type 131.
                    val call = repository.serviceModules.profileModule!!.getUrlToUploadKycImage(
                        "PAN",
                        repository.buildRequestBody(
                            "sFileName", panImage.name,
                            "sContentType", repository.getContentType(panImage)
                        )
                    )
                    call.enqueue(
                        RequestCallback(
                            KycUploadUrlCallback(repository, panImage, 131, KycVerificationFragment::class.java, model),
                            78
                        )
                    )
                    // Registers the enqueued call with the repository under this class's simple
                    // name.
                    repository.addCall(KycVerificationFragment::class.java.simpleName, call)
                    }

            }
            }
            requireView().findViewById<AppCompatImageView>(R.id.iv_back) -> {
                // Back is left to the host activity.
                activity?.onBackPressed()
            }
        }
    }

    /**
     * The argument is not read. Submit is enabled only when PAN, Aadhaar front and Aadhaar back
     * have all been picked; a PAN accepted or pending on the server (its picker off) counts as
     * picked. For example, with PAN and front picked but back empty, it stays disabled.
     */
    override fun onStateChanged(b: Boolean) {
        val buttonState = (panImagePath.isNotEmpty() || !requireView().findViewById<View>(R.id.iv_upload_pan).hasOnClickListeners()) && aadhaarBackPath.isNotEmpty() && aadhaarFrontPath.isNotEmpty()
        requireView().findViewById<TextView>(R.id.btn_submit_kyc).isEnabled = buttonState
    }

    /**
     * Launches the cropper through startActivityForResult, not the contract's launcher, so the
     * result arrives in onActivityResult under request code 203. No source URI is passed.
     */
    private fun openImagePicker() {
        CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.OFF
            cropShape = CropImageView.CropShape.RECTANGLE
            // fixAspectRatio locks the crop frame to 16:9, so for example a crop 1600 pixels wide
            // is 900 pixels tall.
            aspectRatioX = 16; aspectRatioY = 9; fixAspectRatio = true
        }.let { startActivityForResult(CropImageContract().createIntent(requireContext(), CropImageContractOptions(null, it)), 203) }
    }

    /**
     * Both Aadhaar files are compressed inside one coroutine before the front upload starts, so
     * the back file passed to AadhaarBackUploadCallback is ready. The paths are read when the
     * coroutine runs.
     */
    private fun compressAndUploadAadhaar() {
        val model = kycVerificationModel
        uiScope.launch {
        val frontImage = Compressor.compress(requireContext(), File(aadhaarFrontPath))
        val backImage = Compressor.compress(requireContext(), File(aadhaarBackPath))
        // the front image is uploaded first, the callback then uploads the back image
        model.repository.uploadKycImage(
            frontImage,
            aadhaarFrontExtension,
            model,
            KycVerificationFragment::class.java,
            AadhaarBackUploadCallback(model, backImage, aadhaarBackExtension, KycVerificationFragment::class.java)
        )
        }
    }

    /**
     * Handles the PAN upload answer. It records the two analytics events, copies the picked path
     * into kycDetail as the PAN image and marks it PENDING, clears the picked path, then branches
     * on eStatus. For example, with "A" and aadhaarStatus still empty, the Aadhaar label shows the
     * uploading text and the Aadhaar upload starts. With "R", no Aadhaar upload follows.
     */
    override fun onPanCard(resPanCard: ResPanCard) {
        profileService.trackEvent("pan",loadingController.userName)
        hideProgress()
        trackerService.trackKycUpdate("pan")
        // This runs before panImagePath is cleared below, so the local image is the file just
        // sent. The PENDING set here stands for any eStatus other than "A" or "R".
        kycDetail?.apply {
            kyc?.pan?.panCardImage = panImagePath
            kyc?.pan?.kycStatus = KycStatus.PENDING
        }
        // Clearing the PAN path makes the onStateChanged call below disable submit, so the
        // same PAN is not sent twice.
        panImagePath = ""
        panExtension = ""

        onStateChanged(true)
        // A missing eStatus stores the text "null", which matches neither "A" nor "P" in
        // onAadhaarCard.
        panStatus = resPanCard.data?.oPan?.eStatus.toString()

        if (resPanCard.data?.oPan?.eStatus == "A") {
            kycDetail?.apply {
                kyc?.pan?.kycStatus = KycStatus.ACCEPTED
            }
            requireView().findViewById<TextView>(R.id.tv_status_kyc_pan).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_verified_pan).visibility = View.VISIBLE
            requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan).text = getString(R.string.document_verified)
            ViewExtensions.setTextColorRes(requireView().findViewById(R.id.tv_disclaimer_pan), requireContext(), R.color.disclaimer_approved_color)

            // aadhaarStatus is "A" only if an earlier Aadhaar answer was accepted. Then nothing
            // more is sent and submit and notes hide.
            if (aadhaarStatus == "A") {
                requireView().findViewById<TextView>(R.id.btn_submit_kyc).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_notes).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tv_status_kyc_aadhar).text = getString(R.string.uploading)
                showProgress()
                compressAndUploadAadhaar()
            }

        }
        // The Aadhaar upload starts whatever aadhaarStatus holds. Submit and notes hide only when
        // an earlier Aadhaar answer was "P".
        if (resPanCard.data?.oPan?.eStatus == "P") {
            requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan).text = getString(R.string.document_pending)
            ViewExtensions.setTextColorRes(requireView().findViewById(R.id.tv_disclaimer_pan), requireContext(), R.color.disclaimer_pending_color)

            compressAndUploadAadhaar()
            if (aadhaarStatus == "P") {
                requireView().findViewById<TextView>(R.id.btn_submit_kyc).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_notes).visibility = View.GONE
            }
        }
        // The local PAN becomes REJECTED and submit is disabled. The disclaimer shows the server
        // reason, or the PAN default text when the reason is null or empty.
        if (resPanCard.data?.oPan?.eStatus == "R") {
            kycDetail?.apply {
                kyc?.pan?.kycStatus = KycStatus.REJECTED
            }
            requireView().findViewById<TextView>(R.id.btn_submit_kyc).isEnabled = false
            requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan).text =
                if (resPanCard.data.oPan.sRejectReason.isNullOrEmpty()) {
                    getString(R.string.document_rejected_pan)
                } else {
                    resPanCard.data.oPan.sRejectReason
                }
            ViewExtensions.setTextColorRes(requireView().findViewById(R.id.tv_disclaimer_pan), requireContext(), R.color.disclaimer_rejected_color)

        }

    }

    /**
     * Handles the Aadhaar upload answer the way onPanCard handles PAN. Submit and notes hide only
     * when panStatus holds the same letter. For example, PAN "A" then Aadhaar "A" hides them, but
     * PAN "P" then Aadhaar "A" leaves them shown.
     */
    override fun onAadhaarCard(resAadhaarCard: ResAadhaarCard) {
        hideProgress()
        aadhaarStatus = resAadhaarCard.data?.oAadhaar?.eStatus.toString()

        if (resAadhaarCard.data?.oAadhaar?.eStatus == "A") {

            requireView().findViewById<ImageView>(R.id.iv_verified_aadhaar_front).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_verified_aadhaar_back).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_status_kyc_aadhar).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_add_aadhaar_front).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_Add_aadhaar_back).visibility = View.GONE
            requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_aadhaar).text = getString(R.string.document_verified)
            ViewExtensions.setTextColorRes(requireView().findViewById(R.id.tv_disclaimer_aadhaar), requireContext(), R.color.disclaimer_approved_color)
            if (panStatus == "A") {
                requireView().findViewById<TextView>(R.id.btn_submit_kyc).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_notes).visibility = View.GONE
            }

        }
        // Unlike the "A" branch, the local Aadhaar status is left unchanged here.
        if (resAadhaarCard.data?.oAadhaar?.eStatus == "P") {
            requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_aadhaar).text = getString(R.string.document_pending)
            requireView().findViewById<TextView>(R.id.tv_status_kyc_aadhar).visibility = View.GONE
            ViewExtensions.setTextColorRes(requireView().findViewById(R.id.tv_disclaimer_aadhaar), requireContext(), R.color.disclaimer_pending_color)

            if (panStatus == "P") {
                requireView().findViewById<TextView>(R.id.btn_submit_kyc).visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_notes).visibility = View.GONE
            }
        }
        // Marking the local Aadhaar REJECTED turns on onClick's Aadhaar pick guard and its
        // complaint route when PAN is ACCEPTED.
        if (resAadhaarCard.data?.oAadhaar?.eStatus == "R") {

            kycDetail?.kyc?.aadhar?.kycStatus = KycStatus.REJECTED
            requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_aadhaar).text =
                if (resAadhaarCard.data.oAadhaar.sRejectReason.isNullOrEmpty()) {
                    getString(R.string.document_rejected_aadhaar)
                } else {
                    resAadhaarCard.data.oAadhaar.sRejectReason
                }
            ViewExtensions.setTextColorRes(requireView().findViewById(R.id.tv_disclaimer_aadhaar), requireContext(), R.color.disclaimer_rejected_color)

            // Submit becomes contact-us and is enabled only when the local PAN status is ACCEPTED,
            // which is the same condition onClick uses to open AddComplaintFragment.
            requireView().findViewById<TextView>(R.id.btn_submit_kyc).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btn_submit_kyc).text = getString(R.string.contact_us)
            requireView().findViewById<TextView>(R.id.btn_submit_kyc).isEnabled = kycDetail?.kyc?.pan?.kycStatus == KycStatus.ACCEPTED
            requireView().findViewById<TextView>(R.id.tv_status_kyc_aadhar).visibility = View.GONE

        }

    }

    // show an error message to the user when required
    override fun onError(errorMessage: String, requestType: Int, requestCode: Int) {
        // The message always shows, whatever the request type and code.
        showErrorMessage(errorMessage)

        // Only codes 400 and 500 for request type 131 change the PAN slot. They show the message
        // there, disable submit and mark PAN REJECTED locally. Other codes only show the message.
        if ((requestType == 131 && requestCode == 400) || (requestType == 131 && requestCode == 500)) {

            requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan).text = errorMessage
            requireView().findViewById<TextView>(R.id.tv_status_kyc_pan).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.btn_submit_kyc).isEnabled = false
            kycDetail?.kyc?.pan?.kycStatus = KycStatus.REJECTED

        }
        // For request type 141 with code 400 or 500, Aadhaar is marked REJECTED and submit turns
        // into contact-us. It is enabled only if PAN is locally ACCEPTED, so for example code 500
        // with PAN PENDING leaves it disabled.
        if ((requestType == 141 && requestCode == 400) || (requestType == 141 && requestCode == 500)) {
            requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_aadhaar).text = errorMessage
            ViewExtensions.setTextColorRes(requireView().findViewById(R.id.tv_disclaimer_aadhaar), requireContext(), R.color.disclaimer_rejected_color)

            requireView().findViewById<TextView>(R.id.tv_status_kyc_aadhar).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.btn_submit_kyc).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btn_submit_kyc).text = getString(R.string.contact_us)
            requireView().findViewById<TextView>(R.id.btn_submit_kyc).isEnabled = kycDetail?.kyc?.pan?.kycStatus == KycStatus.ACCEPTED
            kycDetail?.kyc?.aadhar?.kycStatus = KycStatus.REJECTED

        }


        // Progress is hidden for every error, including codes that matched neither block.
        hideProgress()

    }

    /**
     * Only request code 203, the one openImagePicker uses, is handled. The crop result is read
     * from the "CROP_IMAGE_EXTRA_RESULT" extra, and a missing or differently typed extra leaves
     * result null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            203 -> {
                val result = data?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The extension is taken from the crop URI's path. For example, a path
                        // ending in "crop.jpg" gives "jpg". getFileExtensionFromUrl returns an
                        // empty string when it finds none.
                        val tempImage = result?.uriContent?.path
                        val extension = MimeTypeMap.getFileExtensionFromUrl(tempImage)
                        // The copy's name comes from the slot: "pan", "Front" or "Back", or empty
                        // when no slot is set. Without a URI, realImage is empty and the slot
                        // stays counted as not picked.
                        val realImage = result?.uriContent?.let {
                            MatchDetailModule.copyUriToCache(
                                it,
                                requireContext(),
                                when (selectedImageType) {
                                    KycImageType.PAN -> "pan"
                                    KycImageType.AADHAAR_FRONT -> "Front"
                                    KycImageType.AADHAAR_BACK -> "Back"
                                    null -> ""
                                }
                            ).path
                        } ?: ""
                        // Only the selected slot's path and extension change. The other slots keep
                        // their earlier picks.
                        when(selectedImageType) {
                            KycImageType.PAN -> {
                                panImagePath = realImage
                                panExtension = extension
                                requireView().findViewById<AppCompatImageView>(R.id.iv_upload_pan)
                                    .loadImageRounded(realImage, isRounded = true)
                                requireView().findViewById<ImageView>(R.id.iv_add_pan).visibility = View.GONE
                                // The old status texts are cleared so nothing from the server sits
                                // next to the new pick.
                                requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_pan).text = ""
                                requireView().findViewById<TextView>(R.id.tv_status_kyc_pan).text = ""
                            }
                            KycImageType.AADHAAR_FRONT -> {
                                aadhaarFrontPath = realImage
                                aadhaarFrontExtension = extension
                                requireView().findViewById<AppCompatImageView>(R.id.iv_upload_aadhar_front)
                                    .loadImageRounded(realImage, isRounded = true)
                                requireView().findViewById<ImageView>(R.id.iv_add_aadhaar_front).visibility =
                                    View.GONE
                                requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_aadhaar).text = ""
                                // The shared Aadhaar status label clears only once both sides have
                                // a path. For example, picking the front first leaves it until the
                                // back is picked.
                                if (aadhaarBackPath.isNotEmpty()) {
                                    requireView().findViewById<TextView>(R.id.tv_status_kyc_aadhar).text = ""

                                }
                            }
                            KycImageType.AADHAAR_BACK -> {
                                aadhaarBackPath = realImage
                                aadhaarBackExtension = extension

                                requireView().findViewById<AppCompatImageView>(R.id.iv_upload_aadhar_back)
                                    .loadImageRounded(realImage, isRounded = true)
                                requireView().findViewById<ImageView>(R.id.iv_Add_aadhaar_back).visibility =
                                    View.GONE
                                requireView().findViewById<MaterialTextView>(R.id.tv_disclaimer_aadhaar).text = ""

                                // Same rule from the back side, so the order of the two picks does
                                // not matter.
                                if (aadhaarFrontPath.isNotEmpty()) {
                                    requireView().findViewById<TextView>(R.id.tv_status_kyc_aadhar).text = ""

                                }

                            }
                            null -> {}
                        }
                        // Re-evaluates whether submit can be enabled now that a path has changed.
                        onStateChanged(true)
                        onStateChanged(true)
                    }
                    // Result code 204 shows the cropper's error message, or an empty message when
                    // there is none. Other result codes, such as a cancelled crop, change nothing.
                    204 -> {
                        showErrorMessage(result?.error?.message ?: "")
                    }
                }
            }
        }

    }

}
