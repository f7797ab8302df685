/*
 * Hosts the alternate tabbed screen with four fixed pages: radar, level, speed and settings. Each
 * bottom tab maps straight to index 0–3. The selection flow matches MainActivity: tabClick resets
 * every tab, highlights the chosen one and switches the pager. mLastTab holds the current tab, and
 * pressing back twice within 1.5 seconds exits.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.lbsapi.BMapManager;
import com.drarirex.sdgqwxjjdt.adapter.FragmentAdapter;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityMain1Binding;
import com.drarirex.sdgqwxjjdt.fragment.RadarFragment;
import com.drarirex.sdgqwxjjdt.fragment.SettingFragment;
import com.drarirex.sdgqwxjjdt.fragment.SpeedFragment;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;
import com.xykj.gqjjdt.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity1 extends BaseActivity<ActivityMain1Binding> {
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * only warns.
     */
    private long exitTime;
    private List<Fragment> fragments = new ArrayList();
    /**
     * Selected tab view. It is set in initView before tabClick can read its id.
     */
    private View mLastTab;

    /**
     * Starts the Baidu panorama manager with the application context and ignores its state
     * callback. Failures are printed and do not stop the screen.
     */
    private void initPanorama() {
        try {
            new BMapManager(this.context.getApplicationContext()).init(state -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all tabs to grey and their plain icons. The fourth tab reuses the shared ic_menu4
     * icon rather than an ic_mj_ one.
     */
    private void resetMenuState() {
        this.viewBinding.tvMenu1.setTextColor(Color.parseColor("#888787"));
        this.viewBinding.ivMenu1.setImageResource(R.drawable.ic_mj_menu1);
        this.viewBinding.tvMenu2.setTextColor(Color.parseColor("#888787"));
        this.viewBinding.ivMenu2.setImageResource(R.drawable.ic_mj_menu2);
        this.viewBinding.tvMenu3.setTextColor(Color.parseColor("#888787"));
        this.viewBinding.ivMenu3.setImageResource(R.drawable.ic_mj_menu3);
        this.viewBinding.tvMenu4.setTextColor(Color.parseColor("#888787"));
        this.viewBinding.ivMenu4.setImageResource(R.drawable.ic_menu4);
    }

    @Override
    protected int initContentView(Bundle bundle) {
        return R.layout.activity_main1;
    }

    @Override
    protected void initView() {
        initPanorama();
        // The add order fixes the page indices 0 to 3 that tabClick selects for menu1 to menu4.
        this.fragments.add(new RadarFragment());
        this.fragments.add(new LevelFragment());
        this.fragments.add(new SpeedFragment());
        this.fragments.add(new SettingFragment());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this);
        fragmentAdapter.setFragments(this.fragments);
        this.viewBinding.viewPager.setUserInputEnabled(false);
        // Keeps all four pages alive offscreen so switching tabs does not recreate them.
        this.viewBinding.viewPager.setOffscreenPageLimit(this.fragments.size());
        this.viewBinding.viewPager.setAdapter(fragmentAdapter);
        this.viewBinding.viewPager.setCurrentItem(0, false);
        // The first setup records menu1 as selected directly, since tabClick needs a non-null
        // mLastTab.
        if (this.mLastTab == null) {
            this.mLastTab = this.viewBinding.menu1;
        } else {
            tabClick(this.mLastTab);
        }
    }

    @Override
    public void onBackPressed() {
        // Exits only if the previous warning press was within 1500 ms; otherwise it warns again
        // and restarts the window.
        if (System.currentTimeMillis() - this.exitTime > 1500) {
            ToastUtils.show("再按一次退出应用");
            this.exitTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Ignores a click on the current tab. Otherwise it records the tab, resets every tab and then
     * selects the page and highlight that match the view id.
     */
    public void tabClick(View view) {
        if (this.mLastTab.getId() == view.getId()) {
            return;
        }
        this.mLastTab = view;
        resetMenuState();
        if (view.getId() == R.id.menu1) {
            this.viewBinding.viewPager.setCurrentItem(0, false);
            this.viewBinding.tvMenu1.setTextColor(Color.parseColor("#2979FF"));
            this.viewBinding.ivMenu1.setImageResource(R.drawable.ic_mj_menu11);
        } else if (view.getId() == R.id.menu2) {
            this.viewBinding.viewPager.setCurrentItem(1, false);
            this.viewBinding.tvMenu2.setTextColor(Color.parseColor("#2979FF"));
            this.viewBinding.ivMenu2.setImageResource(R.drawable.ic_mj_menu21);
        } else if (view.getId() == R.id.menu3) {
            this.viewBinding.viewPager.setCurrentItem(2, false);
            this.viewBinding.tvMenu3.setTextColor(Color.parseColor("#2979FF"));
            this.viewBinding.ivMenu3.setImageResource(R.drawable.ic_mj_menu31);
        } else if (view.getId() == R.id.menu4) {
            this.viewBinding.viewPager.setCurrentItem(3, false);
            this.viewBinding.tvMenu4.setTextColor(Color.parseColor("#2979FF"));
            this.viewBinding.ivMenu4.setImageResource(R.drawable.ic_menu41);
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
