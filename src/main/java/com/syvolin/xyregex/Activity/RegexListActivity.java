/*
 * Lists the saved regex records from TagBeanSqlUtil and lets the user add, edit, delete or clear
 * them through dialogs. showListView is the single refresh path. It reloads all records, switches
 * between the list and the empty view, and sets a fresh NoteAdapter. onResume calls it, as do add,
 * edit, clear-all and the delete of the last row. Deleting a row while others remain edits the
 * adapter's list in place instead. Tapping a row opens CheckActivity.
 */
package com.syvolin.xyregex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.xyregex.Bean.TagBean;
import com.syvolin.xyregex.Bean.TagBeanSqlUtil;
import com.syvolin.xyregex.R;
import com.syvolin.xyregex.Util.EditDialogUtil;
import com.syvolin.xyregex.Util.LayoutDialogUtil;
import com.syvolin.xyregex.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

public class RegexListActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "RegexListActivity";
    private TitleBarView mIdTitleBar;
    private LinearLayout mIdEmpty;
    private ListView mIdListview;
    private ImageView mBtRegex;
    private TextView mBtAdd;
    /**
     * Holds the records from the latest showListView. The adapter keeps this same list object, so
     * the delete handler's removals change it too.
     */
    private List<TagBean> mTagBeanList;
    private NoteAdapter mNoteAdapter;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regex_list);
        initView();
        init();
    }

    /**
     * Wires the title bar. Back closes the screen, and the menu asks for confirmation before
     * deleting every record and refreshing.
     */
    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                // Only a true result deletes; any other answer leaves the records as they are.
                LayoutDialogUtil.showSureDialog(RegexListActivity.this, "温馨提示", "您是否要清空历史记录么？", true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean ok) {
                        if (ok) {
                            TagBeanSqlUtil.getInstance().delAll();
                            showListView();
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdListview = findViewById(R.id.id_listview);
        mBtRegex = findViewById(R.id.bt_regex);
        mBtRegex.setOnClickListener(this);
        mBtAdd = findViewById(R.id.bt_add);
        mBtAdd.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on every return to the front, so the list is rebuilt from the
        // store each time.
        showListView();
    }

    /**
     * An empty result hides the clear menu and shows the empty view. A new adapter is set with
     * the loaded records every time, so no cleared row stays listed.
     */
    private void showListView() {
        mTagBeanList = TagBeanSqlUtil.getInstance().searchAll();
        if (mTagBeanList.size() == 0) {
            mIdTitleBar.showTvMenu(false);
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdTitleBar.showTvMenu(true);
            mIdEmpty.setVisibility(View.GONE);
        }
        mNoteAdapter = new NoteAdapter(mTagBeanList);
        mIdListview.setAdapter(mNoteAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The regex button offers the same clear-all confirmation as the title bar menu.
            case R.id.bt_regex:
                LayoutDialogUtil.showSureDialog(RegexListActivity.this, "温馨提示", "您是否要清空历史记录么？", true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean ok) {
                        if (ok) {
                            TagBeanSqlUtil.getInstance().delAll();
                            showListView();
                        }
                    }
                });
                break;
            case R.id.bt_add:
                // Empty strings open the edit dialog blank. The saved record gets a null id,
                // whereas the edit path passes the row's existing id.
                EditDialogUtil.getInstance().editTag(RegexListActivity.this, "", "", new EditDialogUtil.EditMethodTag() {
                    @Override
                    public void edit(String title, String value) {
                        TagBean tagBean = new TagBean(null, title, value, 0, TimeUtils.getCurrentTime());
                        TagBeanSqlUtil.getInstance().add(tagBean);
                        showListView();
                    }
                });
                break;
        }
    }

    /**
     * Binds each TagBean to a row showing its name and regex, with edit and delete buttons.
     */
    private class NoteAdapter extends BaseAdapter {

        private List<TagBean> mList;

        public NoteAdapter(List<TagBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(RegexListActivity.this, R.layout.item_regex, null);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            ImageView btEdit = inflate.findViewById(R.id.bt_edit);
            TextView tvValue = inflate.findViewById(R.id.tv_value);
            ImageView btDel = inflate.findViewById(R.id.bt_del);
            // position and tagBean are captured as finals, so the click handlers below act on the
            // row they were bound with.
            final TagBean tagBean = mList.get(position);
            tvTitle.setText(tagBean.getName());
            tvValue.setText(tagBean.getRegex());

            btEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditDialogUtil.getInstance().editTag(RegexListActivity.this, tagBean.getName(), tagBean.getRegex(), new EditDialogUtil.EditMethodTag() {
                        @Override
                        public void edit(String title, String value) {
                            // Saving from the edit dialog calls add with this row's id, so add
                            // replaces the row's record.
                            TagBean newBean = new TagBean(tagBean.getId(), title, value, 0, TimeUtils.getCurrentTime());
                            TagBeanSqlUtil.getInstance().add(newBean);
                            showListView();
                        }
                    });
                }
            });

            btDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutDialogUtil.showSureDialog(RegexListActivity.this, "温馨提示", "您是否要删除该记录么？", true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean ok) {
                            if (ok) {
                                // The record is removed from the store by its name and from the
                                // shown list by position. While rows remain, a redraw is enough.
                                // Removing the last row calls showListView instead, so the empty
                                // view appears and the clear menu hides.
                                TagBeanSqlUtil.getInstance().delByName(tagBean.getName());
                                mList.remove(position);
                                if (mList.size() > 0) {
                                    notifyDataSetChanged();
                                } else {
                                    showListView();
                                }
                            }
                        }
                    });
                }
            });

            // Tapping the row outside its buttons opens CheckActivity, and no record data goes
            // into the intent.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntent = new Intent(RegexListActivity.this, CheckActivity.class);
                    startActivity(mIntent);
                }
            });

            return inflate;
        }

        public void setData(List<TagBean> list) {
            mList = list;
            notifyDataSetChanged();
        }
    }

}
