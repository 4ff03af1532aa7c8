package app.novel.module.adapter.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages from a list of fragments owned by a host fragment; the list is kept by
 * reference, so pages added to it show after notifyDataSetChanged.
 */
public class FragmentListAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public FragmentListAdapter(@NonNull Fragment host, List<Fragment> fragments) {
        super(host);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
