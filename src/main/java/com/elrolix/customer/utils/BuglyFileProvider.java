/*
 * Subclasses the support FileProvider unchanged, giving a separate provider class.
 */
package com.elrolix.customer.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
