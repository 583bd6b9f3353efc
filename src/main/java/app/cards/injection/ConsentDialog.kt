/*
 * Shows a consent-agreement dialog that the user cannot cancel and that does not fill the screen.
 * Dependencies are injected as soon as the dialog is constructed. When its view is created, it
 * wires the accept button to post consent through the repository and registers on the event bus.
 * It unregisters when the view is destroyed. The result of posting comes back as a
 * ConsentException event, and only an event carrying the success message dismisses the dialog.
 */
package app.cards.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.AbstractDialogFragment
import app.di3.ComponentFactory
import app.theme.ViewUtils
import consent.ConsentException
import consent.ConsentRepository
import com.ixlevio.R
import com.ixlevio.common.widget.LocoBrandColorTextView
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConsentDialog : AbstractDialogFragment() {

    @Inject
    lateinit var consentAgreementRepository: ConsentRepository

    companion object {}

    init {
        // Injection runs in the init block, so consentAgreementRepository is assigned before any
        // lifecycle callback or click can use it.
        setupComponent()
    }

    fun setupComponent() {
        ComponentFactory.getInstance().dialogComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If getCurrentDialog() returns null at this point, or the layout has no accept_button, no
        // click listener is attached.
        setupAcceptButton()
        ViewUtils.registerSubscriber(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onCreateView, so bus events stop reaching the dialog
        // once its view is gone.
        ViewUtils.unregisterSubscriber(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showConsentDialog(consentAgreementEventBus: ConsentException) {
        // An event with any other message leaves the dialog open, and since it is not cancelable
        // the user stays on it.
        if (consentAgreementEventBus.message == "response_success_post_agreement") {
            getCurrentDialog()?.dismiss()
        }
    }

    fun setupAcceptButton() {
        getCurrentDialog()?.let {
            it.findViewById<LocoBrandColorTextView>(R.id.accept_button)?.let {
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The click does not close the dialog; closing waits for the success event
                        // handled in showConsentDialog.
                        consentAgreementRepository.postConsent()
                    }
                })
            }
        }
    }


    override fun isFullScreen(): Boolean = false
    override fun isDialogCancelable(): Boolean = false
    override fun getLayoutId(): Int = R.layout.dialog_consent_agreement_update
}
