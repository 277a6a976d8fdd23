/*
 * Activity that inflates the activity_my_test layout and sets up no views or listeners in
 * initViews.
 */
package com.lorrinor.eduol.feature.test;

import android.os.Bundle;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxBaseActivity;

public class MyTestActivity extends RxBaseActivity {

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_test;
    }
}
