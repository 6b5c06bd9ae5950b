package model;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Makes the fetcher for one local Uri.
 */
public interface UriFetcherFactory {
    DataFetcher buildFileDescriptor(Uri uri);
}
