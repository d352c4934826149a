/*
 * Shows the user's profile tab and switches its content between a scrollable logged-in panel and a
 * login prompt, depending on whether spManager holds a refresh token. onResume and pull-to-refresh
 * ask MinePresenter to load user data, and the showUserInfo callback ends the refresh and redraws
 * the panel from stored preferences. Clicks are throttled by ClickFilter and open the wallet,
 * orders, coupons and other screens. Changing the avatar runs a chain of request codes: camera (1,
 * after permission 101) or album (2) feeds the system crop (3), whose output file is decoded,
 * saved as a PNG and handed to the presenter for upload.
 */
package com.oblanor.salesman.module.fragment.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseFragment;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.module.login.LoginActivity;
import com.oblanor.salesman.module.me.about.AboutActivity;
import com.oblanor.salesman.module.me.certification.CertificationActivity;
import com.oblanor.salesman.module.me.certification.certificationsuccess.SuccessActivity;
import com.oblanor.salesman.module.me.coupon.total.MyCouponActivity;
import com.oblanor.salesman.module.me.help.HelpActivity;
import com.oblanor.salesman.module.me.integral.IntegralActivity;
import com.oblanor.salesman.module.me.myorders.MyOrdersActivity;
import com.oblanor.salesman.module.me.mywallet.view.MyWalletActivity;
import com.oblanor.salesman.module.me.mywallet.view.TopUpActivity;
import com.oblanor.salesman.module.me.setting.SettingActivity;
import com.oblanor.salesman.module.me.sharing.share.SharingActivity;
import com.oblanor.salesman.respbean.UserBaseInfoBean;
import com.oblanor.salesman.utils.BitmapToFile;
import com.oblanor.salesman.utils.ClickFilter;
import com.oblanor.salesman.utils.GlideUtils;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.widget.ReboundScrollView;
import com.oblanor.salesman.widget.dialog.ActionSheetDialog;
import com.oblanor.salesman.widget.refresh.RefreshLayout;
import com.oblanor.salesman.widget.refresh.SalesmanRefreshHeader;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * The presenter is cast to MinePresenter before each call; the cast holds because createPresenter
 * returns the MinePresenter built by newPresenter.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, MineContract.MineView, RefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_recharge)
    TextView mTexvRecharge;
    @BindView(R.id.iv_header_image)
    ImageView mIvHeaderImage;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_verify)
    ImageView mIvVerify;
    @BindView(R.id.mine_view)
    ReboundScrollView mMineView;
    @BindView(R.id.fl_me_content)
    FrameLayout mFlMeContent;
    @BindView(R.id.tv_my_orders)
    TextView mTexvMyOrders;
    @BindView(R.id.tv_my_gold)
    TextView mTvMyGold;
    @BindView(R.id.tv_share_friend)
    TextView mTvShareFriend;
    @BindView(R.id.srf_refresh)
    RefreshLayout mSrfRefresh;
    @BindView(R.id.tv_me_title)
    TextView mTvMeTitle;
    @BindView(R.id.my_order)
    RelativeLayout mMyOrder;
    @BindView(R.id.v_space_view_first)
    View mVSpaceViewFirst;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.v_share_split_line)
    View mVShareSplitLine;
    @BindView(R.id.v_gold_split_line)
    View mVGoldSplitLine;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.ll_item_type)
    LinearLayout mRlItemType;
    @BindView(R.id.tv_help_center)
    TextView mTvHelpCenter;
    @BindView(R.id.tv_about)
    TextView mTvAbout;
    @BindView(R.id.v_title_line)
    View mVTitleLine;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.v_my_order_red_dot)
    View vMyOrderRedDot;
    /**
     * Login prompt that refreshLoginState inflates the first time it is needed and reuses
     * afterwards; it is null until then.
     */
    private View mNoLoginView;
    /**
     * Set from the cropped image in onActivityResult. While it is non-null, the next
     * refreshLoginState skips loading the stored header URL and sets it back to null.
     */
    private Bitmap mHeaderBitmap;
    /**
     * Camera output in the external storage root under one fixed name, so each capture overwrites
     * the previous one; it stays null when the avatar comes from the album.
     */
    private File mCameraFile;
    /**
     * Output file of the crop step, which the request-code 3 branch reads back and then deletes.
     */
    private File mCropFile;

    /**
     * Weak reference to the activity; get() returns null once the activity has been collected, and
     * that value is passed unchanged to openActivity and FileProvider.
     */
    private WeakReference<Context> mContextRef;

    @Override
    protected BasePresenter createPresenter() {
        // A subclass that overrides newPresenter changes the presenter used here.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        titleText.setText(getString(R.string.me));
    }

    @Override
    public void initView(View view) {
        mContextRef = new WeakReference<Context>(getActivity());
        mSrfRefresh.setRefreshListener(this);
        mSrfRefresh.setRefreshHeader(new SalesmanRefreshHeader(getActivity()));
        // Pull-to-refresh is enabled only while scrollY is 0; at scrollY 120, for example, a
        // downward drag scrolls the content instead of starting a refresh.
        mMineView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                mSrfRefresh.setEnabled(mMineView.getScrollY() == 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty refresh token counts as logged in; this branch does not rebuild the panel
        // itself, since showUserInfo redraws it.
        if (!TextUtils.isEmpty(spManager.getRefreshToken(""))) {
            ((MinePresenter) presenter).loadUserInfo(spManager);
            ((MinePresenter) presenter).loadCenterMobile(spManager);
            mMineView.fullScroll(View.FOCUS_UP);
        } else {
            refreshLoginState();
        }
    }

    private void initNoLoginView(View view) {
        view.findViewById(R.id.btn_go_login).setOnClickListener(this);
        view.findViewById(R.id.tv_help_center).setOnClickListener(this);
        view.findViewById(R.id.tv_about).setOnClickListener(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onRefresh() {
        // Without a token there is nothing to load, so the refresh header is closed at once
        // instead of spinning.
        if (!TextUtils.isEmpty(spManager.getRefreshToken(""))) {
            ((MinePresenter) presenter).loadUserInfo(spManager);
        } else {
            stopRefresh();
        }
    }

    private void stopRefresh() {
        mSrfRefresh.refreshComplete();
    }

    protected MinePresenter newPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void showUserInfo(UserBaseInfoBean bean) {
        // Ends any pull-to-refresh in progress, then redraws from stored preferences; the bean
        // itself is not read here.
        stopRefresh();
        refreshLoginState();
    }

    private void refreshLoginState() {
        // An empty token shows the login prompt under the shared title bar; otherwise the scroll
        // panel is shown with its own title text.
        if (TextUtils.isEmpty(spManager.getRefreshToken(""))) {
            if (mNoLoginView == null) {
                mNoLoginView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_mine_no_login, null);
                initNoLoginView(mNoLoginView);
            }
            showViews(titleBar);
            hideViews(mTvMeTitle);
            // The container is cleared before each add so it holds a single child; adding a view
            // that is still attached to a parent would throw IllegalStateException.
            mFlMeContent.removeAllViews();
            mFlMeContent.addView(mNoLoginView);
        } else {
            mFlMeContent.removeAllViews();
            mFlMeContent.addView(mMineView);
            showViews(mTvMeTitle);
            hideViews(titleBar);
            // An isVerified value of 1 shows the stored user name; any other value shows the
            // stored mobile passed through Helper.getStarMobile. The verify icon follows the same
            // test.
            mTvUserName.setText(spManager.getIsVerified() == 1 ? spManager.getUserName("") : Helper.getStarMobile(spManager.getMobile("")));
            mIvVerify.setImageResource(spManager.getIsVerified() == 1 ? R.mipmap.cerified : R.mipmap.not_cerify);
            // A non-null bitmap means a crop has just finished. The URL load is skipped this once
            // and the marker is cleared, so the next redraw loads the URL again.
            if (mHeaderBitmap == null) {
                showHeaderImage(spManager.getHeaderUrl(""));
            } else {
                mHeaderBitmap = null;
            }
            vMyOrderRedDot.setVisibility(spManager.isShowNewOrderRedDot() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showHeaderImage(String url) {
        GlideUtils.loadImg(url, mIvHeaderImage, true, R.mipmap.img_user_photo, R.mipmap.img_user_photo);
    }

    @Override
    public void showGoldCoin(String coin) {

    }

    @Override
    public void showVerifying() {
        openActivity(mContextRef.get(), CertificationActivity.class, null);
    }

    @Override
    public void showPersonalVerified() {
        // The string selects the SuccessActivity mode: "SUCCESS" here and "VERIFY_GOING" in the
        // failure callback below.
        SuccessActivity.startWithType(mContextRef.get(), "SUCCESS");
    }

    @Override
    public void showVerifyFailed() {
        SuccessActivity.startWithType(mContextRef.get(), "VERIFY_GOING");
    }

    @Override
    public void hideActivityButton() {
        showViews(rlIntegral);
    }

    @Override
    public void showActivityButton() {
        hideViews(rlIntegral);
    }

    @Override
    public void showInviteButton() {
        showViews(mTvShareFriend, mVShareSplitLine);
    }

    @Override
    public void hideInviteButton() {
        hideViews(mTvShareFriend, mVShareSplitLine);
    }

    @Override
    public void showUnsigned() {
        showViews(tvSigned);
    }

    @Override
    public void showSigned() {
        hideViews(tvSigned);
    }

    @OnClick({R.id.tv_recharge, R.id.tv_my_orders, R.id.tv_help_center, R.id.tv_about,
            R.id.tv_coupon, R.id.rl_me_head, R.id.iv_header_image, R.id.tv_user_name,
            R.id.iv_verify, R.id.tv_share_friend, R.id.rl_integral, R.id.tv_gold, R.id.tv_my_gold, R.id.tv_setting})
    public void onViewClicked(View view) {
        // A tap that falls inside ClickFilter's fast-click window is dropped entirely, so a double
        // tap opens only one screen.
        if (!ClickFilter.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_recharge:
                    // Top-up requires isVerified to be 1; otherwise a toast says real-name
                    // verification is missing and recharging is not allowed.
                    if (spManager.getIsVerified() == 1) {
                        openActivity(mContextRef.get(), TopUpActivity.class, null);
                    } else {
                        showMessage("您还没有实名认证，不能充值");
                    }
                    break;
                case R.id.tv_coupon:
                    openActivity(mContextRef.get(), MyCouponActivity.class, null);
                    break;
                // The header row, user name and verify icon all ask the presenter to check
                // verification; the view offers showVerifying, showPersonalVerified and
                // showVerifyFailed for the outcome.
                case R.id.rl_me_head:
                    ((MinePresenter) presenter).checkVerifyStatus(spManager);
                    break;
                case R.id.iv_header_image:
                    showAvatarDialog();
                    break;
                case R.id.tv_user_name:
                    ((MinePresenter) presenter).checkVerifyStatus(spManager);
                    break;
                case R.id.iv_verify:
                    ((MinePresenter) presenter).checkVerifyStatus(spManager);
                    break;
                case R.id.rl_integral: {
                    openActivity(mContextRef.get(), IntegralActivity.class, null);
                }
                break;
                // Both gold entries fall through to the wallet screen.
                case R.id.tv_gold:
                case R.id.tv_my_gold: {
                    openActivity(mContextRef.get(), MyWalletActivity.class, null);
                }
                break;
                case R.id.tv_my_orders:
                    openActivity(mContextRef.get(), MyOrdersActivity.class, null);
                    break;
                case R.id.tv_share_friend: {
                    openActivity(mContextRef.get(), SharingActivity.class, null);
                }
                break;
                case R.id.tv_help_center:
                    openActivity(mContextRef.get(), HelpActivity.class, null);
                    break;
                case R.id.tv_about:
                    openActivity(mContextRef.get(), AboutActivity.class, null);
                    break;
                case R.id.tv_setting:
                    // Settings is started with getActivity() directly through its own start
                    // helper, not through mContextRef.
                    SettingActivity.start(getActivity());
                    break;
            }
        }
    }

    private void showAvatarDialog() {
        // The photo item first requests camera and storage permission under code 101, while the
        // album item starts picking at once without any permission request.
        new ActionSheetDialog(getActivity()).builder()
                .setTitle("修改头像")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Code 101 must match the @PermissionGrant and @PermissionDenied
                                // values and the switch in the proxy; a grant leads to takePhoto.
                                MPermissions.requestPermissions(MineFragment.this, 101, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pickFromAlbum();
                            }
                        }).show();
    }

    @Override
    public void onClick(View view) {
        if (!ClickFilter.isFastClick()) {
            switch (view.getId()) {
                case R.id.btn_go_login:
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.tv_help_center:
                    openActivity(mContextRef.get(), HelpActivity.class, null);
                    break;
                case R.id.tv_about:
                    openActivity(mContextRef.get(), AboutActivity.class, null);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches by request code to the annotated methods; super is still called
        // afterwards.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(101)
    public void onCameraPermissionGranted() {
        takePhoto();
    }

    @PermissionDenied(101)
    public void onCameraPermissionDenied() {

    }

    /**
     * 从相册选择头像
     */
    public void pickFromAlbum() {
        // Result code 2; the Uri that comes back goes straight to cropImage.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * 启动相机，获取照片
     */
    public void takePhoto() {
        // If external storage is not mounted, nothing is started and no message is shown.
        if (isSdCardMounted()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 拍照存储路径，位于SD卡上
            mCameraFile = new File(Environment.getExternalStorageDirectory(), "camera_image.jpg");
            Uri outputFileUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                outputFileUri = FileProvider.getUriForFile(mContextRef.get(), "com.oblanor.salesman.fileprovider", mCameraFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                outputFileUri = Uri.fromFile(mCameraFile);
            }
            // The camera writes the full image to this Uri, and the code 1 result is read from
            // mCameraFile, not from the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 裁剪图片方法实现：参数为Uri类型
     *
     * @param uri
     */
    private void cropImage(Uri uri) {

        // Fixed file name, so each crop replaces the previous output.
        mCropFile = new File(Environment.getExternalStorageDirectory(), "crop_image.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框长宽比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后图片的长宽
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        // 设置裁剪后的格式
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // Asks for the result in the EXTRA_OUTPUT file rather than as a bitmap in the result
        // intent; that file is what the request-code 3 branch decodes.
        intent.putExtra("return-data", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The input may be a FileProvider content Uri from the camera path, so read access is
            // granted on N and later.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropFile));
        startActivityForResult(intent, 3);
    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean isSdCardMounted() {
        // True only for MEDIA_MOUNTED; read-only or removed storage both count as unavailable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch on the three codes: 2 is an album pick, 1 a camera shot and 3 a crop; any other
        // code goes only to super.
        if (requestCode == 2) {
            if (data != null) {
                Uri uri = data.getData();
                cropImage(uri);
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (isSdCardMounted()) {
                    Uri fileUri = null;
                    // The Uri is built the same way as in takePhoto, so the crop activity can read
                    // the same file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(mContextRef.get(), "com.oblanor.salesman.fileprovider", mCameraFile);
                    } else {
                        fileUri = Uri.fromFile(mCameraFile);
                    }
                    cropImage(fileUri);
                } else {
                    ToastUtils.showToast("未找到存储卡，无法存储照片！");
                }
            }
        } else if (requestCode == 3) {
            // decodeFile returns null when no crop file exists, for example after a cancelled
            // crop, and then no upload happens.
            mHeaderBitmap = BitmapFactory.decodeFile(mCropFile.getAbsolutePath());
            if (mHeaderBitmap != null) {
                try {
                    // The bitmap is saved again as a PNG named from Helper.newDate() plus ".png",
                    // and that file is uploaded; an IOException only prints its stack trace.
                    File uploadFile = BitmapToFile.saveFile(mHeaderBitmap, Helper.newDate() + ".png");
                    ((MinePresenter) presenter).uploadHeadPhoto(uploadFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Both temporary files are deleted whether or not an upload started; mCameraFile may
            // be null on the album path, hence the checks.
            try {
                if (mCameraFile != null) {
                    mCameraFile.delete();
                }
                if (mCropFile != null) {
                    mCropFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        // Closes the pull-to-refresh header as well as the dialog, so a load started by onRefresh
        // stops spinning.
        stopRefresh();
        hideLoadingDialog();
    }

    @Override
    public void showNetworkError() {
        hideLoadingDialog();
    }

}
