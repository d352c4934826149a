/*
 * Shows a QR code for the share URL passed in the launching intent and lets the user save it as a
 * PNG in a folder on external storage. Each onResume regenerates the bitmap on an io thread and
 * sets it on the view on the main thread. Each onStop clears the view and recycles the bitmap, so
 * the bitmap exists only while the screen is visible. Saving first requires the write-storage
 * permission and continues in onRequestPermissionsResult when request 101 is granted.
 */
package com.oblanor.salesman.module.me.sharing.qr;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblanor.salesman.R;
import com.oblanor.salesman.base.BaseNewActivity;
import com.oblanor.salesman.base.BasePresenter;
import com.oblanor.salesman.utils.Helper;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.ZxingUtils;
import com.oblanor.salesman.widget.MimageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QrCodeActivity extends BaseNewActivity {

    @BindView(R.id.iv_qr_picture)
    MimageView mIvQrPicture;
    private String shareUrl;
    private Bitmap qrBitmap;
    /**
     * Built once when the activity is constructed; the code is always saved here under the name
     * QR_code.png.
     */
    private String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Salesman";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; generation and saving are done directly in the activity.
        return null;
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.share_qr));
    }

    @Override
    public void initView() {
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        // The launching intent must carry extras with a share_url string; without extras
        // getExtras() returns null.
        shareUrl = getIntent().getExtras().getString("share_url");
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Runs on an io thread per subscribeOn below and emits a single 220 by 220 image.
                emitter.onNext(ZxingUtils.createQRImage(QrCodeActivity.this, shareUrl, 220f, 220f));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // Runs on the main thread per observeOn, so the dialog and view can be touched
                // here.
                hideLoadingDialog();
                // Kept so saveQrCode and onStop work on the same bitmap that is displayed.
                qrBitmap = bitmap;
                mIvQrPicture.setImageBitmap(bitmap);
            }
        });
    }

    @OnClick(R.id.btn_save_picture)
    public void onViewClicked() {
        // When the permission is missing, the outcome arrives later in onRequestPermissionsResult
        // under request code 101.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        } else {
            saveQrCode();
        }
    }

    private void saveQrCode() {
        // Null before the first generation finishes and recycled after onStop, so either case asks
        // the user to get the code again instead of saving.
        if (qrBitmap == null || qrBitmap.isRecycled()) {
            ToastUtils.showToast("请重新获取二维码");
            return;
        }
        boolean saveResult = Helper.saveBitmapToFile(QrCodeActivity.this, saveDir, "QR_code.png", qrBitmap);
        ToastUtils.showToast(saveResult ? "保存成功" : "保存失败");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only one permission is requested; a denial ends
        // here without a message.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveQrCode();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recycling frees the bitmap's memory while the screen is stopped; onResume builds a fresh
        // one.
        if (qrBitmap != null && !qrBitmap.isRecycled()){
            // the view must not draw the recycled bitmap when the screen comes back
            mIvQrPicture.setImageBitmap(null);
            qrBitmap.recycle();
            System.gc();
        }
    }
}
