package app.weather;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.c1_2;
import androidx.fragment.app.x0_2;

import java.util.ArrayList;

public final class TabPagerAdapter extends c1_2 {

    /**
     * fragments and titles are parallel lists. Both must be appended together, or getPageTitle
     * goes out of range.
     */
    public final ArrayList fragments = new ArrayList<>();
    public final ArrayList titles = new ArrayList<>();

    public TabPagerAdapter(x0_2 fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return (CharSequence) this.titles.get(i);
    }
}
