package app.document.service;

import java.io.File;

import t.c0;
import t.x_2;
import t.y;

public class FilePartFactory {

    /**
     * The extension is the text after the last dot, with its case kept. "scan.jpg" gives
     * image/jpg, "a.pdf" gives application/pdf, and "A.PDF" gives image/PDF.
     */
    public y.c buildFilePart(String partName, File file) {

        String fileName = file.getName();
        String extension = file
                .getAbsolutePath()
                .substring(file.getAbsolutePath().lastIndexOf(".") + 1);
        String mime = "image/" + extension;
        if (extension.contains("pdf")) {
            mime = "application/" + extension;
        }

        c0 requestFile = c0.a(x_2.c(mime), file);

        return y.c.a(partName, file.getName(), requestFile);
    }
}
