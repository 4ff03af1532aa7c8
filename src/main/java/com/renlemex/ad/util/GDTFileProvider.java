/*
 * Subclasses FileProvider unchanged, giving a separately declarable provider class.
 */
package com.renlemex.ad.util;

import androidx.core.content.FileProvider;

public class GDTFileProvider extends FileProvider {
}
