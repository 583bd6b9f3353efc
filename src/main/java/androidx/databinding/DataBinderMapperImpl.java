package androidx.databinding;

/**
 * The app's binding mapper, which the data-binding compiler would generate: it asks the mappers
 * of the app's binding layouts in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  public DataBinderMapperImpl() {
    addMapper(new app.taltazo.databinding.WalletBindingMapper());
    addMapper(new app.vehicle.binding.VehicleBindingMapper());
  }
}
