/*
 * Dialog that cannot be cancelled and offers logout after a password change. Its logout button
 * sends a logout request for the id held in type, saves the returned token in preferences and
 * closes the dialog. The cancel button only closes it. The binding is inflated in onCreate and its
 * clicks are wired in onCreateView, so that order must hold.
 */
package app.inject.vehicle.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.LogoutChangePasswordBinding
import app.di3.ComponentFactory
import app.dialog.AbstractDialogFragment
import app.inject.vehicle.PasswordResetRepository
import app.prefs.PrefsManager
import javax.inject.Inject

class LogoutChangePasswordDialog(val type: Int) : AbstractDialogFragment() {

    /** Used when the dialog is restored; its callers pass the stored user id. */
    constructor() : this(PrefsManager.getDefault().getInt("user_id", 0))

    @Inject
    lateinit var repository: PasswordResetRepository

    private lateinit var binding: LogoutChangePasswordBinding

    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LogoutChangePasswordBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindClickListeners()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun inflateContentView(): View {
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isDialogCancelable(): Boolean {
        return false
    }

    private fun bindClickListeners() {
        binding.buttonLogout.setOnClickListener {
            // An id of 0, such as the preferences default, sends nothing and leaves the dialog
            // open.
            type.takeIf { it != 0 }?.let {
                // The fragment itself is the lifecycle owner. Only a response whose value is
                // non-null stores the token, which may be null, and closes the dialog.
                repository.logout(it).observe(this) { response ->
                    response.value?.let {
                        PrefsManager.getDefault().putString("authentication_token", it.data?.token)
                        getCurrentDialog()?.cancel()
                    }
                }
            }
        }

        binding.buttonCancel.setOnClickListener {
            getCurrentDialog()?.cancel()
        }
    }

    companion object {

    }
}
