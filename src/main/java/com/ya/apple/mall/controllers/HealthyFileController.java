/*
 * Four-step screen that fills in the user's health profile: nickname and avatar, then gender,
 * birthday, and up to ten known topics. getInitialData supplies the user detail, and onDataLoaded
 * builds four page holders around one shared UserDetailMsgInfor and shows them in a pager that
 * cannot be swiped. Each page writes its answer into userDetail.Result and moves the pager by
 * changing the shared currentPage, and back and skip move it too. The last page sends Result and
 * any cropped avatar file to User.saveUserProfile. A LoginInfor event that passes checkResult then
 * finishes the screen with result code -100.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.LoginInfor;
import com.ya.apple.mall.models.pojo.SireBaseInfor;
import com.ya.apple.mall.models.pojo.UserDetailMsgInfor;
import com.ya.apple.mall.utils.FileUtils;
import com.ya.apple.mall.utils.ImageUtils;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.imageview.CircleImageView;
import com.ya.apple.mall.views.viewpager.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 *设置我的健康档案
 */
public class HealthyFileController extends SireController {
    /**
     * Swiping is turned off in onCreate, so pages change only through setCurrentItem calls from
     * the buttons and from back.
     */
    @Bind(R.id.healthy_file_viewpager)
    NoScrollViewPager healthyFileViewpager;
    /**
     * Hidden once the last page (index 3) is reached, and shown again when back returns to index
     * 2.
     */
    @Bind(R.id.healthy_skip)
    TextView healthySkip;
    /**
     * Built in setupPages in the order name, sex, birthday, know; the adapter reads pages by
     * index, so this order is the page order.
     */
    private List<RecyclerView.ViewHolder> viewHolders;
    /**
     * Every move adjusts it by one and then passes it to setCurrentItem, so it must stay equal to
     * the pager's item.
     */
    private int currentPage = 0;// 当前页号码,用于设置healthySkip按钮的隐藏与显示
    /**
     * Shared by all four holders; each writes one answer into Result, and KnowViewHolder sends
     * Result to saveUserProfile.
     */
    private UserDetailMsgInfor userDetail;
    private NameViewHolder nameViewHolder;
    private SexViewHolder sexViewHolder;
    private BirthdayViewHolder birthdayViewHolder;
    private KnowViewHolder knowViewHolder;
    /**
     * Set only when the camera returns OK and external storage exists.
     */
    private File headIconFile;
    /**
     * Path returned by the crop screen; it stays null unless a crop succeeds, and it is passed to
     * saveUserProfile either way.
     */
    private File  croppedFile;
    private Bitmap croppedBitmap;
    /**
     * Set by SireApp.daggerInject at the start of onCreate.
     */
    @Inject
    User user;
    /**
     * The camera intent writes to this name and the camera result reads it back, so both refer to
     * the same file.
     */
    private static final String HEAD_ICON_FILE_NAME = "yaAppleHeadIcon.jpg";

    /**
     * These constant expressions serve as case labels in onActivityResult to tell camera, gallery
     * and crop results apart.
     */
    private final int cameraRequestCode = 111;
    private final int pickRequestCode = 112;
    private final int cropRequestCode = 113;

    /**
     * 点击事件
     */
    @OnClick({R.id.healthy_back, R.id.healthy_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.healthy_back:
                onBackPressed();
                break;
            case R.id.healthy_skip:
                // The bound is the page count, four, so the test passes on every page index from 0
                // to 3.
                if (healthyFileViewpager.getCurrentItem() < viewHolders.size()) {
                    healthyFileViewpager.setCurrentItem(++currentPage);
                    // Index 3 is the know page; for example, skipping from index 2 makes
                    // currentPage 3 and hides skip.
                    if (currentPage == 3) {
                        healthySkip.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    protected Object getInitialData() {
        // onDataLoaded receives this value and casts it to UserDetailMsgInfor.
        return getUserDetail();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection comes before super.onCreate so user is in place for any data load started from
        // there.
        SireApp.daggerInject(this);
        super.onCreate(bundle);
        // Dereferences the pager, so it must already be bound by the time super.onCreate returns.
        healthyFileViewpager.setNoScroll(true);//禁止滑动
    }

    @Override
    protected int getLayoutId() {
        return R.layout.healthy_file_controller;
    }

    @Override
    protected boolean isRetryEnabled() {
        return true;
    }

    @Override
    protected void onDataLoaded(Object data) {
        bindUserDetail((UserDetailMsgInfor) data);
    }

    @Override
    public void onEvent(SireBaseInfor response) {
        // Casts without checking, so any other SireBaseInfor subtype arriving here throws
        // ClassCastException.
        LoginInfor infor = (LoginInfor) response;
        onEvent(infor);
    }

    public void onEvent(LoginInfor response) {
        // The HUD shown by the know page is dismissed on every reply, whether it succeeds or not.
        ProgressHUD.dismiss();
        if (response.isNetConnected() && checkResult(response)) {
            // The screen closes only when the reply is connected and checkResult accepts it;
            // otherwise it stays on the last page.
            setResult(-100);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Glide requests follow this screen's lifecycle: started here, resumed and paused in
        // onResume and onPause, and stopped in onStop.
        Glide.with(this).onStart();
    }

    @Override
    public void onBackPressed() {
        // Past the first page, back steps one page instead of leaving; for example, from index 3
        // currentPage becomes 2 and skip shows again.
        if (healthyFileViewpager.getCurrentItem() > 0) {
            healthyFileViewpager.setCurrentItem(--currentPage);
            if (currentPage == 2) {
                healthySkip.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    protected boolean shouldApplyTopMargin() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onStop() {
        super.onStop();
        Glide.with(this).onStop();
    }

    protected UserDetailMsgInfor getUserDetail() {
        return user.fetchUserDetail();
    }

    protected void bindUserDetail(UserDetailMsgInfor data) {
        // Pages are built only when the pager view is bound; otherwise viewHolders stays null.
        if (healthyFileViewpager != null) {
            setupPages(data);
        }
    }

    /**
     * 设置各个页面内容
     */
    private void setupPages(UserDetailMsgInfor data) {
        // The holders' bind methods read userDetail, so it must be set before they run.
        userDetail = data;//保存用户详情
        viewHolders = new ArrayList<>();
        // Views are inflated without a parent and are added to the pager later by the adapter.
        viewHolders.add(nameViewHolder = new NameViewHolder(getLayoutInflater().inflate(R.layout.healthy_file_name, null)));// 设置名字
        viewHolders.add(sexViewHolder = new SexViewHolder(getLayoutInflater().inflate(R.layout.healthy_file_sex, null)));// 选择性别
        viewHolders.add(birthdayViewHolder = new BirthdayViewHolder(getLayoutInflater().inflate(R.layout.healthy_file_birthday, null)));// 选择生日
        viewHolders.add(knowViewHolder = new KnowViewHolder(getLayoutInflater().inflate(R.layout.healthy_file_know, null)));// 选择了解项
        // These calls run after all four holders exist; the adapter is set last so the pages
        // appear already filled.
        nameViewHolder.bindName();//显示已存在的值
        sexViewHolder.bindSex();
        birthdayViewHolder.bindBirthday();
        // Splits Result.want, so want must not be null.
        knowViewHolder.initCheckBoxes();
        healthyFileViewpager.setAdapter(new ViewPagerAdapter());
    }

    /**
     * Activity的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // 从数据中获取从系统相册中获取的文件路径
        ContentResolver resolver = getContentResolver();
        switch (requestCode) {
            case cameraRequestCode:
                // 如果是直接从相机获取
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // Reads back the fixed file that the camera intent was told to write, then sends
                // it to cropping.
                if (FileUtils.hasExternalStorage()) {
                    headIconFile = new File(
                            Environment.getExternalStorageDirectory(),
                            HEAD_ICON_FILE_NAME);
                    startImageCrop(Uri.fromFile(headIconFile));
                } else {
                    // Without external storage no output file was given to the camera, so nothing
                    // is cropped.
                    ViewUtils.showToast(getString(R.string.save_error));
                }
                break;
            case pickRequestCode:
                // With no intent data, for example after a cancelled pick, no crop starts.
                if (data != null) {
                    startImageCrop(data.getData());
                }
                break;
            case cropRequestCode:
                try {
                    // The crop screen returns the image URI as data and the saved file path in the
                    // "src cut filedir" extra; null data throws here and is caught below, which
                    // leaves the avatar unchanged.
                    Uri originalUri = data.getData();
                    String fileName = data
                            .getStringExtra("src cut filedir");
                    croppedFile = new File(fileName);
                    Bitmap small = ImageUtils.decodeStream(
                            resolver.openInputStream(Uri.parse(originalUri.toString())));
                    // The transformed bitmap is only shown on page one; what gets uploaded is
                    // croppedFile.
                    croppedBitmap = ImageUtils
                            .transformBitmap(small, null);
                    nameViewHolder.nameSrcIv.setImageBitmap(croppedBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 打开图片裁剪窗口
     */
    private void startImageCrop(Uri uri) {
        // A null URI starts nothing.
        if (uri != null) {
            Intent intent = new Intent();
            intent.setClass(this, SrcCutController.class);
            intent.setData(uri);
            intent.putExtra("side_length",
                    ScreenUtils.getScreenWidth());
            // The crop result returns through onActivityResult under cropRequestCode.
            startActivityForResult(intent, cropRequestCode);
        }
    }

    /**
     * 第一页设置昵称和头像
     */
    public class NameViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name_src_iv)
        CircleImageView nameSrcIv;
        @Bind(R.id.name_et)
        EditText nameEt;
        @Bind(R.id.name_next)
        public ImageView nameNext;

        public NameViewHolder(View view) {
            super(view);
            // Binding happens in the constructor, so the fields are set before setupPages calls
            // bindName.
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.name_next, R.id.name_src_iv})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.name_src_iv:
                    showAvatarPicker();
                    break;
                case R.id.name_next:
                    String str = ViewUtils.getText(nameEt);
                    // An empty name keeps the user on page one; otherwise the nick is stored and
                    // currentPage goes from 0 to 1.
                    if (TextUtils.isEmpty(str)) {
                        ViewUtils.showToast(getString(R.string.please_input_new_name));
                    } else {
                        userDetail.Result.nick = str;
                        healthyFileViewpager.setCurrentItem(++currentPage);
                    }
                    break;
            }
        }

        /**
         * 显示图片来源选择框
         */
        private void showAvatarPicker() {
            // Dialog item indexes map to sources: 0 is the camera and 1 is the gallery.
            AlertDialog.Builder builder = new AlertDialog.Builder(HealthyFileController.this);
            builder.setTitle(R.string.please_select);
            builder.setItems(new CharSequence[]{getString(R.string.camera),
                            getString(R.string.get_image_lib)},
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    Intent intent ;
                                    intent = new Intent();
                                    intent = new Intent(
                                            "android.media.action.IMAGE_CAPTURE");
                                    // The output file is named only when external storage exists;
                                    // the camera result handler repeats the same check.
                                    if (FileUtils.hasExternalStorage()) {
                                        intent.putExtra(
                                                MediaStore.EXTRA_OUTPUT,
                                                Uri.fromFile(new File(
                                                        Environment
                                                                .getExternalStorageDirectory(),
                                                        HEAD_ICON_FILE_NAME)));
                                    }
                                    startActivityForResult(intent,
                                            cameraRequestCode);
                                    break;
                                case 1:
                                    Intent intent1 = new Intent(
                                            "android.intent.action.PICK");
                                    // Restricts the pick to images; the chosen URI arrives under
                                    // pickRequestCode.
                                    intent1.setType("image/*");
                                    startActivityForResult(intent1,
                                            pickRequestCode);
                                    break;
                            }
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        public void bindName() {
            nameEt.setText(userDetail.Result.nick);
            // The default image stays until Glide delivers the headPortrait bitmap in
            // onResourceReady.
            nameSrcIv.setImageResource(R.drawable.user_default_img);
            Glide.with(HealthyFileController.this)
                    .load(userDetail.Result.headPortrait)
                    .asBitmap()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(){
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            nameSrcIv.setImageBitmap(bitmap);
                        }
                    });

        }

    }

    /**
     * 第二页选择性别
     */
    public class SexViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sex_male_iv)
        ImageView sexMaleIv;
        @Bind(R.id.sex_female_iv)
        ImageView sexFemaleIv;
        @Bind(R.id.sex_next)
        ImageView sexNext;

        public SexViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.sex_male_iv, R.id.sex_female_iv, R.id.sex_next})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sex_male_iv:
                    // Gender codes are set here as 1 for male and 2 for female, and choosing one
                    // resets the other image to unchecked.
                    userDetail.Result.gender = 1;
                    sexFemaleIv.setImageResource(R.drawable.user_msg_sex_female);
                    sexMaleIv.setImageResource(R.drawable.user_msg_male_checked);
                    break;
                case R.id.sex_female_iv:
                    sexFemaleIv.setImageResource(R.drawable.user_msg_female_checked);
                    sexMaleIv.setImageResource(R.drawable.user_msg_sex_male);
                    userDetail.Result.gender = 2;
                    break;
                case R.id.sex_next:
                    // Next does not require a choice; the stored gender is kept as it is.
                    healthyFileViewpager.setCurrentItem(++currentPage);
                    break;
            }
        }

        public void bindSex() {
            // Only gender 2 shows female as checked; any other value, unset included, shows male
            // as checked without changing Result.gender.
            if (userDetail.Result.gender == 2) {
                sexFemaleIv.setImageResource(R.drawable.user_msg_female_checked);
            } else {
                sexMaleIv.setImageResource(R.drawable.user_msg_male_checked);
            }

        }

    }

    /**
     * 第三页选择生日
     */
    public class BirthdayViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.datePicker)
        DatePicker datePicker;
        @Bind(R.id.birthday_next)
        ImageView birthdayNext;
        /**
         * Date used when no birthday is stored; month is 1-based here, as written to the profile.
         */
        private int year = 2016, month = 1, day = 8;

        public BirthdayViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.birthday_next)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.birthday_next:
                    // Writes the date unpadded in the dash format that bindBirthday splits back
                    // into parts.
                    userDetail.Result.birthday = year + "-" + month + "-" + day;
                    healthyFileViewpager.setCurrentItem(++currentPage);
                    // currentPage is now 3, the last page, so skip is hidden here just as the skip
                    // button hides it.
                    healthySkip.setVisibility(View.GONE);
                    break;
            }
        }

        public void bindBirthday() {
            String birthday = userDetail.Result.birthday;
            if (!TextUtils.isEmpty(birthday)) {
                // The stored value is split on dashes, as written above: "1990-3-8" gives 1990, 3, 8.
                // Fewer than three parts throws.
                String birAry[] = birthday.split("-");
                year = Integer.parseInt(birAry[0]);
                month = Integer.parseInt(birAry[1]);
                day = Integer.parseInt(birAry[2]);
            }
            Date date = new Date();
            // The latest date that can be picked is the current moment, so future birthdays cannot
            // be chosen.
            datePicker.setMaxDate(date.getTime());
            //DatePicker的月份从0开始
            datePicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The listener keeps the fields in step with the picker; if the date is never
                    // touched, the stored or default values are saved.
                    BirthdayViewHolder.this.year = year;
                    //monthOfYear从0开始
                    BirthdayViewHolder.this.month = monthOfYear + 1;
                    BirthdayViewHolder.this.day = dayOfMonth;
                }
            });
        }
    }

    /**
     * 第四页选择对健康了解项
     */
    public class KnowViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.know_0)
        CheckBox know0;
        @Bind(R.id.know_1)
        CheckBox know1;
        @Bind(R.id.know_2)
        CheckBox know2;
        @Bind(R.id.know_3)
        CheckBox know3;
        @Bind(R.id.know_4)
        CheckBox know4;
        @Bind(R.id.know_5)
        CheckBox know5;
        @Bind(R.id.know_6)
        CheckBox know6;
        @Bind(R.id.know_7)
        CheckBox know7;
        @Bind(R.id.know_8)
        CheckBox know8;
        @Bind(R.id.know_9)
        CheckBox know9;
        @Bind(R.id.know_10)
        CheckBox know10;
        @Bind(R.id.know_11)
        CheckBox know11;
        @Bind(R.id.know_12)
        CheckBox know12;
        @Bind(R.id.know_13)
        CheckBox know13;
        @Bind(R.id.know_14)
        CheckBox know14;
        @Bind(R.id.know_15)
        CheckBox know15;
        @Bind(R.id.update_over)
        Button updateOver;
        /**
         * Filled by initCheckBoxes in know0 to know15 order, and onClick walks it in that same
         * order.
         */
        List<CheckBox> checkBoxes = new ArrayList<CheckBox>();

        public KnowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        @OnClick(R.id.update_over)
        public void onClick(View v){
            switch (v.getId()){
                case  R.id.update_over:
                    StringBuilder builder = new StringBuilder();
                    int count = 0;
                    for(CheckBox box : checkBoxes){
                        if(box.isChecked()){
                            builder.append("," + box.getText());
                            count++;
                            // The eleventh checked box hits the limit, so nothing is saved and the
                            // user sees a toast instead.
                            if(count > 10){
                                updateOver.setEnabled(true);
                                ViewUtils.showToast("了解项最多只能选10项");
                                return;
                            }
                        }
                    }
                    // Drops the leading comma and removes all newlines and spaces; for example
                    // ",A,B" becomes "A,B", matching how initCheckBoxes normalises labels.
                    String s = builder.toString().replaceFirst(",", "").replace("\n", "").replace(" ", "");
                    userDetail.Result.want = s;
                    ProgressHUD.show(HealthyFileController.this, getString(R.string.operation_in));//设置ProgressHUD的Context
                    // croppedFile is null unless an avatar crop succeeded.
                    user.saveUserProfile(userDetail.Result, croppedFile);
                    break;
            }
        }
        public void initCheckBoxes() {
            checkBoxes.add(know0);
            checkBoxes.add(know1);
            checkBoxes.add(know2);
            checkBoxes.add(know3);
            checkBoxes.add(know4);
            checkBoxes.add(know5);
            checkBoxes.add(know6);
            checkBoxes.add(know7);
            checkBoxes.add(know8);
            checkBoxes.add(know9);
            checkBoxes.add(know10);
            checkBoxes.add(know11);
            checkBoxes.add(know12);
            checkBoxes.add(know13);
            checkBoxes.add(know14);
            checkBoxes.add(know15);
            //设置每个复选框选中与未选中的设置
            for(final CheckBox checkBox: checkBoxes){
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
                            // Checked boxes turn green and unchecked ones turn white.
                            checkBox.setTextColor(Color.rgb(33, 98, 39));
                        }else{
                            checkBox.setTextColor(Color.WHITE);
                        }
                    }
                });
            }
            String s = userDetail.Result.want;
            String[] ss = s.split(",");
            // An empty want has length 0 and skips matching, so no box starts checked.
            if(ss != null && s.length()> 0){
                for(CheckBox box : checkBoxes){
                    // Listeners were attached before this loop, so checking a box here also
                    // recolours it.
                    String temp = box.getText().toString().trim().replace("\n", "").replace(" ", "");
                    for(String str : ss){
                        if(temp.equals(str)){
                            box.setChecked(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 健康档案各页面的适配器
     */
    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Always four pages once setupPages has run.
            return viewHolders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the holder's itemView itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed; the holder survives, so re-adding it keeps its entered
            // state.
            container.removeView(viewHolders.get(position).itemView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(viewHolders.get(position).itemView);
            return viewHolders.get(position).itemView;
        }
    }
}
