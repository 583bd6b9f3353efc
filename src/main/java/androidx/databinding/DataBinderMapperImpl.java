package androidx.databinding;

/**
 * The app's binding mapper, which the data-binding compiler would generate: it asks the mappers
 * of the app's binding layouts in turn. Each group's mapper is found by name, so a group whose
 * classes are not in the build yet is simply left out.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  public DataBinderMapperImpl() {
    addMapper("app.taltazo.databinding.WalletBindingMapper");
    addMapper("app.vehicle.binding.VehicleBindingMapper");
    addMapper("app.sensor.binding.SensorBindingMapper");
    addMapper("app.databinding.LayoutBindingMapper");
  }

  private void addMapper(String className) {
    try {
      addMapper((DataBinderMapper) Class.forName(className).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException | LinkageError e) {
      // that group of binding layouts is not in the build
    }
  }
}
