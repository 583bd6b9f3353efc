/*
 * Stand-in for File-Loader (com.github.kk121:File-Loader, JitPack only): see FileLoader.
 */
package com.krishna.fileloader.listener;

import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

public interface FileRequestListener<T> {
  void onLoad(FileLoadRequest request, FileResponse<T> response);

  void onError(FileLoadRequest request, Throwable t);
}
