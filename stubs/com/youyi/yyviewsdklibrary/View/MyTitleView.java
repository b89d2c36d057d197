/*
 * Stand-in for MyTitleView of the maker's view library com.youyi.yyviewsdklibrary, which is not
 * to be had here: a text line whose text is its title.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTitleView extends TextView {

    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
