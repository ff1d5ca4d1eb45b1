/*
 * Toolbar handler shared by two screens, with the type field choosing which one. Type 0 drives a
 * CropActivity and any other value a DiyPhotoActivity; each method casts host to match, so a
 * mismatched pair throws ClassCastException. On the crop screen, back resolves the output uri to a
 * file path, deletes any file there and finishes. Control bundles the current crop state and runs
 * a crop task on the thread pool, reporting through CropResultCallback. On the photo screen, back
 * just finishes, and control builds a DiyWallpaper, stores it with other values in AppCache and
 * hands a DiyPreviewActivity intent to pickImageLauncher. The move callbacks do nothing.
 */
package com.valvobex.wallpaper.ui.diy.crop;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.yalantis.ucrop.model.CropParameters;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyWallpaperKt;
import com.valvobex.wallpaper.ui.base.BaseActivity;
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity;
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarListener;
import com.yalantis.ucrop.view.GestureCropImageView;

import cache.AppCache;
import cropmodel.CropImageState;
import croptask.ImageCropTask;
import croptask.PathCropTask;

import java.io.File;

public final class CropActionListener implements DiyToolBarListener {

    public final BaseActivity host;
    public final int type;

    public CropActionListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.host = baseActivity;
    }

    @Override
    public final void onBackClick() {
        int type = this.type;
        BaseActivity baseActivity = this.host;
        switch (type) {
            case 0:
                CropActivity cropActivity = (CropActivity) baseActivity;
                Context context = cropActivity.getAppContext();
                Uri outputUri = cropActivity.outputUri;
                Uri contentUri = null;
                String filePath = null;
                // A null outputUri ends here with an exception, so neither the cleanup nor the
                // result below happens.
                if (outputUri == null) {
                    y_2.Y("outputUri");
                    throw null;
                }
                // Resolve the output uri to a file path so the unused crop output can be removed
                if (DocumentsContract.isDocumentUri(context, outputUri)) {
                    // External storage ids have the form "primary:relative/path", and only the
                    // primary volume is mapped. For example, id "primary:Pictures/a.png" becomes
                    // the external storage directory plus "/Pictures/a.png". Other volumes leave
                    // filePath null, and then nothing is deleted.
                    if ("com.android.externalstorage.documents".equals(outputUri.getAuthority())) {
                        String[] idParts = DocumentsContract.getDocumentId(outputUri).split(":");
                        if ("primary".equalsIgnoreCase(idParts[0])) {
                            filePath = Environment.getExternalStorageDirectory() + "/" + idParts[1];
                        }
                    } else if ("com.android.providers.downloads.documents".equals(outputUri.getAuthority())) {
                        // The document id is parsed as a numeric row id in the public downloads
                        // table. A non-numeric id throws NumberFormatException, which is logged,
                        // and filePath stays null.
                        String documentId = DocumentsContract.getDocumentId(outputUri);
                        if (!TextUtils.isEmpty(documentId)) {
                            try {
                                filePath = com.bumptech.glide.g_2.t(context,
                                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.valueOf(documentId)), null, null);
                            } catch (NumberFormatException e) {
                                Log.i("FileUtils", e.getMessage());
                            }
                        }
                    } else if ("com.android.providers.media.documents".equals(outputUri.getAuthority())) {
                        // Media ids have the form "type:id". The type picks the MediaStore table
                        // to query, and the id part is passed as the single _id selection
                        // argument.
                        String[] idParts = DocumentsContract.getDocumentId(outputUri).split(":");
                        String mediaType = idParts[0];
                        if ("image".equals(mediaType)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(mediaType)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(mediaType)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        filePath = com.bumptech.glide.g_2.t(context, contentUri, "_id=?", new String[]{idParts[1]});
                    }
                } else if ("content".equalsIgnoreCase(outputUri.getScheme())) {
                    // For this authority the last path segment is used directly as the path. Any
                    // other content uri is looked up whole, with no selection.
                    if ("com.google.android.apps.photos.content".equals(outputUri.getAuthority())) {
                        filePath = outputUri.getLastPathSegment();
                    } else {
                        filePath = com.bumptech.glide.g_2.t(context, outputUri, null, null);
                    }
                } else if ("file".equalsIgnoreCase(outputUri.getScheme())) {
                    filePath = outputUri.getPath();
                }
                // A file is deleted only when the path is non-empty and names an existing file.
                // The delete result is ignored, and the activity finishes either way.
                if (filePath != null && filePath.length() != 0 && new File(filePath).exists()) {
                    new File(filePath).delete();
                }
                // 0 is Activity.RESULT_CANCELED, so the caller receives no crop result.
                cropActivity.setResult(0);
                cropActivity.finish();
                return;
            default:
                DiyPhotoActivity diyPhotoActivity = (DiyPhotoActivity) baseActivity;
                diyPhotoActivity.finish();
                return;
        }
    }

    @Override
    public final void onControlClick() {
        int type = this.type;
        BaseActivity baseActivity = this.host;
        switch (type) {
            case 0:
                CropActivity cropActivity = (CropActivity) baseActivity;
                GestureCropImageView gestureCropImageView = cropActivity.gestureCropImageView;
                if (gestureCropImageView == null) {
                    y_2.Y("gestureCropImageView");
                    throw null;
                }
                // A new callback is made for each crop. It sets the activity result and finishes
                // the activity on both success and error.
                CropResultCallback resultCallback = new CropResultCallback(cropActivity);
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                y_2.r(compressFormat, "compressFormat");
                Bitmap viewBitmap = gestureCropImageView.getViewBitmap();
                // With no image loaded, the error callback finishes the activity before any task
                // starts.
                if (viewBitmap == null) {
                    resultCallback.onCropError(new IllegalStateException("image not set"));
                    return;
                }
                gestureCropImageView.removeCallbacks(gestureCropImageView.x);
                gestureCropImageView.removeCallbacks(gestureCropImageView.y);
                if (!gestureCropImageView.p) {
                    gestureCropImageView.setImageToWrapCropBounds(false);
                }
                // When either p or q is set, the rect in s is used; otherwise the one in r.
                RectF cropRect = (gestureCropImageView.p || gestureCropImageView.q) ? gestureCropImageView.s : gestureCropImageView.r;
                RectF imageRect = y_2.Z(gestureCropImageView.a);
                float currentScale = gestureCropImageView.getCurrentScale();
                float currentAngle = gestureCropImageView.getCurrentAngle();
                // Crop rect, image rect, scale and angle are bundled into one state object, which
                // is passed to whichever task runs.
                CropImageState imageState = new CropImageState(cropRect, imageRect, currentScale, currentAngle);
                CropParameters cropParameters = new CropParameters(gestureCropImageView.z, gestureCropImageView.A, compressFormat, gestureCropImageView.getImageInputPath(), gestureCropImageView.getImageOutputPath(), gestureCropImageView.getExifInfo());
                // Both tasks run on AsyncTask.THREAD_POOL_EXECUTOR, so the crop happens off the
                // main thread and its result comes back through resultCallback. The rectangular
                // task is given the view bitmap read again here; the path task receives the
                // earlier viewBitmap together with t.
                if (!gestureCropImageView.p && !gestureCropImageView.q) {
                    Context context = gestureCropImageView.getContext();
                    Bitmap viewBitmap2 = gestureCropImageView.getViewBitmap();
                    new ImageCropTask(context, viewBitmap2, imageState, cropParameters, resultCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
                // Shaped crops are cut along the view's path
                Context viewContext = gestureCropImageView.getContext();
                y_2.q(viewContext, "getContext(...)");
                new PathCropTask(viewContext, viewBitmap, imageState, gestureCropImageView.t, cropParameters, resultCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            default:
                DiyPhotoActivity diyPhotoActivity = (DiyPhotoActivity) baseActivity;
                int diyType = diyPhotoActivity.diyType;
                DiyWallpaper diyWallpaper;
                // diyType 3 and 4 start from an empty wallpaper of that type. Any other value
                // gives a type-0 wallpaper whose image url is the picked uri as a string, or an
                // empty string when no uri is set.
                if (diyType != 3) {
                    if (diyType != 4) {
                        diyWallpaper = new DiyWallpaper(0);
                        Uri value = diyPhotoActivity.imageUri;
                        String imgUrl;
                        if (value == null || (imgUrl = value.toString()) == null) {
                            imgUrl = "";
                        }
                        diyWallpaper.setImgUrl(imgUrl);
                    } else {
                        diyWallpaper = DiyWallpaperKt.emptyDiyWallpaper(4);
                    }
                } else {
                    diyWallpaper = DiyWallpaperKt.emptyDiyWallpaper(3);
                }
                String str = diyPhotoActivity.source;
                y_2.r(str, "source");
                y_2.r(diyWallpaper, "diyWallpaper");
                Intent intent = new Intent(baseActivity, (Class<?>) DiyPreviewActivity.class);
                // The preview's inputs are put in AppCache under these keys, not on the intent.
                // diy_type is 1 and diy_preview_mode is 0 whatever the wallpaper type.
                AppCache.INSTANCE.put(str, "source");
                AppCache.INSTANCE.put(1, "diy_type");
                AppCache.INSTANCE.put(diyWallpaper, "diy_wallpaper");
                AppCache.INSTANCE.put(0, "diy_preview_mode");
                y_2.K(diyPhotoActivity.pickImageLauncher, intent);
                return;
        }
    }

    /**
     * Move events need no handling on either screen.
     */
    @Override
    public final void onMoveDown() {
    }

    @Override
    public final void onMoveUp() {
    }
}
