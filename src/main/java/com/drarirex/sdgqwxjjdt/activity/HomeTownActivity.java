/*
 * Hosts a HometownFragment in lay_content and routes the back key through it. onBackPressed passes
 * the fragment a callback to the default back behaviour, and the fragment receives that callback
 * and may invoke it.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.os.Bundle;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityHomeTownBinding;
import com.drarirex.sdgqwxjjdt.fragment.HometownFragment;
import com.xykj.gqjjdt.R;

public class HomeTownActivity extends BaseActivity<ActivityHomeTownBinding> {

    /**
     * Kept so onBackPressed can reach the fragment created in initView.
     */
    private HometownFragment hometownFragment;

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_home_town;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, hometownFragment = new HometownFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        hometownFragment.handleBack(this::superOnBackPressed);
    }

    /**
     * Wraps super.onBackPressed so the fragment can receive it as a callback.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
