/*
 * Two-page pager adapter for one vehicle: position 0 builds a MovementFragment and position 1 an
 * InputCardFragment, both for the stored vehicleId. The titles list is filled in the same order
 * and sets the page count, so titles and pages stay matched by index. getItem keeps a reference to
 * the last fragment it built of each kind.
 */
package app.vehicle.tabs;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixlevio.R;

import java.util.ArrayList;
import java.util.List;

import app.di3.ComponentFactory;
import app.theme.ViewUtils;
import inputcard.InputCardFragment;
import movement.MovementFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class VehicleTabsAdapter extends FragmentStatePagerAdapter {

    public final List<String> titles;
    public InputCardFragment inputFragment;
    public MovementFragment movementFragment;
    public long vehicleId;

    public VehicleTabsAdapter(FragmentManager fm, Long vehicleId) {
        super(fm);
        // Unboxes the Long, so passing null throws a NullPointerException.
        this.vehicleId = vehicleId;
        titles = new ArrayList<>();
        ComponentFactory.getInstance().getVehicleTabsComponent().inject(this);
        titles.add(ViewUtils.getString(this, R.string.movment_titlte));
        titles.add(ViewUtils.getString(this, R.string.input_title));
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            // Any position other than 1 falls through to case 0 and gets a MovementFragment.
            default:
            case 0:
                // Each call builds a new fragment and overwrites the stored reference.
                fragment = movementFragment = MovementFragment.newInstance(vehicleId);
                break;
            case 1:
                fragment = inputFragment = InputCardFragment.newInstance(vehicleId);
                break;
        }
        return (fragment);
    }


    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
    }

    public int getCount() {
        return titles.size();
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setVehicleId(Long vehicleId) {
        // Only fragments that getItem builds later get the new id; pages already built keep the
        // old one until they are rebuilt.
        this.vehicleId = vehicleId;
    }

    /**
     * Returning POSITION_NONE makes FragmentStatePagerAdapter drop and rebuild every page after
     * notifyDataSetChanged, so a new vehicleId reaches both tabs.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }
}
