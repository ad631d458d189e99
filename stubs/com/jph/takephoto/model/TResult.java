package com.jph.takephoto.model;

/**
 * Stand-in for the TakePhoto library's result (the library is not served here): the one picture
 * taken.
 */
public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
