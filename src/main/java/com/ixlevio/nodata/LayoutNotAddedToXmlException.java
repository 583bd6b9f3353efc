package com.ixlevio.nodata;

/**
 * Thrown when a view a screen needs is not in its layout.
 */
public class LayoutNotAddedToXmlException extends RuntimeException {

  public LayoutNotAddedToXmlException() {
    super("The layout does not contain the view this screen needs");
  }
}
