/*
 * Lets subclasses supply pager pages through createFragment.
 */
package com.tallatix.android.view.bookstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/** A pager adapter whose pages come from createFragment. A new adapter makes its pages anew. */
public abstract class BaseFragmentAdapter extends FragmentStatePagerAdapter {

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        // The state pager calls this only for a position with no live page, so createFragment
        // should return a new fragment each time.
        return createFragment(position);
    }
}
