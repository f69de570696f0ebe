/*
 * Shows the device's JPEG and PNG images in a three-column grid and lets the user pick up to a
 * limit passed in the starting intent. The chosen file paths go back as the activity result when
 * the count label is tapped. Paths are read from the media store on a worker thread and appended
 * on the UI thread to one shared list that starts with a take-photo marker. The adapter draws that
 * marker as a camera tile and every other entry as a thumbnail with a check badge, using a second
 * list of selected paths shared by the adapter and the result. A photo taken from the camera tile
 * is placed right after the marker, counted as selected and passed to the media scanner.
 */
package com.evsadex.mobile.module.store.feedback;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.FileSystem;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.ui.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {
    private static final Logger logger = Logger.newInstance(GalleryActivity.class);
    /**
     * Sentinel stored as the first entry of mAllImageList; the adapter draws a camera tile for it
     * instead of an image.
     */
    public static final String TAKE_PHOTO = "take_photo";
    public static final String GALLERY_COUNT = "gallery_count";
    /**
     * Key of the string array list extra that carries the selected paths in the result intent.
     */
    public static final String GALLERY_RESULT_KEY = "gallery";
    /**
     * The size check is strict, so an image of exactly 10240 bytes is still left out of the grid.
     */
    private static final long MINI_SIZE_BYTE = 10 * 1024; //10K

    @InjectView(R.id.gv_gallery)
    GridView mGridView;
    @InjectView(R.id.tv_total_count)
    TextView tvTotalCount;
    @InjectView(R.id.tv_choose_dir)
    TextView tvChooseDir;

    private MyAdapter myAdapter;
    /**
     * Replaced in initData by the GALLERY_COUNT extra; 5 is also the fallback when that key is
     * absent.
     */
    private int mMaxPicsCount = 5;
    private List<String> mAllImageList;
    /**
     * Declared as ArrayList because putStringArrayListExtra needs that type.
     */
    private ArrayList<String> mSelectedList;
    private GalleryActivity mActivity;
    /**
     * Absolute path of the file created for the latest camera launch; onActivityResult and the
     * media scanner read it later.
     */
    private String photoPath;
    private LoadingDialog dialog;
    /**
     * Side length in pixels of each square grid tile.
     */
    private int imgWidth;

    @OnClick(R.id.ib_back)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // initData must run first because getImages uses the dialog, the list and the adapter it
        // creates.
        initData();
        getImages();
    }

    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }

    private void initData() {
        mActivity = this;
        mMaxPicsCount = getIntent().getExtras().getInt(GALLERY_COUNT, 5);
        mAllImageList = new ArrayList<>();
        mSelectedList = new ArrayList<>();
        myAdapter = new MyAdapter();
        mGridView.setAdapter(myAdapter);
        dialog = new LoadingDialog(this);
        // Added before any media rows arrive so the camera tile sits at position 0.
        mAllImageList.add(TAKE_PHOTO);
        // Three gaps of 1.5dp are taken off the screen width before splitting it three ways; if
        // 1.5dp converts to 3px on a 1080px-wide screen, each tile is (1080 - 9) / 3 = 357px.
        imgWidth = (AppUtil.getWidthAndHeight(this).widthPixels - AppUtil.dip2px(this, 1.5f) * 3) / 3;
        hideActionBar();
        tvTotalCount.setText(getResources().getString(R.string.select_picture_num_form, 0, mMaxPicsCount));
        // Tapping the count label ends the screen with RESULT_OK and the current selection, even
        // when nothing is selected.
        tvTotalCount.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(GALLERY_RESULT_KEY, mSelectedList);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void getImages() {
        // When external storage can't be read, only a toast is shown and the grid keeps just the
        // camera tile.
        if (!FileSystem.ExternalFileStore.canRead()) {
            ToastUtil.toast("无法获取图片");
        } else {
            dialog.show();
            // The query runs on the worker handler; the shared list, adapter and dialog are
            // touched only inside runInUiThread.
            AppUtil.getWorkerHandler().post(() -> {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                // A null projection returns every column; the three MIME types are ORed and rows
                // come newest-modified first.
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png", "image/jpg"},
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");
                if (mCursor != null) {
                    List<String> paths = new ArrayList<>();
                    // Paths are gathered in a local list so the list the adapter reads changes
                    // only on the UI thread.
                    while (mCursor.moveToNext()) {
                        long size = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                        if (size > MINI_SIZE_BYTE) {
                            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            paths.add(path);
                        }
                    }
                    mCursor.close();
                    AppUtil.runInUiThread(() -> {
                        mAllImageList.addAll(paths);
                        myAdapter.notifyDataSetChanged();
                        // The count includes the camera marker, so 20 qualifying images show as
                        // 21.
                        tvChooseDir.setText(getResources().getString(R.string.gallery_all, mAllImageList.size()));
                        dialog.dismiss();
                    });
                } else {
                    // A null cursor still dismisses the loading dialog so the screen is not left
                    // blocked.
                    AppUtil.runInUiThread(() -> dialog.dismiss());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code the camera tile passes to startTakePhotoForResult.
        if (requestCode == 65280 && resultCode == RESULT_OK) {
            logger.i("拍照成功");
            // Registers the new file with the media store asynchronously; the grid is updated here
            // without waiting for it.
            MediaScannerNotifier notifier = new MediaScannerNotifier(mActivity);
            notifier.connect();
            // Rebuilds the list as marker, new photo, then the rest, e.g. [marker, a, b] becomes
            // [marker, new, a, b].
            mAllImageList.remove(TAKE_PHOTO);
            List<String> tempList = new ArrayList<>();
            tempList.add(TAKE_PHOTO);
            tempList.add(photoPath);
            tempList.addAll(mAllImageList);
            mAllImageList.clear();
            mAllImageList.addAll(tempList);
            // The camera tile only launches while the selection is below the limit, so adding here
            // keeps the count within it.
            mSelectedList.add(photoPath);
            tvTotalCount.setText(getResources().getString(R.string.select_picture_num_form, mSelectedList.size(), mMaxPicsCount));
            myAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Maps mAllImageList onto grid cells, reusing recycled cells through a ViewHolder kept in the
     * view's tag.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mAllImageList == null ? 0 : mAllImageList.size();
        }

        @Override
        public Object getItem(int position) {
            return mAllImageList == null ? null : mAllImageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up once per new cell; recycled cells take them from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.list_item_gallery, parent, false);
                holder.rlContainer = (RelativeLayout) convertView.findViewById(R.id.rl_gallery_container);
                holder.tvSelector = (TextView) convertView.findViewById(R.id.tv_gallery_selector);
                holder.ivGalleryItem = (SimpleDraweeView) convertView.findViewById(R.id.sdv_gallery_item);
                holder.ivTakePhoto = (LinearLayout) convertView.findViewById(R.id.ll_take_picture);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String url = mAllImageList.get(position);

            // Both the position and the value are checked, so the camera tile appears only while
            // the marker is first.
            if (position == 0 && url.equals(TAKE_PHOTO)) {
                ViewGroup.LayoutParams layoutParams = holder.ivTakePhoto.getLayoutParams();
                layoutParams.height = layoutParams.width = imgWidth;
                // Every visibility is set in both branches because a recycled cell may last have
                // shown the other kind of tile.
                holder.ivTakePhoto.setVisibility(View.VISIBLE);
                holder.tvSelector.setVisibility(View.GONE);
                holder.ivGalleryItem.setVisibility(View.GONE);
                holder.ivTakePhoto.setOnClickListener(v -> {
                    // At the limit the camera is not opened; a toast shows the limit instead.
                    if (mSelectedList.size() == mMaxPicsCount) {
                        ToastUtil.toast("只能选" + mMaxPicsCount + "张图");
                    } else {
                        // The photo file is created up front in the public DCIM/Camera folder,
                        // named by the current time in milliseconds.
                        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                                + "/Camera";
                        File file = FileUtil.createFile(path + File.separator + System.currentTimeMillis() + ".jpg");
                        if (file != null) {
                            // Stored before launching because the result callback and the media
                            // scanner read this path afterwards.
                            photoPath = file.getAbsolutePath();
                            try {
                                NavigationUtil.startTakePhotoForResult(GalleryActivity.this, file, 65280);
                            } catch (Exception e) {
                                logger.d("open camera fail");
                                // If the camera can't be started, the empty file just created is
                                // removed.
                                file.delete();
                                ToastUtil.toast("无法打开相机");
                            }
                        }
                    }
                });

            } else {
                holder.ivTakePhoto.setVisibility(View.GONE);
                holder.tvSelector.setVisibility(View.VISIBLE);
                holder.ivGalleryItem.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = holder.ivGalleryItem.getLayoutParams();
                layoutParams.height = layoutParams.width = imgWidth;

                // If no File comes back, the cell keeps whatever image its previous binding left.
                File file = FileUtil.createFile(url);
                if (file != null) {
                    // The image is decoded at tile size rather than full size, and the old
                    // controller is passed so a recycled cell can reuse it.
                    ResizeOptions resizeOptions = new ResizeOptions(imgWidth, imgWidth);
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file))
                            .setResizeOptions(resizeOptions)
                            .setLocalThumbnailPreviewsEnabled(true)
                            .build();
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setOldController(holder.ivGalleryItem.getController())
                            .setImageRequest(request)
                            .build();
                    holder.ivGalleryItem.setController(controller);
                }
                // Badge and tint are reapplied on every bind because a recycled cell keeps the
                // state of its previous path.
                if (!mSelectedList.contains(url)) {
                    holder.tvSelector.setBackgroundResource(R.mipmap.ic_check_picture_default);
                    holder.ivGalleryItem.setColorFilter(null);
                } else {
                    holder.tvSelector.setBackgroundResource(R.mipmap.ic_check_picture_selected);
                    holder.ivGalleryItem.setColorFilter(getResources().getColor(R.color.a65000000));

                }

                // A tap removes a selected path, or adds one while below the limit; at the limit
                // it shows a toast and returns before the label update.
                holder.rlContainer.setOnClickListener(v -> {
                    logger.i("图片路径：" + url);
                    if (mSelectedList.contains(url)) {
                        mSelectedList.remove(url);
                        holder.tvSelector.setBackgroundResource(R.mipmap.ic_check_picture_default);
                        holder.ivGalleryItem.setColorFilter(null);
                    } else {
                        if (mSelectedList.size() == mMaxPicsCount) {
                            ToastUtil.toast("只能选" + mMaxPicsCount + "张图");
                            return;
                        } else {
                            mSelectedList.add(url);
                            holder.tvSelector.setBackgroundResource(R.mipmap.ic_check_picture_selected);
                            holder.ivGalleryItem.setColorFilter(getResources().getColor(R.color.a65000000));

                        }
                    }

                    // Updates the label after each successful toggle.
                    tvTotalCount.setText(getResources().getString(R.string.select_picture_num_form, mSelectedList.size(), mMaxPicsCount));
                });
            }

            return convertView;
        }
    }

    /**
     * Holds the child views of one grid cell so rebinding avoids repeated lookups.
     */
    class ViewHolder {
        RelativeLayout rlContainer;
        TextView tvSelector;
        LinearLayout ivTakePhoto;
        SimpleDraweeView ivGalleryItem;
    }

    /**
     * Calling connect leads to onMediaScannerConnected, which scans photoPath, then
     * onScanCompleted disconnects; photoPath is read when the connection opens, not when the
     * notifier is built.
     */
    private class MediaScannerNotifier implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection connection;

        public MediaScannerNotifier(Context context) {
            connection = new MediaScannerConnection(context, this);
        }

        public void connect() {
            connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            logger.i("开始扫描");
            connection.scanFile(photoPath, "image/jpg");
        }

        @Override
        public void onScanCompleted(String s, Uri uri) {
            logger.i("扫描结束");
            connection.disconnect();
        }
    }
}
