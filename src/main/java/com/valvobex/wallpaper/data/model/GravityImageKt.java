/*
 * Maps a GravityImage and its elements onto the jbox2d BoxElements and Element types, copying
 * values field by field.
 */
package com.valvobex.wallpaper.data.model;

import com.valvobex.jbox2d.BoxElements;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GravityImageKt {

    /**
     * Copies url, density and shape in constructor order; the jbox2d Element is fully qualified
     * because both classes share a name.
     */
    public static final com.valvobex.jbox2d.Element toBoxElement(final Element element) {
        Intrinsics.checkNotNullParameter((Object) element, "<this>");
        return new com.valvobex.jbox2d.Element(element.getUrl(), element.getDensity(), element.getShape());
    }

    public static final BoxElements toBoxElements(final GravityImage image) {
        Intrinsics.checkNotNullParameter((Object) image, "<this>");
        return new BoxElements(image.getBgColor(), image.getBgUrl(), toBoxElements(image.getElements()));
    }

    public static final List<com.valvobex.jbox2d.Element> toBoxElements(final List<Element> elements) {
        Intrinsics.checkNotNullParameter((Object) elements, "<this>");
        final Iterable<Element> iterable = elements;
        // Capacity equals the list size; order is kept and an empty input yields an empty list.
        final ArrayList<com.valvobex.jbox2d.Element> boxElements = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (final Element element : iterable) {
            boxElements.add(toBoxElement(element));
        }
        return boxElements;
    }
}
