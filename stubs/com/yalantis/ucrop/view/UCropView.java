// Stand-in for uCrop (not served): UCropView, the crop widget: the image with the rectangle, path and shape overlays stacked over it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;
    private final PathOverlayView pathOverlayView;
    private final ShapeOverlayView shapeOverlayView;

    public UCropView(Context context, AttributeSet attrs) {
        // The children are built in code, and attrs go only to FrameLayout; uCrop inflates them
        // from a layout and has the image and overlay read their styling from attrs.
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        pathOverlayView = new PathOverlayView(context);
        shapeOverlayView = new ShapeOverlayView(context);
        cropImageView.overlay = overlayView;
        overlayView.imageView = cropImageView;
        pathOverlayView.imageView = cropImageView;
        shapeOverlayView.imageView = cropImageView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(cropImageView, lp);
        addView(overlayView, new LayoutParams(lp));
        addView(pathOverlayView, new LayoutParams(lp));
        addView(shapeOverlayView, new LayoutParams(lp));
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    public PathOverlayView getPathOverlayView() {
        return pathOverlayView;
    }

    public ShapeOverlayView getShapeOverlayView() {
        return shapeOverlayView;
    }
}
