package com.pelsavo.novel.utils.xml;

import androidx.core.content.FileProvider;

/**
 * 广点通  fileProvider
 */
public class GDTFileProvider extends FileProvider {
}
