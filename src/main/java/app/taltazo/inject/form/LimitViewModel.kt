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
        // amountInput holds the TaltaZo id (see CreateLimitFragment); nothing is sent without one.
        amountInput?.let{
            if (!TextUtils.isEmpty(it)){
                // The id is sent next to a model built from amount and limitName.
                limitingTaltazoApiService.createNewLimit(it, CreateLimitModel(limitAmount = amount, limitName = limitName) )
            }

        }
    }
}
