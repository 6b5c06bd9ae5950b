package model;

import android.net.Uri;

import fetch.DataFetcher;

/**
 * Makes the fetcher for one local Uri.
 */
public interface UriFetcherFactory {
    DataFetcher buildFileDescriptor(Uri uri);
}
