package com.ixlevio.common.files;

import k.i.b.b;

/**
 * Declares no members of its own; all behaviour comes from the superclass.
 */
public class CacheFileProvider extends b {
}
