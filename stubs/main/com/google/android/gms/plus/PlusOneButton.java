// Stand-in for the Google+ "+1" button: a plain "+1" label that remembers the URL it was given.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PlusOneButton extends TextView {

    private String url;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    public void initialize(String url, int activityRequestCode) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
