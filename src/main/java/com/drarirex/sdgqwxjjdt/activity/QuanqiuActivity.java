/*
 * Shows QuanqiuFragment as the whole content of this page, placing it into frameContent when the
 * view is set up.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.os.Bundle;

import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityQuanqiuBinding;
import com.drarirex.sdgqwxjjdt.fragment.QuanqiuFragment;
import com.xykj.gqjjdt.R;

/**
 * 承载 QuanqiuFragment 的页面
 */

public class QuanqiuActivity extends BaseActivity<ActivityQuanqiuBinding> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_quanqiu;
    }

    @Override
    protected void initView() {
        // replace drops any fragment already in frameContent, and commitAllowingStateLoss lets the
        // commit run even after state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameContent, new QuanqiuFragment())
                .commitAllowingStateLoss();

    }
}
