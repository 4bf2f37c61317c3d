/*
 * Pager adapter that builds one page fragment per joke category up front and keeps the fragment
 * list in the same order as the category list. New categories from addCategorys are appended with
 * a list fragment each. Page fragments are shown and hidden rather than detached, so each keeps
 * its view and state while the user pages away.
 */
package com.melvabex.joke.jokemodule.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.blankj.utilcode.util.FragmentUtils;
import com.melvabex.joke.componentservice.db.table.JokeCategory;
import com.melvabex.joke.jokemodule.homelist.HomeListFragment;
import com.melvabex.joke.jokemodule.homelist.attention.HomeAttentionContainerFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    private List<JokeCategory> mJokeCategories;
    /**
     * Indexed in step with mJokeCategories; getItem and destroyItem both rely on that one-to-one
     * order.
     */
    private List<Fragment> mFragmentList;
    private FragmentManager mFragmentManager;

    public HomeViewPagerAdapter(FragmentManager fm,
                                List<JokeCategory> jokeCategories) {
        super(fm);
        mFragmentManager = fm;
        mJokeCategories = jokeCategories;
        mFragmentList = new ArrayList<>();
        for (JokeCategory jokeCategory : jokeCategories) {
            // Only the FOLLOW category gets the attention container page; every other code gets a
            // list page for that code.
            if ("FOLLOW".equals(jokeCategory.getCode())) {
                mFragmentList.add(new HomeAttentionContainerFragment());
            } else {
                mFragmentList.add(HomeListFragment.newInstance(jokeCategory.getCode()));
            }
        }
    }

    public void addCategorys(List<JokeCategory> jokeCategories) {
        // Categories whose code is already present are skipped, including a duplicate later in the
        // same incoming list, because the first copy is already added by then. Every appended
        // category gets a list page, even FOLLOW.
        for (int i = 0; i < jokeCategories.size(); i++) {
            JokeCategory jokeCategory = jokeCategories.get(i);
            if (!containsCategory(jokeCategory)) {
                mJokeCategories.add(jokeCategory);
                mFragmentList.add(HomeListFragment.newInstance(jokeCategory.getCode()));
            }
        }
        // Lets the pager pick up the new page count.
        notifyDataSetChanged();
    }

    private boolean containsCategory(JokeCategory jokeCategory) {
        for (JokeCategory category : mJokeCategories) {
            if (category.getCode().equals(jokeCategory.getCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        // The page count follows the category list, which always grows together with the fragment
        // list.
        return mJokeCategories.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * 设置复用的时候show 操作
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //得到缓存的fragment
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        //在这里进行了 show 操作
        fragment.getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }


    /**
     * 设置复用的时候hide操作
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Calls super is skipped here, so the fragment is hidden instead of detached and stays in
        // the manager with its state; instantiateItem shows it again when it is paged back in.
        Fragment f = mFragmentList.get(position);
        f.getFragmentManager().beginTransaction().hide(f).commitAllowingStateLoss();
    }

}
