/*
 * Subclasses the AndroidX FileProvider and adds no behaviour of its own.
 */
package com.ixlevio.common.files;

import androidx.core.content.FileProvider;

public class CacheFileProvider extends FileProvider {
}
