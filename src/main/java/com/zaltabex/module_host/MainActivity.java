/*
 * Sets up the main screen by inflating the view binding, making the status bar transparent and
 * filling a list of five page fragments that a ViewPager2 adapter serves by position. Swiping is
 * turned off, so pages change only when a bottom navigation item is tapped. A tap plays a scale
 * bounce on that item's view and moves the pager, and each page change then marks the matching
 * menu item checked. The banner frame is handed to the base class, and any stored subscription is
 * disposed on destroy.
 */
package com.zaltabex.module_host;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.module_host.databinding.ActivityMainBinding;
import com.zaltabex.module_host.fragment.MineFragment;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.ll.template_mine.TemplateMineFragment6;
import com.obtevik.module_edit.fragment.EditFragment;
import com.obtevik.module_inspiration.fragment.InspirationFragment;
import com.obtevik.module_pantone.fragment.PantoneFragment;
import com.obtevik.module_pindou.fragment.PindouFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMainActivity {

    /**
     * Assigned first in onCreate; every later view access goes through it.
     */
    ActivityMainBinding binding;

    /**
     * Page order here must match the bottom menu item order, since both are indexed by the same
     * position.
     */
    private List<Fragment> fragmentList;
    private final String NewInteractionAdTag = "NewInteractionAdTag";
    private MineFragment mineFragment;
    private Disposable dispose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation must come before setContentView and initAdapter, which both read views through
        // this binding.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A fully transparent ARGB color, so content can draw behind the status bar.
        MyStatusBarUtils.setStatusBar(this, "#00000000");
        mineFragment = new MineFragment();
        fragmentList = new ArrayList<>();

        // Indexes 0 to 4 correspond to host_bt_1 through host_bt_5 in the selection listener
        // below.
        fragmentList.add(new InspirationFragment());
        fragmentList.add(new PindouFragment());
        fragmentList.add(new EditFragment());
        fragmentList.add(new PantoneFragment());
        fragmentList.add(new TemplateMineFragment6());
        // Called after the list is filled because the adapter reads fragmentList for its count and
        // items.
        initAdapter();

    }

    private void initAdapter() {
        // Keeps up to three pages on each side of the current one created; from page 0 that is
        // pages 1 to 3, and from page 2 it is all five.
        binding.viewPager.setOffscreenPageLimit(3);
        FragmentStateAdapter fsa = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance held in the list rather than creating a new one on each
                // call.
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        };
        binding.viewPager.setAdapter(fsa);

        // Disables swiping, so the setCurrentItem calls in the menu listener are the only way to
        // change pages.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the menu check in step with the page; getItem(position) needs the menu to
                // have at least as many items as there are pages.
                binding.bottomNavigationView.getMenu().getItem(position).setChecked(true);
            }

        });
        // A null tint list lets the icons draw in their own colors instead of a tint.
        binding.bottomNavigationView.setItemIconTintList(null);
        binding.bottomNavigationView.setOnItemSelectedListener(item -> {
            // Child 0 of the navigation view is taken as its menu view, which holds one child view
            // per item.
            BottomNavigationMenuView bnmv = (BottomNavigationMenuView) binding.bottomNavigationView.getChildAt(0);
            for (int i = 0; i < bnmv.getChildCount(); i++) {
                View view = bnmv.getChildAt(i);
                // Pairs each item view with its menu item by index, assuming both share the same
                // order.
                if (item.getItemId() == binding.bottomNavigationView.getMenu().getItem(i).getItemId()) {
                    // Keyframes go from 1 to 1.3 to 0.9 and back to 1, so the tapped icon grows,
                    // undershoots and settles over 400 ms.
                    PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f,0.9f, 1f);
                    PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f,0.9f, 1f);
                    ObjectAnimator animatorScale = ObjectAnimator.ofPropertyValuesHolder(view,pvhScaleX,pvhScaleY);
                    animatorScale.setDuration(400);
                    animatorScale.start();
                } else {
                    // Clears any scale left on the other items, such as one whose bounce was cut
                    // short.
                    view.setScaleX(1);
                    view.setScaleY(1);
                }
            }
            // An id not in this chain leaves the page unchanged.
            if (item.getItemId() == R.id.host_bt_1) {
                binding.viewPager.setCurrentItem(0);
            } else if (item.getItemId() == R.id.host_bt_2) {
                binding.viewPager.setCurrentItem(1);
            } else if (item.getItemId() == R.id.host_bt_3) {
                binding.viewPager.setCurrentItem(2);
            } else if (item.getItemId() == R.id.host_bt_4) {
                binding.viewPager.setCurrentItem(3);
            } else if (item.getItemId() == R.id.host_bt_5) {
                binding.viewPager.setCurrentItem(4);
            }
            // Returning false tells the navigation view not to mark the item selected itself; the
            // checked state comes from onPageSelected instead.
            return false;
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only when a subscription has been stored.
        if (dispose != null) {
            dispose.dispose();
        }
    }

    @Override
    public FrameLayout adBannerView() {
        // Supplies this layout's banner container to the base activity.
        return binding.flBanner;
    }

}
