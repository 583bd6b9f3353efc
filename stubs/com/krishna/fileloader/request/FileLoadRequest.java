/*
 * Stand-in for File-Loader (com.github.kk121:File-Loader, JitPack only): see FileLoader.
 */
package com.krishna.fileloader.request;

public class FileLoadRequest {
  private final String uri;

  public FileLoadRequest(String uri) {
    this.uri = uri;
  }

  public String getUri() {
    return uri;
  }
}
