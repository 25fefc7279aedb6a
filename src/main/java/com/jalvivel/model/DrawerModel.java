/*
 * Plain holder for a drawer entry's integer image value and its name, where each field can be read
 * or written through two interchangeable getter and setter pairs that touch the same field.
 */
package com.jalvivel.model;

public final class DrawerModel {
    private int image;
    private String name;

    public final int getImage() {
        return image;
    }

    public final int getImages() {
        return image;
    }

    public final String getName() {
        return name;
    }

    public final String getNames() {
        return name;
    }

    public final void setImage(int image) {
        this.image = image;
    }

    public final void setImages(int image) {
        this.image = image;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNames(String name) {
        this.name = name;
    }
}
