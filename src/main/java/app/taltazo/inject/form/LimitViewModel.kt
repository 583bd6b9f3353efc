package app.taltazo.inject.form

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import app.di3.ComponentFactory
import com.google.gson.annotations.SerializedName
import javax.inject.Inject

class LimitViewModel(
    @SerializedName("amount")
    private var amount: Float? = null,
    @SerializedName("limit_name")
    private var limitName: String? = null,
): ViewModel() {

    @Inject
    lateinit var limitingTaltazoApiService: LimitingTaltazoApiService

    private var amountInput: String? = ""
    /**
     * Injection runs during construction, so limitingTaltazoApiService is assigned before any
     * method here can use it.
     */
    init {
        ComponentFactory.getInstance().getComponent().inject(this)
    }
    fun setAmount(amount: Float?) {
        this.amount = amount
    }

    fun setLimitName(limitName: String?) {
        this.limitName = limitName
    }

    override fun toString(): String {
        return "limitName : $limitName , limitAmount : $amount"
    }

    fun setAmountInput(text:String?){
      this.amountInput=text
    }

    fun submitLimit(){
        toString()
        // Nothing is sent when amountInput is null or contains a non-digit character. For example,
        // "12.5" and "-3" are both dropped.
        amountInput?.let{
            if (TextUtils.isDigitsOnly(it)){
                // The raw input string is sent next to a model built from amount and limitName.
                // Neither of those is derived from amountInput.
                limitingTaltazoApiService.createNewLimit(it, CreateLimitModel(amount = amount, limitName = limitName) )
            }

        }
    }
}
