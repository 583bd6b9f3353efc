/*
 * Holds one attachment: the captured Fotoapparat BitmapPhoto, the File it is stored in, and
 * whether it has been uploaded. It implements Parcelable so it can be put in a Bundle or Intent,
 * but a copy rebuilt from a Parcel has source and file set to null.
 */
package app.document.file;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.net.URI;

public class AttachmentFile implements Parcelable {

    public io.fotoapparat.result.BitmapPhoto source;
    public boolean uploaded;
    public File file;

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public AttachmentFile() {

    }


    public io.fotoapparat.result.BitmapPhoto getSource() {
        return source;
    }

    public File getFile() {
        return file;
    }

    public boolean isUploaded() {
        return uploaded;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    // Only the upload flag is written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Encoded as one byte, 1 for true and 0 for false; the Parcel constructor must read the
        // same fields in the same order.
        dest.writeByte((byte) (this.uploaded ? 1 : 0));
    }

    public AttachmentFile(Parcel in) {

        // Any nonzero byte reads as true.
        this.uploaded = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; the platform calls it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<AttachmentFile> CREATOR = new Creator<AttachmentFile>() {
        @Override
        public AttachmentFile createFromParcel(Parcel source) {
            return new AttachmentFile(source);
        }

        @Override
        public AttachmentFile[] newArray(int size) {
            return new AttachmentFile[size];
        }
    };

    public void setUri(URI uri) {
    }

    public void setSource(io.fotoapparat.result.BitmapPhoto source) {
        this.source = source;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
