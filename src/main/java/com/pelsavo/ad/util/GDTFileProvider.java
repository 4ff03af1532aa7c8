package com.pelsavo.ad.util;

import androidx.core.content.FileProvider;

/**
 * 广点通 FileProvider
 */
public class GDTFileProvider extends FileProvider {
}
