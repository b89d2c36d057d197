/*
 * Builds the tool menu from RegexToolEnum: each row is inflated from item_tool and filled with the
 * value's image, name and detail. A tap maps the row position back to the enum value by
 * declaration order and opens the matching screen. The title bar's back button closes the menu,
 * and its menu button opens the help page in WebViewActivity.
 */
package com.syvolin.xyregex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.xyregex.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * The launcher: the tool menu, one entry for each RegexToolEnum value. Image, Camera, Txt and Pdf
 * have no screen here, so a tap on them opens nothing.
 */
public class MainActivity extends BaseActivity {

    private TitleBarView mIdTitleBar;
    private ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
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
                // WebViewActivity gets the page title and address as the "title" and "url" extras,
                // both read from string resources.
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.help_title));
                intent.putExtra("url", getString(R.string.help_url));
                startActivity(intent);
            }
        });

        // The layout id 0 is never used, since getView is overridden and inflates and fills every
        // row itself.
        mIdListview.setAdapter(new ArrayAdapter<RegexToolEnum>(this, 0, RegexToolEnum.values()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = View.inflate(MainActivity.this, R.layout.item_tool, null);
                RegexToolEnum tool = getItem(position);
                ((ImageView) view.findViewById(R.id.id_img)).setImageResource(tool.getImg());
                ((TextView) view.findViewById(R.id.id_name)).setText(tool.getName());
                ((TextView) view.findViewById(R.id.id_detail)).setText(tool.getDetail());
                return view;
            }
        });
        mIdListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equals the enum ordinal because the adapter was given values() in
                // the same order; values not named in the switch fall through and start nothing.
                switch (RegexToolEnum.values()[position]) {
                    case Regg:
                        startActivity(new Intent(MainActivity.this, RegexListActivity.class));
                        break;
                    case Edit:
                        startActivity(new Intent(MainActivity.this, CheckActivity.class));
                        break;
                    case Replace:
                        startActivity(new Intent(MainActivity.this, ReplaceRegexActivity.class));
                        break;
                }
            }
        });
    }
}
