/*
 * Callbacks reporting that a delivery address was picked or edited; the address may be null.
 */
package app.address.listener

import com.ixlevio.taltazo_new.model.DeliveryAddressModel

interface AddressListener {
    fun onAddressSelected(addressList: DeliveryAddressModel?)
    fun onAddressEdited(addressList: DeliveryAddressModel?)
}
