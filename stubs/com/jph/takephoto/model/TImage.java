package com.jph.takephoto.model;

/**
 * Stand-in for the TakePhoto library's picture (the library is not served here): the picked
 * file's path and the path of its compressed copy.
 */
public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
