/*
 * Fixed fuel type labels kept in one shared public array.
 */
package app.fuel.card;

public class FuelTypes {
    public static final String[] fuelTypes = new String[]{"Petrol", "Diesel"};
}
