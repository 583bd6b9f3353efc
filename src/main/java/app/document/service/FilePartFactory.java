package app.document.service;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FilePartFactory {

    /**
     * The extension is the text after the last dot, with its case kept. "scan.jpg" gives
     * image/jpg, "a.pdf" gives application/pdf, and "A.PDF" gives image/PDF.
     */
    public MultipartBody.Part buildFilePart(String partName, File file) {

        String extension = file
                .getAbsolutePath()
                .substring(file.getAbsolutePath().lastIndexOf(".") + 1);
        String mime = "image/" + extension;
        if (extension.contains("pdf")) {
            mime = "application/" + extension;
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse(mime), file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
