/*
 * Maps each DatePickerFragment.PickerType ordinal to a small switch label: FUEL_STATISTICS gives
 * 1, FUEL_STATISTICS_TIME_INTERVAL gives 2, and every other type stays at 0.
 */
package app.fuel;

import com.ixlevio.common.widget.date_time_picker.DatePickerFragment;

/**
 * Switch-case indices for {@link DatePickerFragment.PickerType}.
 */
public final class DatePickerTypeSwitchMap {
    /**
     * Sized by the enum's value count so every ordinal is a valid index; the static block fills it
     * once when the class loads.
     */
    public static final int[] $SwitchMap$com$ixlevio$common$widget$date_time_picker$DatePickerFragment$PickerType = new int[DatePickerFragment.PickerType.values().length];

    static {
        $SwitchMap$com$ixlevio$common$widget$date_time_picker$DatePickerFragment$PickerType[DatePickerFragment.PickerType.FUEL_STATISTICS.ordinal()] = 1;
        $SwitchMap$com$ixlevio$common$widget$date_time_picker$DatePickerFragment$PickerType[DatePickerFragment.PickerType.FUEL_STATISTICS_TIME_INTERVAL.ordinal()] = 2;
    }
}
