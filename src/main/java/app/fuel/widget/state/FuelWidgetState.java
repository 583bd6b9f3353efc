/*
 * Empty state holder with no fields, injected into FuelWidgetController.
 */
package app.fuel.widget.state;

public class FuelWidgetState {
}
