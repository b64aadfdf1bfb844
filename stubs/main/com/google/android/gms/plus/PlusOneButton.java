// Stand-in for the Google+ "+1" button: a plain "+1" label.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PlusOneButton extends TextView {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    /**
     * This is ignored here; the library binds the button to url.
     */
    public void initialize(String url, int activityRequestCode) {
    }
}
