package app.address

/**
 * Declares no members; AppInjector.provideAddressPicker takes it as its argument type.
 */
class AddressPicker {
}
