// Stand-in for QMUI's arch module (not served by any registry): the activity base class the app's
// screens extend. Back presses go through doOnBackPressed(), which subclasses may override.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
