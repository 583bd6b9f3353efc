package app.document.service;

import java.io.File;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FilePartFactory {

    /**
     * The extension is the text after the last dot of the file's name, in lower case. "scan.jpg"
     * gives image/jpg, and "a.pdf" and "A.PDF" give application/pdf.
     */
    public MultipartBody.Part buildFilePart(String partName, File file) {

        String extension = file
                .getName()
                .substring(file.getName().lastIndexOf(".") + 1)
                .toLowerCase(Locale.ROOT);
        String mime = "image/" + extension;
        if (extension.contains("pdf")) {
            mime = "application/" + extension;
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse(mime), file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
