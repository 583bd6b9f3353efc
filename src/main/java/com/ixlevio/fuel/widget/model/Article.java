/*
 * Holds one news item parsed by Gson, with each public field filled from the JSON key in its
 * SerializedName. The accessors only read and write those fields, except getImageLink, which
 * supplies a default.
 */
package com.ixlevio.fuel.widget.model;

import com.google.gson.annotations.SerializedName;

public class Article {
    @SerializedName("heading")
    public String heading;
    @SerializedName("image_link")
    public String imageLink;
    @SerializedName("link")
    public String link;
    @SerializedName("published_on")
    public String publishedOn;
    @SerializedName("type")
    public String type;

    public String getHeading() {
        return heading;
    }

    public String getImageLink() {
        // A null link is replaced by a fixed fallback image address and written back to the field,
        // so the public field is non-null after this call. An empty string is kept as is.
        if (imageLink == null) {
            imageLink = "https://i.stack.imgur.com/N4TSy.jpg";
        }
        return imageLink;
    }

    public String getLink() {
        return link;
    }

    public String getPublishedOn() {
        return publishedOn;
    }

    public String getType() {
        return type;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPublishedOn(String publishedOn) {
        this.publishedOn = publishedOn;
    }

    public void setType(String type) {
        this.type = type;
    }
}
