/*
 * Stand-in for TitleBarView of the maker's view library com.youyi.yyviewsdklibrary, which is not
 * to be had here: a title bar with a back button, a title and a menu text. Layouts set the title
 * and the menu text with the attributes title="..." and menu="...".
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout implements View.OnClickListener {

    private TextView mBack;
    private TextView mTitle;
    private TextView mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF3F51B5);
        mBack = addText("返回", 0);
        mTitle = addText(attrs.getAttributeValue(null, "title"), 1);
        mMenu = addText(attrs.getAttributeValue(null, "menu"), 0);
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(30, 30, 30, 30);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void showTvMenu(boolean show) {
        mMenu.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mBack) {
            mListener.onBackClick(v);
        } else if (v == mTitle) {
            mListener.onTitleClick(v);
        } else {
            mListener.onMenuClick(v);
        }
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }
}
