/*
 * Keeps currentTab, the index of the fragment now shown. Each check change runs one transaction
 * that adds the chosen fragment if it is new, shows it and hides every other fragment. The
 * transaction is then executed at once, currentTab is updated, and the listener is told the new
 * index.
 */
package com.oblanor.salesman.module;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * 底部RadioGroup切换Fragment：第i个RadioButton对应第i个Fragment。
 * Fragment 0 is added at once, the others the first time their tab is checked; switching hides
 * the others and pauses the old tab / resumes the new one, so a tab reloads when it comes back.
 */
public class FragmentTabController implements RadioGroup.OnCheckedChangeListener {

    private final FragmentManager fragmentManager;
    /**
     * Must hold at least one fragment, because the constructor adds index 0 straight away.
     */
    private final ArrayList<Fragment> fragments;
    private final int containerId;
    private final OnTabCheckedListener listener;
    /**
     * Starts at 0 to match the fragment added in the constructor.
     */
    private int currentTab;

    public FragmentTabController(FragmentManager fragmentManager, ArrayList<Fragment> fragments, int containerId,
                                 RadioGroup radioGroup, OnTabCheckedListener listener, Context context) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
        this.listener = listener;
        fragmentManager.beginTransaction().add(containerId, fragments.get(0)).commit();
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked child's position becomes the fragment index, so non-tab children in the
        // group would shift the mapping. When the group is cleared, checkedId is -1, no child
        // matches and nothing changes.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() != checkedId) {
                continue;
            }
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment old = fragments.get(currentTab);
            if (old.isAdded()) {
                old.onPause();
            }
            // A fragment that is already added only gets onResume; a new one is added and goes
            // through its own lifecycle.
            if (fragment.isAdded()) {
                fragment.onResume();
            } else {
                ft.add(containerId, fragment);
            }
            // For example, with three fragments and i = 1, fragments 0 and 2 are hidden and
            // fragment 1 is shown, all in the same transaction.
            for (int j = 0; j < fragments.size(); j++) {
                if (j == i) {
                    ft.show(fragments.get(j));
                } else {
                    ft.hide(fragments.get(j));
                }
            }
            ft.commit();
            // the checked tab's fragment exists at once, for whoever refreshes it next
            fragmentManager.executePendingTransactions();
            // currentTab is updated after the switch so that the next switch pauses this tab.
            currentTab = i;
            if (listener != null) {
                // The listener receives the index as well, so callers need not map ids to
                // positions again.
                listener.onTabChecked(group, checkedId, i);
            }
        }
    }

    public interface OnTabCheckedListener {
        void onTabChecked(RadioGroup group, int checkedId, int index);
    }
}
