/*
 * Applies a user-entered regex replacement to a text field and writes the result back into that
 * field. The pattern can be typed into mEditSrc or picked from a bottom dialog listing the saved
 * records, which are loaded once in onCreate. startReplace checks the three fields and hands the
 * work to replaceWithRegex. The title bar menu copies the current text to the clipboard. Leaving
 * may first show an ad to users who are neither VIP nor covered by ADSDK.mIsGDT.
 */
package com.syvolin.xyregex.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvolin.xyregex.AD.ADSDK;
import com.syvolin.xyregex.AD.MyApp;
import com.syvolin.xyregex.Bean.TagBean;
import com.syvolin.xyregex.Bean.TagBeanSqlUtil;
import com.syvolin.xyregex.R;
import com.syvolin.xyregex.Util.LayoutDialogUtil;
import com.syvolin.xyregex.Util.RandomUtil;
import com.syvolin.xyregex.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;
import java.util.regex.Pattern;

public class ReplaceRegexActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ReplaceRegexActivity";
    private TitleBarView mIdTitleBar;
    private EditText mIdMyEdittext;
    private LinearLayout mIdButtom;
    private LinearLayout mIdMainLayout;
    private ScrollView mIdScrollview;
    private EditText mEditSrc;
    private EditText mEditDes;
    private TextView mBtLib;
    private TextView mBtStart;
    /**
     * Loaded once in onCreate, so the library dialog shows the records as they were when the
     * screen opened.
     */
    private List<TagBean> mLibList;
    /**
     * Kept as a field so the cancel and cell handlers can dismiss the dialog that showDialogLib
     * created most recently.
     */
    private Dialog mBottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_regex);
        initView();
        init();
        mLibList = TagBeanSqlUtil.getInstance().searchAll();
        mEditSrc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String input = mIdMyEdittext.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.warning("请先输入内容!");
                    return;
                }
                setCopyText(ReplaceRegexActivity.this, input);
                ToastUtil.success("已复制到剪切板");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // VIP users and the mIsGDT case close at once. Otherwise RandomUtil decides, and
                // only a draw of 2 shows an ad. finish runs from the ad callback whatever its
                // result, so the screen closes either way.
                if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                    finish();
                } else {
                    if (RandomUtil.getRandomNum(1, 4) == 2) {
                        ADSDK.getInstance().showAD(ReplaceRegexActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean result) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                // The menu copies the whole text field. An empty field gives a warning and copies
                // nothing.
                String input = mIdMyEdittext.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.warning("请先输入内容!");
                    return;
                }
                setCopyText(ReplaceRegexActivity.this, input);
                ToastUtil.success("已复制到剪切板");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdMyEdittext = findViewById(R.id.id_my_edittext);
        mIdButtom = findViewById(R.id.id_buttom);
        mIdMainLayout = findViewById(R.id.id_main_layout);
        mIdScrollview = findViewById(R.id.id_scrollview);
        mEditSrc = findViewById(R.id.edit_src);
        mEditDes = findViewById(R.id.edit_des);
        mBtLib = findViewById(R.id.bt_lib);
        mBtStart = findViewById(R.id.bt_start);

        mBtLib.setOnClickListener(this);
        mBtStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_lib:
                showDialogLib();
                break;
            case R.id.bt_start:
                startReplace();
                break;
        }
    }

    /**
     * Any failure while reaching the clipboard is caught and only printed, so the caller still
     * shows its success toast.
     */
    public void setCopyText(Context context, String text) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogLib() {
        // A new dialog is built on each call and replaces the reference held in mBottomDialog.
        mBottomDialog = LayoutDialogUtil.createBottomDialog(ReplaceRegexActivity.this, R.layout.dialog_show_lib_regex);
        //找到相关的view
        TextView tv_cancel = mBottomDialog.findViewById(R.id.tv_cancel);
        GridView gridview = mBottomDialog.findViewById(R.id.id_gridview);
        //设置监听
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomDialog.dismiss();
            }
        });

        gridview.setAdapter(new MyAdapter());
    }

    /**
     * Shows the name of each record in mLibList as a grid cell. Tapping a cell puts that record's
     * regex into the pattern field and closes the dialog.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mLibList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(ReplaceRegexActivity.this, R.layout.item_fast, null);
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            final TagBean replaceBean = mLibList.get(position);
            tv_name.setText(replaceBean.getName());

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEditSrc.setText(replaceBean.getRegex());
                    mBottomDialog.dismiss();
                }
            });
            return inflate;
        }
    }

    /**
     * Checks run in the order text, regex, replacement, and each stops at the first empty field
     * with its own warning. An empty replacement is rejected, so matches cannot be replaced with
     * nothing here. For example, text "x9y" with regex "[0-9]" and replacement "-" sets the field
     * to "x-y".
     */
    private void startReplace() {
        String input = mIdMyEdittext.getText().toString();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.warning("请先输入内容!");
            return;
        }
        String regex = mEditSrc.getText().toString();
        if (TextUtils.isEmpty(regex)) {
            ToastUtil.warning("正则表达式不能为空!");
            return;
        }
        String replacestr = mEditDes.getText().toString();
        if (TextUtils.isEmpty(replacestr)) {
            ToastUtil.warning("替换内容不能为空!");
            return;
        }
        String result = replaceWithRegex(input, regex, replacestr);
        // null comes only from an invalid pattern or replacement, and the text is left unchanged.
        if (result == null) {
            ToastUtil.warning("替换失败!");
            return;
        }
        // The result replaces the input, so pressing start again applies the pattern to the
        // already replaced text.
        mIdMyEdittext.setText(result);
        ToastUtil.success("替换成功");
    }

    /**
     * The replacement follows Matcher rules, where $n refers to a group and a backslash escapes
     * the next character. For example, input "a1b22" with regex "\d+" and replacement "#" gives
     * "a#b#". An invalid regex or replacement gives null.
     */
    public static String replaceWithRegex(String input, String regex, String replacement) {
        try {
            input = Pattern.compile(regex).matcher(input).replaceAll(replacement);
        } catch (Exception e) {
            // invalid pattern or replacement: no result
            return null;
        }
        return input;
    }
}
