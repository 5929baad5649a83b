/*
 * Lets the user pick the north reference, distance units, date format and time format. Each choice
 * is kept in fields of the shared AppManager singleton and written out by AppManager.save()
 * whenever this screen pauses. onCreate finds the views, wires the listeners and only then calls
 * reloadData, because both of those later steps use the fields that findViews fills. Each setting
 * has a pair of check boxes that act as a two-way choice, plus a pair of text labels whose
 * selected state mirrors it. Other rows open store or policy pages in another app, and
 * btnTell_Click builds a share chooser.
 */
package com.example.gpscameraapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.gpscameraapp.utils.AppManager;

public class SettingsActivity extends AppCompatActivity {
    public static final String date = "dateKey", time = "timeKey";
    public static final String mypreference = "mypref";

    /**
     * These are text labels whose selected state is driven only by reloadData from AppManager, so
     * they never hold a value of their own.
     */
    private TextView btnMagnetic, btnTrue, btnMetric, btnImperial,
            btnDateFormat1, btnDateFormat2,
            btnTimeFormat24, btnTimeFormat12;
    RelativeLayout setting_rel_share_app, setting_rel_more_app, setting_rel_rate_us, setting_rel_privacy;
    LinearLayout mLinear1, mLinear2, mLinear3, mLinear4, mLinear5, mLinear6,mLinear7,mLinear8;
    /**
     * The check boxes come in pairs, 1 and 2 for each setting. Their handlers set both boxes by
     * hand, so clicking a box that is already checked lets the widget toggle it off and then the
     * listener checks it again, leaving it checked.
     */
    CheckBox mImgBtnDate1, mImgBtnDate2,mImgBtnTime1,mImgBtnTime2,mImgBtnMatric1,mImgBtnMatric2,mImgBtnNorth1,mImgBtnNorth2;

    String arrTitles[] = {"Dec Degs", "Dec Degs Micro", "Dec Mins", "Deg Min Secs", "Dec Mins Secs", "UTM", "MGRS, USNG"};
    int offValue = 0;
    int onValue = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getSupportActionBar().hide();
        setContentView(R.layout.activity_settings);

        // findViews also seeds the check boxes from AppManager, so those boxes show stored values
        // before any listener exists.
        findViews();
        initListeners();
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Whatever the listeners wrote into AppManager is persisted here. Since onPause runs when
        // the Back button finishes the screen and also when the app goes to the background, both
        // paths save.
        AppManager.getInstance().save();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void findViews() {


        btnMagnetic = findViewById(R.id.btnMagnetic);
        btnTrue = findViewById(R.id.btnTrue);
        btnMetric = findViewById(R.id.btnMetric);
        btnImperial = findViewById(R.id.btnImperial);
        btnDateFormat1 = findViewById(R.id.btnDateFormat1);
        btnDateFormat2 = findViewById(R.id.btnDateFormat2);
        btnTimeFormat24 = findViewById(R.id.btnTimeFormat24);
        btnTimeFormat12 = findViewById(R.id.btnTimeFormat12);
        setting_rel_share_app = findViewById(R.id.setting_rel_share_app);
        setting_rel_more_app = findViewById(R.id.setting_rel_more_app);
        setting_rel_rate_us = findViewById(R.id.setting_rel_rate_us);
        setting_rel_privacy = findViewById(R.id.setting_rel_privacy);

        mLinear1=findViewById(R.id.mLinear1);
        mLinear2=findViewById(R.id.mLinear2);
        mLinear3=findViewById(R.id.mLinear3);
        mLinear4=findViewById(R.id.mLinear4);
        mLinear5=findViewById(R.id.mLinear5);
        mLinear6=findViewById(R.id.mLinear6);
        mLinear7=findViewById(R.id.mLinear7);
        mLinear8=findViewById(R.id.mLinear8);

        mImgBtnDate1=findViewById(R.id.mImgBtnDate1);
        mImgBtnDate2=findViewById(R.id.mImgBtnDate2);
        mImgBtnTime1=findViewById(R.id.mImgBtnTime1);
        mImgBtnTime2=findViewById(R.id.mImgBtnTime2);
        mImgBtnMatric1=findViewById(R.id.mImgBtnMatric1);
        mImgBtnMatric2=findViewById(R.id.mImgBtnMatric2);
        mImgBtnNorth1=findViewById(R.id.mImgBtnNorth1);
        mImgBtnNorth2=findViewById(R.id.mImgBtnNorth2);

        // Only dateFormatType 1 checks the second box; 0 or any other value falls through to the
        // first box.
        if (AppManager.getInstance().dateFormatType == 1)
        {
            mImgBtnDate2.setChecked(true);
            mImgBtnDate1.setChecked(false);

        }
        else {

            mImgBtnDate1.setChecked(true);
            mImgBtnDate2.setChecked(false);
        }

        // The same rule applies here: timeFormatType 1 checks the second box, and any other value
        // checks the first.
        if (AppManager.getInstance().timeFormatType == 1)
        {
            mImgBtnTime2.setChecked(true);
            mImgBtnTime1.setChecked(false);

        }
        else {
            mImgBtnTime1.setChecked(true);
            mImgBtnTime2.setChecked(false);
        }

        // Units and north reference show the stored choice, as the formats above do.
        mImgBtnMatric1.setChecked(AppManager.getInstance().isMetric);
        mImgBtnMatric2.setChecked(!AppManager.getInstance().isMetric);

        mImgBtnNorth1.setChecked(AppManager.getInstance().isTrueNorth);
        mImgBtnNorth2.setChecked(!AppManager.getInstance().isTrueNorth);
    }

    private void initListeners() {

        // The try block swallows a failed startActivity, such as having no app that can handle the
        // link, so the click then does nothing.
        setting_rel_more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample Studio")));
                } catch (Exception exception) {
                }
            }
        });


        setting_rel_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store link is built from this app's own package name, so it points at
                // whatever package this build installs as.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + SettingsActivity.this.getPackageName())));
            }
        });

        setting_rel_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://privacy-policy.example/home")));
                } catch (Exception exception) {
                }
            }
        });


        // Back only finishes the activity; saving still happens because onPause runs as it closes.
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each handler follows the same three steps: write the AppManager field, force the pair's
        // checked states, then call reloadData so the matching labels follow. For example,
        // clicking mImgBtnNorth2 sets isTrueNorth to false, checks North2, unchecks North1, and
        // reloadData then selects btnMagnetic and clears btnTrue.
        mImgBtnNorth1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppManager.getInstance().isTrueNorth = true;
                mImgBtnNorth1.setChecked(true);
                mImgBtnNorth2.setChecked(false);
                reloadData();
            }
        });

        mImgBtnNorth2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppManager.getInstance().isTrueNorth = false;
                mImgBtnNorth2.setChecked(true);
                mImgBtnNorth1.setChecked(false);
                reloadData();
            }
        });

        mImgBtnMatric1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppManager.getInstance().isMetric = true;
                mImgBtnMatric1.setChecked(true);
                mImgBtnMatric2.setChecked(false);
                reloadData();
            }
        });

        mImgBtnMatric2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppManager.getInstance().isMetric = false;
                mImgBtnMatric2.setChecked(true);
                mImgBtnMatric1.setChecked(false);
                reloadData();
            }
        });

        mImgBtnDate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Format types are plain ints, with 0 meaning the first option and 1 the second;
                // reloadData compares against these exact values.
                AppManager.getInstance().dateFormatType = 0;
                mImgBtnDate1.setChecked(true);
                mImgBtnDate2.setChecked(false);
                reloadData();
            }
        });
        mImgBtnDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppManager.getInstance().dateFormatType = 1;
                mImgBtnDate2.setChecked(true);
                mImgBtnDate1.setChecked(false);
                reloadData();
            }
        });
        mImgBtnTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppManager.getInstance().timeFormatType = 0;
                mImgBtnTime1.setChecked(true);
                mImgBtnTime2.setChecked(false);
                reloadData();
            }
        });
        mImgBtnTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppManager.getInstance().timeFormatType = 1;
                mImgBtnTime2.setChecked(true);
                mImgBtnTime1.setChecked(false);
                reloadData();
            }
        });
    }

    /**
     * Each label's selected state is derived only from AppManager, so calling this repeatedly is
     * harmless; it never touches the check boxes. A dateFormatType or timeFormatType other than 0
     * or 1 leaves both labels of that pair unselected.
     */
    public void reloadData() {
        btnTrue.setSelected(AppManager.getInstance().isTrueNorth);
        btnMagnetic.setSelected(!AppManager.getInstance().isTrueNorth);

        btnMetric.setSelected(AppManager.getInstance().isMetric);
        btnImperial.setSelected(!AppManager.getInstance().isMetric);

        btnDateFormat1.setSelected(AppManager.getInstance().dateFormatType == 0);
        btnDateFormat2.setSelected(AppManager.getInstance().dateFormatType == 1);

        btnTimeFormat24.setSelected(AppManager.getInstance().timeFormatType == 0);
        btnTimeFormat12.setSelected(AppManager.getInstance().timeFormatType == 1);
    }

    /**
     * Shares the app's store link through a chooser.
     *
     * @param v
     */
    public void btnTell_Click(View v) {
        // A plain-text ACTION_SEND carries a message with the store link built from this app's
        // package name.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! I found great app. I think you'll enjoy it!" + "\n\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
        // createChooser shows the app picker every time, even if the user has set a default
        // sharing app.
        startActivity(Intent.createChooser(sendIntent, "Share Photo Stamp Camera"));
    }
}
