package com.drabenix.androiddata.service.webapi.model;

import java.io.Serializable;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * One piece of content about a place: an image, a title, a text and a link to read more.
 */
@Getter
@Setter
public class LocationContentItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String image;
    private String title;
    private String text;
    private String url;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationContentItem)) {
            return false;
        }
        LocationContentItem that = (LocationContentItem) o;
        return Objects.equals(image, that.image)
                && Objects.equals(title, that.title)
                && Objects.equals(text, that.text)
                && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(image, title, text, url);
    }
}
