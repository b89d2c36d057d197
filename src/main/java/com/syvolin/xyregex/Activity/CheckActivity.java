/*
 * Lets the user test saved regex presets against the text in one editor and edit that text from
 * the results. Tapping a preset calls startRegex, which compiles the pattern, stores it in mRegex,
 * collects every match and passes them to showResult. showResult fills the result list and marks
 * each distinct match in red in the editor. Per-row replace and replace-all both read mRegex and
 * write their result back to the editor; only the per-row path runs the regex again. The editor
 * text is saved to DataUtil.mEditValue on destroy and restored on the next create.
 */
package com.syvolin.xyregex.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvolin.xyregex.AD.ADSDK;
import com.syvolin.xyregex.AD.MyApp;
import com.syvolin.xyregex.Bean.TagBean;
import com.syvolin.xyregex.Bean.TagBeanSqlUtil;
import com.syvolin.xyregex.R;
import com.syvolin.xyregex.Util.DataUtil;
import com.syvolin.xyregex.Util.EditDialogUtil;
import com.syvolin.xyregex.Util.RandomUtil;
import com.syvolin.xyregex.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyTitleView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CheckActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CheckActivity";
    private TitleBarView mIdTitleBar;
    private EditText mIdMyEdittext;
    private LinearLayout mIdButtom;
    private LinearLayout mIdMainLayout;
    private ScrollView mIdScrollview;
    private ImageView mBtErrorClose;
    private ListView mIdErrorListview;
    private LinearLayout mIdErrorLayout;
    /**
     * The last regex that compiled in startRegex. It is null until a preset runs, and both replace
     * paths read it.
     */
    private String mRegex;
    private GridView mIdGridview;
    private List<TagBean> mTagBeanList;
    private LinearLayout mIdResultEmpty;
    private MyTitleView mIdResultNum;
    private TextView mBtReplaceAll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_regex);
        initView();
        init();
        showRegexList();

    }

    /**
     * Loads every saved preset once, from onCreate; the list is not reloaded anywhere else in this
     * class.
     */
    private void showRegexList() {
        mTagBeanList = TagBeanSqlUtil.getInstance().searchAll();
        mIdGridview.setAdapter(new MyAdapter());
    }

    /**
     * Distinct non-empty matches from the latest run, which showErrorWord highlights. Each run
     * replaces the set with a new one.
     */
    private Set<String> mErrSet = new HashSet<>();

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // When ADSDK.mIsGDT is set or the user is VIP, back closes the screen with no ad.
                if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                    finish();
                    return;
                }
                // Otherwise the activity closes directly unless getRandomNum(1, 4) returns 2. Only
                // then is an ad shown, and the activity finishes when the ad reports back,
                // whatever the result.
                if (RandomUtil.getRandomNum(1, 4) != 2) {
                    finish();
                    return;
                }
                ADSDK.getInstance().showAD(CheckActivity.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinish) {
                        finish();
                    }
                });
            }

            @Override
            public void onMenuClick(View view) {

                String keyWord = mIdMyEdittext.getText().toString();
                // The menu copies the whole editor text; an empty editor only shows a warning.
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.warning("请先输入内容!");
                    return;
                }
                setCopyText(CheckActivity.this, keyWord);
                ToastUtil.success("复制成功!");

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        // Posting runs the restore after onCreate has returned. The cursor goes to the end of the
        // restored text, and an empty saved value leaves the editor as laid out.
        mIdMyEdittext.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(DataUtil.mEditValue)) {
                    mIdMyEdittext.setText(DataUtil.mEditValue);
                    mIdMyEdittext.setSelection(DataUtil.mEditValue.length());
                }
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
        // Saved in a static field, so the text is there the next time this activity is created in
        // the same process.
        DataUtil.mEditValue = mIdMyEdittext.getText().toString();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdMyEdittext = findViewById(R.id.id_my_edittext);
        mIdButtom = findViewById(R.id.id_buttom);
        mIdMainLayout = findViewById(R.id.id_main_layout);
        mIdScrollview = findViewById(R.id.id_scrollview);
        mBtErrorClose = findViewById(R.id.bt_error_close);
        mIdErrorListview = findViewById(R.id.id_error_listview);
        mIdErrorLayout = findViewById(R.id.id_error_layout);
        mBtErrorClose.setOnClickListener(this);

        mIdGridview = findViewById(R.id.id_gridview);
        mIdResultEmpty = findViewById(R.id.id_result_empty);
        mIdResultNum = findViewById(R.id.id_result_num);
        mBtReplaceAll = findViewById(R.id.bt_replace_all);
        mBtReplaceAll.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_error_close) {
            mIdErrorLayout.setVisibility(View.GONE);
        } else if (id == R.id.bt_replace_all) {
            replaceAll();
        }
    }

    private void startRegex(String regex) {
        String keyWord = mIdMyEdittext.getText().toString();

        // Empty text stops here with a warning, leaving the previous results and mRegex as they
        // were.
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtil.warning("请先输入内容!");
            return;
        }

        // 设置正则表达式模式
        Pattern pattern;
        try {
            // A pattern that fails to compile also stops here, and mRegex keeps the last valid
            // regex.
            pattern = Pattern.compile(regex);
        } catch (PatternSyntaxException e) {
            ToastUtil.warning("正则表达式有误!");
            return;
        }
        // mRegex is stored only once the regex runs, so replacements use the regex of the rows.
        this.mRegex = regex;

        // 创建 Matcher 对象
        Matcher matcher = pattern.matcher(keyWord);

        // 创建一个 List 用于存储检索结果
        List<String> matchedStrings = new ArrayList<>();

        // 检索所有匹配的结果并将其存储在 List 中
        while (matcher.find()) {
            // group() is the whole match. Zero-length matches, for example from "a*", are added as
            // empty strings and counted in the title.
            matchedStrings.add(matcher.group());
        }
        if (matchedStrings.size() == 0) {
            ToastUtil.warning("暂无匹配结果!");
            mIdResultEmpty.setVisibility(View.VISIBLE);
            mIdResultNum.setTitle("检测结果：0");
            // With no matches, showResult sets the text back without spans, which clears any
            // earlier red highlighting, and empties the rows.
            showResult(matchedStrings);
        } else {
            mIdResultEmpty.setVisibility(View.GONE);
            // The count includes repeats. For example, regex ab on "ab ab" shows 2, although the
            // highlight set holds one entry.
            mIdResultNum.setTitle("检测结果：" + matchedStrings.size());


            showResult(matchedStrings);
        }
    }

    private void showResult(List<String> matchedStrings) {

        // The result panel is shown even for zero matches, with an empty list.
        mIdErrorLayout.setVisibility(View.VISIBLE);
        // The set removes duplicates so each distinct string is highlighted only once. For example,
        // matches ["ab", "ab", "c"] give {"ab", "c"}.
        mErrSet = new HashSet<>();
        for (String str : matchedStrings) {
            // Empty matches stay out of the set, because showErrorWord's search would not advance
            // past an empty string.
            if (!TextUtils.isEmpty(str)) {
                mErrSet.add(str);
            }
        }
        showErrorWord();
        // Rows keep the match order and the repeats, so row n is the n-th match; the per-row
        // replace relies on this.
        mIdErrorListview.setAdapter(new ErrorAdapter(matchedStrings));

    }

    /**
     * Copies plain text to the system clipboard. Any failure is printed and not rethrown.
     */
    public void setCopyText(Context context, String text) {
        try {
            // 获取剪切板管理器
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 设置内容到剪切板
            ClipData mClipData = ClipData.newPlainText("Label", text);
            clip.setPrimaryClip(mClipData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 将输入框中所有匹配内容标红显示
    private void showErrorWord() {
        // Marks matches by plain substring search, not by the regex, so a string turns red
        // wherever it occurs. Example: regex \d+ on "12 2" gives {"12", "2"}; "2" is found at 1
        // and 3 and "12" at 0, so both digits of 12 and the last 2 turn red.
        String str = mIdMyEdittext.getText().toString();
        SpannableString text = new SpannableString(str);
        if (mErrSet.size() > 0) {
            for (String err : mErrSet) {
                // Each occurrence gets a red span, so the text itself is never parsed as markup.
                for (int i = str.indexOf(err); i >= 0; i = str.indexOf(err, i + err.length())) {
                    // The search resumes at the end of the found occurrence, so occurrences of one
                    // string never overlap: "aa" in "aaa" is marked only at 0.
                    text.setSpan(new ForegroundColorSpan(Color.RED), i, i + err.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // The spanned copy replaces the editor content with the same characters. With an empty
        // set, this removes all earlier red spans.
        mIdMyEdittext.setText(text);
    }

    /**
     * Lists the matches of one run; each row can copy its string or replace that one match in the
     * editor.
     */
    private class ErrorAdapter extends BaseAdapter {
        private List<String> mList;

        public ErrorAdapter(List<String> matchedStrings) {
            this.mList = matchedStrings;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(CheckActivity.this, R.layout.item_result, null);
            TextView tvSrc = convertView.findViewById(R.id.tv_src);
            TextView btReplace = convertView.findViewById(R.id.bt_replace);
            TextView btCopy = convertView.findViewById(R.id.bt_copy);
            // position is also the match index that the replace button passes to replaceNthMatch.
            final String text = mList.get(position);
            tvSrc.setText(text);
            btCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCopyText(CheckActivity.this, text);
                    ToastUtil.success("复制成功!");
                }
            });
            btReplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final String keyWord = mIdMyEdittext.getText().toString();
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastUtil.warning("请先输入内容!");
                        return;
                    }

                    // The dialog is prefilled with the last replacement saved through DataUtil,
                    // and the new value is saved before it is used.
                    EditDialogUtil.getInstance().edit(CheckActivity.this, InputType.TYPE_CLASS_TEXT, "文字替换", "", "请输入替换内容", DataUtil.getReplaceValue(MyApp.getContext()), new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String value) {

                            DataUtil.setReplaceValue(MyApp.getContext(), value);

                            // Replaces the match at this row's position in the text as it was when
                            // the button was tapped, then runs the regex again so that the rows,
                            // their positions and the red matches belong to the new text.
                            String str = replaceNthMatch(keyWord, mRegex, position, value);

                            mIdMyEdittext.setText(str);
                            startRegex(mRegex);
                        }
                    });


                }
            });

            return convertView;
        }
    }

    /**
     * Replaces only the n-th match, counting from 0, and inserts the replacement literally, unlike
     * replaceWithRegex. Example: "a1b2c3", regex \d, n=1, "X": the matches are 1, 2 and 3. At
     * index 1 it appends "a1b" and "X" and sets prevEnd to 4, then appends "c3", giving "a1bXc3".
     * The regex here is mRegex, which already compiled in startRegex.
     */
    private String replaceNthMatch(String input, String regex, int n, String replacement) {
        // 创建正则表达式模式
        Pattern pattern = Pattern.compile(regex);
        // 创建匹配器
        Matcher matcher = pattern.matcher(input);

        StringBuilder result = new StringBuilder();
        int matchIndex = 0;
        int prevEnd = 0;

        // 遍历所有匹配项
        while (matcher.find()) {
            // Matching goes on past n only to count the matches for the check below.
            if (matchIndex == n) {
                // 将匹配前的部分追加到结果中
                result.append(input, prevEnd, matcher.start());
                // 追加替换字符串
                result.append(replacement);
                // 更新上一个匹配项的结束位置
                prevEnd = matcher.end();
            }
            matchIndex++;
        }

        // 如果没有找到第 n 个匹配项，返回原字符串
        if (matchIndex <= n || n < 0) {
            return input;
        }

        // 追加剩余的部分
        result.append(input.substring(prevEnd));
        return result.toString();
    }

    /**
     * Uses Matcher.replaceAll, so $ and \ in the replacement are special: "$0" puts back the whole
     * match. Any exception, such as a null regex or a reference to a missing group, returns the
     * input unchanged.
     */
    public static String replaceWithRegex(String input, String regex, String replacement) {
        try {
            // 创建正则表达式模式
            Pattern pattern = Pattern.compile(regex);
            // 创建匹配器
            Matcher matcher = pattern.matcher(input);
            // 使用 replaceAll 方法替换所有匹配项
            return matcher.replaceAll(replacement);
        } catch (Exception e) {

        }
        return input;
    }

    private void replaceAll() {

        // If no preset has run yet, mRegex is null and replaceWithRegex returns the text
        // unchanged.
        final String keyWord = mIdMyEdittext.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtil.warning("请先输入内容!");
            return;
        }
        EditDialogUtil.getInstance().edit(CheckActivity.this, InputType.TYPE_CLASS_TEXT, "全部替换", "", "请输入替换内容", DataUtil.getReplaceValue(MyApp.getContext()), new EditDialogUtil.EditMethod() {
            @Override
            public void edit(String value) {

                DataUtil.setReplaceValue(MyApp.getContext(), value);

                String str = replaceWithRegex(keyWord, mRegex, value);

                // The plain result string replaces the editor text, which also drops the red
                // spans.
                mIdMyEdittext.setText(str);
            }
        });
    }

    /**
     * One grid cell for each saved preset, labelled with its name; tapping a cell runs that
     * preset's regex on the current editor text.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTagBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(CheckActivity.this, R.layout.item_fast, null);
            TextView tvContent = view.findViewById(R.id.tv_name);
            final TagBean tagBean = mTagBeanList.get(position);
            tvContent.setText(tagBean.getName());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String regex = tagBean.getRegex();
                    startRegex(regex);


                }
            });

            return view;
        }
    }
}
