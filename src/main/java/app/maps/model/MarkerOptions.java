package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import parcel.ParcelWriter;
import parcel.SafeParcelableBase;

import wrapping.ObjectWrappers;

/**
 * Defines marker options for objects that represent locations on the map.
 */
public class MarkerOptions extends SafeParcelableBase {
    /**
     * Setters return this so calls can be chained. Fields hold their defaults until set.
     */
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();

    private ObjectWrapper icon;

    private LatLng position;

    /**
     * Only settable through setMarkerId or the package-private constructor.
     */
    private String markerId;

    /** Marker type. */
    private int markerType;

    /**
     * markerType, displayRank and infoWindowView have no public setters. Only the package-private
     * constructor sets them.
     */
    private View infoWindowView;

    /** Display rank. Default is 0. */
    private int displayRank;

    /**
     * With anchorV 1.0, the default anchor is the middle of the icon's bottom edge.
     */
    private float anchorU = 0.5f;

    private float anchorV = 1.0f;

    private String title;

    private String snippet;

    private boolean draggable;

    private boolean visible = true;
    /** Flag indicating whether the marker is flat against the map. Default is false. */
    private boolean flat = false;

    /** Alpha. Default is opaque, 1.0f.*/
    private float alpha = 1.0f;

    /** Default is the middle of the x axis of the icon. */
    private float infoWindowAnchorU = 0.5f;

    /** Default is the top of the y axis of the icon. */
    private float infoWindowAnchorV = 0f;

    /** Rotation. Default is 0. */
    private float rotation = 0f;

    /** zIndex, the ordinal of drawing. Default is 0. */
    private float zIndex;

    public MarkerOptions() {}

    // Accessors to provide access to properties.

    /**
     * Returns the alpha (opacity) between 0.0 and 1.0 . 0 is transparent, 1 is opaque.
     *
     * @return the transparency of the marker.
     */
    public float getAlpha() {
        return this.alpha;
    }

    /**
     * Returns the x component of the icon's anchor point.
     */
    public float getAnchorU() {
        return this.anchorU;
    }

    /**
     * Returns the marker type.
     */
    public final int getMarkerType() {
        return markerType;
    }

    /**
     * Returns the y component of the icon's anchor point.
     */
    public float getAnchorV() {
        return this.anchorV;
    }

    /**
     * Returns the x component of the info window's anchor point.
     */
    public float getInfoWindowAnchorU() {
        return this.infoWindowAnchorU;
    }

    /**
     * Returns the y component of the info window's anchor point.
     */
    public float getInfoWindowAnchorV() {
        return this.infoWindowAnchorV;
    }

    /**
     * Returns the {@link LatLng} which specifies the location of the marker.
     */
    public LatLng getPosition() {
        return this.position;
    }

    /**
     * Returns the rotation of the marker on its anchor point.
     */
    public float getRotation() {
        return this.rotation;
    }


    public String getSnippet() {
        return this.snippet;
    }

    public String getTitle() {
        return this.title;
    }

    public float getZIndex() {
        return this.zIndex;
    }

    /**
     * Specifies the image to use as the marker's icon.
     */
    public MarkerOptions setIcon(ObjectWrapper icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Specifies the anchor point of the info window.
     */
    public MarkerOptions setInfoWindowAnchor(float u, float v) {
        this.infoWindowAnchorU = u;
        this.infoWindowAnchorV = v;
        return this;
    }

    /**
     * Returns whether or not the marker is draggable. The default value is false.
     */
    public boolean isDraggable() {
        return draggable;
    }

    /**
     * Returns true if the marker is rendered flat against the map.
     */
    public boolean isFlat() {
        return flat;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Sets the location for the marker. Required. */
    public MarkerOptions setPosition(LatLng position) {
        // Null is rejected, but a fresh instance starts with a null position until this is called.
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }

        this.position = position;
        return this;
    }

    public MarkerOptions setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    /**
     * Stored as given; nothing here clamps it to the 0 to 1 range.
     */
    public MarkerOptions setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * Sets the snippet for the marker.
     */
    public MarkerOptions setSnippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * Specifies the anchor to be at a particular point in the marker image.
     */
    public MarkerOptions setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    /**
     * Sets the title for the marker.
     */
    public MarkerOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions setMarkerId(String markerId) {
        this.markerId = markerId;
        return this;
    }

    /**
     * Sets if the marker is visible.
     */
    public MarkerOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Sets whether this marker is draggable.
     */
    public MarkerOptions setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Sets whether the marker is flat against the world.
     *
     * <p>The default setting is that the marker is not flat against the world.
     */
    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Field ids are the wire contract with the reader: ids 2 to 15, then 17 to 20; id 16 is
        // not written. Renumbering or reusing an id breaks unparcelling.
        int header = ParcelWriter.beginObject(out);
        ParcelWriter.writeParcelable(out, 2, this.getPosition(), flags, false);
        ParcelWriter.writeString(out, 3, this.getTitle(), false);
        ParcelWriter.writeString(out, 4, this.getSnippet(), false);
        // Only the icon's binder is sent, and a null icon sends a null binder.
        IBinder iconBinder = this.icon == null ? null : this.icon.getDelegate().asBinder();
        ParcelWriter.writeBinder(out, 5, iconBinder, false);
        ParcelWriter.writeFloat(out, 6, this.getAnchorU());
        ParcelWriter.writeFloat(out, 7, this.getAnchorV());
        ParcelWriter.writeBoolean(out, 8, this.isDraggable());
        ParcelWriter.writeBoolean(out, 9, this.isVisible());
        ParcelWriter.writeBoolean(out, 10, this.isFlat());
        ParcelWriter.writeFloat(out, 11, this.getRotation());
        ParcelWriter.writeFloat(out, 12, this.getInfoWindowAnchorU());
        ParcelWriter.writeFloat(out, 13, this.getInfoWindowAnchorV());
        ParcelWriter.writeFloat(out, 14, this.getAlpha());
        ParcelWriter.writeFloat(out, 15, this.getZIndex());
        ParcelWriter.writeInt(out, 17, this.displayRank);
        // The info window view is always wrapped and sent as a binder.
        ParcelWriter.writeBinder(out, 18, ObjectWrappers.wrap(this.infoWindowView).asBinder(), false);
        ParcelWriter.writeInt(out, 19, this.markerType);
        ParcelWriter.writeString(out, 20, this.markerId, false);
        ParcelWriter.endObject(out, header);
    }

    /**
     * Package-private. The parameters follow writeToParcel's field order, so both must change
     * together.
     */
    MarkerOptions(LatLng position, String title, String snippet, IBinder iconBinder, float anchorU, float anchorV, boolean draggable, boolean visible, boolean flat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha, float zIndex, int displayRank, IBinder infoWindowViewBinder, int markerType, String markerId) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        // The icon is rebuilt only when a binder arrived, matching the null case in writeToParcel.
        this.icon = iconBinder == null ? null : new ObjectWrapper(wrapping.ObjectWrapper.ObjectWrapperStub.fromBinder(iconBinder));
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.draggable = draggable;
        this.visible = visible;
        this.flat = flat;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
        this.markerType = markerType;
        this.displayRank = displayRank;
        // The view is unwrapped only when the binder yields a wrapper; otherwise it stays null.
        wrapping.ObjectWrapper infoWindowWrapper = wrapping.ObjectWrapper.ObjectWrapperStub.fromBinder(infoWindowViewBinder);
        this.infoWindowView = infoWindowWrapper != null ? (View) ObjectWrappers.unwrap(infoWindowWrapper) : null;
        this.markerId = markerId;
    }
}
