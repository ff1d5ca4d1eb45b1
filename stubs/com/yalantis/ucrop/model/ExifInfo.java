// Stand-in for uCrop (not served): ExifInfo, the EXIF orientation read when an image is decoded for cropping.
package com.yalantis.ucrop.model;

public final class ExifInfo {
    public final int exifOrientation;
    public final int exifDegrees;
    public final int exifTranslation;

    public ExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }
}
