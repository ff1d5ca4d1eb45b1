package callback;

import android.graphics.Bitmap;
import android.view.View;

import com.valvobex.wallpaper.ui.diy.crop.CropActivity;
import com.valvobex.wallpaper.ui.diy.crop.CropResultCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.view.GestureCropImageView;

import task.BitmapDecodeTask;

/**
 * Hands a decoded image to its view. kind 10: the crop image view shows it; a failed decode ends
 * the crop screen with its crop error.
 */
public final class ImageLoadCallback implements BitmapDecodeTask.Callback {
    public final View view;
    public final int kind;

    public ImageLoadCallback(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, String inputPath, String outputPath) {
        if (kind == 10) {
            ((GestureCropImageView) view).onImageLoaded(bitmap, exifInfo, inputPath, outputPath);
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (kind == 10 && view.getContext() instanceof CropActivity) {
            new CropResultCallback((CropActivity) view.getContext()).onCropError(e);
        }
    }
}
