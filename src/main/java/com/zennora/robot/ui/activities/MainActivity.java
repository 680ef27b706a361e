/*
 * Builds the main screen from three fragments that are all added at once into one container and
 * then shown or hidden by the bottom radio group. Layout, view setup and data loading are hooks
 * called by BaseActivity. initData adds the fragments and checks the first tab, and that tab's
 * listener calls showTab, so the counter page starts out as the visible one.
 */
package com.zennora.robot.ui.activities;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zennora.robot.R;
import com.zennora.robot.ui.fragments.AboutUsFragment;
import com.zennora.robot.ui.fragments.JumpFragment;
import com.zennora.robot.ui.fragments.StatisticsFragment;

/**
 * Main screen: the counter, statistics and about pages as three tabs.
 */
public class MainActivity extends BaseActivity {

    private final Fragment[] mFragments = {new JumpFragment(), new StatisticsFragment(), new AboutUsFragment()};

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        RadioGroup rgTab = getView(R.id.rg_tab);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position among the group's children is used as the fragment
                // index, so the order of the buttons in the layout must match mFragments.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
    }

    @Override
    public void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.add(R.id.fl_content, fragment);
        }
        // commitNow attaches the fragments synchronously, so they are already added when the check
        // call below fires the listener and showTab shows or hides them.
        transaction.commitNow();
        ((RadioGroup) getView(R.id.rg_tab)).check(R.id.tab_jump);
    }

    /**
     * Shows one page and hides the others; pages whose view exists hear the visibility change.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
        }
        transaction.commitNow();
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i].getView() != null) {
                mFragments[i].setUserVisibleHint(i == index);
            }
        }
    }
}
